// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Bars as filled rectangles, with optional shadow, border, gradient and value text. */
public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();
    protected BarBuffer[] mBarBuffers;
    protected Paint mShadowPaint;
    protected Paint mBarBorderPaint;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mShadowPaint = new Paint();
        mShadowPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint = new Paint();
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void initBuffers() {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            mBarBuffers = new BarBuffer[0];
            return;
        }
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            mBarBuffers[i] = new BarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1));
        }
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidth = mChart.getBarData().getBarWidth();

        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            for (int j = 0; j < dataSet.getEntryCount(); j++) {
                float x = dataSet.getEntryForIndex(j).getX();
                mBarRect.set(x - barWidth / 2f, 0f, x + barWidth / 2f, 0f);
                trans.rectValueToPixel(mBarRect);
                mBarRect.top = mViewPortHandler.contentTop();
                mBarRect.bottom = mViewPortHandler.contentBottom();
                c.drawRect(mBarRect, mShadowPaint);
            }
        }

        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(barWidth);
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);

        float borderWidth = dataSet.getBarBorderWidth();
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(borderWidth));
        List<GradientColor> gradients = dataSet.getGradientColors();
        for (int j = 0; j < buffer.size(); j += 4) {
            float left = buffer.buffer[j];
            float top = buffer.buffer[j + 1];
            float right = buffer.buffer[j + 2];
            float bottom = buffer.buffer[j + 3];
            if (!mViewPortHandler.isInBoundsLeft(right) || !mViewPortHandler.isInBoundsRight(left)) {
                continue;
            }
            mRenderPaint.setShader(null);
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            GradientColor gradient = dataSet.getGradientColor();
            if (gradients != null && !gradients.isEmpty()) {
                gradient = gradients.get((j / 4) % gradients.size());
            }
            if (gradient != null) {
                mRenderPaint.setShader(new LinearGradient(left, bottom, left, top,
                        gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.MIRROR));
            }
            c.drawRect(left, top, right, bottom, mRenderPaint);
            if (borderWidth > 0f) {
                c.drawRect(left, top, right, bottom, mBarBorderPaint);
            }
        }
        mRenderPaint.setShader(null);
    }

    /** The value of each bar over its end (or inside it when values are not drawn above bars). */
    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) {
            return;
        }
        BarData barData = mChart.getBarData();
        float offset = Utils.convertDpToPixel(4.5f);
        boolean above = mChart.isDrawValueAboveBarEnabled();
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet dataSet = barData.getDataSetByIndex(i);
            // Each entry gets one value text from getBarLabel. The library's bar renderer also
            // draws entry icons when icons are enabled, and for a stacked entry it writes a value
            // per stack part. Neither happens in this stub.
            if (!shouldDrawValues(dataSet) || !dataSet.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(dataSet);
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            BarBuffer buffer = mBarBuffers[i];
            for (int j = 0; j < dataSet.getEntryCount() && j * 4 + 3 < buffer.size(); j++) {
                BarEntry entry = dataSet.getEntryForIndex(j);
                float x = (buffer.buffer[j * 4] + buffer.buffer[j * 4 + 2]) / 2f;
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                boolean positive = entry.getY() >= 0f;
                float end = positive ? buffer.buffer[j * 4 + 1] : buffer.buffer[j * 4 + 3];
                float y;
                // The library swaps these two offsets when the bar's axis is inverted; this stub
                // never does.
                if (positive) {
                    y = above ? end - offset : end + textHeight + offset;
                } else {
                    y = above ? end + textHeight + offset : end - offset;
                }
                drawValue(c, dataSet.getValueFormatter().getBarLabel(entry), x, y, dataSet.getValueTextColor(j));
            }
        }
    }

    /** The tapped bar is covered with the data set's highlight colour at its highlight alpha. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            float half = barData.getBarWidth() / 2f;
            // The highlight always spans from 0 to the highlighted y times phaseY, whatever the
            // stack. For example, y = -3 at phase 0.5 gives a rect from 0 down to -1.5. The
            // library instead covers only the tapped stack part's range on a stacked bar.
            mBarRect.set(high.getX() - half, Math.max(high.getY(), 0f) * mAnimator.getPhaseY(),
                    high.getX() + half, Math.min(high.getY(), 0f) * mAnimator.getPhaseY());
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            trans.rectValueToPixel(mBarRect);
            mBarRect.sort();
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(mBarRect, mHighlightPaint);
            high.setDraw(mBarRect.centerX(), high.getY() >= 0 ? mBarRect.top : mBarRect.bottom);
        }
    }
}
