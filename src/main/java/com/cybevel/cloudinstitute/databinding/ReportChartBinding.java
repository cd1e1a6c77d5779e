/*
 * Abstract holder for a test report screen. It holds a scroll view with a radar chart, a bar chart
 * and a scale image, plus four sections that each have a LinearLayout and a ProgressWebView. It
 * also holds go-test and improve-score rows, a divider view and a light empty layout. A subclass
 * locates and casts every view and passes them to the constructor, which keeps them in public
 * final fields. There are no included bindings to register.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute.view.XRadarView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class ReportChartBinding extends ViewDataBinding {

    @NonNull
    public final BarChart chart;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final ImageView scaleImage;
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout advantageLayout;
    @NonNull
    public final LinearLayout examsAdviseLayout;
    @NonNull
    public final LinearLayout targetLayout;
    @NonNull
    public final LinearLayout weakLayout;
    @NonNull
    public final XRadarView radarChartView;
    @NonNull
    public final RelativeLayout goTestLayout;
    @NonNull
    public final RelativeLayout improveLayout;
    @NonNull
    public final RelativeLayout chartLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView goTestText;
    @NonNull
    public final TextView improveScoreText;
    @NonNull
    public final ProgressWebView adviceWebView;
    @NonNull
    public final ProgressWebView goodWebView;
    @NonNull
    public final ProgressWebView targetWebView;
    @NonNull
    public final ProgressWebView weakWebView;

    /**
     * The nineteen view parameters come in a fixed order the subclass must follow. Runs of the
     * same type (four LinearLayouts, three RelativeLayouts, two TextViews, four ProgressWebViews)
     * still compile if swapped. For example, TestReportBinding must pass slot 12 (llAdvantageLink)
     * as advantageLayout and slot 13 (webViewGood) as goodWebView.
     */
    protected ReportChartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , BarChart chart, JeaLightEmptyLayout emptyLayout, ImageView scaleImage
            , View lineView, LinearLayout advantageLayout, LinearLayout examsAdviseLayout, LinearLayout targetLayout, LinearLayout weakLayout, XRadarView radarChartView, RelativeLayout goTestLayout, RelativeLayout improveLayout, RelativeLayout chartLayout, ScrollView scrollView, TextView goTestText, TextView improveScoreText, ProgressWebView adviceWebView, ProgressWebView goodWebView, ProgressWebView targetWebView, ProgressWebView weakWebView) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        this.emptyLayout = emptyLayout;
        this.scaleImage = scaleImage;
        this.lineView = lineView;
        this.advantageLayout = advantageLayout;
        this.examsAdviseLayout = examsAdviseLayout;
        this.targetLayout = targetLayout;
        this.weakLayout = weakLayout;
        this.radarChartView = radarChartView;
        this.goTestLayout = goTestLayout;
        this.improveLayout = improveLayout;
        this.chartLayout = chartLayout;
        this.scrollView = scrollView;
        this.goTestText = goTestText;
        this.improveScoreText = improveScoreText;
        this.adviceWebView = adviceWebView;
        this.goodWebView = goodWebView;
        this.targetWebView = targetWebView;
        this.weakWebView = weakWebView;
    }
}
