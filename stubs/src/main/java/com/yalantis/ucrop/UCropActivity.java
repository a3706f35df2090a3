// Replacement for the uCrop library's UCropActivity (not served by any registry): crops the
// largest centred rectangle of the asked aspect ratio, scales it and writes it to the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String TAG = "UCropActivity";

    /** Gesture ids for UCrop.Options.setAllowedGestures. */
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0));
        }
        FrameLayout root = new FrameLayout(this);
        if (intent.hasExtra(UCrop.Options.EXTRA_TOOLBAR_COLOR)) {
            root.setBackgroundColor(intent.getIntExtra(UCrop.Options.EXTRA_TOOLBAR_COLOR, 0));
        }
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        final Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        final Context app = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    crop(app, input, output,
                            intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f), intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f),
                            intent.getIntExtra(UCrop.EXTRA_MAX_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_Y, 0),
                            intent.getIntExtra(UCrop.Options.EXTRA_QUALITY, 90));
                    ok = true;
                } catch (Exception e) {
                    Log.e(TAG, "crop failed: " + input + " -> " + output, e);
                }
                final boolean success = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output).setData(output));
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Decodes source (honouring its EXIF rotation), cuts the largest centred aspectX:aspectY
     * rectangle (the whole image if either is 0), scales it down to fit maxW x maxH (if both are
     * set) and writes it to dest as PNG when dest's name ends in .png, WEBP for .webp, else JPEG.
     */
    static void crop(Context context, Uri source, Uri dest, float aspectX, float aspectY,
                     int maxW, int maxH, int quality) throws IOException {
        if (source == null || dest == null) {
            throw new IOException("source or destination Uri is null");
        }
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(source);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int degrees = readRotation(resolver, source);
        boolean swap = degrees == 90 || degrees == 270;
        int w = swap ? bounds.outHeight : bounds.outWidth;
        int h = swap ? bounds.outWidth : bounds.outHeight;

        // Crop size in full-resolution pixels, then the final size after fitting into maxW x maxH.
        float cw = w;
        float ch = h;
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / aspectY;
            if (w / (float) h > ratio) {
                cw = h * ratio;
            } else {
                ch = w / ratio;
            }
        }
        float scale = 1f;
        if (maxW > 0 && maxH > 0) {
            scale = Math.min(1f, Math.min(maxW / cw, maxH / ch));
        }
        int sample = 1;
        while (scale * sample * 2 <= 1f) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap decoded;
        in = resolver.openInputStream(source);
        try {
            decoded = BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
        if (decoded == null) {
            throw new IOException("cannot decode " + source);
        }
        // Work in decoded pixels: rotate, then cut the centred rectangle and scale in one step.
        float ratioToDecoded = (swap ? decoded.getHeight() : decoded.getWidth()) / (float) w;
        Matrix rotate = new Matrix();
        rotate.postRotate(degrees);
        Bitmap upright = degrees == 0 ? decoded
                : Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
        int dw = Math.max(1, Math.min(upright.getWidth(), Math.round(cw * ratioToDecoded)));
        int dh = Math.max(1, Math.min(upright.getHeight(), Math.round(ch * ratioToDecoded)));
        int left = (upright.getWidth() - dw) / 2;
        int top = (upright.getHeight() - dh) / 2;
        int outW = Math.max(1, Math.round(cw * scale));
        int outH = Math.max(1, Math.round(ch * scale));
        Matrix fit = new Matrix();
        fit.setScale(outW / (float) dw, outH / (float) dh);
        Bitmap result = Bitmap.createBitmap(upright, left, top, dw, dh, fit, true);

        String name = dest.getLastPathSegment() == null ? "" : dest.getLastPathSegment().toLowerCase();
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        OutputStream out = resolver.openOutputStream(dest, "wt");
        if (out == null) {
            throw new IOException("cannot write " + dest);
        }
        try {
            if (!result.compress(format, Math.max(0, Math.min(100, quality)), out)) {
                throw new IOException("encoding failed for " + dest);
            }
        } finally {
            out.close();
        }
    }

    private static int readRotation(ContentResolver resolver, Uri source) {
        try {
            InputStream in = resolver.openInputStream(source);
            try {
                int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
