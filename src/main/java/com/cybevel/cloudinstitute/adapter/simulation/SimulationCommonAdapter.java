/*
 * Binds one row of the mock-exam list according to its view type: type 1 shows the pre-exam or
 * in-exam panel with a countdown and an entry button, type 3 shows the waiting or scored analysis
 * panel, and type 4 shows an introduction image. Every bind goes through dispatchItem, which
 * cancels the holder's previous CountDownTimer before the type-specific method may start a new
 * one. Every timer posts SimulationCountDownFinishEvent with the row's group-buying id on the
 * default EventBus when it runs out. Click handlers read the item again when tapped, to choose
 * between a toast and opening the analysis, video or exam screen.
 */
package com.cybevel.cloudinstitute.adapter.simulation;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute.event.simulation.SimulationCountDownFinishEvent;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationStartActivity;
import com.cybevel.cloudinstitute.ui.activity.video.VideoFullScreenActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.view.simulation.SimulationAnalysisItemView;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The CountDownHolder type supplies the countDownTimer field that dispatchItem cancels and that
 * bindWait and bindAnalysis overwrite with a new timer.
 */
public class SimulationCommonAdapter extends BaseMultiItemQuickAdapter<SimulationTestListData.DataBean.SimulationTestListBean, CountDownHolder> {

  /**
   * Item types 1, 3 and 4 map to their layouts here, and dispatchItem switches on the same three
   * numbers, so a new type needs an entry in both places.
   */
  public SimulationCommonAdapter(List datas) {
    super(datas);
    addItemType(1, R.layout.item_simulation_wait);
    addItemType(
        3, R.layout.item_simulation_analysis);
    addItemType(
        4, R.layout.item_simulation_pic_introduce);
  }

  @Override
  protected void convert(CountDownHolder helper, SimulationTestListData.DataBean.SimulationTestListBean item) {
    // The adapter's holder type makes it create CountDownHolder instances.
    dispatchItem(helper, item);
  }

  /**
   * Holders are reused across rows, so the running timer is cancelled before any rebinding.
   * Otherwise a holder moved to another row would keep writing the old row's countdown into its
   * TextView.
   */
  protected void dispatchItem(final CountDownHolder holder, final SimulationTestListData.DataBean.SimulationTestListBean item) {
    int itemType = holder.getItemViewType();
    if (holder.countDownTimer != null) {
      holder.countDownTimer.cancel();
    }
    // A type other than 1, 3 or 4 matches no case, so nothing is bound beyond the timer cancel.
    switch (itemType) {
      case 1:
        bindWait(holder, item);
        break;
      case 3:
        bindAnalysis(holder, item);
        break;
      case 4:
        bindPicIntro(holder, item);
        break;
    }
  }

  /**
   * 绑定图文详情
   *
   * @param holder
   * @param item
   */
  private void bindPicIntro(CountDownHolder holder, SimulationTestListData.DataBean.SimulationTestListBean
      item) {
    RoundedImageView imgPicIntro = holder.getView(R.id.imgPicIntro);

    // Consecutive image rows are shaped as one card. Position 1 gets the two top corners, the
    // position equal to mData.size() gets the bottom corners, and rows in between get none.
    // Example with 4 items: position 1 gets 15,15,0,0, positions 2 and 3 get 0,0,0,0, and position
    // 4 gets 0,0,15,15. With 0 or 1 items, all four corners are rounded. The size-2 and size-3
    // branches follow the same rule as the last branch. Positions not matched, such as 0, keep the
    // radius from this holder's earlier bind.
    int itemCount = mData.size();
    int currentPosition = holder.getAdapterPosition();
    if (itemCount < 2) {
      if (currentPosition >= 1) {
        imgPicIntro.setCornerRadius(15, 15, 15, 15);
      }
    } else if (itemCount == 2) {
      if (currentPosition >= 1) {
        if (currentPosition == 1) {
          imgPicIntro.setCornerRadius(15, 15, 0, 0);
        } else if (currentPosition == 2) {
          imgPicIntro.setCornerRadius(0, 0, 15, 15);
        }
      }
    } else if (itemCount == 3) {
      if (currentPosition >= 1) {
        if (currentPosition == 1) {
          imgPicIntro.setCornerRadius(15, 15, 0, 0);
        } else if (currentPosition == 3) {
          imgPicIntro.setCornerRadius(0, 0, 15, 15);
        } else {
          imgPicIntro.setCornerRadius(0, 0, 0, 0);
        }
      }
    } else {
      if (currentPosition >= 1) {
        if (currentPosition == 1) {
          imgPicIntro.setCornerRadius(15, 15, 0, 0);
        } else if (currentPosition == itemCount) {
          imgPicIntro.setCornerRadius(0, 0, 15, 15);
        } else {
          imgPicIntro.setCornerRadius(0, 0, 0, 0);
        }
      };
    }

    final String introImgUrl = item.getIntroImgUrl();
    int width = item.getWidth();
    int height = item.getHeight();
    // The image width is the screen width minus 15dp on each side, and its height keeps the item's
    // own height/width ratio. The 1.0f makes the division floating-point. Example: screen 1080px,
    // dp2px(15)=45, item 750x1000 gives width 990 and height 1000/750*990 = 1320.
    if (!StringUtils2.isEmpty(introImgUrl)) {
      imgPicIntro.setVisibility(View.VISIBLE);
      ImageLoader.loadImage(mContext, introImgUrl, imgPicIntro, R.drawable.img_bg);
      int screenWidth = DensityUtil.getScreenWidth();
      LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imgPicIntro.getLayoutParams();
      linearParams.width = screenWidth - DensityUtil.dp2px(15) * 2;
      linearParams.height = (int) (1.0f * height/width * (screenWidth - DensityUtil.dp2px(15) * 2));
    } else {
      imgPicIntro.setVisibility(View.GONE);
    }
  }

