// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): only the members the app calls. There is no gallery here.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

public final class ImageSource {

    private final Bitmap bitmap;
    private final boolean cached;

    private ImageSource(Bitmap bitmap, boolean cached) {
        this.bitmap = bitmap;
        this.cached = cached;
    }

    /** A bitmap someone else owns: the view draws it but never recycles it. */
    public static ImageSource cachedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(bitmap, true);
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    boolean isCached() {
        return cached;
    }
}
