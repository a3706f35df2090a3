#!/bin/sh
# Unpacks the AAR dependencies (classes into target/classes) and runs Debian's aapt over the app's
# resources and every AAR's: it writes R.java for the app and each library package, and target/res.apk.
set -e
t=$1
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res="-S src/main/res"
pkgs=""
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$t/aars/$n" && unzip -oq "$f" -d "$t/aars/$n"
  case $n in androidx.test.*) o=test-classes;; *) o=classes;; esac
  [ -f "$t/aars/$n/classes.jar" ] && unzip -oq "$t/aars/$n/classes.jar" -d "$t/$o" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
  [ -d "$t/aars/$n/res" ] && res="$res -S $t/aars/$n/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aars/$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/res.apk" \
  --extra-packages "$pkgs"
rm -f "$t/generated-sources/r/com/android/anzhu/Manifest.java"