  /**
   * 绑定解析板块
   * @param holder
   * @param item
   */
  private void bindAnalysis(final CountDownHolder holder, final SimulationTestListData.DataBean.SimulationTestListBean item) {
    final TextView countDownSurplus = (TextView) holder.getView(R.id.countDownSurplus);
    TextView tvWaitAnalysisTitle = (TextView) holder.getView(R.id.tvWaitAnalysisTitle);
    TextView tvSimulationItemAnalysisTitle = (TextView) holder.getView(R.id.tvSimulationItemAnalysisTitle);
    TextView tvSimulationRelTime = (TextView) holder.getView(R.id.tvSimulationRelTime);
    TextView tvSimulationAnalysisMark = (TextView) holder.getView(R.id.tvSimulationAnalysisMark);
    SimulationAnalysisItemView simulationAnalysisView1 = (SimulationAnalysisItemView) holder.getView(R.id.simulationAnalysisView1);
    SimulationAnalysisItemView simulationAnalysisView2 = (SimulationAnalysisItemView) holder.getView(R.id.simulationAnalysisView2);
    SimulationAnalysisItemView simulationAnalysisView3 = (SimulationAnalysisItemView) holder.getView(R.id.simulationAnalysisView3);

    // testStatus 1 means the score is still awaited and a makeup countdown may run. 2 means the
    // score is out. For any other value, the branches below touch none of the score or countdown
    // views.
    final int testpaperId = item.getTestpaperId();
    String testSession = item.getSessionNumber();
    int testStatus = item.getTestStatus();
    if (testStatus == 1) {
      //补考阶段
      countDownSurplus.setVisibility(View.VISIBLE);
      //补考参数
      SimulationTestListData.DataBean.SimulationTestListBean.TestResultBean testResult = item.getTestResult();
      if (testResult != null) {
        long submitTime = testResult.getSubmitTime();
        String testEndTime = item.getTestEndTime();
        String testStartTime = item.getTestStartTime();
        long endTimestamp = TimeUtils.toTimestamp(testEndTime);
        long beginTimestamp = TimeUtils.toTimestamp(testStartTime);
        int useTime = testResult.getUseTime();

        long currentTimestamp = System.currentTimeMillis();

        tvSimulationRelTime.setText(formatUseTime(useTime));

        long countDownTimestamp = 0;
        // The makeup window closes 30 minutes after the exam end if the paper was submitted inside
        // the exam window, or 30 minutes after submission if it was submitted late. Example: end
        // 10:00, submitted 9:50, now 10:10 gives 20 minutes (1,200,000 ms) left. Submitted at
        // 10:05 instead, the window closes at 10:35, so 25 minutes are left. An expired in-window
        // case keeps the view's space (INVISIBLE), while an expired late case removes it (GONE). A
        // submitTime at or before the start matches neither branch, so the countdown stays 0.
        if (submitTime > beginTimestamp && submitTime <= endTimestamp){
          //提交时间在开始时间和结束时间之间
          long reworkEndTime = endTimestamp + 30 * 60 * 1000;
          if (currentTimestamp < reworkEndTime) {
            countDownSurplus.setVisibility(View.VISIBLE);
            countDownTimestamp = reworkEndTime - currentTimestamp;
          }else {
            countDownSurplus.setVisibility(View.INVISIBLE);
            countDownTimestamp = 0;
          }
        }else if (submitTime > endTimestamp){
          //提交时间在结束时间之后
          long reworkEndTime = submitTime + 30 * 60 * 1000;
          if (reworkEndTime > currentTimestamp) {
            countDownSurplus.setVisibility(View.VISIBLE);
            countDownTimestamp = reworkEndTime - currentTimestamp;
          }else {
            countDownSurplus.setVisibility(View.GONE);
            countDownTimestamp = 0;
          }
        }
        // A timer starts only when time is left. It ticks once a second with a "剩余" prefix on the
        // formatted remainder.
        if(countDownTimestamp > 0){
          //开始补考倒计时
          holder.countDownTimer = new CountDownTimer(countDownTimestamp, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
              countDownSurplus.setText("剩余 " + TimeUtils.formatCountDown(millisUntilFinished));
            }

            @Override
            public void onFinish() {  //倒计时结束，发送倒计时结束事件
              EventBus.getDefault().post(new SimulationCountDownFinishEvent(item.getGroupBuyingId()));
            }
          };

          holder.countDownTimer.start();
        }

      }

      // With status 1, buildSessionTitle yields the "waiting for this session's score" title.
      tvWaitAnalysisTitle.setVisibility(View.VISIBLE);
      tvWaitAnalysisTitle.setText(buildSessionTitle(testSession, testStatus));
      //数据处理
      String markContent = "你的模考得分";
      tvSimulationItemAnalysisTitle.setText(markContent);
    } else if (testStatus == 2){
      //考试成绩出来以后
      SimulationTestListData.DataBean.SimulationTestListBean.TestResultBean testResult = item.getTestResult();
      if (testResult != null) {
        double score = testResult.getScore();
        double highestScore = testResult.getHighestScore();
        int useTime = testResult.getUseTime();
        double averageScore = testResult.getAverageScore();
        // The rate arrives with a percent sign, which is stripped because the "%" unit is passed
        // separately to setName. Example: "85.5%" becomes "85.5", which is shown with the unit
        // "%".
        String beatRate = testResult.getRate().replace("%", "");
        // Each double is turned into its Java string form, e.g. 92.0 becomes "92.0", before
        // formatDecimal formats it.
        tvSimulationAnalysisMark.setText(StringUtils2.formatDecimal(score + ""));
        tvSimulationRelTime.setText(formatUseTime(useTime));

        String formatHighestScore = StringUtils2.formatDecimal(highestScore + "");
        //最高分
        simulationAnalysisView1.setName("最高分", formatHighestScore, "分");
        //平均分
        simulationAnalysisView2.setName("平均分", StringUtils2.formatDecimal(averageScore + ""), "分");
        //击败参与考生
        simulationAnalysisView3.setName("击败参与考生", StringUtils2.formatDecimal(beatRate + ""), "%");

      }
      // Once scores are out, the makeup countdown and the waiting title are hidden, so a holder
      // reused from a status-1 row shows neither.
      countDownSurplus.setVisibility(View.GONE);
      tvWaitAnalysisTitle.setVisibility(View.GONE);
    }

