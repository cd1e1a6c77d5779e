/*
 * Draws everything in onDraw from the fields the setters change: first the rings from the
 * outermost inwards, then the axis lines, then the data region, its outline, its points and the
 * titles. Each axis i points at angle(i), starting straight up and going clockwise. setPercents
 * stores the values and, when animation is on, runs a one-second animator whose value is kept in
 * mProgress and multiplies every percent, so the region grows out from the centre. Nothing is
 * drawn with fewer than 3 axes.
 */
package com.cybevel.cloudinstitute.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar chart: count axes from the centre, layerCount rings (polygons or circles), and the
 * data region through each axis at its percent (0..1) of the radius, with points and titles at
 * the axis ends. The radar takes radarPercent of the half-size of the view; the rest is left for
 * the titles.
 */
public class XRadarView extends View {

    /**
     * Number of axes; below 3 nothing is drawn, and with 0 angle would divide by zero.
     */
    private int mCount;
    /**
     * Per-axis distance as a fraction of the radius; axes beyond the array are drawn at the
     * centre.
     */
    private float[] mPercents = new float[0];
    private int[] mColors;
    private float mRadarPercent = 0.7f;
    private CharSequence[] mTitles = new CharSequence[0];
    private int mLayerCount = 5;
    /**
     * Used half-transparent for the data fill and with full alpha for its outline.
     */
    private int mSingleColor = 0x8000FF00;
    private int mPointColor = Color.RED;
    private boolean mEnabledBorder = true;
    private boolean mEnabledShowPoint = true;
    private boolean mEnabledPolygon = true;
    private boolean mEnabledShade = true;
    private boolean mEnabledRadius = true;
    private boolean mEnabledText = true;
    private boolean mEnabledAnimation = true;
    /**
     * Multiplier from 0 to 1 applied to every percent while the animation runs; 1 when idle.
     */
    private float mProgress = 1f;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path reused for every ring and then for the data region, so it is reset before each
     * shape.
     */
    private final Path mPath = new Path();

    public XRadarView(Context context) {
        this(context, null);
    }

