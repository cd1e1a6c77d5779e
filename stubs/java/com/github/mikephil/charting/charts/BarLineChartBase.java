// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and two y axes. Draws the x axis, the data through its renderer, the values, and the
 * marker over a tapped entry. Zoom is horizontal only (zoomIn/zoomOut); a zoomed chart pans with a drag.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {

    private static final float ZOOM_STEP = 1.4f;

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected boolean mPinchZoomEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    private float mVisibleXRangeMinimum;
    private float lastTouchX;
    private float downX;
    private float downY;
    private boolean dragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mDrawGridBackground = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft).isInverted();
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Only stored: this stub handles no pinch or double-tap gesture, so unlike the library this
     * flag and the scale flags below change nothing.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Zooming in never shows fewer x units than this. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        applyMaxScale();
    }

    /** Zooms in horizontally around the centre of the content. */
    public void zoomIn() {
        // The library's zoomIn scales both axes by 1.4 around the centre; this stub scales x only,
        // and zoomOut likewise.
        mViewPortHandler.zoomBy(ZOOM_STEP, mViewPortHandler.contentWidth() / 2f);
        invalidate();
    }

    public void zoomOut() {
        mViewPortHandler.zoomBy(1f / ZOOM_STEP, mViewPortHandler.contentWidth() / 2f);
        invalidate();
    }

    private void applyMaxScale() {
        if (mVisibleXRangeMinimum > 0f && mXAxis.mAxisRange > 0f) {
            mViewPortHandler.setMaxScaleX(mXAxis.mAxisRange / mVisibleXRangeMinimum);
        }
    }

    /** Sets the axis ranges from the data. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        calcMinMax();
        calculateOffsets();
    }

    /** 15 dp round the content, plus room for x labels and the extra offsets. */
    protected void calculateOffsets() {
        // Unlike the library, no room is reserved for y-axis labels or the legend, since neither
        // is drawn here.
        float min = Utils.convertDpToPixel(15f);
        float top = min + mExtraTopOffset;
        float bottom = min + mExtraBottomOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float labelHeight = mXAxis.getTextSize() + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += labelHeight;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += labelHeight;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                top += labelHeight;
                bottom += labelHeight;
            }
        }
        mViewPortHandler.restrainViewPort(min + mExtraLeftOffset, top, min + mExtraRightOffset, bottom);
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
        applyMaxScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mRenderer == null) {
            return;
        }
        // Unlike the library, this stub draws no y axes, y grid lines, limit lines, legend or
        // description; only the x axis, data, values, borders and markers.
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        float visibleMin = mLeftAxisTransformer.pixelToValues(mViewPortHandler.contentLeft(), 0f)[0];
        float visibleMax = mLeftAxisTransformer.pixelToValues(mViewPortHandler.contentRight(), 0f)[0];
        mXAxisRenderer.computeAxis(visibleMin, visibleMax);
        mXAxisRenderer.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);

        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(clip);

        mXAxisRenderer.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        drawMarkers(canvas);
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight high : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
            Entry entry = entryAt(set, high.getX());
            if (entry == null || !mViewPortHandler.isInBoundsX(high.getDrawX())) {
                continue;
            }
            mMarker.refreshContent(entry, high);
            mMarker.draw(canvas, high.getDrawX(), high.getDrawY());
        }
    }

    private static Entry entryAt(IDataSet<? extends Entry> set, float x) {
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /** A tap highlights the entry nearest to it (within half a unit) or clears the highlight; a drag pans. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouchX = downX;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(mViewPortHandler.getScaleX() > 1f);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                }
                if (dragging && mViewPortHandler.getScaleX() > 1f) {
                    // Panning here is horizontal only and cannot be switched off, unlike the
                    // library, where setDragEnabled turns dragging off and a chart zoomed in y
                    // also pans vertically.
                    mViewPortHandler.translateBy(event.getX() - lastTouchX);
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    highlightAt(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Distance is measured in x values against a fixed half unit, whereas the library's
     * highlighter measures in pixels against a maximum highlight distance.
     */
    private void highlightAt(float px, float py) {
        float[] values = mLeftAxisTransformer.pixelToValues(px, py);
        Highlight found = null;
        float best = 0.5f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = Math.abs(e.getX() - values[0]);
                if (distance <= best) {
                    best = distance;
                    found = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        Highlight[] current = mIndicesToHighlight;
        if (found == null || (current != null && current.length == 1 && current[0].getX() == found.getX()
                && current[0].getDataSetIndex() == found.getDataSetIndex())) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{found};
        }
        invalidate();
    }
}
