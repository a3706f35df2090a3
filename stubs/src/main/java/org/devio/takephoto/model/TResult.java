// Replacement for the TakePhoto library's TResult (not served by any registry): the pictures one
// pick, capture or crop delivered to TakeResultListener.
package org.devio.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> mImages;

    public TResult(ArrayList<TImage> images) {
        mImages = images == null ? new ArrayList<TImage>() : images;
    }

    public ArrayList<TImage> getImages() {
        return mImages;
    }
}
