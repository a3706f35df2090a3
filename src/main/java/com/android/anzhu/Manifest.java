/*
 * Holds permission name strings as constants so other code can refer to them by field instead of
 * literal.
 */
package com.android.anzhu;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN="com.android.anzhu.openadsdk.permission.TT_PANGOLIN";
        public static final String anzhu="getui.permission.GetuiService.com.android.anzhu";
        public static final String bridge="com.android.anzhu.andpermission.bridge";
    }
}
