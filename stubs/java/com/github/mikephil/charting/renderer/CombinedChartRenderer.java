// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/** Bars first, then lines over them, each by its own renderer. */
public class CombinedChartRenderer extends DataRenderer {

    protected List<DataRenderer> mRenderers = new ArrayList<>();
    protected CombinedChart mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        createRenderers();
    }

    public void createRenderers() {
        mRenderers.clear();
        // This stub always draws bars first and lines second, and makes only these two kinds. The
        // library follows the chart's draw order and also makes renderers for bubble, candle and
        // scatter data.
        if (mChart.getBarData() != null) {
            mRenderers.add(new BarChartRenderer(mChart, mAnimator, mViewPortHandler));
        }
        if (mChart.getLineData() != null) {
            mRenderers.add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler));
        }
    }

    @Override
    public void initBuffers() {
        createRenderers();
        for (DataRenderer renderer : mRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawHighlighted(c, indices);
        }
    }
}
