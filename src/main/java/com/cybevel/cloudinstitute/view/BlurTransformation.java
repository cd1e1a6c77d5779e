/*
 * Shrinks the bitmap eightfold, blurs the small copy with two box-blur passes and scales it back
 * to the source size. equals, hashCode and the disk cache key depend only on the radius, so Glide
 * treats two instances with the same radius as the same transformation.
 */
package com.cybevel.cloudinstitute.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs the image (used behind the audio player's cover). The image is
 * shrunk, box-blurred with the given radius (at most 25 px of the shrunk image) and drawn back at
 * full size.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.cybevel.cloudinstitute.view.BlurTransformation";
    private static final int SAMPLING = 8;

    private final int mRadius;

    public BlurTransformation(int radius) {
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: an 800 x 600 source becomes 100 x 75, and each side is at least 1 pixel.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The radius is given in full-size pixels: 100 gives 12 in the small bitmap, anything
        // under 16 gives 1, and 200 or more gives 25.
        boxBlur(small, Math.min(25, Math.max(1, mRadius / SAMPLING)));
        // The result has the source's size, not outWidth by outHeight.
        return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    /**
     * Two passes (across, then down) of a moving average over 2 * radius + 1 pixels.
     */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // The first pass runs along rows (pixel step 1, line step w). The second runs down the
        // columns of the first pass's output (pixel step w, line step 1) and writes back into
        // pixels.
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int lineLength, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < lineLength; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so edge pixels average fewer values: with
                // radius 2, pixel 0 averages pixels 0 to 2, so n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(lineLength - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel, alpha included, is averaged on its own; each average is at most
                // 255, so packing them back cannot spill into the next channel.
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the id followed by the radius, the same value that equals compares.
        messageDigest.update((ID + mRadius).getBytes(Charset.forName("UTF-8")));
    }
}
