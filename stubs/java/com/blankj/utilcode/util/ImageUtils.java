// Stand-in for AndroidUtilCode (com.blankj.utilcode; the served 1.30 needs AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** The resource decoded at a sample size that keeps it near maxWidth x maxHeight. */
    public static Bitmap getBitmap(int resId, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(Utils.getApp().getResources(), resId, options);
        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        while (height > maxHeight * 2 || width > maxWidth * 2) {
            height >>= 1;
            width >>= 1;
            sampleSize <<= 1;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), resId, options);
        if (bitmap == null) {
            // an XML drawable is drawn into a bitmap instead
            Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), resId);
            if (drawable != null) {
                bitmap = ConvertUtils.drawable2Bitmap(drawable);
            }
        }
        return bitmap;
    }
}
