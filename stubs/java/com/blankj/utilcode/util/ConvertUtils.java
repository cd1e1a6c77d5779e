// Stand-in for AndroidUtilCode (com.blankj.utilcode; the served 1.30 needs AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Locale;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    /** e.g. 1536 gives "1.500KB"; a negative size gives "shouldn't be less than zero!". */
    public static String byte2FitMemorySize(long byteSize) {
        if (byteSize < 0) {
            return "shouldn't be less than zero!";
        } else if (byteSize < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) byteSize);
        } else if (byteSize < 1048576) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) byteSize / 1024);
        } else if (byteSize < 1073741824) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) byteSize / 1048576);
        } else {
            return String.format(Locale.getDefault(), "%.3fGB", (double) byteSize / 1073741824);
        }
    }

    /**
     * A null drawable throws NullPointerException in this stub, where the library returns null.
     * The new bitmap here is always ARGB_8888, where the library uses RGB_565 for an opaque
     * drawable.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
