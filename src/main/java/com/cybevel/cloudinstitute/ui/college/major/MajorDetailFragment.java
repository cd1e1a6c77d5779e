/*
 * Shows one college major's details. It reads the college and major names from the fragment
 * arguments and requests the major's data through CollegeMajorModel, with the empty layout showing
 * a loading state until a callback replaces it. On success it builds five yearly score slots and
 * charts them on a combined chart: known scores as a line, all slots as invisible bars. It then
 * fills the recruit type, recruit count, research directions and exam-subject blocks. The x-axis
 * labels read years back from matriculateScores by index, so that list must be filled before
 * setChartData runs.
 */
package com.cybevel.cloudinstitute.ui.college.major;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ChartBinding;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.MajorBean;
import com.cybevel.cloudinstitute.model.college.CollegeMajorModel;
import com.cybevel.cloudinstitute.view.ShadowDrawable;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class MajorDetailFragment extends BaseBindingFragment<ChartBinding> {

    private String collegeName;
    private String majorName;
    /**
     * Points for the line series. Only slots with a non-zero score are added, with x set to the
     * slot index, so the line skips years with no known score.
     */
    private List<Entry> scoreEntries = new ArrayList<>();
    /**
     * One point per slot, zeros included. These points drive the invisible bars, the x-axis range
     * and the x-axis label count.
     */
    private List<Entry> allEntries = new ArrayList<>();
    /**
     * Five slots ordered newest first. Index i holds the year current-1-i, and the x-axis
     * formatter looks up its label by this index.
     */
    private List<MajorBean.DataBean.MatriculateScoreListBean> matriculateScores = new ArrayList<>();

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_major;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        loadArguments();
        initViews();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            collegeName = bundle.getString("collegeName");
            majorName = bundle.getString("majorName");
        }
    }

    /**
     * A null or empty name is left out of the bundle, so loadArguments then reads null for it.
     */
    public static MajorDetailFragment newInstance(String collegeName, String majorName) {
        Bundle bundle = new Bundle();
        if (!StringUtils2.isEmpty(collegeName)) {
            bundle.putString("collegeName", collegeName);
        }
        if (!StringUtils2.isEmpty(majorName)) {
            bundle.putString("majorName", majorName);
        }

        MajorDetailFragment fragment = new MajorDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews() {
        // The lists are replaced and cleared here so that each view creation starts with no chart
        // data.
        scoreEntries = new ArrayList<>();
        allEntries = new ArrayList<>();
        matriculateScores.clear();
        ShadowDrawable.setShadowDrawable(binding.scoreCard, Color.parseColor("#ffffff"), SizeUtils.dp2px(10), Color.parseColor("#24697a82"), SizeUtils.dp2px(5), 0, 0);
        ShadowDrawable.setShadowDrawable(binding.recruitCard, Color.parseColor("#ffffff"), SizeUtils.dp2px(10), Color.parseColor("#24697a82"), SizeUtils.dp2px(5), 0, 0);
        ShadowDrawable.setShadowDrawable(binding.researchCard, Color.parseColor("#ffffff"), SizeUtils.dp2px(10), Color.parseColor("#24697a82"), SizeUtils.dp2px(5), 0, 0);
        ShadowDrawable.setShadowDrawable(binding.subjectLayout, Color.parseColor("#ffffff"), SizeUtils.dp2px(10), Color.parseColor("#24697a82"), SizeUtils.dp2px(5), 0, 0);
        // The loading state stays until one of the callbacks in loadMajorData switches the error
        // type.
        binding.emptyLayout.showLoadingTop(150);
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        // The chart is styled before the request, so its no-data text is already formatted if no
        // data ever arrives.
        initChartStyle(binding.chart);
        loadMajorData(collegeName, majorName);

        // Retrying from the error state requests again with the same names read from the
        // arguments.
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                loadMajorData(collegeName, majorName);
            }
        });
    }

    private void loadMajorData(String collegeName, String majorName) {
        // Each reply has its own callback. Success hides the empty layout, reveals the content and
        // fills it. Failure shows the network error state, from which the reset listener retries.
        new CollegeMajorModel().postCollegeMajorMessage(collegeName, majorName, new CollegeMajorModel.PostCollegeMajorListener() {
            @Override
            public void collegeMajorMessageSuccess(MajorBean mMajorDetailBean) {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                binding.contentLayout.setVisibility(View.VISIBLE);
                showMajorData(mMajorDetailBean);
            }

            @Override
            public void collegeMajorMessageFailure() {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void collegeMajorMessageNone() {
                // A "none" reply reveals the content without filling it. The chart never receives
                // data, so it keeps showing its no-data text.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showMajorData(MajorBean mMajorDetailBean) {
        // With null data the content, already made visible by the caller, stays unfilled.
        if (mMajorDetailBean.getData() == null) {
            return;
        }
        MajorBean.DataBean mMajorMessage = mMajorDetailBean.getData();

        List<MajorBean.DataBean.MatriculateScoreListBean> scores = mMajorMessage.getMatriculateScoreList();
        // An empty score list skips slot building, but setChartData below still runs with empty
        // series.
        if (scores.size() > 0) {
            String year = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy");
            // one entry per each of the last five years, 0 where no score is known
            for (int i = 0; i < 5; i++) {
                MajorBean.DataBean.MatriculateScoreListBean score = new MajorBean.DataBean.MatriculateScoreListBean();
                // For current year Y, i = 0..4 gives slot years Y-1 down to Y-5, so the newest
                // year sits at x = 0.
                score.setYear(Integer.valueOf(year) - i - 1);
                // The loop stops at the first record with a matching year. Each non-matching
                // record before it writes 0, so a year with no record ends at 0.
                for (MajorBean.DataBean.MatriculateScoreListBean matriculateScoreListBean : scores) {
                    if (Integer.valueOf(matriculateScoreListBean.getYear()) == Integer.valueOf(year) - i - 1) {
                        score.setScore(Integer.valueOf(matriculateScoreListBean.getScore()));
                        break;
                    } else {
                        score.setScore(0);
                    }
                }
                matriculateScores.add(score);
            }

            // Example: slot scores [350, 0, 340, 0, 0] give scoreEntries (0,350) and (2,340),
            // while allEntries gets all five points, zeros included.
            for (int i = 0; i < matriculateScores.size(); i++) {
                Entry entry;
                entry = new Entry();
                float score = matriculateScores.get(i).getScore();
                if (score != 0) {
                    Entry scoreEntry = new Entry();
                    scoreEntry.setX(i);
                    scoreEntry.setY(score);
                    scoreEntries.add(scoreEntry);
                }

                entry.setX(i);
                entry.setY(score);
                allEntries.add(entry);
            }
        }

        setChartData(binding.chart);

        // An empty recruit type shows a fixed placeholder text. The count is shown with a unit
        // suffix appended.
        if (!TextUtils.isEmpty(mMajorMessage.getRecruitType())) {
            binding.tvRecruitType.setText(mMajorMessage.getRecruitType());
        } else {
            binding.tvRecruitType.setText("未完善");
        }
        binding.tvRecruitNum.setText(mMajorMessage.getRecruitNum() + "人");

        if (mMajorMessage.getResearchDirectionList() != null && mMajorMessage.getResearchDirectionList().size() > 0) {
            StringBuilder  researchDirection = new StringBuilder();
            for (int i = 0; i < mMajorMessage.getResearchDirectionList().size(); i++) {
                String research = mMajorMessage.getResearchDirectionList().get(i);
                // Each item is numbered by its position. A zero-padded match such as "01" at i = 0
                // becomes "01.", otherwise "1" becomes "1.". String.replace changes every
                // occurrence in the item, not just the first.
                if (research.contains("0" + (i + 1))) {
                    research = research.replace("0" + (i + 1), "0" + (i + 1) + ".");
                } else if (research.contains(String.valueOf(i + 1))) {
                    research = research.replace(String.valueOf(i + 1), (i + 1) + ".");
                }

                // Items are joined by newlines with none after the last item.
                if (i == mMajorMessage.getResearchDirectionList().size() - 1) {
                    researchDirection.append(research);
                } else {
                    researchDirection.append(research + "\n");
                }
            }

            binding.tvResearchDirection.setText(researchDirection);
            binding.tvResearchDirection.setTextColor(Color.parseColor("#000000"));
        }

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Each inner list is one subject group, and its subjects are joined one per line.
        if (mMajorMessage.getExamSubjectList() != null && mMajorMessage.getExamSubjectList().size() > 0) {
            for (int i = 0; i < mMajorMessage.getExamSubjectList().size(); i++) {
                List<String> subjectList = mMajorMessage.getExamSubjectList().get(i);
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < subjectList.size(); j++) {
                    if (j == subjectList.size() - 1) {
                        stringBuilder.append(subjectList.get(j));
                    } else {
                        stringBuilder.append(subjectList.get(j) + "\n");
                    }
                }

                // The first group fills the text view already in the layout. Each later group
                // inflates item_text_view and appends it to subjectLayout.
                if (i == 0) {
                    binding.subjectItem.tvSubjectText.setText(stringBuilder);
                    binding.subjectItem.tvSubjectText.setTextColor(Color.parseColor("#000000"));
                } else {
                    View view = mLayoutInflater.inflate(R.layout.item_text_view, binding.subjectLayout, false);
                    TextView mTextView = view.findViewById(R.id.tv_subject_text);
                    mTextView.setText(stringBuilder);
                    mTextView.setTextColor(Color.parseColor("#000000"));
                    binding.subjectLayout.addView(view);
                }

                // A divider is added after every group except the last. Three groups give text,
                // line, text, line, text.
                if (i < mMajorMessage.getExamSubjectList().size() - 1) {
                    View lineView = mLayoutInflater.inflate(R.layout.item_line_view, binding.subjectLayout, false);
                    binding.subjectLayout.addView(lineView);
                }
            }
        }
    }

    /**
     * The axes are configured before the data is set because setupXAxis sizes its labels from
     * allEntries. The line and bar data share one CombinedData.
     */
    private void setChartData(CombinedChart chart) {
        setupXAxis();
        setupLeftAxis();
        CombinedData mCombinedData = new CombinedData();
        LineData mLineData = createLineData(scoreEntries);
        mCombinedData.setData(mLineData);
        BarData miscellanyBarData = createBarData(allEntries);
        mCombinedData.setData(miscellanyBarData);

        chart.setData(mCombinedData);
        chart.invalidate();
    }

    private void initChartStyle(CombinedChart combinedChart) {
        combinedChart.setDrawBarShadow(false);
        combinedChart.setNoDataText("暂无数据");
        // Paint index 7 is the chart's info paint, which draws the no-data text.
        combinedChart.getPaint(7).setTextSize(Utils.convertDpToPixel(14f));
        combinedChart.setNoDataTextColor(Color.parseColor("#000000"));
        combinedChart.setHighlightFullBarEnabled(false);

        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawBorders(false);
        combinedChart.getLegend().setEnabled(false);

        combinedChart.setDrawGridBackground(false);
        combinedChart.setScaleEnabled(false);
        combinedChart.setDrawBorders(false);
        combinedChart.setExtraBottomOffset(5f);

        combinedChart.getAxisRight().setEnabled(false);
        combinedChart.getAxisLeft().setEnabled(false);
        combinedChart.getAxisLeft().setDrawGridLines(false);
        combinedChart.getAxisRight().setDrawGridLines(false);
    }


    /**
     * The value range is fixed at 0 to 700 with no extra bottom space. Bars drawn at twice a score
     * reach 700 at a score of 350.
     */
    private void setupLeftAxis() {
        YAxis axisLeft = binding.chart.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setTextSize(12f);

        axisLeft.setSpaceBottom(0f);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(700f);
    }

    public void setupXAxis() {
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The requested label count is one less than the point count. Five slots ask for four
        // labels.
        xAxis.setLabelCount(allEntries.size() - 1, false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#89969B"));
        xAxis.setTextSize(12f);
        xAxis.setYOffset(8f);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);

        // axis labels show the year of each score entry
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
                String label = "";
                // The index comes from truncating the axis value. The checks return an empty label
                // when no slot exists at that index.
                if (matriculateScores != null && matriculateScores.size() > (int) value && matriculateScores.get((int) value) != null) {
                    label = String.valueOf(matriculateScores.get((int) value).getYear());
                }
                return label;
            }
        });
    }

    private LineData createLineData(List<Entry> values) {
        LineData lineData = new LineData();
        LineDataSet set = new LineDataSet(values, "");
        set.setColor(Color.parseColor("#BAC5C8"));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawCircles(true);
        set.setCircleColor(ContextCompat.getColor(getActivity(), R.color.major_item_circle));
        set.setLineWidth(1f);

        set.setDrawFilled(true);
        set.setCircleRadius(7f);
        set.setDrawCircleHole(false);

        set.setFillColor(ContextCompat.getColor(getActivity(), R.color.major_item_fill));
        set.setFillAlpha(255);
        set.setDrawValues(true);
        set.setValueTextColor(Color.parseColor("#495255"));
        set.setValueTextSize(14f);

        set.setHighlightEnabled(false);
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPointLabel(Entry value) {
                // The score is shown without decimals, so 345.0 is drawn as "345".
                return String.valueOf((int) value.getY());
            }
        });

        lineData.addDataSet(set);
        return lineData;
    }

    private BarData createBarData(List<Entry> values) {
        BarData barData = new BarData();
        ArrayList<BarEntry> entries1 = new ArrayList<>();

        for (int i = 0; i < values.size(); i++) {
            Entry entry = values.get(i);
            // Each bar's height is twice the score at the same x, for example 340 becomes 680.
            entries1.add(new BarEntry(entry.getX(), entry.getY() * 2));
        }

        // transparent bars
        BarDataSet barDataSet = new BarDataSet(entries1, "");
        // The bar color is fully transparent, and a value text color of 0 is transparent ARGB, so
        // neither the bars nor their values are visible.
        barDataSet.setColor(Color.parseColor("#00000000"));
        barDataSet.setHighlightEnabled(false);
        barDataSet.setValueTextColor(0);

        barData.addDataSet(barDataSet);
        // The x range runs from -0.5 to size - 0.5, leaving half a unit on each side. With five
        // slots the range is -0.5 to 4.5.
        binding.chart.getXAxis().setAxisMinimum(-0.5f);
        binding.chart.getXAxis().setAxisMaximum((float) (values.size() - 0.5));
        return barData;
    }
}
