/*
 * Holds the views of the recent-learning part of a learning report: two bar charts, an
 * error-review block, today's time, this week's time in hours and minutes with their unit labels,
 * and a light empty layout. The abstract class only stores what it is given. A subclass locates
 * the twenty-one views in the inflated layout and passes them in the constructor's parameter
 * order. The fields are public and final, so callers reach each view directly.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Holds the views of the recent learning data page of the learning report
 * (fragment_learnreport_recent_data).
 */
public abstract class FragmentLearnreportRecentDataBinding extends ViewDataBinding {
    /**
     * Both charts are BarChart, so a subclass that swaps the first two arguments still compiles
     * and puts each chart in the other's field.
     */
    @NonNull
    public final BarChart barChartTime;
    @NonNull
    public final BarChart barChartTest;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final ImageView imgIconError;
    @NonNull
    public final LinearLayout linearTodayTime;
    @NonNull
    public final LinearLayout linearWeekLearnTime;
    @NonNull
    public final TextView tvChickenSoup;
    @NonNull
    public final TextView tvErrorCount;
    @NonNull
    public final TextView tvLastStudyTime;
    @NonNull
    public final TextView tvRecentSevenDayError;
    @NonNull
    public final TextView tvErrorTestItem;
    @NonNull
    public final TextView tvReportTime;
    /**
     * Despite its name, layoutErrorReview is typed TextView, so the view passed in this position
     * must be a TextView.
     */
    @NonNull
    public final TextView layoutErrorReview;
    @NonNull
    public final TextView tvTodayAction;
    @NonNull
    public final TextView tvTodayTime;
    @NonNull
    public final TextView tvTodayTimeUnit;
    @NonNull
    public final TextView tvWeekHour;
    @NonNull
    public final TextView tvWeekHourUnit;
    @NonNull
    public final TextView tvWeekContrast;
    @NonNull
    public final TextView tvWeekMinute;
    @NonNull
    public final TextView tvWeekMinuteUnit;

    /**
     * Fifteen parameters are TextView, two are BarChart and two are LinearLayout, so swapping two
     * arguments of the same kind compiles and silently fills the wrong fields. The parameter order
     * is what ties each view to its field.
     */
    protected FragmentLearnreportRecentDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BarChart barChartTime
        , BarChart barChartTest
        , JeaLightEmptyLayout emptyLayout
        , ImageView imgIconError
        , LinearLayout linearTodayTime
        , LinearLayout linearWeekLearnTime
        , TextView tvChickenSoup
        , TextView tvErrorCount
        , TextView tvLastStudyTime
        , TextView tvRecentSevenDayError
        , TextView tvErrorTestItem
        , TextView tvReportTime
        , TextView layoutErrorReview
        , TextView tvTodayAction
        , TextView tvTodayTime
        , TextView tvTodayTimeUnit
        , TextView tvWeekHour
        , TextView tvWeekHourUnit
        , TextView tvWeekContrast
        , TextView tvWeekMinute
        , TextView tvWeekMinuteUnit
    ) {
        // localFieldCount goes to ViewDataBinding unchanged. It sizes the set of observed data
        // fields, not the number of views.
        super(bindingComponent, root, localFieldCount);
        this.barChartTime = barChartTime;
        this.barChartTest = barChartTest;
        this.emptyLayout = emptyLayout;
        this.imgIconError = imgIconError;
        this.linearTodayTime = linearTodayTime;
        this.linearWeekLearnTime = linearWeekLearnTime;
        this.tvChickenSoup = tvChickenSoup;
        this.tvErrorCount = tvErrorCount;
        this.tvLastStudyTime = tvLastStudyTime;
        this.tvRecentSevenDayError = tvRecentSevenDayError;
        this.tvErrorTestItem = tvErrorTestItem;
        this.tvReportTime = tvReportTime;
        this.layoutErrorReview = layoutErrorReview;
        this.tvTodayAction = tvTodayAction;
        this.tvTodayTime = tvTodayTime;
        this.tvTodayTimeUnit = tvTodayTimeUnit;
        this.tvWeekHour = tvWeekHour;
        this.tvWeekHourUnit = tvWeekHourUnit;
        this.tvWeekContrast = tvWeekContrast;
        this.tvWeekMinute = tvWeekMinute;
        this.tvWeekMinuteUnit = tvWeekMinuteUnit;
    }
}
