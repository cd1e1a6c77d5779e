/*
 * onDraw clips the canvas to a rounded rectangle of the view's full size and lets
 * AppCompatImageView draw the image inside it. The radius comes from getCornerRadius, which
 * returns the value from the constructor or from setCornerRadius. The background is drawn before
 * onDraw, so it is not clipped.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView drawn inside a rounded rectangle (corner radius 6dp by default). Subclasses choose
 * another radius through getCornerRadius.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6dp in pixels; at density 3 the radius is 18px.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radiusPx) {
        mRadius = radiusPx;
        invalidate();
    }

    /**
     * Width and height are passed in so a subclass can base the radius on the size; this version
     * ignores them.
     */
    protected float getCornerRadius(int width, int height) {
        return mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float r = getCornerRadius(w, h);
        // The path is rebuilt on each draw so it follows size changes, while the reused fields
        // avoid new objects per frame.
        mClipPath.reset();
        mRect.set(0, 0, w, h);
        mClipPath.addRoundRect(mRect, r, r, Path.Direction.CW);
        // Saving and restoring limits the clip to the image drawing, so anything drawn later is
        // not cut.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