    //图文解析
    RelativeLayout relPicAnalysis = (RelativeLayout) holder.getView(R.id.relPicAnalysis);
    //视频解析
    RelativeLayout relVideoAnalysis = (RelativeLayout) holder.getView(R.id.relVideoAnalysis);

    // Both handlers read item.getTestStatus() at tap time rather than the value captured during
    // binding. A fast repeat tap is dropped before analytics, but taps while waiting are still
    // recorded before the toast.
    relPicAnalysis.setOnClickListener(v -> {
      if (DoubleClickUtils.isFastClick()) {
        return;
      }
      AnalyticsUtil.recordEvent("kb_simulatedexam_imagetext_anaylise_click", "xiaoxi_simulatedexam_imagetext_anaylise_click", String.valueOf(testpaperId));
      int parseStatus = item.getTestStatus();
      if (parseStatus == 1) {
        //提示等待成绩
        ToastUtil.showToast(mContext, "等待成绩出炉后就可以查看试题解析了哦");
      } else if (parseStatus == 2){
        //访问图文解析
        Intent toPicAnalysis = new Intent(mContext, OverYearsResultActivity.class);
        // The paper id goes out as a String under "testpaperId", while the video screen gets it as
        // an int under "testPaperId". Each receiver must read it with the matching key and type.
        toPicAnalysis.putExtra("first", true);
        toPicAnalysis.putExtra("testpaperId", String.valueOf(testpaperId));
        mContext.startActivity(toPicAnalysis);
      }
    });

