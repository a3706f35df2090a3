// Replacement for the TakePhoto library's TakePhotoImpl (not served by any registry): starts the
// gallery/camera/crop intents, copies results to files, fixes rotation, compresses, reports.
package org.devio.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.yalantis.ucrop.UCrop;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TException;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final String TAG = "TakePhotoImpl";
    private static final int REQUEST_PICK = 1001;
    private static final int REQUEST_CAPTURE = 1002;
    private static final int REQUEST_CROP = 1003;
    private static final String SYSTEM_CROP = "com.android.camera.action.CROP";

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private CompressConfig mCompressConfig;
    private boolean mShowCompressDialog;
    private TakePhotoOptions mOptions;
    private int mLimit = 1;
    private Uri mOutPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCompressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto.compress");
            mShowCompressDialog = savedInstanceState.getBoolean("takephoto.showDialog");
            mOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takephoto.options");
            mLimit = savedInstanceState.getInt("takephoto.limit", 1);
            mOutPutUri = savedInstanceState.getParcelable("takephoto.outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("takephoto.compress", mCompressConfig);
        outState.putBoolean("takephoto.showDialog", mShowCompressDialog);
        outState.putSerializable("takephoto.options", mOptions);
        outState.putInt("takephoto.limit", mLimit);
        outState.putParcelable("takephoto.outPutUri", mOutPutUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        mCompressConfig = config;
        mShowCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        mOptions = options;
    }

    @Override
    public void onPickMultiple(int limit) {
        mLimit = Math.max(1, limit);
        Intent intent;
        if (mLimit == 1 && mOptions != null && mOptions.isWithOwnGallery()) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mLimit > 1);
        }
        startForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mOutPutUri = outPutUri;
        Uri target = outPutUri;
        if ("file".equals(outPutUri.getScheme()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            target = fileProviderUri(new File(outPutUri.getPath()));
            if (target == null) {
                mListener.takeFail(new TResult(null), "no FileProvider covers " + outPutUri.getPath());
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.setClipData(ClipData.newRawUri("output", target));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) throws TException {
        if (imageUri == null || outPutUri == null) {
            throw new TException("crop needs an image Uri and an output Uri");
        }
        mOutPutUri = outPutUri;
        Intent intent = null;
        if (options != null && !options.isWithOwnCrop()) {
            intent = new Intent(SYSTEM_CROP).setDataAndType(imageUri, "image/*")
                    .putExtra("crop", "true").putExtra("return-data", false)
                    .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
            ClipData clip = ClipData.newRawUri("input", imageUri);
            clip.addItem(new ClipData.Item(outPutUri));
            intent.setClipData(clip);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
                intent = null;
            }
        }
        if (intent == null) {
            intent = UCrop.of(imageUri, outPutUri).getIntent(mActivity);
        }
        startForResult(intent, REQUEST_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_PICK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < mLimit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
        } else if (mOutPutUri != null) {
            uris.add(mOutPutUri);
        }
        if (uris.isEmpty()) {
            mListener.takeFail(new TResult(null), "no image was returned");
            return;
        }
        deliver(uris);
    }

    /** Turns each Uri into a file, straightens and compresses it off the main thread. */
    private void deliver(final List<Uri> uris) {
        final ProgressDialog dialog = mShowCompressDialog && mCompressConfig != null
                ? ProgressDialog.show(mActivity, null, "Compressing…", true, false) : null;
        final CompressConfig config = mCompressConfig;
        final boolean correct = mOptions != null && mOptions.isCorrectImage();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<TImage> images = new ArrayList<>();
                String error = null;
                try {
                    for (Uri uri : uris) {
                        File file = toFile(uri);
                        if (correct) {
                            straighten(file);
                        }
                        String compressed = config == null ? null : compress(file, config).getPath();
                        images.add(new TImage(file.getPath(), compressed));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "deliver failed", e);
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final String msg = error;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (msg == null) {
                            mListener.takeSuccess(new TResult(images));
                        } else {
                            mListener.takeFail(new TResult(images), msg);
                        }
                    }
                });
            }
        }).start();
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.e(TAG, "cannot start " + intent, e);
            mListener.takeFail(new TResult(null), "no app can handle " + intent.getAction());
        }
    }

    /** A file:// Uri is used as is; any other is copied into cacheDir/takephoto. */
    private File toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File dir = new File(mActivity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        ContentResolver resolver = mActivity.getContentResolver();
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /** Rewrites the file upright when its EXIF orientation says it is rotated. */
    private static void straighten(File file) throws IOException {
        int o = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        write(file, encode(upright, 95));
    }

    /**
     * Shrinks the longest side to maxPixel (pixel compress) and lowers JPEG quality until the file
     * fits maxSize bytes (quality compress). Written over the original unless reserveRaw is set.
     */
    private File compress(File source, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int maxPixel = config.isEnablePixelCompress() && config.getMaxPixel() > 0 ? config.getMaxPixel() : longest;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (longest / (opts.inSampleSize * 2) >= maxPixel) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxPixel) {
            float s = maxPixel / (float) side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)),
                    Math.max(1, Math.round(bitmap.getHeight() * s)), true);
        }
        int quality = 90;
        byte[] bytes = encode(bitmap, quality);
        while (config.isEnableQualityCompress() && config.getMaxSize() > 0
                && bytes.length > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes = encode(bitmap, quality);
        }
        File target = source;
        if (config.isEnableReserveRaw()) {
            String name = source.getName();
            int dot = name.lastIndexOf('.');
            target = new File(mActivity.getCacheDir(), (dot > 0 ? name.substring(0, dot) : name) + "_compress.jpg");
        }
        write(target, bytes);
        return target;
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static void write(File file, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /** A content Uri for file from the first FileProvider in this app's manifest that covers it. */
    private Uri fileProviderUri(File file) {
        try {
            ProviderInfo[] providers = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) {
                return null;
            }
            for (ProviderInfo p : providers) {
                try {
                    if (FileProvider.class.isAssignableFrom(Class.forName(p.name))) {
                        return FileProvider.getUriForFile(mActivity, p.authority.split(";")[0], file);
                    }
                } catch (Exception ignored) {
                    // not a FileProvider, or its paths do not cover file: try the next one
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "own package not found", e);
        }
        return null;
    }
}
