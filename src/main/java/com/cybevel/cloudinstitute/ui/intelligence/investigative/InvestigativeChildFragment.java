/*
 * Shows one tab of an intelligence report, either per-dimension bars for a single book or a
 * category-level chart, and lets the user share it as an image. onViewCreated reads the arguments
 * and starts one of two loads: with a book, loadBookDimensionality fills the bar chart; without
 * one, loadRadarData fills a radar view for three or more items or the same bar chart for fewer.
 * Both success callbacks set testCode, which drives the action buttons and onClick, and store
 * their data for updateContent to fill the HTML panels. needRefresh is set on pause, on leaving
 * for another screen, or on a GoNextActivityEvent, and onResume reloads when it is set. Sharing
 * runs screenshot, layout and render steps on background threads, and messageHandler brings each
 * result back to the main thread.
 */
package com.cybevel.cloudinstitute.ui.intelligence.investigative;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Transformer;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.intelligence.BookAliasByCategoryData;
import com.cybevel.cloudinstitute.data.intelligence.BookDimensionalityData;
import com.cybevel.cloudinstitute.data.intelligence.RadarData;
import com.cybevel.cloudinstitute.databinding.ReportChartBinding;
import com.cybevel.cloudinstitute.event.intelligence.GoNextActivityEvent;
import com.cybevel.cloudinstitute.event.intelligence.IntelligentClickShareEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.intelligence.IntelligenceModel;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceImproveActivity;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceTestActivity;
import com.cybevel.cloudinstitute.util.ScoreGradeFormatter;
import com.cybevel.cloudinstitute.util.RoundedBarRenderer;
import com.cybevel.cloudinstitute.util.ScreenshotUtil;
import com.cybevel.cloudinstitute.util.TwoLineXAxisRenderer;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsHelper;
import com.cybevel.cloudinstitute.view.RadarChartView;
import com.cybevel.cloudinstitute.view.WhiteRadiusCircleImageView;
import com.cybevel.cloudinstitute.view.dialog.intelligence.IntelligenceTestDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.intelligentdetection.MyMarkerView;
import com.cybevel.cloudinstitute2.util.BitmapUtils;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InvestigativeChildFragment extends BaseBindingFragment<ReportChartBinding> {
    /**
     * Selects the data source: 1 when a book argument is present (dimensionality bars), 0
     * otherwise (radar data); it also picks the extras sent by onClick.
     */
    private int bookMode = 0;
    private ShareModel shareModel;
    private IntelligenceModel intelligenceModel;
    private BookAliasByCategoryData.BookData book;
    private BookDimensionalityData dimensionalityData;
    private RadarData radarData;
    /**
     * Passed unchanged to getBookDimensionality along with the book id.
     */
    private int type;
    /**
     * Passed to both loads; when true the test and improve controls are hidden and never get click
     * listeners, and the share image shows the template caption.
     */
    private boolean showDemo;
    /**
     * Tracks which way the scale button works; it flips only after two clicks in the same
     * direction, counted by zoomCount.
     */
    private boolean chartZoomedIn = false;
    private int zoomCount = 0;
    /**
     * Set from the latest response: 200 means the improve button starts a test and the separate
     * test button is shown, 400 means it opens the improve screen and the test button is hidden;
     * other values leave the buttons as they were.
     */
    private int testCode = 0;
    /**
     * Stays false until the first pause or outbound navigation; while false, onResume does not
     * reload, and a status-100 radar response may show the test dialog.
     */
    private boolean needRefresh = false;
    /**
     * The first radar load uses 1; each reload from onResume sets it to 0 before calling
     * loadRadarData.
     */
    private int radarId = 1;
    private CharSequence[] titles;
    private float[] percents;
    /**
     * Built by the bar drawing methods and handed to IndexAxisValueFormatter, so position i on the
     * x axis shows xLabels[i].
     */
    private String[] xLabels;
    private String tabName;
    /**
     * Visibility of the scale button saved when a share starts; the button is hidden for the
     * screenshot and this value is restored afterwards.
     */
    private int scaleButtonVisibility;
    private int testButtonVisibility;

    // 图表分享
    private View shareView;
    /**
     * Holds the finished share image once it has been rendered; later shares reuse it and take no
     * new screenshot.
     */
    private Bitmap shareBitmap;
    private LinearLayout shareRoot;
    private WhiteRadiusCircleImageView shareAvatar;
    private TextView reportName, categoryName, qrIndicate, templateText;
    private ImageView contentImage;
    private ShareBitmapBean shareBean;
    private LoadingDialog shareDialog;

    private void initModel() {
        intelligenceModel = new IntelligenceModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investigative_child;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registered first so GoNextActivityEvent and share events reach this fragment while it is
        // alive; onDestroy undoes it.
        registerEventBus();
        // The model must exist before either load below calls it.
        initModel();
        book = (BookAliasByCategoryData.BookData) getArguments().getSerializable("BookData");
        type = getArguments().getInt("type");
        showDemo = getArguments().getBoolean("isShowDemo");
        tabName = getArguments().getString("tabName");
        // Chart styling is set before any data arrives, so the draw methods only add axes and
        // datasets.
        initChart();
        // The retry button on the error view repeats the same book-or-radar choice as the first
        // load below.
        binding.emptyLayout.setOnResetListener(() -> {
            showLoading();
            if (book != null) {
                bookMode = 1;
                loadBookDimensionality();
            } else {
                bookMode = 0;
                loadRadarData();
            }
        });
        // Click handling for the test and improve buttons is attached only outside demo mode.
        if (!showDemo) {
            binding.goTestText.setOnClickListener(this);
            binding.improveScoreText.setOnClickListener(this);
            binding.improveLayout.setVisibility(View.VISIBLE);
        } else {
            binding.goTestText.setVisibility(View.GONE);
            binding.improveScoreText.setVisibility(View.GONE);
            binding.improveLayout.setVisibility(View.GONE);
        }
        showLoading();
        if (book != null) {
            bookMode = 1;
            loadBookDimensionality();
        } else {
            bookMode = 0;
            loadRadarData();
        }
        // The share bean and model are created once here; sharePicture and messageHandler later
        // put the rendered bitmap into this same bean.
        shareBean = new ShareBitmapBean();
        shareBean.setShareId("");
        shareModel = new ShareModel(shareBean, getActivity());
        shareModel.setDismiss(true);
        shareModel.hideWeiboIcon();
        shareModel.showIntelligentShareView();

        //分享图片的加载对话框
        shareDialog = DialogFactory.createLoadingDialog(getActivity(), "");
        // Inflated with no parent and never added to the screen; it serves only as the template
        // that is rendered into shareBitmap.
        shareView = LayoutInflater.from(getContext()).inflate(R.layout.view_layout_intelligent_share_img, null);
        shareRoot = (LinearLayout) shareView.findViewById(R.id.linearIntelligentShareRoot);
        shareAvatar = (WhiteRadiusCircleImageView) shareView.findViewById(R.id.whiteImgIntelligent);
        reportName = (TextView) shareView.findViewById(R.id.tvReportName);
        categoryName = (TextView) shareView.findViewById(R.id.tvIntelligentCategoryName);
        qrIndicate = (TextView) shareView.findViewById(R.id.tvIntelligentQRIndicate);
        templateText = (TextView) shareView.findViewById(R.id.tvIntelligentTemplate);
        contentImage = (ImageView) shareView.findViewById(R.id.imgIntelligentContent);
        //初始化用户信息
        User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            String profile = user.getAvatar();
            if (!StringUtils2.isEmpty(profile)) {
                String profilePath = ApiEndpoints.baseUrl + profile;
                ImageLoader.loadBitmapScaled(getActivity(), profilePath, shareAvatar, R.drawable.widget_dface);
            }
            String nickname = user.getNick_name();
            if (!StringUtils2.isEmpty(nickname)) {
                reportName.setText(nickname + "的智能侦查报告");
            }
        }
        //根据页面的状态进行进行显示
        if (showDemo) {
            templateText.setVisibility(View.VISIBLE);
        } else {
            templateText.setVisibility(View.GONE);
        }
        qrIndicate.setText("长按识别二维码立即加入星图学堂");
        templateText.setText("“来自星图学堂的智能侦察演示模板”");
    }

    @Override
    public void onDestroy() {
        // Pending handler messages are removed so a late screenshot or render result does not
        // update the views of a destroyed fragment.
        super.onDestroy();
        unregisterEventBus();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    private void registerEventBus() {
        // The isRegistered check keeps registration idempotent, so calling this again does not
        // register the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadBookDimensionality() {
        // On success the error view is hidden and the bars are drawn; on failure the error view is
        // shown in network-error mode, and its retry listener calls back here.
        intelligenceModel.getBookDimensionality(showDemo, book.getBookId(), type, new IntelligenceModel.GetBookDimensionalityListener() {
            @Override
            public void success(BookDimensionalityData data) {
                dismissLoading();
                binding.emptyLayout.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
                dimensionalityData = data;
                BookDimensionalityData.DataEntity dataEntity = dimensionalityData.getData();
                if (dataEntity != null) {
                    testCode = dataEntity.getTestCode();
                    // 200 and 400 change the button labels and test-button visibility; any other
                    // code leaves them as they were.
                    if (testCode == 200) {
                        binding.improveScoreText.setText("去测试");
                        binding.goTestText.setVisibility(View.VISIBLE);
                    } else if (testCode == 400) {
                        binding.improveScoreText.setText("去学习");
                        binding.goTestText.setVisibility(View.GONE);
                    }
                    List<BookDimensionalityData.DataEntity.BarMsgListEntity> barMsgList = dataEntity.getBarMsgList();
                    // Status 200 draws real grasp values, but only when the list has at least one
                    // entry; status 100 draws placeholder bars; any other status draws nothing but
                    // still updates the text panels.
                    if (data.getData().getStatus() == 200) {
                        if (barMsgList != null && barMsgList.size() > 0) {
                            drawDimensionalityBars(barMsgList, dataEntity.getStatus());
                        }
                    } else if (dataEntity.getStatus() == 100) {
                        drawDimensionalityBars(barMsgList, dataEntity.getStatus());
                    }
                    updateContent();
                }
            }

            @Override
            public void faild(BookDimensionalityData data) {
                dismissLoading();
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.GONE);
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    private void loadRadarData() {
        // Uses the current radarId and follows the same success and failure handling of the error
        // view as the book load.
        intelligenceModel.getRadarData(showDemo, radarId, new IntelligenceModel.GetRadarDataListener() {
            @Override
            public void success(RadarData data) {
                dismissLoading();
                binding.emptyLayout.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
                RadarData.DataEntity mData = data.getData();
                if (mData != null) {
                    testCode = mData.getTestCode();
                    if (testCode == 200) {
                        binding.improveScoreText.setText("去测试");
                        binding.goTestText.setVisibility(View.VISIBLE);
                    } else if (testCode == 400) {
                        binding.improveScoreText.setText("去学习");
                        binding.goTestText.setVisibility(View.GONE);
                    }
                    // Status 400 shows the empty view instead of the chart, yet the data is still
                    // stored and the text panels are still filled below.
                    if (mData.getStatus() == 400) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.scrollView.setVisibility(View.GONE);
                    } else {
                        // Three or more items go to the radar view; one or two are drawn as bars.
                        // For example, 2 items give two bars, while 5 give a five-sided radar.
                        if (mData.getRadarMsg() != null && mData.getRadarMsg().size() > 2) {
                            radarItems.clear();
                            showRadarChart(data.getData().getRadarMsg());
                        } else if (mData.getRadarMsg() != null && mData.getRadarMsg().size() < 3) {
                            drawRadarBars(data.getData().getRadarMsg(), data.getData().getStatus());
                        }
                    }
                    // Stored before updateContent because that method reads the radarData field,
                    // not the callback argument.
                    radarData = data;
                    updateContent();
                    // The test dialog appears only for a status-100 response before needRefresh
                    // has been set; after the first pause, reloads never show it.
                    if (mData.getStatus() == 100 && !needRefresh) {
                        IntelligenceTestDialog dialog = new IntelligenceTestDialog(getActivity());
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void faild(RadarData data) {
                dismissLoading();
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.GONE);
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }


    /**
     * Configures the bar chart once: no description, legend or y axes, a custom rounded bar
     * renderer and a custom x-axis renderer; it starts visible, with the radar view hidden.
     */
    private void initChart() {
        binding.scaleImage.setVisibility(View.VISIBLE);
        binding.chart.setVisibility(View.VISIBLE);
        binding.radarChartView.setVisibility(View.GONE);
        binding.scaleImage.setVisibility(View.VISIBLE);
        binding.scaleImage.setOnClickListener(this);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setMaxVisibleValueCount(10);
        binding.chart.setNoDataText("");
        // 改成true则水平方向和竖直方向同时缩放
        binding.chart.setPinchZoom(false);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawGridBackground(false);
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        binding.chart.getAxisRight().setEnabled(false);
        binding.chart.getAxisLeft().setEnabled(false);
        binding.chart.getLegend().setEnabled(false);

        //X轴底部预留空间
        binding.chart.setExtraBottomOffset(50);
        binding.chart.setVisibleXRangeMinimum(5);
        binding.chart.setRenderer(new RoundedBarRenderer(binding.chart, binding.chart.getAnimator(), binding.chart.getViewPortHandler()));
        Transformer leftYTrans = binding.chart.getTransformer(YAxis.AxisDependency.LEFT);
        TwoLineXAxisRenderer testXAxisRender = new TwoLineXAxisRenderer(binding.chart.getViewPortHandler(), binding.chart.getXAxis(), leftYTrans);
        binding.chart.setXAxisRenderer(testXAxisRender);
    }

    /**
     * Gives the web view a transparent background so the page behind it shows through, then loads
     * the HTML string with no base URL; an empty or null string leaves earlier content in place.
     */
    private void loadTestTargetHtml(String target) {
        binding.targetWebView.setBackgroundColor(UiUtils.getColor(R.color.transparent));
        if (!StringUtils2.isEmpty(target)) {
            binding.targetWebView.loadDataWithBaseURL(null, target, "text/html", "utf-8", null);
        }
    }

    private void loadAdviceHtml(String advice) {
        binding.adviceWebView.setBackgroundColor(UiUtils.getColor(R.color.transparent));
        if (!StringUtils2.isEmpty(advice))
            binding.adviceWebView.loadDataWithBaseURL(null, advice, "text/html", "utf-8", null);
    }

    private void loadGoodHtml(String good) {
        binding.goodWebView.setBackgroundColor(UiUtils.getColor(R.color.transparent));
        if (!StringUtils2.isEmpty(good)) {
            binding.goodWebView.loadDataWithBaseURL(null, good, "text/html", "utf-8", null);
        }
    }

    private void loadWeakHtml(String weak) {
        binding.weakWebView.setBackgroundColor(UiUtils.getColor(R.color.transparent));
        if (!StringUtils2.isEmpty(weak)) {
            binding.weakWebView.loadDataWithBaseURL(null, weak, "text/html", "utf-8", null);
        }
    }

    /**
     * Fills the HTML panels from whichever response has been stored. Radar data shows the target
     * section and loads all four panels; book data hides the target section and loads only the
     * good, weak and advice panels.
     */
    private void updateContent() {
        if (radarData != null) {
            binding.targetLayout.setVisibility(View.VISIBLE);
            RadarData.DataEntity dataEntity = radarData.getData();
            if (dataEntity != null) {
                dataEntity.getStatus();
                String testTarget = dataEntity.getTestTarget();
                loadTestTargetHtml(testTarget);
                String advice = dataEntity.getAdvice();
                loadAdviceHtml(advice);
                String good = dataEntity.getGood();
                loadGoodHtml(good);
                String weak = dataEntity.getWeak();
                loadWeakHtml(weak);
            }
        }
        if (dimensionalityData != null) {
            binding.targetLayout.setVisibility(View.GONE);
            BookDimensionalityData.DataEntity dataEntity = dimensionalityData.getData();
            if (dataEntity != null) {
                dataEntity.getStatus();
                String good = dataEntity.getGood();
                loadGoodHtml(good);
                String weak = dataEntity.getWeak();
                loadWeakHtml(weak);
                String advice = dataEntity.getAdvice();
                loadAdviceHtml(advice);
            }
        }
    }

    //绘制图表数据
    private void drawDimensionalityBars(List<BookDimensionalityData.DataEntity.BarMsgListEntity> lists, int status) {
        // xLabels and level are filled in the same order as the list, so bar i, its x label and
        // its grade text all come from entry i.
        xLabels = new String[lists.size()];
        String[] level = new String[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            xLabels[i] = lists.get(i).getTitleAlias();
            level[i] = lists.get(i).getLevel();
        }

        //设置x轴显示
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGranularity(1f);
        // Colour 0 is fully transparent, which hides the x-axis line while its labels stay white.
        xAxis.setAxisLineColor(0);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabels));

        //设置Y轴
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The axis spans 0 to 1, so grasp values are drawn as fractions of full height; for
        // example a grasp of 0.75 fills three quarters of the range.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(1f);
        leftAxis.setDrawGridLines(false);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            // Status 100 draws every bar at full height 1 as a placeholder instead of real grasp
            // values.
            if (status == 100)
                values.add(new BarEntry(i, 1));
            else
                values.add(new BarEntry(i, lists.get(i).getGrasp()));
        }

        BarDataSet barDataSets = new BarDataSet(values, "");
        // Placeholder bars are black, show no values and cannot be highlighted, so tapping them
        // shows no marker.
        if (status == 100) {
            barDataSets.setHighlightEnabled(false);
            barDataSets.setColor(Color.BLACK);
            barDataSets.setDrawValues(false);
        } else {
            //设置渐变颜色
            barDataSets.setHighlightEnabled(true);
            barDataSets.setHighLightColor(Color.TRANSPARENT);
            barDataSets.setHighLightAlpha(0);
            // MPAndroidChart picks dataset gradients by entry index modulo the list size, so with
            // two gradients the bars alternate: even positions use the first, odd positions the
            // second.
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(UiUtils.getColor(R.color.barchart_end), UiUtils.getColor(R.color.barchart_start)));
            gradientColors.add(new GradientColor(UiUtils.getColor(R.color.yelow_start), UiUtils.getColor(R.color.yellow_end)));
            barDataSets.setGradientColors(gradientColors);
            barDataSets.setDrawValues(true);
            // The formatter gets the level array, which lines up with the bar indices, and shows
            // text from it on the bars in place of raw values.
            barDataSets.setValueFormatter(new ScoreGradeFormatter(level));
            barDataSets.setValueTextColor(UiUtils.getColor(R.color.yellow_end));
        }
        barDataSets.setValueTextSize(30f);

        //设置点击事件显示
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.intelligence_markerview, xAxis.getValueFormatter());
        mv.setChartView(binding.chart);
        binding.chart.setMarker(mv);

        //设置样式
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSets);

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.5f);
        // This sets the value text size on every dataset in the BarData, so 10 replaces the 30 set
        // on the dataset above.
        data.setValueTextSize(10f);
        binding.chart.setData(data);
        // Bars grow from zero over one second; invalidate then redraws with the new data.
        binding.chart.animateY(1000);
        binding.chart.invalidate();
    }

    /**
     * Uses the same steps as drawDimensionalityBars, with book aliases as x labels and a 0.1 label
     * granularity on the left axis; it is only reached with one or two radar items.
     */
    private void drawRadarBars(List<RadarData.DataEntity.RadarMsgEntity> lists, int status) {
        xLabels = new String[lists.size()];
        String[] level = new String[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            xLabels[i] = lists.get(i).getBookAlias();
            level[i] = lists.get(i).getLevel();
        }

        //设置x轴显示
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGranularity(1f);

        xAxis.setAxisLineColor(0);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabels));

        //设置Y轴
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(0.1f);

        leftAxis.setAxisMaximum(1.0f);
        leftAxis.setAxisMinimum(0.0f);
        leftAxis.setGranularityEnabled(true);

        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (status == 100) {
                values.add(new BarEntry(i, 1));
            } else {
                values.add(new BarEntry(i, lists.get(i).getGrasp()));
            }
        }

        BarDataSet barDataSets = new BarDataSet(values, "");
        if (status == 100) {
            barDataSets.setHighlightEnabled(false);
            barDataSets.setColor(Color.BLACK);
            barDataSets.setDrawValues(false);
        } else {
            //设置渐变颜色
            barDataSets.setHighlightEnabled(true);
            barDataSets.setHighLightColor(Color.TRANSPARENT);
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(UiUtils.getColor(R.color.barchart_end), UiUtils.getColor(R.color.barchart_start)));
            gradientColors.add(new GradientColor(UiUtils.getColor(R.color.yelow_start), UiUtils.getColor(R.color.yellow_end)));
            barDataSets.setGradientColors(gradientColors);
            barDataSets.setDrawValues(true);
            barDataSets.setValueFormatter(new ScoreGradeFormatter(level));
            barDataSets.setValueTextColor(UiUtils.getColor(R.color.yellow_end));
        }
        barDataSets.setValueTextSize(30f);

        //设置点击事件显示
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.intelligence_markerview, xAxis.getValueFormatter());
        mv.setChartView(binding.chart);
        binding.chart.setMarker(mv);

        //设置样式
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSets);

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.5f);
        data.setValueTextSize(10f);
        binding.chart.setData(data);
        binding.chart.animateY(1000);
        binding.chart.invalidate();
    }

    List<RadarChartView.Data> radarItems = new ArrayList<>();
    List<String> radarTitles = new ArrayList<>();

    /**
     * Replaces the bar chart with the radar view and hides the scale button, because zooming acts
     * only on the bar chart.
     */
    private void showRadarChart(List<RadarData.DataEntity.RadarMsgEntity> entityList) {
        binding.scaleImage.setVisibility(View.GONE);
        binding.chart.setVisibility(View.GONE);
        binding.radarChartView.setVisibility(View.VISIBLE);
        percents = new float[entityList.size()];
        titles = new CharSequence[entityList.size()];

        for (int i = 0; i < entityList.size(); i++) {
            percents[i] = entityList.get(i).getGrasp();
            // Grasp values at or below 0.1 are raised to 0.1 so each point stays off the centre.
            // For example, 0.03 and 0 both become 0.1, while 0.25 is kept.
            if (percents[i] <= 0.1f) {
                percents[i] = 0.1f;
            }
            titles[i] = entityList.get(i).getBookAlias();
            // radarTitles gains one title per item on every call, and this method does not clear
            // it.
            radarTitles.add(entityList.get(i).getBookAlias());
        }
        binding.radarChartView.setCount(entityList.size());
        binding.radarChartView.setPercents(percents);
        binding.radarChartView.setColors(null);
        binding.radarChartView.setRadarPercent(0.6f);
        binding.radarChartView.setTitles(titles);
        binding.radarChartView.setTitleColor(UiUtils.getColor(R.color.white));
        binding.radarChartView.setTitleSize(30);
        binding.radarChartView.setEnabledBorder(false);
        binding.radarChartView.setEnabledShowPoint(true);
        binding.radarChartView.setPointColor(Color.parseColor("#ffe14b"));
        binding.radarChartView.setEnabledPolygon(false);
        binding.radarChartView.setEnabledShade(true);
        binding.radarChartView.setEnabledRadius(true);
        binding.radarChartView.setEnabledText(true);
        binding.radarChartView.setEnabledAnimation(false);
        binding.radarChartView.setLayerCount(4);
        binding.radarChartView.setSingleColor(Color.parseColor("#80F6ED8B"));
        binding.radarChartView.setEnabledPolygon(false);
    }

    /**
     * The Lollipop requirement matches getDrawable(int, Theme), which the scale branch uses.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvGoTest://去测试
                // Set before leaving so the data reloads in onResume when the user returns from
                // the test.
                needRefresh = true;
                AnalyticsHelper.recordEvent("AIdetection_weakpoint_placementtest");
                Intent intent = new Intent(getActivity(), IntelligenceTestActivity.class);
                // The book id is sent only in book mode; in category mode the test screen gets no
                // extras.
                if (bookMode == 1) {
                    intent.putExtra("bookId", book.getBookId());
                }
                getActivity().startActivity(intent);
                break;
            case R.id.tvImproveScore: //提升分数
                if (testCode == 200) { //去测试
                    needRefresh = true;
                    Intent intentTest = new Intent(getActivity(), IntelligenceTestActivity.class);
                    if (bookMode == 1) {
                        intentTest.putExtra("bookId", book.getBookId());
                    }
                    getActivity().startActivity(intentTest);
                } else if (testCode == 400) { //去学习
                    needRefresh = true;
                    Intent intentWeak = new Intent(getActivity(), IntelligenceImproveActivity.class);
                    // The improve screen gets bookMode as "type", so 1 means book and 0 means
                    // category, and the book id is added only for 1.
                    intentWeak.putExtra("type", bookMode);
                    if (bookMode == 1) {
                        AnalyticsHelper.recordEvent("AIdetection_weakpoint_testsuggestion_book");
                        intentWeak.putExtra("bookId", book.getBookId());
                    } else {
                        AnalyticsHelper.recordEvent("AIdetection_weakpoint_testsuggestion_subject");
                    }
                    getActivity().startActivity(intentWeak);
                }
                break;
            case R.id.ivScale:
                // Each click zooms the chart once; after two clicks in a direction the icon
                // switches and the direction flips. For example, clicks 1 and 2 zoom in and set
                // the narrow icon, then clicks 3 and 4 zoom out and restore the enlarge icon.
                if (!chartZoomedIn) {
                    binding.chart.zoomIn();
                    zoomCount++;
                    if (zoomCount == 2) {
                        binding.scaleImage.setBackground(getActivity().getResources().getDrawable(R.drawable.intelligence_icon_narrow, null));
                        chartZoomedIn = true;
                        zoomCount = 0;
                    }
                } else {
                    binding.chart.zoomOut();
                    zoomCount++;
                    if (zoomCount == 2) {
                        binding.scaleImage.setBackground(UiUtils.getDrawable(R.drawable.intelligence_icon_enlarge));
                        chartZoomedIn = false;
                        zoomCount = 0;
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, including going to the background, marks the data stale, so the next onResume
        // reloads it.
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after onViewCreated does not reload, because needRefresh is still
        // false and onViewCreated has already started the load.
        if (book != null) {
            bookMode = 1;
            if (needRefresh) {
                loadBookDimensionality();
            }
        } else {
            bookMode = 0;
            if (needRefresh) {
                radarId = 0;
                loadRadarData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share model receives replies from screens it started.
        if (shareModel != null) {
            shareModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called by EventBus on the main thread; it marks the data stale so the next onResume reloads
     * it.
     */
    public void onEventMainThread(GoNextActivityEvent event) {
        if (event != null) {
            needRefresh = true;
        }
    }

    public void onEventMainThread(IntelligentClickShareEvent event) {
        // Only a resumed fragment responds, so among several tabs that receive the broadcast, only
        // the one in front builds a share image.
        if (event != null && this.isResumed()) {
            // Both visibilities are saved before sharePicture hides the buttons, so they can be
            // restored after the screenshot.
            scaleButtonVisibility = binding.scaleImage.getVisibility();
            testButtonVisibility = binding.goTestText.getVisibility();
            int selectedPosition = event.getSelectedPosition();
            event.getSelectedBookPosition();
            String selectedBookName = event.getSelectedBookName();
            shareDialog.show();
            // Position 0 shares a category tab and position 1 a book tab; the share goes ahead
            // only when this tab's name equals the chosen name, and any other case just closes the
            // loading dialog.
            if (selectedPosition == 0) {
                String categoryCourse = BaseApplication.getInstance().getSecondCategoryName();
                if (!StringUtils2.isEmpty(categoryCourse) && tabName.equals(categoryCourse)) {
                    categoryName.setText(categoryCourse);
                    sharePicture();
                } else {
                    dismissShareDialog();
                }
            } else if (selectedPosition == 1) {
                if (!StringUtils2.isEmpty(selectedBookName) && tabName.equals(selectedBookName)) {
                    categoryName.setText(selectedBookName);
                    sharePicture();
                } else {
                    dismissShareDialog();
                }
            } else {
                dismissShareDialog();
            }
        }
    }

    private void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * With a cached bitmap the share dialog opens at once and the button visibility is restored.
     * Otherwise the two buttons are hidden and the scroll view is captured on a worker thread, and
     * messageHandler continues the chain with messages 2 and 3.
     */
    private void sharePicture() {
        if (shareBitmap != null) {
            shareBean.setBitmap(shareBitmap);
            shareModel.resetShareBean(shareBean);
            if (shareModel != null) {
                if (shareBitmap != null) {
                    shareModel.showDialogPic(shareBitmap, 2);
                }
                shareModel.show(binding.scrollView);
            }
            binding.goTestText.setVisibility(testButtonVisibility);
            binding.scaleImage.setVisibility(scaleButtonVisibility);
            dismissShareDialog();
        } else {
            // Hidden before the capture so neither button appears in the screenshot.
            binding.goTestText.setVisibility(View.GONE);
            binding.scaleImage.setVisibility(View.GONE);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Bitmap bitmap = ScreenshotUtil.captureScrollView(binding.scrollView);
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = bitmap;
                    messageHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Created with the default constructor, so it runs on the looper of the thread that builds the
     * fragment, normally the main thread; this is where the views are touched after the worker
     * threads finish.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    Bitmap shareTempImage = (Bitmap) msg.obj;
                    if (shareTempImage != null) {
                        int height = shareTempImage.getHeight();
                        int width = shareTempImage.getWidth();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentImage.getLayoutParams();
                        // The content image is sized to the screen width with the screenshot's
                        // aspect ratio kept: a 1080x3000 capture on a 720-pixel-wide screen gives
                        // 3000*720/1080 = 2000 pixels of height.
                        layoutParams.width = DensityUtil.getScreenWidth();
                        layoutParams.height = (int) (height * DensityUtil.getScreenWidth() / (width * 1.0f));
                        contentImage.setImageBitmap(shareTempImage);
                        // The whole share layout, with avatar, names, captions and screenshot, is
                        // rendered to one bitmap off the main thread; the result is cached in
                        // shareBitmap and put into the share bean.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                shareBitmap = BitmapUtils.createBitmapFromView(shareRoot);
                                if (shareBitmap != null) {
                                    shareBean.setBitmap(shareBitmap);
                                    shareModel.resetShareBean(shareBean);
                                }
                                // Message 3 is sent even when rendering returns null; the share
                                // dialog then opens without a preview image.
                                Message msg = Message.obtain();
                                msg.what = 3;
                                messageHandler.sendMessage(msg);
                            }
                        }.start();
                    }
                    break;
                case 3:
                    if (shareModel != null) {
                        if (shareBitmap != null) {
                            shareModel.showDialogPic(shareBitmap, 2);
                        }
                        shareModel.show(binding.scrollView);
                    }
                    // Restores the button visibilities saved when the share event arrived, then
                    // closes the loading dialog, which ends the share chain.
                    binding.goTestText.setVisibility(testButtonVisibility);
                    binding.scaleImage.setVisibility(scaleButtonVisibility);
                    dismissShareDialog();
                    break;
            }
        }
    };
}
