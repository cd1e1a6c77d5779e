/*
 * Shows a learning report summary. It includes a predicted-score ring, done/total and accuracy
 * rings for three paper kinds, a knowledge-point progress bar, and the total exercise count and
 * accuracy. onViewCreated subscribes to EventBus and calls bindViews, which calls loadData.
 * loadData picks a category from BaseApplication and calls requestGrandTotal, whose
 * LearnReportModel callback renders through showGrandTotal, animateProgress and setProgressText.
 * The category picker, the empty-layout retry and a LearnReportContainerResetEvent all reload.
 * Each outcome records a grandTotalRequest flag in shared preferences and posts a success or error
 * event.
 */
package com.cybevel.cloudinstitute.ui.learnreport;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.data.learnreport.GrandTotalData;
import com.cybevel.cloudinstitute.event.learnreport.GrandTotalErrorEvent;
import com.cybevel.cloudinstitute.event.learnreport.GrandTotalSuccessEvent;
import com.cybevel.cloudinstitute.event.learnreport.LearnReportContainerResetEvent;
import com.cybevel.cloudinstitute.model.learnreport.LearnReportModel;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.math.DecimalCalculator;
import com.cybevel.cloudinstitute.view.dialog.learnreport.LearnReportInstructionDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.picker.LearnReportGSECategoryPicker;
import com.cybevel.cloudinstitute.view.progress.BGAProgressBar;
import com.cybevel.cloudinstitute.view.progress.ColorfulProgressView;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

/**
 * 学习报告界面Fragment
 */
public class GrandTotalFragment extends BaseFragment {
    private ImageView reportTipsIcon;
    private JeaLightEmptyLayout emptyLayout;
    private ColorfulProgressView circleGradualProgress;//渐变进度圆圈
    private TextView grandTotalNum;//累计练习题数
    private TextView rightRateText;//正确率
    /**
     * Replaced by a new instance on every requestGrandTotal call.
     */
    private LearnReportModel model;
    private BGAProgressBar progressBar;
    private TextView progressText;//知识点掌握进度
    private TextView titleText;
    private LearnReportGSECategoryPicker categoryPicker;

    private ColorfulProgressView circlePassPaper;//已过往年真题
    private ColorfulProgressView circlePassPaperPercent;//往年真题正确率
    private ColorfulProgressView circleSimulationPaper;//已作模拟卷
    private ColorfulProgressView circleSimulationPaperPercent;//模拟卷正确率
    private ColorfulProgressView circlePredictPaper;//已测预测卷
    private ColorfulProgressView circlePredictPaperPercent;//预测卷正确率
    /**
     * Last successfully shown data; showDefaultData reuses it and falls back to fixed sample
     * values while it is null.
     */
    private GrandTotalData.DataBean grandTotalData;//总报告数据源
    /**
     * Derived as epistemeTotal / 100 truncated to int; with 177 points it is 1, and with fewer
     * than 100 points it is 0.
     */
    private int maxPercent = 0;//每个百分点对应的知识点数量

    /**
     * Horizontal shift for progressText, computed in the layout listener of setProgressText and
     * read when the bar animation starts.
     */
    private int progressOffset = 0;

