// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Straight lines between the points, an optional fill below them, circles on the points and value texts. */
public class LineChartRenderer extends DataRenderer {

    protected LineDataProvider mChart;
    private final Paint circleHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        circleHolePaint.setColor(Color.WHITE);
    }

    @Override
    public void initBuffers() {
    }

    private float[] pixels(LineDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            // Only phaseY is applied here. The library also uses phaseX to limit how many points
            // are drawn.
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        trans.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            float[] pts = pixels(set);
            if (set.isDrawFilledEnabled() && pts.length >= 4) {
                path.reset();
                // The fill always reaches the content bottom. The library fills down to the fill
                // formatter's line, which can be y = 0 or an axis limit.
                path.moveTo(pts[0], mViewPortHandler.contentBottom());
                for (int i = 0; i < pts.length; i += 2) {
                    path.lineTo(pts[i], pts[i + 1]);
                }
                path.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
                path.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(path, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            for (int i = 0; i + 3 < pts.length; i += 2) {
                c.drawLine(pts[i], pts[i + 1], pts[i + 2], pts[i + 3], mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setColor(set.getCircleColor());
                for (int i = 0; i + 1 < pts.length; i += 2) {
                    if (!mViewPortHandler.isInBoundsX(pts[i])) {
                        continue;
                    }
                    c.drawCircle(pts[i], pts[i + 1], set.getCircleRadius(), mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The hole is always white in this stub, while the library uses the data
                        // set's circle hole colour.
                        c.drawCircle(pts[i], pts[i + 1], set.getCircleRadius() / 2f, circleHolePaint);
                    }
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null || !isDrawingValuesAllowed(mChart)) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!shouldDrawValues(set) || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            float[] pts = pixels(set);
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = pts[i * 2];
                float y = pts[i * 2 + 1];
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                drawValue(c, set.getValueFormatter().getPointLabel(set.getEntryForIndex(i)), x, y - lift, set.getValueTextColor(i));
            }
        }
    }

    /** Lines draw no highlight of their own; the marker goes over the tapped point. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (Highlight high : indices) {
            // Every highlight-enabled set sets the draw point in turn, so the last one wins. The
            // library uses only the set that the highlight names.
            for (LineDataSet set : data.getDataSets()) {
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                float[] pt = new float[]{high.getX(), high.getY() * mAnimator.getPhaseY()};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
                high.setDraw(pt[0], pt[1]);
            }
        }
    }
}
