/*
 * Glide runs transform on each decoded bitmap and caches the results under keys built from equals,
 * hashCode and updateDiskCacheKey, so all three use the same three settings: radius, margin and
 * cornerType. transform paints the source through a BitmapShader into a pooled bitmap of the
 * source's size. It draws one rounded rectangle and, for BOTTOM, a plain rectangle over that
 * rectangle's top band.
 */
package com.cybevel.cloudinstitute2.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners (all of them, or only the bottom two),
 * inset by margin pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, BOTTOM
    }

    private static final String ID = "com.cybevel.cloudinstitute2.util.glide.RoundedCornersTransformation";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The size comes from the source, not from outWidth/outHeight; ARGB_8888 with alpha lets
        // the cut corners and the margin hold transparency.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200x100 source with margin 10 gives the rect (10,10)-(190,90), and the shader
        // keeps each pixel at its own position.
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // The band runs from margin to margin + radius, capped at bottom; e.g. margin 10 and
        // radius 20 repaint y 10 to 30.
        if (cornerType == CornerType.BOTTOM) {
            // square off the top corners again
            canvas.drawRect(new RectF(margin, margin, right, Math.min(margin + radius, bottom)), paint);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal settings give equal hashes, as equals requires; e.g. radius 8, margin 2 and ALL
        // add 8000 + 20 + 0 to the ID's hash.
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The semicolons keep radius and margin apart, e.g. 1 and 23 versus 12 and 3, so different
        // settings never share a disk cache key.
        messageDigest.update((ID + ";" + radius + ";" + margin + ";" + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
