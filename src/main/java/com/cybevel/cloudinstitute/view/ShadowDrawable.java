/*
 * setShadowDrawable is the only way to create one: it builds the drawable, puts it on the view as
 * the background and switches the view to a software layer, because hardware-accelerated drawing
 * on older Android releases ignores shadow layers on shapes. onBoundsChange works out the card
 * rectangle once per size change, and draw paints that rectangle twice, first with the shadow and
 * then plain on top.
 */
package com.cybevel.cloudinstitute.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * A card background: a rounded rectangle of one colour with a soft shadow around it. The shadow
 * is drawn inside the view's bounds, inset by the shadow radius and shifted by the offsets.
 */
public class ShadowDrawable extends Drawable {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Corner radius of the card, in pixels.
     */
    private final int mShapeRadius;
    /**
     * Blur radius of the shadow; also the inset on each side that leaves room for the blur inside
     * the bounds.
     */
    private final int mShadowRadius;
    private final int mOffsetX;
    private final int mOffsetY;
    private final RectF mRect = new RectF();

    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        mShapeRadius = shapeRadius;
        mShadowRadius = shadowRadius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        mShadowPaint.setColor(bgColor);
        // The shadow paint also fills with bgColor; its shadow layer makes the blur, shifted by
        // the offsets, behind that fill.
        mShadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        mBgPaint.setColor(bgColor);
    }

    /**
     * Gives the view this background; the view is drawn in software so the shadow shows.
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius,
                                         int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Inset by the shadow radius on each side so the blur fits, then moved against the offset
        // so the shifted shadow also stays inside. Bounds 0,0,100,60 with radius 8 and offsets 0,4
        // give 8,4,92,48; the shadow then spans 8..52 before its blur.
        mRect.set(bounds.left + mShadowRadius - mOffsetX, bounds.top + mShadowRadius - mOffsetY,
                bounds.right - mShadowRadius - mOffsetX, bounds.bottom - mShadowRadius - mOffsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // The second pass paints the same shape without a shadow, so the card's own fill covers
        // the shadow paint's fill.
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Both paints take the alpha, so the shadow fades together with the card.
        mShadowPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
        mBgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners and the shadow leave partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