    relVideoAnalysis.setOnClickListener(v -> {
      if (DoubleClickUtils.isFastClick()) {
        return;
      }
      AnalyticsUtil.recordEvent("kb_simulatedexam_vedio_anaylise_click", "xiaoxi_simulatedexam_vedio_anaylise_click", String.valueOf(testpaperId));
      int parseStatus = item.getTestStatus();
      if (parseStatus == 1) {
        //提示等待成绩
        ToastUtil.showToast(mContext, "等待成绩出炉后就可以查看试题解析了哦");
      } else if (parseStatus == 2){
        //视频解析
        SimulationTestListData.DataBean.SimulationTestListBean.VideoBean video = item.getVideo();
        // Playback needs a video bean with both vid and url present, and otherwise the tap does
        // nothing. The cover is the only optional extra.
        if (video == null) {
          return;
        }
        String vid = video.getVid();
        String videoUrl = video.getUrl();
        String coverUrl = video.getCover();//获取封面url
        if (StringUtils2.isEmpty(vid) || StringUtils2.isEmpty(videoUrl)) {
          return;
        }
        Intent toVideoPlay = new Intent(mContext, VideoFullScreenActivity.class);
        //试卷id
        toVideoPlay.putExtra("testPaperId", testpaperId);
        //视频vid
        toVideoPlay.putExtra("vid", vid);
        //视频url
        toVideoPlay.putExtra("videoUrl", videoUrl);
        if(!StringUtils2.isEmpty(coverUrl)){
          //封面url
          toVideoPlay.putExtra("coverUrl", coverUrl);
        }
        mContext.startActivity(toVideoPlay);
      }
    });
  }

  /**
   * 格式化用时
   * @param time
   * @return
   */
  private String formatUseTime(int time){
    // Splits a count of seconds into minutes and remaining seconds. Example: 125 gives "实际用时2分5秒".
    return "实际用时" + time / 60 + "分" + time % 60  + "秒";
  }

  /**
   * 构建title
   * @param session
   * @param testStatus
   * @return
   */
  private String buildSessionTitle(String session, int testStatus) {
    // Status 0, 1 or 2 picks the matching title wording around the session value. Any other status
    // returns the empty string.
    String title = "";
    if (testStatus == 0) {
      //还未开考
      title = session + "场考试";
    } else if (testStatus == 1) {
      //等待成绩出炉
      title = "等待" + session + "考试成绩出炉";
    } else if (testStatus == 2) {
      //成绩已出
      title = session + "场模考得分";
    }
    return title;
  }

  /**
   * 绑定等待模块
   * @param holder
   * @param item
   */
  private void bindWait(final CountDownHolder holder, final SimulationTestListData.DataBean.SimulationTestListBean item) {
    final TextView countDown = (TextView) holder.getView(R.id.tvCountDown);
    TextView titleView = (TextView) holder.getView(R.id.tvWaitTitle);
    final TextView indicateTest = (TextView) holder.getView(R.id.tvIndicateTest);
    TextView tvGoNext = (TextView) holder.getView(R.id.tvGoNext);

    //获得模考整体状态 0:未开始 1:进行中
    int testGeneralStage = item.getStatus();
    //获得考生考试状态
    int testStatus = item.getTestStatus();
    String testStartTime = item.getTestStartTime();
    String testEndTime = item.getTestEndTime();
    item.getServerTime();
    item.getGroupBuyingId();
    String sessionNumber = item.getSessionNumber();
    int totalSession = mData.size();

    // When the list holds at most one row, a fixed "already joined" title replaces the per-session
    // title.
    if (totalSession <= 1) {
      titleView.setText("你已参与本次模考");
    } else {
      titleView.setText(buildSessionTitle(sessionNumber, testStatus));
    }
    // The listener is cleared first because the not-started branch sets none. Without this, a
    // reused holder could keep an earlier row's enter-exam handler.
    tvGoNext.setOnClickListener(null);
    if (testGeneralStage == 0) {  //未开考，倒计时至开考
      long nowDate = System.currentTimeMillis();//当前时间
      long testStartDate = TimeUtils.toTimestamp(testStartTime);//获得开始时间

      // The countdown runs from now to the start time. Example: start 14:00, now 13:30 gives a
      // timer of 1,800,000 ms whose ticks show the time left before the exam opens.
      long countDownTime = testStartDate - nowDate;
      holder.countDownTimer = new CountDownTimer(countDownTime, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          countDown.setText(TimeUtils.formatCountDown(millisUntilFinished));
        }

        @Override
        public void onFinish() {  //倒计时结束，发送倒计时结束事件
          EventBus.getDefault().post(new SimulationCountDownFinishEvent(item.getGroupBuyingId()));
        }
      };

      holder.countDownTimer.start();

      indicateTest.setText("距离开考");
      tvGoNext.setText("等待开考");
      tvGoNext.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_grey_new_corner));
    } else if (testGeneralStage == 1) {
      //正在考试，可以开始模考
      long nowDate = System.currentTimeMillis();
      // The code's comment treats this value as the exam length. The timer runs for length minus
      // elapsed time, and each tick shows length minus the remainder, so the display counts
      // elapsed time upward. Example: a 2h exam (7,200,000 ms) started 30 minutes ago gives a
      // 5,400,000 ms timer whose first tick shows about 30 minutes.
      long endTestDate = TimeUtils.getTimeDifference(testEndTime, testStartTime); //获得考试时长
      long countDownTime = endTestDate - (nowDate - TimeUtils.toTimestamp(testStartTime));

      holder.countDownTimer = new CountDownTimer(countDownTime, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          countDown.setText((TimeUtils.formatCountDown(endTestDate - millisUntilFinished)));
        }

        @Override
        public void onFinish() {  //倒计时结束，发送倒计时结束事件
          EventBus.getDefault().post(new SimulationCountDownFinishEvent(item.getGroupBuyingId()));
        }
      };

      holder.countDownTimer.start();

      indicateTest.setText("考试已经开始");
      //考试按钮
      tvGoNext.setText("进入考试");
      tvGoNext.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_yellow));

      // Start and end times are added only when non-empty. The paper id goes out as a String and
      // the group-buying id as an int.
      tvGoNext.setOnClickListener(v -> {
        if (DoubleClickUtils.isFastClick()) {
          return;
        }

        String testId = String.valueOf(item.getTestpaperId());
        if (StringUtils2.isEmpty(testId)) {
          return;
        }
        //模考在线版考试
        AnalyticsUtil.recordEvent("kb_simulatedexam_enterforexam_click", "xiaoxi_simulatedexam_enterforexam_click", testId);
        String mTestEndTime = item.getTestEndTime();
        String mTestStartTime = item.getTestStartTime();
        int mGroupBuyingId = item.getGroupBuyingId();
        Intent toTest = new Intent(mContext, SimulationStartActivity.class);

        if (!StringUtils2.isEmpty(mTestEndTime)) {
          toTest.putExtra("testEndTime", mTestEndTime);
        }

        if (!StringUtils2.isEmpty(mTestStartTime)) {
          toTest.putExtra("testStartTime", mTestStartTime);
        }

        toTest.putExtra("testpaperId", testId);
        toTest.putExtra("groupBuyingId", mGroupBuyingId);

        mContext.startActivity(toTest);
      });
    } else if (testStatus == 0) { //补考入口
      indicateTest.setText("考试已结束");
      tvGoNext.setText("进入补考");
      tvGoNext.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_yellow));

      //考试按钮
      tvGoNext.setOnClickListener(v -> {
        if (DoubleClickUtils.isFastClick()) {
          return;
        }

        String mTestPaperId = String.valueOf(item.getTestpaperId());
        if (StringUtils2.isEmpty(mTestPaperId)) {
          return;
        }

        String mTestEndTime = item.getTestEndTime();
        String mTestStartTime = item.getTestStartTime();
        int mGroupBuyingId = item.getGroupBuyingId();
        Intent toTest = new Intent(mContext, SimulationStartActivity.class);

        if (!StringUtils2.isEmpty(mTestEndTime)) {
          toTest.putExtra("testEndTime", mTestEndTime);
        }

        if (!StringUtils2.isEmpty(mTestStartTime)) {
          toTest.putExtra("testStartTime", mTestStartTime);
        }

        toTest.putExtra("testpaperId", mTestPaperId);
        toTest.putExtra("groupBuyingId", mGroupBuyingId);

        mContext.startActivity(toTest);
      });
    }
  }
}