    public XRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(0x66FFFFFF);
        mLinePaint.setStrokeWidth(2);
        mTitlePaint.setColor(Color.WHITE);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(30);
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    /**
     * Each call with animation on starts a new animator from 0; with it off the values are shown
     * at once.
     */
    public void setPercents(float[] percents) {
        mPercents = percents == null ? new float[0] : percents;
        if (mEnabledAnimation) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
            // Every animation frame stores the value and redraws.
            animator.addUpdateListener(a -> {
                mProgress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            mProgress = 1f;
            invalidate();
        }
    }

    /**
     * Colours of the rings from the centre outwards; null leaves the rings unfilled.
     */
    public void setColors(int[] colors) {
        mColors = colors;
        invalidate();
    }

    public void setRadarPercent(float radarPercent) {
        mRadarPercent = radarPercent;
        invalidate();
    }

    public void setTitles(CharSequence[] titles) {
        mTitles = titles == null ? new CharSequence[0] : titles;
        invalidate();
    }

    public void setTitleColor(int color) {
        mTitlePaint.setColor(color);
        invalidate();
    }

    /**
     * Title text size in px.
     */
    public void setTitleSize(int size) {
        mTitlePaint.setTextSize(size);
        invalidate();
    }

    public void setLayerCount(int layerCount) {
        mLayerCount = layerCount;
        invalidate();
    }

    public void setSingleColor(int color) {
        mSingleColor = color;
        invalidate();
    }

    public void setPointColor(int color) {
        mPointColor = color;
        invalidate();
    }

    public void setEnabledBorder(boolean enabled) {
        mEnabledBorder = enabled;
        invalidate();
    }

    public void setEnabledShowPoint(boolean enabled) {
        mEnabledShowPoint = enabled;
        invalidate();
    }

    public void setEnabledPolygon(boolean enabled) {
        mEnabledPolygon = enabled;
        invalidate();
    }

    public void setEnabledShade(boolean enabled) {
        mEnabledShade = enabled;
        invalidate();
    }

    public void setEnabledRadius(boolean enabled) {
        mEnabledRadius = enabled;
        invalidate();
    }

    public void setEnabledText(boolean enabled) {
        mEnabledText = enabled;
        invalidate();
    }

    /**
     * Only read by setPercents, so it affects the next call, not a running animation.
     */
    public void setEnabledAnimation(boolean enabled) {
        mEnabledAnimation = enabled;
    }

    /**
     * Axis 0 points up (-90 degrees) and later axes go clockwise because screen y grows downwards,
     * e.g. with 4 axes the angles are -90, 0, 90 and 180 degrees: top, right, bottom, left.
     */
    private float angle(int i) {
        return (float) (2 * Math.PI * i / mCount - Math.PI / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radar fits the shorter half-side, e.g. a 400x300 view gives centre (200, 150) and
        // radius 150 times 0.7 = 105.
        float radius = Math.min(cx, cy) * mRadarPercent;

        // Outermost ring first, so each smaller ring's fill covers the middle of the bigger one,
        // e.g. 5 layers at radius 105 give rings of 105, 84, 63, 42 and 21.
        for (int layer = mLayerCount; layer >= 1; layer--) {
            float r = radius * layer / mLayerCount;
            mPath.reset();
            if (mEnabledPolygon) {
                for (int i = 0; i < mCount; i++) {
                    float x = (float) (cx + r * Math.cos(angle(i)));
                    float y = (float) (cy + r * Math.sin(angle(i)));
                    if (i == 0) {
                        mPath.moveTo(x, y);
                    } else {
                        mPath.lineTo(x, y);
                    }
                }
                mPath.close();
            } else {
                mPath.addCircle(cx, cy, r, Path.Direction.CW);
            }
            // colors[0] fills the innermost ring; rings with no colour in a shorter array get only
            // their outline.
            if (mColors != null && layer - 1 < mColors.length) {
                mDataPaint.setStyle(Paint.Style.FILL);
                mDataPaint.setColor(mColors[layer - 1]);
                canvas.drawPath(mPath, mDataPaint);
            }
            canvas.drawPath(mPath, mLinePaint);
        }
        if (mEnabledRadius) {
            for (int i = 0; i < mCount; i++) {
                canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(angle(i))),
                        (float) (cy + radius * Math.sin(angle(i))), mLinePaint);
            }
        }

        mPath.reset();
        for (int i = 0; i < mCount; i++) {
            // Missing percents count as 0; e.g. 0.5 at progress 0.4 gives 0.2, a point 21px from
            // the centre when the radius is 105.
            float p = i < mPercents.length ? mPercents[i] * mProgress : 0;
            float x = (float) (cx + radius * p * Math.cos(angle(i)));
            float y = (float) (cy + radius * p * Math.sin(angle(i)));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        if (mEnabledShade) {
            mDataPaint.setStyle(Paint.Style.FILL);
            mDataPaint.setColor(mSingleColor);
            canvas.drawPath(mPath, mDataPaint);
        }
        if (mEnabledBorder) {
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setStrokeWidth(3);
            // Forces the alpha byte to full so the outline is the opaque version of the fill
            // colour.
            mDataPaint.setColor(mSingleColor | 0xFF000000);
            canvas.drawPath(mPath, mDataPaint);
        }
        if (mEnabledShowPoint) {
            mPointPaint.setColor(mPointColor);
            for (int i = 0; i < mCount; i++) {
                float p = i < mPercents.length ? mPercents[i] * mProgress : 0;
                // Points have a fixed 6px radius.
                canvas.drawCircle((float) (cx + radius * p * Math.cos(angle(i))),
                        (float) (cy + radius * p * Math.sin(angle(i))), 6, mPointPaint);
            }
        }
        if (mEnabledText) {
            // Titles sit one text size beyond the radar's edge.
            float titleRadius = radius + mTitlePaint.getTextSize();
            // Titles past mCount are ignored, and null titles leave their axis unlabelled.
            for (int i = 0; i < mCount && i < mTitles.length; i++) {
                if (mTitles[i] == null) {
                    continue;
                }
                float x = (float) (cx + titleRadius * Math.cos(angle(i)));
                // Moving the baseline down by a third of the text size roughly centres the text's
                // height on the computed point.
                float y = (float) (cy + titleRadius * Math.sin(angle(i))) + mTitlePaint.getTextSize() / 3;
                canvas.drawText(mTitles[i].toString(), x, y, mTitlePaint);
            }
        }
    }
}
