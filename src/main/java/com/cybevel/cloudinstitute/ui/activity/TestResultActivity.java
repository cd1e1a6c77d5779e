/*
 * Shows the result of a finished test: a circular score gauge with a grade label, a defeat rate, a
 * coloured count of right and unanswered items, an answer-sheet grid and a list of wrongly
 * answered items. The title bar over them fades in as the list scrolls. onCreate inflates the
 * header and footer bindings, wires the title bar and shows a loading dialog. showResult later
 * takes a TestResultCommonBean, builds the model, fills the sheet, error list, sharing and header
 * texts, and closes the dialog. Sheet cells and the two analysis buttons all lead to loadTestitems
 * after setting the selection state.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.DoExameSheetAdapter;
import com.cybevel.cloudinstitute.adapter.exampoint.ErrorExamPointAdapter;
import com.cybevel.cloudinstitute.databinding.EmptyRecyclerBaseBinding;
import com.cybevel.cloudinstitute.databinding.PracticeReportBaseBinding;
import com.cybevel.cloudinstitute.databinding.TestResultFooterBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.data.ErrorChapter;
import com.cybevel.cloudinstitute.data.ErrorTestitem;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.OneTreeItemParent;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.event.ShareClickEvent;
import com.cybevel.cloudinstitute.event.testpaper.CloseResultActivityEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.TestResultModel;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.cybevel.yidian.nav.StatusBarUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TestResultActivity extends DataBindingBaseActivity<EmptyRecyclerBaseBinding> {

  /**
   * Three tip texts for an exam point, ordered from not mastered to mastered.
   */
  protected static final String[] tipTexts = {"该考点未掌握，继续加油", "该考点基本掌握，继续加油", "恭喜，该考点已掌握"};
  /**
   * Grade labels indexed by showResult: 0 below 60 percent correct, 1 from 60 up to 80, 2 from 80
   * upward.
   */
  protected static final String[] scoreLabels = {"不及格", "及格", "优秀"};
  protected ImageView ivShare;
  private LinearLayout linearTestResultBar;
  private RelativeLayout linearRootTestResultBar;
  private View viewTitleBarBack;
  private ImageView imgTestResultBarBack;
  private View viewLineTestResult;
  private TextView tvTestResultTitle;
  /**
   * mSelectedPosition is the answer-sheet position to open, reset to 0 by the analysis buttons;
   * mScrollHeight is the running sum of vertical scroll deltas that drives the title bar fade.
   */
  private int mSelectedPosition, mScrollHeight;

  private PracticeReportBaseBinding headerBaseBinding;
  private TestResultFooterBinding footerBinding;
  private TestResultModel model;
  private LoadingDialog loadingDialog;
  private List<DoExameBean> mExameBeanList = new ArrayList<>();
  private int mExameBeanId;
  private ShareBean mShareInfo;
  private ShareModel shareModel;

  /**
   * Wraps whatever content view is set in the test-result title bar, so the bar views looked up by
   * id in onCreate sit above the page content.
   */
  @Override
  public void setContentView(View view) {
    super.setContentView(TitleBarUtils.wrapWithTestResultsTitleBar(view));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarMode(this, false, true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    needFullScreen();
    // Both bindings are inflated without a parent and are attached later, as header and footer of
    // the error list adapter in setupErrorList.
    footerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.footer_test_result, null, false);
    headerBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_test_result, null, false);
    linearTestResultBar = (LinearLayout) findViewById(R.id.linearTestResultBar);
    linearRootTestResultBar = (RelativeLayout) findViewById(R.id.linearRootTestResultBar);
    viewTitleBarBack = findViewById(R.id.viewTitleBarBack);
    imgTestResultBarBack = (ImageView) findViewById(R.id.imgTestResultBarBack);
    ivShare = (ImageView) findViewById(R.id.ivTestResultShare);
    viewLineTestResult = findViewById(R.id.viewLineTestResult);
    viewLineTestResult.setVisibility(View.GONE);
    tvTestResultTitle = (TextView) findViewById(R.id.tvTestResultTitle);

    // Initial bar state for an unscrolled page: transparent background, white title and icons, no
    // divider line; the scroll listener restores this whenever mScrollHeight drops back to 0 or
    // below.
    viewTitleBarBack.setAlpha(0);
    tvTestResultTitle.setTextColor(UiUtils.getColor(R.color.white));
    imgTestResultBarBack.setImageResource(R.drawable.icon_back2);
    ivShare.setImageResource(R.drawable.icon_share_white);
    // Closing with the bar's back icon posts the same CloseResultActivityEvent as the hardware
    // back key in onKeyDown.
    imgTestResultBarBack.setOnClickListener((View.OnClickListener) v -> {
      EventBus.getDefault().post(new CloseResultActivityEvent());
      finish();
    });

    tvTestResultTitle.setText("测试结果");
    EventAnalytics.recordEvent("study_testingcentre_testingresult");

    // The bar's height is only known after layout, so the listener waits for the first layout pass
    // and then removes itself, running just once.
    linearTestResultBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        linearTestResultBar.getViewTreeObserver().removeOnGlobalLayoutListener(
                this);
        int height = linearTestResultBar.getMeasuredHeight();
        // The bar's own LayoutParams object, with its height pinned to the measured height, is
        // handed to the background view so the fading backdrop covers exactly the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearTestResultBar.getLayoutParams();
        layoutParams.height = height;
        viewTitleBarBack.setLayoutParams(layoutParams);
        // The scroll listener is added only here, once height is known, because height is the
        // distance over which the bar fades in.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mScrollHeight += dy;
            // Fade fraction of the bar height; for example a bar 120 pixels tall scrolled by 60
            // gives alpha 0.5.
            float alpha = mScrollHeight / ((height) * 1.0f);
            if (mScrollHeight <= 0) {
              viewLineTestResult.setVisibility(View.GONE);
              viewTitleBarBack.setAlpha(0);
              tvTestResultTitle.setTextColor(UiUtils.getColor(R.color.white));
              imgTestResultBarBack.setImageResource(R.drawable.icon_back2);
              ivShare.setImageResource(R.drawable.icon_share_white);
              StatusBarUtils.setStatusBarDark(false, TestResultActivity.this);
            } else if (mScrollHeight > 0 && mScrollHeight <= height) {
              viewLineTestResult.setVisibility(View.GONE);
              viewTitleBarBack.setAlpha(alpha);
              tvTestResultTitle.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
              imgTestResultBarBack.setImageResource(R.drawable.icon_back);
              ivShare.setImageResource(R.drawable.icon_share);
              StatusBarUtils.setStatusBarDark(true, TestResultActivity.this);
            } else {
              viewTitleBarBack.setAlpha(1);
              viewLineTestResult.setVisibility(View.VISIBLE);
              tvTestResultTitle.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
              imgTestResultBarBack.setImageResource(R.drawable.icon_back);
              ivShare.setImageResource(R.drawable.icon_share);
              StatusBarUtils.setStatusBarDark(true, TestResultActivity.this);
            }
          }
        });
      }
    });
    setTitle("测试结果");
    EventBus.getDefault().register(this);
    binding.tvError.setOnClickListener(this);
    binding.tvAll.setOnClickListener(this);

    // The dialog stays up until showResult finishes filling the page, or until onDestroy.
    loadingDialog = DialogFactory.createLoadingDialog(this, "");
    loadingDialog.show();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only posts the close event; returning the default handling keeps the normal back behaviour
    // of finishing the activity.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      EventBus.getDefault().post(new CloseResultActivityEvent());
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_test_results1;
  }

  /**
   * true makes setupSheet group the sheet by type with groupByType; false would use
   * groupWithTypeNames.
   */
  public boolean isAnswerSheetEnabled() {
    return true;
  }

  /**
   * Passed as the second flag of DoExameSheetAdapter in setupSheet.
   */
  public boolean isSheetAnalysisEnabled() {
    return false;
  }

  /**
   * When true, initShare leaves the share icon without a click listener, though the share model is
   * still built.
   */
  public boolean isShareHidden() {
    return false;
  }

  public void onShareClicked() {

  }

  /**
   * Relies on model, so it may only be called after showResult has created the TestResultModel.
   */
  public ShareBean loadShareInfo() {
    return model.getShareInfo();
  }

  public ShareModel createShareModel() {
    return new ShareModel(mShareInfo, this);
  }

  /**
   * 获取分享统计参数
   */
  public String[] getAnalyticsParams() {
    // Two analytics values passed as the two arguments of shareModel.analytics in initShare; any
    // override must return at least two elements.
    return new String[]{"", ""};
  }

  /**
   * Must run after model is set, since loadShareInfo reads it and createShareModel uses the loaded
   * mShareInfo.
   */
  private void initShare() {
    if (!isShareHidden()) {
      ivShare.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (shareModel != null) {
            shareModel.show(linearRootTestResultBar);
          }
        }
      });
    }
    mShareInfo = loadShareInfo();
    shareModel = createShareModel();
    String[] analyticsParams = getAnalyticsParams();
    shareModel.setDismiss(true);
    shareModel.analytics(analyticsParams[0], analyticsParams[1]);
  }

  /**
   * Keeps its own copy of the sheet in mExameBeanList and lays the grouped cells out inside the
   * header's rvSheetContent grid; a null sheet leaves the grid untouched.
   */
  private void setupSheet(List<DoExameBean> sheet) {
    if (sheet == null) {
      return;
    }
    mExameBeanList.clear();
    mExameBeanList.addAll(sheet);
    // Raw list because the grouping methods mix group rows with DoExameBean cells in one list.
    List sheetItems = new ArrayList<>();
    DoExameSheetAdapter adapter = new DoExameSheetAdapter(true, isSheetAnalysisEnabled(), sheetItems);
    adapter.setReviewMode(true);
    if (isAnswerSheetEnabled()) {
      sheetItems.addAll(adapter.groupByType(sheet));
    } else {
      sheetItems.addAll(adapter.groupWithTypeNames(sheet));
    }
    adapter.setupGridView(headerBaseBinding.rvSheetContent);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's view types count its header rows, so the header count is added before
        // asking for the type while sheetItems is still indexed by the plain position.
        int viewType = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
        // 100003：题目格子
        if (viewType == 100003) {
          // Only cells of that view type are DoExameBean, so the cast is limited to them; a click
          // records the bean's sheet position and id and opens it in the all-items mode 1.
          Object item = sheetItems.get(position);
          DoExameBean exameBean = (DoExameBean) item;
          mSelectedPosition = exameBean.position;
          mExameBeanId = exameBean.getId();
          LogUtils.logInfo("----onItemClick----mExameBeanId=" + mExameBeanId);
          loadTestitems(1);
        }
      }
    });
  }

  public void loadTestitems(int type) {
  }

  /**
   * An empty or null list hides the error title, footer block and tab, yet the adapter below is
   * still built, because it carries the header with the score and sheet.
   */
  private void setupErrorList(List<ErrorCategory> errorCategoryList) {
    if (errorCategoryList == null || errorCategoryList.size() == 0) {
      headerBaseBinding.tvErrorPointTitle.setVisibility(View.GONE);
      binding.recyclerView.setVisibility(View.VISIBLE);
      footerBinding.errorPointLayout.setVisibility(View.GONE);
      headerBaseBinding.viewTabUserinfo.setVisibility(View.GONE);
    }

    List items = ItemFactory.createItemList(errorCategoryList, OneTreeItemParent.class);
    TreeRecyclerAdapter wrapAdapter = new TreeRecyclerAdapter();
    wrapAdapter.setType(TreeRecyclerViewType.SHOW_ALL);
    wrapAdapter.setDatas(items);

    // The flat list of wrong items drives the rows, with the header and footer bindings added
    // around them so the page scrolls as one RecyclerView.
    ArrayList<ErrorTestitem> errorTestitemsList = collectErrorTestitems(errorCategoryList);
    ErrorExamPointAdapter errorAdapter = new ErrorExamPointAdapter(R.layout.item_error_exam_point, errorTestitemsList);
    errorAdapter.addHeaderView(headerBaseBinding.rootLayout);

    errorAdapter.addFooterView(footerBinding.rootLayout);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.recyclerView.setAdapter(errorAdapter);
  }

  /**
   * Flattens categories, then chapters, then items into one list in that nested order, skipping a
   * null at any level; a null input gives an empty list.
   */
  private ArrayList<ErrorTestitem> collectErrorTestitems(List<ErrorCategory> errorCategoryList) {
    ArrayList<ErrorTestitem> errorTestitemsList = new ArrayList<ErrorTestitem>();
    if (errorCategoryList == null) {
      return errorTestitemsList;
    }
    int size = errorCategoryList.size();
    for (int i = 0; i < size; i++) {
      ErrorCategory category = errorCategoryList.get(i);
      if (category == null) {
        continue;
      }
      List<ErrorChapter> errorChapterList = category.getErrorChapterList();
      if (errorChapterList == null) {
        continue;
      }
      int errorChapterCount = errorChapterList.size();
      for (int j = 0; j < errorChapterCount; j++) {
        ErrorChapter errorChapter = errorChapterList.get(j);
        if (errorChapter == null) {
          continue;
        }
        List<ErrorTestitem> errorTestitemList = errorChapter
                .getErrorTestitemsList();
        if (errorTestitemList == null) {
          continue;
        }
        int errorTestitemCount = errorTestitemList.size();
        for (int k = 0; k < errorTestitemCount; k++) {
          ErrorTestitem errorTestitem = errorTestitemList.get(k);
          if (errorTestitem == null) {
            continue;
          }
          errorTestitemsList.add(errorTestitem);
        }

      }
    }
    return errorTestitemsList;
  }

  /**
   * Sets the grade text in black and the gauge colours; showResult sets the background colour
   * again right after.
   */
  private void showScoreLabel(String label) {
    headerBaseBinding.tvPbStatus.setText(label);
    headerBaseBinding.tvPbStatus.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
    headerBaseBinding.pbCircle.setColor(R.color.testResultCircleColor);
    headerBaseBinding.pbCircle.setBackgrandColorResId(R.color.BgCircleView);
  }

  /**
   * Entry point once the result data is loaded; the steps run in this order because initShare
   * needs the model created first and setupErrorList attaches the header that setupSheet has
   * already filled.
   */
  public void showResult(TestResultCommonBean result) {
    this.model = new TestResultModel(this, result);
    setupSheet(result.getSheetList());
    setupErrorList(result.getErrorCategoryList());
    initShare();

    // The bean's rate is scaled to percent, so 0.75 becomes 75, picks label 1, and sets the gauge
    // to 75 of its max 100.
    float correctRate = result.getCorrectRate() * 100;
    String defeatRate = result.getDefeatRate();
    String rightCount = String.valueOf(result.getRightCount());
    String noAnswerCount = String.valueOf(result.getNoAnswerCount());
    int total = result.getTotal();
    String[] scoreLabels = getScoreLabels();
    if (correctRate < 60) {
      showScoreLabel(scoreLabels[0]);
    } else if (60 <= correctRate && correctRate < 80) {
      showScoreLabel(scoreLabels[1]);
    } else if (correctRate >= 80 && correctRate < 100) {
      showScoreLabel(scoreLabels[2]);
    } else if (correctRate >= 100.0) {
      showScoreLabel(scoreLabels[2]);
    }
    headerBaseBinding.pbCircle.setMaxProgress(100);
    headerBaseBinding.tvCorrectRate.setVisibility(View.GONE);
    headerBaseBinding.pbCircle.setProgressTextColorResId(R.color.testResultCircleColor);
    headerBaseBinding.pbCircle.setBackgrandColorResId(R.color.BgCircleView);
    // The cast drops the fraction, so 79.9 shows as 79 while the label is still chosen from the
    // unrounded value.
    headerBaseBinding.pbCircle.setProgress((int) correctRate);

    // An empty or null defeat rate hides its line instead of showing a sentence with a blank
    // value.
    if (TextUtils.isEmpty(defeatRate)) {
      headerBaseBinding.tvDefeatRate.setVisibility(View.GONE);
    } else {
      headerBaseBinding.tvDefeatRate.setText("击败了" + defeatRate + "的考生");
    }

    String correctStr = "答对";
    String right = rightCount + "/" + total;
    String noAnswerCountStr = "" + noAnswerCount;
    String statisticsStr = correctStr + right + "题，还有" + noAnswerCountStr + "题未作答";
    headerBaseBinding.tvStatistics.setText(statisticsStr);
    // Spans alternate grey for fixed words and black for numbers, found by the lengths of the
    // prefixes. For 8 of 10 right and 2 unanswered the text has 15 characters: grey 0 to 2, black
    // 2 to 6, grey 6 to 10, black 10 to 11, grey 11 to 15.
    SpannableStringBuilder styledString = new SpannableStringBuilder(statisticsStr);
    styledString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.subTitle_grey)), 0,
            correctStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    styledString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.black_no_alpha)), correctStr.length(),
            (correctStr + right).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    styledString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.subTitle_grey)), (correctStr + right).length(),
            (correctStr + right + "题，还有").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    styledString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.black_no_alpha)), (correctStr + right + "题，还有").length(),
            (correctStr + right + "题，还有" + noAnswerCountStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    styledString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.subTitle_grey)), (correctStr + right + "题，还有" + noAnswerCountStr).length(),
            statisticsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Overwrites the plain text set above with the styled version.
    headerBaseBinding.tvStatistics.setText(styledString);
    dismissLoading();

  }


  /**
   * Guarded by an alive check and isShowing, so the calls from showResult and onDestroy can both
   * run without dismissing twice or touching a dead window.
   */
  private void dismissLoading() {
    if (ActivityUtils2.isActivityAlive(this)) {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    }
  }

  /**
   * Non-private so a subclass may replace the three grade labels; showResult reads indexes 0 to 2.
   */
  public String[] getScoreLabels() {
    return scoreLabels;
  }

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  @Override
  protected boolean needFullScreen() {
    return true;
  }

  @Override
  protected boolean isRawRootView() {
    return true;
  }

  public int getSelectedExameId() {
    return mExameBeanId;
  }

  public ShareBean getShareBean() {
    return mShareInfo;
  }

  public ShareModel getShareModel() {
    return shareModel;
  }

  /**
   * Called on the main thread by EventBus for FinishEvent; only type 1 closes this screen.
   */
  public void onEventMainThread(FinishEvent event) {
    if (event.type == 1) {
      finish();
    }
  }

  /**
   * Any share click event closes the open share panel.
   */
  public void onEventMainThread(ShareClickEvent event) {
    if (shareModel != null) {
      shareModel.dismiss();
    }
  }

  /**
   * Share buttons only call onShareClicked; the two analysis buttons both start from the first
   * sheet position, with 1 for all items and 0 for wrong items.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);

    switch (v.getId()) {
      case R.id.share_qq1:
      case R.id.share_qqzone1:
      case R.id.share_timeline1:
      case R.id.share_weibo1:
      case R.id.share_weixin1:
        onShareClicked();
        break;
      case R.id.tv_all://全部解析
        AnalysisTracker.trackEvent("bkt_study_practisetestingcentre_result_allanalysis_click");
        mSelectedPosition = 0;
        loadTestitems(1);
        break;
      case R.id.tv_error://错题
        AnalysisTracker.trackEvent("bkt_study_practisetestingcentre_result_erroranalysis_click");
        mSelectedPosition = 0;
        loadTestitems(0);
        break;
    }
  }

  /**
   * Forwards results so the share model can finish a share flow it started.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (shareModel != null) {
      shareModel.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Unregisters from EventBus, which onCreate registered with, and closes a dialog still showing
   * if the result never arrived.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    dismissLoading();
  }
}
