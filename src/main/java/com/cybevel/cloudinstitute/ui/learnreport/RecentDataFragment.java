/*
 * Shows the learner's recent study report and reloads it on request. onViewCreated registers for
 * EventBus, loads the fonts, and starts a load through LearnReportModel when the network is
 * available. On success it stores true under "recentDataRequest", hides the empty layout, posts a
 * RecentDataSuccessEvent, and binds the text fields and two bar charts from the same DataBean. On
 * failure, or with no network, it stores false and shows the network error state. The reset button
 * and LearnReportContainerResetEvent both repeat this path. errorCount from the last bind decides
 * where a tap on the error-review area leads.
 */
package com.cybevel.cloudinstitute.ui.learnreport;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.chart.ChartValueFormatter;
import com.cybevel.cloudinstitute.data.learnreport.LeaernReportRecentData;
import com.cybevel.cloudinstitute.data.learnreport.LeaernReportRecentData.DataBean;
import com.cybevel.cloudinstitute.data.learnreport.LeaernReportRecentData.DataBean.ErrorMap;
import com.cybevel.cloudinstitute.data.learnreport.LeaernReportRecentData.DataBean.SeventBean;
import com.cybevel.cloudinstitute.data.learnreport.LeaernReportRecentData.DataBean.TodayBean;
import com.cybevel.cloudinstitute.data.learnreport.LeaernReportRecentData.DataBean.WeekBean;
import com.cybevel.cloudinstitute.databinding.FragmentLearnreportRecentDataBinding;
import com.cybevel.cloudinstitute.event.learnreport.LearnReportContainerResetEvent;
import com.cybevel.cloudinstitute.event.learnreport.RecentDataErrorEvent;
import com.cybevel.cloudinstitute.event.learnreport.RecentDataSuccessEvent;
import com.cybevel.cloudinstitute.model.learnreport.LearnReportModel;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.learnreport.RecentExamErrorContainerActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalysisUtils;
import com.cybevel.cloudinstitute.view.dialog.learnreport.NoErrorDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近学习数据
 */
public class RecentDataFragment extends BaseBindingFragment<FragmentLearnreportRecentDataBinding> {

    /**
     * Created in onViewCreated and used only by loadRecentData, so no load can start before the
     * view is created.
     */
    private LearnReportModel learnReportModel;
    private Typeface boldTypeface;
    /**
     * Loaded in onViewCreated; both charts use it for axis labels and bar values, so the render
     * methods depend on onViewCreated having run first.
     */
    private Typeface regularTypeface;
    /**
     * Created on the first tap made while errorCount is zero, then reused for later taps.
     */
    private NoErrorDialog noErrorDialog;

    /**
     * Holds the last non-empty chicken soup from a successful load; a later empty value leaves it
     * unchanged. A reload passes it to shareLearnReport before the new response arrives, so the
     * share gets the previous text, or null if no load has succeeded yet.
     */
    private String chickenSoup;
    /**
     * Wrong-question count from the last bound ErrorMap. It stays 0 until a response with an
     * errors map arrives, so taps before that open the no-error dialog.
     */
    private int errorCount;

