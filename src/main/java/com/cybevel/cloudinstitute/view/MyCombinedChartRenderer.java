/*
 * Replaces the combined chart's renderer list so its bar data is drawn by RoundedBarRenderer and
 * its line data by the stock LineChartRenderer. Data kinds other than bars and lines get no
 * renderer from this method.
 */
package com.cybevel.cloudinstitute.view;

import com.cybevel.cloudinstitute.util.RoundedBarRenderer;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The renderer of MyCombinedChart: the bars are drawn with rounded tops (RoundedBarRenderer), the
 * lines over them as usual.
 */
public class MyCombinedChartRenderer extends CombinedChartRenderer {

    public MyCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void createRenderers() {
        // Cleared first so a repeated call does not stack duplicate renderers; bars are added
        // before lines, so the lines are drawn over the bars.
        mRenderers.clear();
        if (mChart.getBarData() != null) {
            mRenderers.add(new RoundedBarRenderer(mChart, mAnimator, mViewPortHandler));
        }
        if (mChart.getLineData() != null) {
            mRenderers.add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler));
        }
    }
}
