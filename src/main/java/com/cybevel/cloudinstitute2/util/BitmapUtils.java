package com.cybevel.cloudinstitute2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps of views (for sharing), scaled copies, and saving to a file.
 */
public class BitmapUtils {

    /**
     * The view as it is laid out; a view not laid out yet is measured at its wanted size first.
     * Null when the view has no size.
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return draw(view, view.getWidth(), view.getHeight());
    }

    /**
     * The view laid out at exactly width x height pixels.
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return draw(view, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap captureView(View view) {
        return createBitmapFromView(view);
    }

    private static Bitmap draw(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A copy whose longer side is at most maxSide pixels (the bitmap itself when it already is).
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = maxSide / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int maxSide) {
        return resizeBitmap(bitmap, maxSide);
    }

    /**
     * A copy scaled to width pixels wide, keeping its proportions.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() <= 0) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Writes the bitmap as a JPEG under the app's cache directory and returns the file,
     * or null when it could not be written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Bitmap could not be written");
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }
}