    /**
     * The bundle is empty, but attaching it means setArguments has already been called on every
     * instance.
     */
    public static RecentDataFragment newInstance() {
        Bundle bundle = new Bundle();
        RecentDataFragment recentDataFragment = new RecentDataFragment();
        recentDataFragment.setArguments(bundle);
        return recentDataFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learnreport_recent_data;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registration lasts until onDestroy, not until the view is destroyed. The guard inside
        // registerEventBus keeps a second onViewCreated on the same instance from registering
        // twice, which EventBus rejects.
        registerEventBus();
        //初始化数据字体
        boldTypeface = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/din_medium.otf");
        regularTypeface = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/din_regular.otf");
        learnReportModel = new LearnReportModel();
        // Does the same as onEventMainThread(LearnReportContainerResetEvent). Keep the two in step
        // when either one changes.
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                if (NetworkUtil.isNetworkAvailable()) {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                    // Only a LearnReportContainerActivity host gets the share call; any other host
                    // just reloads.
                    if (getActivity() instanceof LearnReportContainerActivity) {
                        ((LearnReportContainerActivity) getActivity()).shareLearnReport(chickenSoup);
                    }
                    loadRecentData();
                } else {
                    // Stores false under "recentDataRequest" so the saved flag never stays true
                    // after a load that could not start.
                    SpUtils.put(getContext(), "recentDataRequest", false);
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
        // Initial load, with the same network check the reset path uses.
        if (NetworkUtil.isNetworkAvailable()) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            loadRecentData();
        } else {
            SpUtils.put(getContext(), "recentDataRequest", false);
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
        binding.layoutErrorReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any positive count opens the error list screen. Zero, including the value before
                // any data is bound, shows the no-error dialog instead.
                if (errorCount > 0) {
                    Intent intent = new Intent(getActivity(), RecentExamErrorContainerActivity.class);
                    startActivity(intent);
                } else {
                    if (noErrorDialog == null) {
                        noErrorDialog = new NoErrorDialog(getActivity());
                    }
                    noErrorDialog.show();
                }
                // Logged on every tap, whichever branch ran.
                AnalysisUtils.onEvent("study_report_testpoint_review");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in onViewCreated; the isRegistered check makes it a no-op if
        // registration never happened.
        unregisterEventBus();
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both callbacks write to binding and SpUtils through getContext, so they assume the fragment
     * is still attached when the model answers.
     */
    private void loadRecentData() {
        learnReportModel.getLearnReportRecentData(new LearnReportModel.GetLearnReportListener() {
            @Override
            public void getLearnReportSuccess(LeaernReportRecentData recentData) {
                // Order matters: the flag is saved, the empty layout is hidden, and the event is
                // posted before binding. Listeners are therefore notified even when bindRecentData
                // returns early on a null DataBean.
                SpUtils.put(getContext(), "recentDataRequest", true);
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                RecentDataSuccessEvent event = new RecentDataSuccessEvent();
                // With null data the event is posted without chicken soup and the field keeps its
                // old value.
                DataBean data = recentData.getData();
                if (data != null) {
                    // This local shadows the field; the field itself is set through
                    // RecentDataFragment.this.
                    String chickenSoup = data.getChickenSoup();
                    if (!StringUtils2.isEmpty(chickenSoup)) {
                        event.setChickenSoup(chickenSoup);
                        RecentDataFragment.this.chickenSoup = chickenSoup;
                    }
                }
                // The event carries chicken soup only when it is non-empty; otherwise it is posted
                // bare.
                EventBus.getDefault().post(event);
                bindRecentData(recentData);
            }

            @Override
            public void getLearnReportFailure() {
                // A failure clears the flag and posts RecentDataErrorEvent before switching the
                // empty layout to the network error view.
                SpUtils.put(getContext(), "recentDataRequest", false);
                RecentDataErrorEvent event = new RecentDataErrorEvent();
                EventBus.getDefault().post(event);
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * 测试次数
     */
    private void renderTestChart(LeaernReportRecentData chartData) {
        // Each null check returns before the chart is touched, so a partial response leaves the
        // chart showing its previous state.
        if (chartData == null) {
            return;
        }
        DataBean dataBean = chartData.getData();
        if (dataBean == null) {
            return;
        }
        List<SeventBean> sevent = dataBean.getSevent();
        if (sevent == null) {
            return;
        }
        binding.barChartTest.setDrawBarShadow(false);
        binding.barChartTest.setDrawValueAboveBar(true);
        binding.barChartTest.getDescription().setEnabled(false);
        binding.barChartTest.setMaxVisibleValueCount(60);
        binding.barChartTest.setPinchZoom(false);
        binding.barChartTest.setDrawGridBackground(false);
        // One label per list entry. A null bean or an empty day still gets "" so that label i
        // stays aligned with bar x = i.
        int count = sevent.size();
        String[] newArr = new String[count];
        for (int i = 0; i < count; i++) {
            SeventBean seventBean = sevent.get(i);
            if (seventBean != null) {
                String day = seventBean.getDay();
                if (!StringUtils2.isEmpty(day)) {
                    newArr[i] = day;
                } else {
                    newArr[i] = "";
                }
            } else {
                newArr[i] = "";
            }
        }
        // IndexAxisValueFormatter maps x value i to newArr[i]. Example: with days "Mon","Tue", the
        // bar at x=1 is labelled "Tue".
        IndexAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(newArr);
        XAxis xAxis = binding.barChartTest.getXAxis();
        xAxis.setAxisLineColor(UiUtils.getColor(R.color.learn_report_x_axis));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole indices, so every label maps to exactly one array
        // slot.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextColor(UiUtils.parseColor("#89969B"));
        xAxis.setTypeface(regularTypeface);
        // Both y axes are set up here but disabled further down, so their formatter and label
        // counts never show. Only the x axis line and the bars are drawn.
        ChartValueFormatter chartValueFormatter = new ChartValueFormatter("$");
        YAxis leftAxis = binding.barChartTest.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(chartValueFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = binding.barChartTest.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(chartValueFormatter);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        Legend legend = binding.barChartTest.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);
        binding.barChartTest.setScaleXEnabled(false);
        binding.barChartTest.setScaleYEnabled(false);
        binding.barChartTest.getAxisLeft().setEnabled(false);
        binding.barChartTest.getAxisRight().setEnabled(false);
        // A fully transparent background lets the layout behind the chart show through.
        binding.barChartTest.setBackgroundColor(Color.parseColor("#00000000"));
        binding.barChartTest.getLegend().setEnabled(false);
        binding.barChartTest.setDrawBorders(false);
        xAxis.setDrawAxisLine(true);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setGranularityEnabled(false);
        ArrayList<BarEntry> values = new ArrayList<>();
        // A null bean adds no entry, so its slot keeps an empty label and no bar. Bars are placed
        // at their list index, not at their position in values.
        for (int i = 0; i < count; i++) {
            SeventBean seventBean = sevent.get(i);
            if (seventBean != null) {
                int test = seventBean.getTest();
                values.add(new BarEntry(i, test));
            }
        }
        BarDataSet barDataSet = new BarDataSet(values, "");
        barDataSet.setHighlightEnabled(true);
        // Highlighting stays enabled, but with color 0 and alpha 0 a tapped bar shows no visible
        // highlight.
        barDataSet.setHighLightColor(0);
        barDataSet.setHighLightAlpha(0);
        // MPAndroidChart picks a gradient by entry index modulo the list size, so bars alternate
        // between the purple and orange gradients in entry order.
        List<GradientColor> gradientColors = new ArrayList<>();
        gradientColors.add(new GradientColor(UiUtils.parseColor("#C97AFF"), UiUtils.parseColor("#7232EE")));
        gradientColors.add(new GradientColor(UiUtils.parseColor("#FFC549"), UiUtils.parseColor("#FF9648")));
        barDataSet.setGradientColors(gradientColors);
        barDataSet.setDrawValues(true);
        barDataSet.setValueTextColor(UiUtils.parseColor("#495255"));
        // Zero decimal places, so a value of 3 is drawn as "3".
        barDataSet.setValueFormatter(new DefaultValueFormatter(0));
        barDataSet.setValueTypeface(regularTypeface);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        // With one x unit between bars, a width of 0.5 leaves a gap equal to the bar width.
        barData.setBarWidth(0.5f);
        barData.setValueTextSize(10f);
        binding.barChartTest.setData(barData);
        // A 1000 ms vertical grow-in; invalidate then requests the redraw with the new data.
        binding.barChartTest.animateY(1000);
        binding.barChartTest.invalidate();
    }

    /**
     * 学习时间
     */
    private void renderTimeChart(LeaernReportRecentData chartData) {
        // Same setup as renderTestChart; only the bar height differs, using getTime instead of
        // getTest. Change both methods together to keep the two charts matching.
        if (chartData == null) {
            return;
        }
        DataBean dataBean = chartData.getData();
        if (dataBean == null) {
            return;
        }
        List<SeventBean> sevent = dataBean.getSevent();
        if (sevent == null) {
            return;
        }
        binding.barChartTime.setDrawBarShadow(false);
        binding.barChartTime.setDrawValueAboveBar(true);
        binding.barChartTime.getDescription().setEnabled(false);
        binding.barChartTime.setMaxVisibleValueCount(60);
        binding.barChartTime.setPinchZoom(false);
        binding.barChartTime.setDrawGridBackground(false);
        int count = sevent.size();
        String[] newArr = new String[count];
        for (int i = 0; i < count; i++) {
            SeventBean seventBean = sevent.get(i);
            if (seventBean != null) {
                String day = seventBean.getDay();
                if (!StringUtils2.isEmpty(day)) {
                    newArr[i] = day;
                } else {
                    newArr[i] = "";
                }
            } else {
                newArr[i] = "";
            }
        }
        IndexAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(newArr);
        XAxis xAxis = binding.barChartTime.getXAxis();
        xAxis.setAxisLineColor(UiUtils.getColor(R.color.learn_report_x_axis));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextColor(UiUtils.parseColor("#89969B"));
        xAxis.setTypeface(regularTypeface);
        ChartValueFormatter chartValueFormatter = new ChartValueFormatter("$");
        YAxis leftAxis = binding.barChartTime.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(chartValueFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = binding.barChartTime.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(chartValueFormatter);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        Legend legend = binding.barChartTime.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);
        binding.barChartTime.setScaleXEnabled(false);
        binding.barChartTime.setScaleYEnabled(false);
        binding.barChartTime.getAxisLeft().setEnabled(false);
        binding.barChartTime.getAxisRight().setEnabled(false);
        binding.barChartTime.setBackgroundColor(Color.parseColor("#00000000"));
        binding.barChartTime.getLegend().setEnabled(false);
        binding.barChartTime.setDrawBorders(false);
        xAxis.setDrawAxisLine(true);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setGranularityEnabled(false);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SeventBean seventBean = sevent.get(i);
            if (seventBean != null) {
                // Bar height is the day's study time value.
                int time = seventBean.getTime();
                values.add(new BarEntry(i, time));
            }
        }
        BarDataSet barDataSet = new BarDataSet(values, "");
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(0);
        barDataSet.setHighLightAlpha(0);
        List<GradientColor> gradientColors = new ArrayList<>();
        gradientColors.add(new GradientColor(UiUtils.parseColor("#C97AFF"), UiUtils.parseColor("#7232EE")));
        gradientColors.add(new GradientColor(UiUtils.parseColor("#FFC549"), UiUtils.parseColor("#FF9648")));
        barDataSet.setGradientColors(gradientColors);
        barDataSet.setDrawValues(true);
        barDataSet.setValueTextColor(UiUtils.parseColor("#495255"));
        barDataSet.setValueFormatter(new DefaultValueFormatter(0));
        barDataSet.setValueTypeface(regularTypeface);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        barData.setBarWidth(0.5f);
        barData.setValueTextSize(10f);
        binding.barChartTime.setData(barData);
        binding.barChartTime.animateY(1000);
        binding.barChartTime.invalidate();
    }

    /**
     * recentData is dereferenced without a null check; the only caller passes the object from the
     * success callback.
     */
    private void bindRecentData(LeaernReportRecentData recentData) {
        DataBean dataBean = recentData.getData();
        if (dataBean == null) {
            return;
        }
        //最后一次学习时间
        String time = dataBean.getTime();
        String chickenSoup = dataBean.getChickenSoup();
        //最后一次学习时间
        if (!StringUtils2.isEmpty(time)) {
            binding.tvLastStudyTime.setText(time);
        } else {
            binding.tvLastStudyTime.setText("");
        }
        //绑定鸡汤
        if (!StringUtils2.isEmpty(chickenSoup)) {
            binding.tvChickenSoup.setText(chickenSoup);
        } else {
            binding.tvChickenSoup.setText("");
        }
        //绑定自定义字体
        UiUtils.setFont(binding.tvTodayTime, "din_medium.otf");
        UiUtils.setFont(binding.tvWeekHour, "din_medium.otf");
        UiUtils.setFont(binding.tvWeekMinute, "din_medium.otf");
        UiUtils.setFont(binding.tvLastStudyTime, "din_medium.otf");
        UiUtils.setFont(binding.tvErrorTestItem, "din_medium.otf");
        UiUtils.setFont(binding.tvErrorCount, "din_regular.otf");
        //今日学习时长
        TodayBean todayBean = dataBean.getToday();
        // A missing TodayBean leaves the previous today text in place.
        if (todayBean != null) {
            int timeToday = todayBean.getTime();
            double action = todayBean.getAction();
            binding.tvTodayTime.setText(timeToday + "");
            // action is a double, so 85 is shown as "85.0".
            binding.tvTodayAction.setText("行动力超过" + action + "%的同学");
        }
        //最近一周学习时长
        WeekBean weekBean = dataBean.getWeek();
        if (weekBean != null) {
            int lastWeekDuration = weekBean.getLastWeekDuration();
            int contrast = weekBean.getContrast();
            // contrast and weekTime are split into hours and minutes by dividing by 60. Java
            // truncates toward zero and the remainder keeps the sign. Example: weekTime 135 gives
            // 2 and 15; contrast -75 gives -1 and -15.
            int contrastHour = contrast / 60;
            int contrastMinute = contrast % 60;
            int weekTime = weekBean.getTime();
            int hour = weekTime / 60;
            int minute = weekTime % 60;
            // With whole hours, minutes are shown only when non-zero (120 shows "2" with the
            // minute views hidden). Under an hour, minutes are always shown, so 0 shows "0"
            // minutes.
            if (hour > 0) {
                binding.tvWeekHour.setVisibility(View.VISIBLE);
                binding.tvWeekHourUnit.setVisibility(View.VISIBLE);
                binding.tvWeekHour.setText(hour + "");
                if (minute > 0) {
                    binding.tvWeekMinute.setVisibility(View.VISIBLE);
                    binding.tvWeekMinuteUnit.setVisibility(View.VISIBLE);
                    binding.tvWeekMinute.setText(minute + "");
                } else {
                    binding.tvWeekMinute.setVisibility(View.GONE);
                    binding.tvWeekMinuteUnit.setVisibility(View.GONE);
                }
            } else {
                binding.tvWeekHour.setVisibility(View.GONE);
                binding.tvWeekHourUnit.setVisibility(View.GONE);
                binding.tvWeekMinuteUnit.setVisibility(View.VISIBLE);
                binding.tvWeekMinute.setVisibility(View.VISIBLE);
                binding.tvWeekMinute.setText(minute + "");
            }
            String contrastContent = "";
            // The comparison line is shown only when lastWeekDuration equals 1. Any other value
            // hides it and leaves contrastContent empty.
            if (lastWeekDuration == 1) {
                binding.tvWeekContrast.setVisibility(View.VISIBLE);
                // Example: contrast 90 gives "多了1小时30分钟", 60 gives "多了1小时", and 30 gives "多了30分钟".
                if (contrast > 0) {
                    if (contrastHour > 0) {
                        if (contrastMinute > 0) {
                            contrastContent = "对比上周多了" + contrastHour + "小时" + contrastMinute + "分钟";
                        } else {
                            contrastContent = "对比上周多了" + contrastHour + "小时";
                        }
                    } else {
                        if (contrastMinute > 0) {
                            contrastContent = "对比上周多了" + contrastMinute + "分钟";
                        } else {
                            contrastContent = "与上周一样";
                        }
                    }
                } else if (contrast < 0) {
                    // Both parts are zero or negative here, so negating them gives the magnitudes.
                    // Example: -75 becomes 1 hour and 15 minutes, shown as "少了1小时15分钟".
                    contrastHour = contrastHour * (-1);
                    contrastMinute = contrastMinute * (-1);
                    if (contrastHour > 0) {
                        if (contrastMinute > 0) {
                            contrastContent = "对比上周少了" + contrastHour + "小时" + contrastMinute + "分钟";
                        } else {
                            contrastContent = "对比上周少了" + contrastHour + "小时";
                        }
                    } else {
                        if (contrastMinute > 0) {
                            contrastContent = "对比上周少了" + contrastMinute + "分钟";
                        } else {
                            contrastContent = "与上周一样";
                        }
                    }
                } else {
                    contrastContent = "与上周一样";
                }
            } else {
                binding.tvWeekContrast.setVisibility(View.GONE);
            }
            // Text is set even when the view is hidden, in which case it is the empty string.
            binding.tvWeekContrast.setText(contrastContent);
        }
        //搞错考点，搞错题目
        ErrorMap errorMap = dataBean.getErrorsMap();
        // A missing errors map keeps errorCount and the counters from the previous load.
        if (errorMap != null) {
            // This value also drives the error-review click handler, which reads the field on each
            // tap.
            errorCount = errorMap.getErrorTitle();
            int errorItem = errorMap.getTestItem();
            binding.tvErrorCount.setText(errorCount + "");
            binding.tvErrorTestItem.setText(errorItem + "");
        }
        //学习时间统计图
        renderTimeChart(recentData);
        //做题次数统计图
        renderTestChart(recentData);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. It mirrors
     * the reset listener: loading state, share with the last chicken soup, then reload, or the
     * error state with no network.
     */
    public void onEventMainThread(LearnReportContainerResetEvent event) {
        if (event != null) {
            if (NetworkUtil.isNetworkAvailable()) {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                if (getActivity() instanceof LearnReportContainerActivity) {
                    ((LearnReportContainerActivity) getActivity()).shareLearnReport(chickenSoup);
                }
                loadRecentData();
            } else {
                SpUtils.put(getContext(), "recentDataRequest", false);
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        }
    }
}