    /**
     * The arguments bundle stays empty; the fragment reads its category from BaseApplication
     * instead.
     */
    public static GrandTotalFragment newInstance() {
        Bundle args = new Bundle();
        GrandTotalFragment fragment = new GrandTotalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_grand_total, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes before bindViews, which already starts loading, so a reset event is handled
        // from the first load on.
        registerEventBus();
        bindViews(view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * 注册eventBus
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 注销eventBus
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void bindViews(View view) {
        emptyLayout = (JeaLightEmptyLayout) view.findViewById(R.id.emptyLayoutGrandTotal);
        grandTotalNum = (TextView) view.findViewById(R.id.tvGrandTotalNum);
        rightRateText = (TextView) view.findViewById(R.id.tvGrandRightRate);
        reportTipsIcon = (ImageView) view.findViewById(R.id.imgReportIconTips);
        progressText = (TextView) view.findViewById(R.id.tvProgressTextView);
        titleText = (TextView) view.findViewById(R.id.tvGrandTotalTitle);

        //渐变颜色
        circleGradualProgress = (ColorfulProgressView) view.findViewById(R.id.circleProgressGradualChange);
        /*已过往年真题*/
        circlePassPaper = (ColorfulProgressView) view.findViewById(R.id.circlePassPaper);
        /*往年真题正确率*/
        circlePassPaperPercent = (ColorfulProgressView) view.findViewById(R.id.circlePassPaperPercent);
        /*已测预测卷*/
        circlePredictPaper = (ColorfulProgressView) view.findViewById(R.id.circlePredictPaper);
        /*预测卷正确率*/
        circlePredictPaperPercent = (ColorfulProgressView) view.findViewById(R.id.circlePredictPaperPercent);
        /*已作模拟卷*/
        circleSimulationPaper = (ColorfulProgressView) view.findViewById(R.id.circleSimulationPaper);
        /*模拟卷正确率*/
        circleSimulationPaperPercent = (ColorfulProgressView) view.findViewById(R.id.circleSimulationPaperPercent);

        progressBar = (BGAProgressBar) view.findViewById(R.id.bgaProgressBar);
        // The picker is built once per fragment instance and kept across view recreation; its
        // listener reads the emptyLayout and titleText fields at click time, so it always uses the
        // latest bound views.
        if (categoryPicker == null) {
            categoryPicker = new LearnReportGSECategoryPicker(getActivity());
            categoryPicker.setLearnReportPopListener(new LearnReportGSECategoryPicker.LearnReportGseClickListener() {
                @Override
                public void getLearnReportGseClick(PopWindowItemData item) {
                    if (null != item) {
                        EventAnalytics.recordEvent("study_report_changecategory");
                        // Shows the loading state before the request, so the old numbers are
                        // covered while the new category loads.
                        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                        int id = item.getId();
                        String name = item.getName();
                        // An empty name clears the title rather than leaving the previous
                        // category's name.
                        if (!StringUtils2.isEmpty(name)) {
                            titleText.setText(name);
                        } else {
                            titleText.setText("");
                        }
                        // Requests the picked category directly, without the network check that
                        // loadData performs.
                        requestGrandTotal(id);
                    }
                }
            });
        }
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryPicker.show();
            }
        });
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // Retry from the empty or error layout goes through loadData and so checks the
                // network again.
                loadData();
            }
        });
        loadData();
        reportTipsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnReportInstructionDialog dialog = new LearnReportInstructionDialog(getActivity());
                dialog.show();
            }
        });
    }

    /**
     * Without a network, no request is made: the preferences flag becomes false and the error
     * layout is shown. With a network, the category is chosen from BaseApplication and the report
     * is requested.
     */
    private void loadData() {
        boolean hasNetWork = NetworkUtil.isNetworkAvailable();
        if (hasNetWork) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

            int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
            int thirdCategoryId = BaseApplication.getInstance().getThirdCategoryId();

            String thirdCategoryName = BaseApplication.getInstance().getThirdCategoryName();
            String secondCategoryName = BaseApplication.getInstance().getSecondCategoryName();
            // The third-level category wins whenever its id is positive; for example, third id 0
            // and second id 12 requests category 12 with the second-level name as title.
            if (thirdCategoryId > 0) {
                requestGrandTotal(thirdCategoryId);
                if (!StringUtils2.isEmpty(thirdCategoryName)) {
                    titleText.setText(thirdCategoryName);
                } else {
                    titleText.setText("");
                }
            } else {
                requestGrandTotal(secondCategoryId);
                if (!StringUtils2.isEmpty(secondCategoryName)) {
                    titleText.setText(secondCategoryName);
                } else {
                    titleText.setText("");
                }
            }


            // Only when hosted by LearnReportContainerActivity does it ask the activity to share
            // the report with the activity's own text; any other host skips this step.
            if (getActivity() instanceof LearnReportContainerActivity) {
                LearnReportContainerActivity activity = (LearnReportContainerActivity) getActivity();
                String chickenSoup = activity.getChickenSoup();
                activity.shareLearnReport(chickenSoup);
            }
        } else {
            SpUtils.putBoolean(getContext(), "grandTotalRequest", false);
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    //获取累计测试数据
    private void requestGrandTotal(int categoryId) {
        // Each request builds a fresh model and a fresh callback.
        model = new LearnReportModel();
        model.getGrandTotalData(categoryId, new LearnReportModel.GrandTotalDataListener() {
            @Override
            public void getGrandTotalSuccess(GrandTotalData grandTotalData) {
                // On success, the flag is stored and the success event posted before the overlay
                // is hidden and the data drawn.
                SpUtils.putBoolean(getContext(), "grandTotalRequest", true);
                EventBus.getDefault().post(new GrandTotalSuccessEvent());
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                showGrandTotal(grandTotalData);
            }

            @Override
            public void getGrandTotalFailure() {
                // On failure, the screen keeps whatever it drew before, covered by the error
                // layout.
                SpUtils.putBoolean(getContext(), "grandTotalRequest", false);
                EventBus.getDefault().post(new GrandTotalErrorEvent());
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /*显示累计测试数据*/
    private void showGrandTotal(GrandTotalData model) {
        // A null response or null data leaves the previous display and grandTotalData unchanged.
        if (model == null) {
            return;
        }
        GrandTotalData.DataBean data = model.getData();
        if (data == null) {
            return;
        }
        grandTotalData = data;
        int epistemeMastered = data.getEpistemeMastered();
        int epistemeTotal = data.getEpistemeTotal();
        int exerciseAccumulated = data.getExerciseAccumulated();
        double accuracy = data.getAccuracy();
        int predictScore = data.getPredictScore();
        int totalScore = data.getTotalScore();
        // The ring's gradient colors are chosen by comparing the raw accuracy value with 60.
        if (accuracy >= 60.0) {
            circleGradualProgress.setFgColorStart(UiUtils.parseColor(""));
            circleGradualProgress.setFgColorEnd(UiUtils.parseColor(""));
        } else {
            circleGradualProgress.setFgColorStart(UiUtils.parseColor(""));
            circleGradualProgress.setFgColorEnd(UiUtils.parseColor(""));
        }
        // For example, predictScore 72 and totalScore 100 give 0.72, drawn as 72 with "100" as
        // percent text. A zero total draws 0 with an empty percent text instead of dividing by
        // zero.
        if (totalScore > 0) {
            animateProgress(circleGradualProgress, (predictScore / (totalScore * 1.0f)), predictScore + "", totalScore + "");
        } else {
            animateProgress(circleGradualProgress, 0, predictScore + "", "");
        }

        //模拟卷
        GrandTotalData.DataBean.SimulationExamPaperBean simulationExamPaper = data.getSimulationExamPaper();
        String accuracy1 = simulationExamPaper.getAccuracy();//模拟卷正确率
        int doneTestpaper = simulationExamPaper.getDoneTestpaper();//模拟卷完成数量
        int sumTestpaper = simulationExamPaper.getSumTestpaper();//模拟卷总数量
        // The accuracy string is parsed as a float and scaled to a fraction; for example "85.5"
        // becomes 0.855, and animateProgress turns it back into 85.5 on the ring.
        animateProgress(circleSimulationPaperPercent, Float.valueOf(accuracy1) / 100, accuracy1, "");
        // Done over total papers, for example 3 of 10 gives 0.3; a zero total draws an empty ring.
        if (sumTestpaper > 0) {
            animateProgress(circleSimulationPaper, (doneTestpaper / (sumTestpaper * 1.0f)), doneTestpaper + "", sumTestpaper + "");
        } else {
            animateProgress(circleSimulationPaper, 0, doneTestpaper + "", "");
        }

        //预测卷
        GrandTotalData.DataBean.PredictExamPaperBean predictExamPaper = data.getPredictExamPaper();
        String accuracy2 = predictExamPaper.getAccuracy();//预测卷正确率
        int doneTestpaper1 = predictExamPaper.getDoneTestpaper();//预测卷完成数量
        int sumTestpaper1 = predictExamPaper.getSumTestpaper();//预测卷总数量
        animateProgress(circlePredictPaperPercent, Float.valueOf(accuracy2) / 100, accuracy2, "");
        if (sumTestpaper1 > 0) {
            animateProgress(circlePredictPaper, (doneTestpaper1 / (sumTestpaper1 * 1.0f)), doneTestpaper1 + "", sumTestpaper1 + "");
        } else {
            animateProgress(circlePredictPaper, 0, doneTestpaper1 + "", "");
        }

        //往年真题卷
        GrandTotalData.DataBean.PastExamPaperBean pastExamPaper = data.getPastExamPaper();
        String accuracy3 = pastExamPaper.getAccuracy();//往年真题卷正确率
        int doneTestpaper2 = pastExamPaper.getDoneTestpaper();//往年真题卷完成数量
        int sumTestpaper2 = pastExamPaper.getSumTestpaper();//往年真题卷总数量
        animateProgress(circlePassPaperPercent, Float.valueOf(accuracy3) / 100, accuracy3, "");
        if (sumTestpaper2 > 0) {
            animateProgress(circlePassPaper, (doneTestpaper2 / (sumTestpaper2 * 1.0f)), doneTestpaper2 + "", sumTestpaper2 + "");
        } else {
            animateProgress(circlePassPaper, 0, doneTestpaper2 + "", "");
        }

        setProgressText(epistemeMastered, epistemeTotal);
        grandTotalNum.setText(exerciseAccumulated + "");
        // Overall accuracy is shown multiplied by 100 with a percent sign, so 0.855 becomes
        // "85.5%".
        double accuracyPercent = DecimalCalculator.multiply(Double.valueOf(accuracy), Double.valueOf(100.0));
        rightRateText.setText(String.valueOf(accuracyPercent) + "%");
        UiUtils.setFont(grandTotalNum, "");
        UiUtils.setFont(rightRateText, "");
        UiUtils.setFont(progressText, "");
    }

    //设置知识点掌握进度展示
    private void setProgressText(final int epistemeMastered, final int epistemeTotal) {
        int percent;
        // The integer cast truncates; for example 66 of 177 gives 37.28…, so percent becomes 37.
        if (epistemeTotal > 0) {
            percent = (int) (epistemeMastered / (epistemeTotal * 1.0f) * 100);
        } else {
            percent = 0;
        }
        final int basePercent = percent;
        //百分比对应的值
        maxPercent = (int) (epistemeTotal / 100f);
        //设置进度条上面文本框的内容
        if (epistemeTotal > 0) {
            progressText.setText(epistemeMastered + "/" + epistemeTotal);
        } else {
            progressText.setText("0/0");
        }
        //设置进度条上面文本框的位置，随着进度的改变而改变
        progressText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progressText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = progressText.getMeasuredWidth();
                // The bar's usable width is taken as the screen width minus 80dp.
                int screenWidth = DensityUtil.getScreenWidth() - DensityUtil.dip2px(80.0f);
                // Centres the label over the progress point and clamps it into the track. For
                // example, with width 1000 and label 100: 37% gives 320, 2% gives -30 and becomes
                // 0, and 99% gives 890.
                progressOffset = (int) (basePercent * screenWidth / 100f - width / 2f);
                if (progressOffset < 0) {
                    progressOffset = 0;
                }
                if (progressOffset > (screenWidth - width)) {
                    progressOffset = screenWidth - width;
                }

                //设置进度条的颜色
                int[] colors;
                colors = new int[]{UiUtils.parseColor(""),
                        UiUtils.parseColor("")};
                progressBar.setHorizontalLinearGradientColor(colors);
                // The bar fills to basePercent over 1000 ms and reports each step through the
                // callbacks below.
                progressBar.setHorizontalPercent(basePercent, new BGAProgressBar.AnimFinishListener() {
                    @Override
                    public void animStart() {
                        //动画开始的时候设置文本框开始显示的位置
                        ObjectAnimator animator = ObjectAnimator.ofFloat(progressText, "translationX", 0f, progressOffset);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(1000).start();
                    }

                    @Override
                    public void animUpdate(int percent) {
                        // Intermediate steps show maxPercent times the step, and the last step
                        // shows the exact count. For example, with 177 points the label shows
                        // 20/177 at step 20 and 66/177 at the end. With under 100 points it shows
                        // 0 until the last step.
                        if (percent == basePercent) {
                            if (epistemeTotal > 0) {
                                progressText.setText(epistemeMastered + "/" + epistemeTotal);
                            } else {
                                progressText.setText("0/0");
                            }
                        } else {
                            if (epistemeTotal > 0) {
                                progressText.setText(maxPercent * percent + "/" + epistemeTotal);
                            } else {
                                progressText.setText("0/0");
                            }
                        }
                    }

                    @Override
                    public void animFinish() {

                    }
                }, 1000);
            }
        });


    }

    /**
     * 总报告没数据时设置默认值
     */
    public void showDefaultData() {
        // Replays the stored data's score ring and knowledge progress only; the paper rings and
        // text fields are not redrawn.
        if (grandTotalData != null) {
            int epistemeMastered = grandTotalData.getEpistemeMastered();
            int epistemeTotal = grandTotalData.getEpistemeTotal();
            double accuracy = grandTotalData.getAccuracy();
            int predictScore = grandTotalData.getPredictScore();
            int totalScore = grandTotalData.getTotalScore();
            if (accuracy >= 60.0) {
                circleGradualProgress.setFgColorStart(UiUtils.parseColor(""));
                circleGradualProgress.setFgColorEnd(UiUtils.parseColor(""));
            } else {
                circleGradualProgress.setFgColorStart(UiUtils.parseColor(""));
                circleGradualProgress.setFgColorEnd(UiUtils.parseColor(""));
            }
            if (totalScore > 0) {
                animateProgress(circleGradualProgress, (predictScore / (totalScore * 1.0f)), predictScore + "", totalScore + "");
            } else {
                animateProgress(circleGradualProgress, 0, predictScore + "", "");
            }
            setProgressText(epistemeMastered, epistemeTotal);
        } else {
            float percent = 88;
            // 88 / 100 * 100 is 88, which is at least 60, so the first color pair is always used
            // here.
            if (percent / 100 * 100 >= 60.0) {
                circleGradualProgress.setFgColorStart(UiUtils.parseColor(""));
                circleGradualProgress.setFgColorEnd(UiUtils.parseColor(""));
            } else {
                circleGradualProgress.setFgColorStart(UiUtils.parseColor(""));
                circleGradualProgress.setFgColorEnd(UiUtils.parseColor(""));
            }
            // Sample data: the ring fills to 88 with title "88" and percent text "/100", and the
            // bar shows 66 of 177.
            animateProgress(circleGradualProgress, (percent / (100 * 1.0f)), 88 + "", "/" + 100);
            setProgressText(66, 177);
        }
    }

    /**
     * percent is a fraction from 0 to 1, title is the large text and needToDo the secondary text.
     */
    public void animateProgress(ColorfulProgressView pv, float percent, String title, String needToDo) {
        // Stores the target first so that getPercent below returns it as the animation's end
        // value.
        pv.setPercent(percent * 100);
        pv.setTitleText(title);
        pv.setPercentText(needToDo);
        // ObjectAnimator drives the "percent" property through the view's setter. The ring
        // restarts from 0 and climbs linearly to the target over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pv, "percent", 0, pv.getPercent()).setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 收到重置事件后刷新数据
     */
    public void onEventMainThread(LearnReportContainerResetEvent event) {
        // A reset from the container reloads through loadData, with its network check and default
        // category.
        if (event != null) {
            loadData();
        }
    }

}
