/*
 * Loads a drawable resource, takes its bitmap and saves it through ZXingUtils.saveImageToGallery,
 * with one eagerly created instance shared by callers.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtil {
    private static final DrawableUtil ourInstance;

    static {
        ourInstance = new DrawableUtil();
    }

    public static DrawableUtil getInstance() {
        return ourInstance;
    }

    /**
     * Chains idToDrawable, drawableToBitmap and saveBitmap; a null drawable becomes a null bitmap
     * that is still passed to saveBitmap.
     */
    public Boolean saveDrawableById(Context ctx, int id, String directoryPath, String fileName, Bitmap.CompressFormat compressFormat) {
        Drawable drawable = idToDrawable(ctx, id);
        Bitmap bitmap = drawableToBitmap(drawable);
        return saveBitmap(ctx, bitmap, fileName, compressFormat, directoryPath);
    }


    public Drawable idToDrawable(Context ctx, int id) {
        return ctx.getResources().getDrawable(id);
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        // Only BitmapDrawable is handled; any other drawable type makes this cast throw
        // ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    public boolean saveBitmap(Context ctx, Bitmap bitmap, String fileName, Bitmap.CompressFormat compressFormat, String directoryPath) {
        // Delegates to ZXingUtils.saveImageToGallery with the context, bitmap and file name, and
        // returns its result.
        return ZXingUtils.saveImageToGallery(ctx, bitmap, fileName);
    }
}
