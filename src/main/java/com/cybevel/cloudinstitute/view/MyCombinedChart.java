/*
 * A CombinedChart whose init swaps in MyCombinedChartRenderer, built from the chart's own animator
 * and viewport handler.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

public class MyCombinedChart extends CombinedChart {
    private Context context;

    public MyCombinedChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    @Override
    protected void init() {
        super.init();
        // Assigned after super.init(), so it replaces any renderer the base init set up.
        mRenderer = new MyCombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }
}
