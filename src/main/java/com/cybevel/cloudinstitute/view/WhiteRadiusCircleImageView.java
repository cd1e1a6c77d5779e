/*
 * Lets the parent class draw the round image first, then strokes a white circle on top, centred in
 * the view and sized to the shorter side. A border width of 0 or below draws no ring.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A round avatar with a white ring around it (2px unless setWhiteBorderWidth says otherwise), so
 * overlapping avatars stay apart.
 */
public class WhiteRadiusCircleImageView extends CircleImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke width of the ring in pixels.
     */
    private int mBorderWidth = 2;

    public WhiteRadiusCircleImageView(Context context) {
        this(context, null);
    }

    public WhiteRadiusCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteRadiusCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
    }

    public void setWhiteBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is drawn after the image so it sits on top of the image's edge.
        super.onDraw(canvas);
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // The radius is pulled in by half the stroke so the whole stroke stays inside the
            // view, e.g. a 100x80 view with a 2px border gives radius 39, the stroke spanning 38
            // to 40.
            float radius = Math.min(getWidth(), getHeight()) / 2f - mBorderWidth / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mBorderPaint);
        }
    }
}
