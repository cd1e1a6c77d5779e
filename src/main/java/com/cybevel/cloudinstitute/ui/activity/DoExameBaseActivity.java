/*
 * Runs a question-answering screen that subclasses tune by overriding boolean and text hooks. A
 * response passes through handlePaperResponse, which sets the countdown and the trial banner, then
 * through bindQuestionList, which splits it into mainQuestions (one pager page per entry) and
 * allQuestions (every answerable question, sub-questions included). ExamPagerAdapter builds one
 * fragment per page, plus an answer-sheet page outside exam and sheet-only modes. EventBus events
 * from the fragments fill answeredMap and move between pages, while a StopWatch times each page
 * for analytics. A second flow sells AI correction through a quick-pay dialog with WeChat or
 * Alipay, coupons, a delivery address and an invoice.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.BarUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ExamDrawerBindingBase;
import com.cybevel.cloudinstitute.databinding.TitleBarPointBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CorrectBean;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameLearningBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Experience;
import com.cybevel.cloudinstitute.data.LockStatusData;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.SearchQuestionBean;
import com.cybevel.cloudinstitute.data.ServerTimeBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.SwitchData;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.event.DoExameChildSetCurrentItemEvent;
import com.cybevel.cloudinstitute.event.DoExameEvent;
import com.cybevel.cloudinstitute.event.DoExameFinishEvent;
import com.cybevel.cloudinstitute.event.DoExameSetCurrentItemEvent;
import com.cybevel.cloudinstitute.event.PageSelectedEvent;
import com.cybevel.cloudinstitute.event.SeeButtonEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressBillEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.event.examvideo.ScrollExamPointEvent;
import com.cybevel.cloudinstitute.event.simulation.AICorrectCountDownFinishEvent;
import com.cybevel.cloudinstitute.event.simulation.RefreshCurrentAICorrectEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.model.LockStatusModel;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChapterAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameReadFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameContentFragment;
import com.cybevel.cloudinstitute.ui.fragment.ExamAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameReadSimpleFragment;
import com.cybevel.cloudinstitute.ui.exame.pager.DoExameReadPageFragment;
import com.cybevel.cloudinstitute.ui.fragment.pager.VideoExamAnalysisFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnswerSheetFragment;
import com.cybevel.cloudinstitute.ui.fragment.DoExameAnalysisFragment;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.ExamReadPositionCache;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.TestPaperUtil;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.util.playback.StopWatch;
import com.cybevel.cloudinstitute.view.ExamCorrectPopWindow;
import com.cybevel.cloudinstitute.view.ExameMenu;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.DoExamSlideDialog;
import com.cybevel.cloudinstitute.view.dialog.analysis.AnalysisCompleteDialog;
import com.cybevel.cloudinstitute.view.dialog.exam.ExamVipDialog;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.QuickPayDialog;
import com.cybevel.cloudinstitute.view.dialog.simulation.SimulationTimeIndicateDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.cybevel.yidian.view.xtablayout.XTabLayout;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Abstract base for the exam screens; the layout comes from getLayoutId and the binding from
 * DataBindingBaseActivity, and hooks such as isExamMode, isSequential, isNewStyle and isTabMode
 * pick fragments, page count and which widgets show.
 */
public abstract class DoExameBaseActivity extends DataBindingBaseActivity<ExamDrawerBindingBase> {
	/**
	 * Main-thread handler that runs countdownRunnable once a second; onDestroy removes its
	 * callbacks.
	 */
	private Handler handler = new Handler();
	/**
	 * Paper taken from the response in setupPager; in exam mode it names each page unless the
	 * question carries its own paper.
	 */
	protected DoExameListBean.TestPaperBean testPaper;
	private String testPaperName;
	private QuickPayDialog quickPayDialog;
	private ExamCorrectPopWindow correctPopWindow;
	/**
	 * In sequential mode an index into allQuestions, elsewhere the pager page; the title counter
	 * and the tab strip both read it.
	 */
	protected int currentItem;
	private ExameMenu exameMenu;
	private TitleBarPointBinding titleBarBinding;
	/**
	 * Size of the raw response list, used as the denominator of the title counter.
	 */
	private int titlePageCount;
	private DoExameBean currentBean;
	/**
	 * Created once on the first setupPager; later loads reuse it through refreshPager.
	 */
	private ExamPagerAdapter pagerAdapter;
	/**
	 * Measures time spent on the current page; onPageScrolled pauses and restarts it when a drag
	 * begins, onPause pauses it.
	 */
	protected StopWatch timer;
	/**
	 * Page whose id onPause and onDestroy report study time for.
	 */
	private int lastPosition;
	/**
	 * Pager page when the last drag began, compared in onPageScrolled to tell a forward drag from
	 * a backward one.
	 */
	private int pageScrollStart;
	private DoExameModel doExameModel;
	private AnalysisCompleteDialog analysisDialog;
	private CorrectBean correctBean;
	/**
	 * Touch x at finger down; with upX it gives the swipe length in dispatchTouchEvent.
	 */
	private float downX;
	private float upX;
	/**
	 * Read from the first lock-status entry in exam mode and sent with the group-purchase request.
	 */
	private int secondCategoryId;
	private int groupBuyingId;
	/**
	 * Payment method chosen in the quick-pay dialog: 0 is WeChat, any other value goes to Alipay;
	 * starts as Alipay.
	 */
	private int payType = 1;
	/**
	 * Set only in exam mode; dispatchTouchEvent divides it by five for the swipe threshold.
	 */
	private int screenWidth;
	/**
	 * Trial data from handleLearningResponse; handlePaperResponse shows the trial banner only when
	 * it is set.
	 */
	private Experience experience;
	/**
	 * When above 0, setupPager opens the page that holds the question with this id instead of
	 * restoring currentItem.
	 */
	protected int exameBeanId;
	/**
	 * True once the first fragment turned out to be a chapter analysis page, so page changes also
	 * refresh the see-answer icon.
	 */
	private boolean hasSeeButton;

	protected DoExameBaseActivity() {
	}

	public int getGroupBuyingId() {
		return groupBuyingId;
	}

	/**
	 * Image shown by the title-bar preview; a relative path is made absolute on the first click
	 * and stays stored that way.
	 */
	protected String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isCustomPaper() {
		return false;
	}

	/**
	 * Exam mode drops the answer-sheet page, uses the exam fragments, fetches lock status before
	 * building pages, hides the bottom menu and enables the swipe that opens the analysis dialog.
	 */
	public boolean isExamMode() {
		return false;
	}

	/**
	 * Does nothing before the pop window is created or while it is hidden.
	 */
	private void dismissCorrectPopWindow() {
		if (correctPopWindow == null) {
			return;
		}
		if (correctPopWindow.isShowing()) {
			correctPopWindow.dismiss();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Clearing the bundle after super has filled it leaves a recreated activity with no saved
		// state, the fragment manager's included, so pages are rebuilt from newly loaded data.
		outState.clear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Counters and cached read positions from an earlier screen are emptied before any
		// fragment of this one records into them.
		StatisticsUtil.peepCounts.clear();
		ExamReadPositionCache.getInstance().clear();

		// Lets the onEventMainThread handlers below receive answer, navigation and payment events;
		// onDestroy unregisters.
		EventBus.getDefault().register(this);
		BarUtils.setStatusBarLightMode(this, true);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		isLastPoint = SpUtil.get(activity, "isLast_Ponint", "isLast_Ponint", false);
		// The loading state stays up until bindQuestionList hides it or handlePaperResponse
		// reports no data.
		binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
		binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		testPaperName = getIntent().getStringExtra("test_paper_name");
		// Extras are read and the server time requested before any response arrives, since
		// handlePaperResponse needs both for the countdown.
		readIntentExtras();
		requestServerTime();
		// The timer runs from creation, so the first page's time counts from here.
		timer = new StopWatch();
		timer.start();
		doExameModel = new DoExameModel(activity);
		manageAddressModel = new ManageAddressModel();
		menuOffset = DensityUtil.dp2px(55.0F);
		exameMenu = new ExameMenu(this, getWindow().getDecorView(), false,
				isExamMode());
		// -1 means no type, and the menu keeps its own default.
		int mobType = getMobType();
		if (mobType != -1) {
			exameMenu.setMobType(mobType);
		}
		// The custom title view holds both the tab strip and the plain title; isNewStyle chooses
		// which one is visible.
		titleBarBinding = (TitleBarPointBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.titlebar_point, null, false);
		titleBarBinding.layoutTab.setVisibility(isNewStyle() ? View.VISIBLE : View.GONE);
		titleBarBinding.layoutTitle.setVisibility(isNewStyle() ? View.GONE : View.VISIBLE);
		getTitleBar().setTitle(titleBarBinding.getRoot());
		getTitleBar().getBackButton().setImageResource(R.drawable.icon_back);
		// The swipe hint appears on every opening until the preference switch_tip_close is true.
		if (!SpUtils.getBoolean(activity, "switch_tip_close")) {
			DoExamSlideDialog examSlideDialog = new DoExamSlideDialog(activity);
			examSlideDialog.show();
		}
		XiaoxiAnalytics.recordXiaoxiEvent(getModuleName());
		relVideoGroup = (RelativeLayout) findViewById(R.id.relVideoGroup);
		// With sharing on, the title bar gets a share button that asks the menu for share data and
		// logs the current question id.
		if (isShareEnabled()) {
			getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
			getTitleBar().setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
				@Override
				public ShareBean onClick() {
					onShareClicked();
					exameMenu.getShareData();
					AnalyticsTracker.recordEvent("bkt_study_practisetestingcentre_question_seemore_click", currentBean.getId());
					return null;
				}
			});
		} else {
			// Without sharing, the index view opens a pop window with error-report and share
			// entries; the pop window is created on the first tap and reused after.
			getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE,
					View.GONE, View.GONE);
			View.OnClickListener examMenuClickListener = v -> {
				int id = v.getId();
				dismissCorrectPopWindow();
				switch (id) {
					case R.id.relCorrectShare:
						onShareClicked();
						exameMenu.getShareData();
						return;
					case R.id.relCorrect:
						if (correctPopWindow == null) {
							return;
						}
						if (correctPopWindow.isShowing()) {
							correctPopWindow.dismiss();
						}
						// Nothing is reported while no question is loaded.
						if (mainQuestions == null) {
							return;
						}
						if (mainQuestions.size() <= 0) {
							return;
						}
						// The question shown: in sequential mode currentItem is a flat index into
						// allQuestions, not a page of mainQuestions.
						DoExameBean examBean = currentBean;
						if (examBean != null) {
							// 统计纠错反馈点击数
							AnalysisTracker.onEvent("bkt_study_practisetestingcentre_analysis_note_errorrecovery_click", examBean.getId());

							// The feedback screen receives the question id as a string under
							// questionId.
							Intent s = new Intent(activity, ErrorFeedBackActivity.class);
							s.putExtra("questionId", String.valueOf(examBean.getId()));
							activity.startActivity(s);
						}
						break;
				}
			};
			// Tab mode has no index view or pop window, so tapping there does nothing.
			if (!isTabMode()) {
				getTitleBar().getIndexView().setVisibility(View.VISIBLE);
				getTitleBar().setOnMenuButtonListener(() -> {
					if (correctPopWindow == null) {
						correctPopWindow = new ExamCorrectPopWindow(
								DoExameBaseActivity.this, examMenuClickListener);
					}
					correctPopWindow.showAtLocation(getTitleBar()
							.getIndexView(), Gravity.RIGHT | Gravity.TOP, 0, 150);
				});
			}
		}
		// 解析按钮点击事件
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				switch (id) {
					case R.id.tvAnalysisDialogRight:
						onAnalysisRightClicked();
						break;
					case R.id.tvAnalysisDialogLeft:
						onAnalysisLeftClicked();
						break;
					case R.id.imgClose:
						dismissAnalysisDialog();
						break;
				}
			}
		};
		// When analysis is off the dialog stays null; dismissAnalysisDialog and dispatchTouchEvent
		// check for that.
		if (isAnalysisEnabled()) {
			initAnalysisDialog(onClickListener);
		}
		binding.vgContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				int qSize = mainQuestions.size();
				// The first callback only clears firstScroll, so no duration is reported for it;
				// onPause also clears the flag.
				if (!firstScroll) {
					// pageScrolling latches after the first callback of a drag so the block runs
					// once per drag; it is reset at SCROLL_STATE_IDLE.
					if (!pageScrolling) {
						// 如果当前没有在滑动
						timer.pause();
						timer.start();
						// position is the page on the left of the visible pair. Dragging forward
						// from page 2 gives position 2, equal to the start, and page 2 is
						// reported; dragging back from page 3 gives position 2, so newPosition 3
						// is reported. Either way the page being left is reported.
						if (pageScrollStart == position) {
							// 如果开始的位置和现在的位置一样
							lastPosition = position;
							pageScrolling = true;
							if (position < qSize) {
								// 如果位置小于数据的总数
								reportStudyDuration(mainQuestions.get(position).getId());
							}
							EventBus.getDefault().post(new ScrollExamPointEvent(position));
						} else {
							pageScrolling = false;
							// From the answer sheet (start 10 with 10 questions), position is 9
							// and newPosition 10 is pulled back to 9, the last question.
							int newPosition = position + 1;
							if (newPosition >= mainQuestions.size()) {
								newPosition = position;
							}
							lastPosition = newPosition;
							if (newPosition < qSize) {
								// 如果位置小于数据的总数
								reportStudyDuration(mainQuestions.get(newPosition).getId());
							}
							EventBus.getDefault().post(new ScrollExamPointEvent(position));
						}
					}
				} else {
					firstScroll = false;
				}
				// position equals the question count only when the answer-sheet page is the one
				// shown, so the bottom menu hides just there.
				if (!isExamMode() && !isSheetOnly()) {
					if (qSize == position) {
						binding.bottomMenu.setVisibility(View.GONE);
					} else {
						binding.bottomMenu.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void onPageSelected(int position) {
				// Positions below the question count are question pages; the one equal to it is
				// the answer sheet.
				if (mainQuestions.size() > position) {
					if (isSequential()) {
						// A DoExameSetCurrentItemEvent has already put a flat index in
						// currentItem, so the lookup from page to question is skipped once.
						if (skipNextPageSelect) {
							skipNextPageSelect = false;
						} else {
							// Turns the page into a flat index by id; findPositionById gives 0
							// when the id is not in allQuestions.
							currentItem = findPositionById(mainQuestions.get(position).getId());
							LogUtils.logInfo("----onPageSelected---need------mCurrentItem=" + currentItem);
							List<DoExameBean> qtsBeans = mainQuestions.get(position).getQts();
							if (qtsBeans != null && qtsBeans.size() > 0) {
								// FragmentPagerAdapter returns the fragment already made for this
								// page when one exists, so this reads the live page.
								Object object = pagerAdapter.instantiateItem(binding.vgContent, position);
								if (object instanceof DoExameReadFragment) {
									DoExameReadFragment instantiateItem = (DoExameReadFragment) pagerAdapter.instantiateItem(binding.vgContent, position);
									LogUtils.logInfo("----onPageSelected--need--instanceof-------");
									if (instantiateItem.isAdded()) {
										FragmentManager fragmentManager = instantiateItem.getChildFragmentManager();
										// The child content fragment of a reading page is looked
										// up by the tag tag_1 followed by the page index, and its
										// shown sub-question is added to the flat index.
										DoExameContentFragment doExameContentFragment = (DoExameContentFragment) fragmentManager.findFragmentByTag("tag_1" + position);
										if (doExameContentFragment != null && doExameContentFragment.isAdded()) {
											int childerSelectedItem = doExameContentFragment.getCurrentPosition();
											LogUtils.logInfo("-----onPageSelected----need------childerSelectedItem=" + childerSelectedItem);
											currentItem = currentItem + childerSelectedItem;
											LogUtils.logInfo("-----onPageSelected----mCurrentItem=" + currentItem);
										}
									}
								}
							}
						}
						currentBean = allQuestions.get(currentItem);
						exameMenu.setCurrentDoExameBean(currentBean);
					} else {
						// Outside sequential mode both lists hold the same items in the same
						// order, so page and flat index coincide.
						currentBean = mainQuestions.get(position);
						exameMenu.setCurrentDoExameBean(currentBean);
						currentItem = position;
					}
					// There is one tab per entry of allQuestions, so the tab index is the flat
					// index; the equality check keeps a selected tab from being selected again.
					if (isNewStyle() && isTabMode() && currentItem != titleBarBinding.tabLayout.getSelectedTabPosition()) {
						titleBarBinding.tabLayout.getTabAt(currentItem).select();
					}
					LogUtils.logInfo("-------onPageSelected----------mCurrentItem=" + currentItem);
					updateTitleText();
					updateImagePreviewVisibility(position, getImageUrl());
					// 设置分享按钮是否显示
					updateShareButtonVisibility();
					// The see-answer icon follows the flag kept on each question.
					if (hasSeeButton) {
						updateSeeButtonIcon(currentBean.isSeeButtonChecked);
					}
				} else {
					// On the answer sheet the counter is hidden and the title reads 答题卡.
					titleBarBinding.tvTitlePage.setVisibility(View.GONE);
					titleBarBinding.tvTitleName.setText("答题卡");
				}
				if (!isExamMode()) {
					// Landing on the answer sheet submits automatically after 400 ms, but only
					// when every question has an answer.
					if (mainQuestions.size() == position) {
						getTitleBar().getShareButton().setVisibility(View.GONE);
						getTitleBar().postDelayed(new Runnable() {
							@Override
							public void run() {
								finishIfAllAnswered();
							}
						}, 400);
					} else if (isShareEnabled()) {
						getTitleBar().getShareButton().setVisibility(View.VISIBLE);
					} else {
						getTitleBar().getShareButton().setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// The drag is over, so the next drag may report a duration again.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					pageScrolling = false;
					if (lastPosition == pageScrollStart) {
						if (lastPosition != 0) {
							int lastIndex = binding.vgContent.getAdapter().getCount() - 1;
						}
					}
				}
				// Records where a drag started, for the comparison in onPageScrolled.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					pageScrollStart = binding.vgContent.getCurrentItem();
				}
			}
		});
		// 目录点击事件
		exameMenu.setOnMenuClickListener(new ExameMenu.OnMenuClickListener() {

			@Override
			public void post() {
				// Submitting with no answer only shows a toast, except on a custom paper, which
				// may be submitted empty.
				if (answeredMap.size() == 0 && !isCustomPaper()) {
					ToastUtil.show(activity, "您还没有做题!");
				} else {
					// 如果是自定义练习卷,点击提交答案的时候把数据保存在缓存中
					if (isCustomPaper()) {
						CacheManager.get(activity).put("temp_test_paper_list", allQuestions);
					}
					// false marks a submit the user asked for; finishIfAllAnswered passes true.
					postAnswers(false);
				}
			}

			@Override
			public void enterCard() {
				// The clock stops while the card screen is open, and its elapsed time goes along
				// with the answers count.
				timer.pause();
				CacheManager.get(activity).put("temp_test_paper_list", allQuestions);
				Intent intent = new Intent();
				// buildTestPostParams gets the intent so a subclass can fill it; the base returns
				// null.
				HashMap<String, String> posts = buildTestPostParams(intent);
				long timerDate = timer.getTime();
				intent.putExtra("time", timerDate);
				intent.putExtra("test_paper_answer_count", getAnsweredCount());
				intent.putExtra("testpage_post_params", posts);
				startActivity(intent);

			}

			@Override
			public void questionSetting() {
				openQuestionSetting();
			}

			@Override
			public void delete() {

			}
		});
		// onCreate starts no load in exam mode; questions come in through handlePaperResponse,
		// handleLearningResponse or setSearchData.
		if (isExamMode()) {
			screenWidth = DensityUtil.getScreenWidth();
			hideTimerAndSetupDrawer();
		} else {
			// The retry button on the error layout reloads the same way as the first load.
			binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
				@Override
				public void onReset() {
					loadPaperData();
				}
			});
			loadPaperData();
		}
		setShareButtonVisible(true);
		updateShareButtonVisibility();
		// Exam and sheet-only modes hide the bottom menu for good; onPageScrolled does not toggle
		// it in those modes.
		if (isExamMode()) {
			binding.bottomMenu.setVisibility(View.GONE);
		} else if (isSheetOnly()) {
			binding.bottomMenu.setVisibility(View.GONE);
		}
	}

	/**
	 * The preview icon shows only in tab mode, with an image URL, on a page built as a reading
	 * fragment.
	 */
	protected void updateImagePreviewVisibility(int position, String imageUrl) {
		if (isTabMode() && !StringUtils2.isEmpty(imageUrl)) {
			Object object = pagerAdapter.instantiateItem(binding.vgContent, position);
			if (object instanceof DoExameReadFragment) {
				titleBarBinding.ivPreview.setVisibility(View.VISIBLE);
			} else {
				titleBarBinding.ivPreview.setVisibility(View.GONE);
			}
		} else {
			titleBarBinding.ivPreview.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化 解析
	 */
	private void initAnalysisDialog(View.OnClickListener onClickListener) {
		analysisDialog = new AnalysisCompleteDialog(this, onClickListener);
		analysisDialog.setLeftText(getAnalysisLeftText());
		analysisDialog.setRightText(getAnalysisRightText());
		analysisDialog.setTitle(getAnalysisTitle());
		analysisDialog.setLeftBackgroundThemeColor(isAnalysisDialogLeftDisabled());
		analysisDialog.setRightBackgroundThemeColor(isAnalysisDialogRightEnabled());
	}

	protected void onShareClicked() {

	}

	private int menuOffset;

	/**
	 * Sends the stopwatch time under getDurationEventName with the module type and the question
	 * id; a null timer or zero elapsed time sends nothing. Both branches send the same fields.
	 */
	protected void reportStudyDuration(int questionId) {
		if (timer == null) {
			return;
		}
		long time = timer.getTime();
		if (time > 0) {
			if (isExamMode()) {
				// 统计真题学习时长
				HashMap<String, String> map = new HashMap<>();
				map.put("moduleType", getModuleType());
				map.put("duration", String.valueOf(timer.getTime()));
				map.put("newOuterDuration", String.valueOf(timer.getTime()));
				AnalyticsTracker.recordEvent(getDurationEventName(), map, String.valueOf(questionId));
			} else {
				HashMap<String, String> map = new HashMap<>();
				map.put("moduleType", getModuleType());
				map.put("duration", String.valueOf(timer.getTime()));
				map.put("newOuterDuration", String.valueOf(timer.getTime()));
				AnalyticsTracker.recordEvent(getDurationEventName(), map, String.valueOf(questionId));
			}
		}
	}

	protected String getModuleName() {
		return "study_testingcentre_exercise";
	}

	protected boolean isShareEnabled() {
		return true;
	}

	protected boolean isAnalysisEnabled() {
		return true;
	}

	protected String getModuleType() {
		return "";
	}

	/**
	 * When true, bindQuestionList keeps only items with isShow 1 and replaces a question that has
	 * sub-questions by those sub-questions in allQuestions.
	 */
	protected boolean isSequential() {
		return true;
	}

	/**
	 * When true the pager has no answer-sheet page and the bottom menu stays hidden.
	 */
	protected boolean isSheetOnly() {
		return false;
	}


	protected String getDurationEventName() {
		return "xiaoxi_study_testingcentre_excercise_duration";
	}

	protected boolean isAnalysisDialogLeftDisabled() {
		return false;
	}

	protected boolean isAnalysisDialogRightEnabled() {
		return true;
	}

	protected String getAnalysisTitle() {
		return "解析看完了";
	}

	protected String getAnalysisLeftText() {
		return "学习下一个考点";
	}

	protected String getAnalysisRightText() {
		return "重新做题";
	}

	protected void onAnalysisLeftClicked() {

	}

	protected void onAnalysisRightClicked() {

	}

	/**
	 * -1 leaves the menu type unset; 3 also switches the see-answer event name in setupPager.
	 */
	protected int getMobType() {
		return -1;
	}

	/**
	 * Missing extras leave the times null, countTimeFromZero true and isSimulation false.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		testStartTime = intent.getStringExtra("testStartTime");
		testEndTime = intent.getStringExtra("testEndTime");
		countTimeFromZero = intent.getBooleanExtra("countTimeFromZero", true);
		isSimulation = intent.getBooleanExtra("isSimulation", false);
	}

	/**
	 * Runs in parallel with the paper load; a failed request is ignored and serverTime stays null.
	 */
	private void requestServerTime() {
		HttpParamsMap map = new HttpParamsMap();
		HttpUtil.get(ApiUrls.serverTimeUrl, map, new HttpUtil.HttpCallback<ServerTimeBean>() {

			@Override
			public void onResponse(ServerTimeBean data) {
				handleServerTime(data);
			}

			public void handleServerTime(ServerTimeBean serverTimeBean) {
				if (serverTimeBean == null) {
					return;
				}
				// serverTime stays unset unless the reply has code 1 and a non-empty time;
				// handlePaperResponse then uses its fallback.
				if (serverTimeBean.getCode() != 1) {
					return;
				}
				String serverTime = serverTimeBean.getServerTime();
				if (StringUtils2.isEmpty(serverTime)) {
					return;
				}
				DoExameBaseActivity.this.serverTime = serverTime;
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	/**
	 * 关闭解析框
	 */
	protected void dismissAnalysisDialog() {
		// Does nothing once the activity is no longer alive, and nothing when the dialog was never
		// made or is hidden.
		if (!ActivityUtils2.isAlive(this)) {
			return;
		}
		if (analysisDialog != null && analysisDialog.isShowing()) {
			analysisDialog.dismiss();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.i("PermissionsResult: ", requestCode + " - ");
	}


	/**
	 * setCompoundDrawables draws with the bounds already on the drawable, so the bounds are set to
	 * its minimum size first; without them the icon would not show.
	 */
	private void updateSeeButtonIcon(boolean isChecked) {
		if (isChecked) {
			Drawable drawable1 = UiUtils.getDrawable(R.drawable.study_icon_see2);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			binding.tvSee.setCompoundDrawables(null, drawable1, null, null);
		} else {
			Drawable drawable2 = UiUtils.getDrawable(R.drawable.study_icon_see1);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
			binding.tvSee.setCompoundDrawables(null, drawable2, null, null);
		}
	}

	/**
	 * 设置右上角三个小点的问题
	 */
	private void updateShareButtonVisibility() {
		// While the free countdown is on, the share state is set and the per-question check is
		// skipped.
		if (freeCountDown) {
			setShareButtonVisible(true);
			return;
		}
		if (currentBean == null) {
			return;
		}
		DoExameListBean.TestPaperBean testpaper = currentBean.getTestpaper();
		if (testpaper != null) {
			if (testpaper.getType() == 6) {
				setShareButtonVisible(true);
			} else {
				setShareButtonVisible(false);
			}
		}
		setShareButtonVisible(mainQuestions.size() == 0);
	}

	/**
	 * currentItem 4 and titlePageCount 12 give 5/12; with no questions only the name is set.
	 */
	private void updateTitleText() {
		boolean qsExceeded = mainQuestions.size() > 0;
		if (qsExceeded) {
			String titlePage = (currentItem + 1) + "/" + titlePageCount;
			LogUtils.logInfo("------setViewTitle---------titlePage=" + titlePage);
			titleBarBinding.tvTitlePage.setVisibility(View.VISIBLE);
			titleBarBinding.tvTitlePage.setText(titlePage);
		}
		titleBarBinding.tvTitleName.setText(testPaperName);
	}

	@Override
	public void setTitle(CharSequence title) {
		if (!TextUtils.isEmpty(title)) {
			// 试卷名称
			this.testPaperName = title.toString();
			updateTitleText();
		}
	}

	/**
	 * Holds 0 to n-1 for the tabs; createTabView reads the label number from it.
	 */
	private List<Integer> tabIndexList = new ArrayList<>();

	/**
	 * Builds one tab per entry of allQuestions; with one question or none the strip is hidden.
	 */
	private void setupTabLayout() {
		LogUtils.logInfo("-----setTabLayout----");
		if (allQuestions == null || allQuestions.size() <= 1) {
			titleBarBinding.layoutTab.setVisibility(View.GONE);
			return;
		}
		LogUtils.logInfo("-----setTabLayout--mSheetList--" + allQuestions.size());
		titleBarBinding.layoutTab.setVisibility(View.VISIBLE);
		// Old tabs and indices are cleared so a rebuild does not add duplicates.
		titleBarBinding.tabLayout.removeAllTabs();
		tabIndexList.clear();
		for (int i = 0; i < allQuestions.size(); i++) {
			tabIndexList.add(i);
			XTabLayout.Tab tabAt = titleBarBinding.tabLayout.newTab();
			View view = createTabView(i);
			tabAt.setCustomView(view);
			titleBarBinding.tabLayout.addTab(tabAt);
		}
		// The first tab is styled as selected directly, whether or not the listener fires for it.
		TextView tvItem = (TextView) titleBarBinding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvItemNewsTab);
		final int selectedColor = UiUtils.getColor(R.color.black);
		final int normalColor = UiUtils.getColor(R.color.textGreyNew);
		tvItem.setTextColor(selectedColor);
		tvItem.setBackground(UiUtils.getDrawable(R.drawable.shape_item_do_exame_tab));
		titleBarBinding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {
				TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tvItemNewsTab);
				textView.setTextColor(selectedColor);
				int position = tab.getPosition() + 1;
				textView.setText(String.valueOf(position));
				textView.setBackground(UiUtils.getDrawable(R.drawable.shape_item_do_exame_tab));
				textView.getPaint().setFakeBoldText(true);
				// Returning when the index already matches stops a tab selected from
				// onPageSelected from moving the pager again.
				if (currentItem == tab.getPosition()) {
					return;
				}
				currentItem = tab.getPosition();
				if (allQuestions != null && allQuestions.size() > 0) {
					int id = allQuestions.get(tab.getPosition()).getId();
					int currentQtsTabItem = 0;
					int qtsTabPostion = -1;
					int postion = -1;
					// Finds the page for the question. With pages A(10) and B(20, sub-questions
					// 21, 22), allQuestions is [10, 21, 22]; tab 2 means id 22, which no page owns
					// directly, and it is found in B at index 1, so the pager goes to page 1 and
					// child 1.
					for (int i = 0; i < mainQuestions.size(); i++) {
						if (id == mainQuestions.get(i).getId()) {
							postion = i;
							LogUtils.logInfo("---addOnTabSelectedListener-----postion=" + postion);
							break;
						}
						List<DoExameBean> qts = mainQuestions.get(i).getQts();
						if (qts != null && qts.size() > 0) {
							for (int j = 0; j < qts.size(); j++) {
								if (id == qts.get(j).getId()) {
									currentQtsTabItem = i;
									qtsTabPostion = j;
									LogUtils.logInfo("---addOnTabSelectedListener-----QTSpostion=" + currentQtsTabItem);
									LogUtils.logInfo("----addOnTabSelectedListener----postionChild=" + qtsTabPostion);
									break;
								}
							}
						}
					}
					int childPosition = 0;
					// When no page id matched, the page holding the sub-question is used; if
					// nothing matched, page 0 is used with child -1.
					if (postion < 0) {
						// 未直接命中时定位到包含该小题的题目
						postion = currentQtsTabItem;
						childPosition = qtsTabPostion;
					}
					binding.vgContent.setCurrentItem(postion);
					// A direct page match posts child 0; a child of -1 posts nothing.
					if (childPosition >= 0) {
						EventBus.getDefault().post(new DoExameChildSetCurrentItemEvent(childPosition));
					}

				} else {
					binding.vgContent.setCurrentItem(tab.getPosition());
				}
				LogUtils.logVerbose("--------------onTabSelected-----tab.getPosition()=" + tab.getPosition());
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {
				TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tvItemNewsTab);
				textView.setBackground(UiUtils.getDrawable(R.drawable.shape_item_do_exame_tab_normal));
				textView.getPaint().setFakeBoldText(false);
				textView.setTextColor(normalColor);
			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab) {

			}
		});
		titleBarBinding.tabLayout.getTabAt(0).select();
		titleBarBinding.ivPreview.setOnClickListener(view -> {
			// Nothing happens without an image URL; a second tap within 1000 ms is ignored.
			if (StringUtils2.isEmpty(imageUrl)) {
				return;
			}
			if (StringUtils2.isRelativePath(imageUrl)) {
				imageUrl = ApiEndpoints.imageHost + imageUrl;
			}
			if (DoubleClickUtils.isFastDoubleClick(titleBarBinding.ivPreview, 1000L)) {
				return;
			}
			ImagePreviewHelper.show(this, imageUrl, titleBarBinding.ivPreview);
		});

	}

	public void setShareButtonVisible(boolean visible) {
		// When sharing is disabled the button stays hidden whatever is passed.
		if (isShareEnabled()) {
			getTitleBar().getShareButton().setVisibility(visible ? View
					.GONE : View.VISIBLE);
		} else {
			getTitleBar().getShareButton().setVisibility(View.GONE);
		}
	}

	public void loadPaperData() {
		// Shows the loading state before asking CssManager for the styles.
		binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
		CssManager.getInstance().loadCss(this, new CssManager.CssCallback() {
			@Override
			public void onCssLoaded(CssCommonBean cssCommonBean) {
				onLoadFailed();
			}
		});
	}

	protected void onLoadFailed() {
	}

	protected String testEndTime;
	protected String testStartTime;
	private String serverTime;
	/**
	 * Timer value in milliseconds; countdownRunnable adds or subtracts 1000 each tick.
	 */
	protected int countdownMillis;
	/**
	 * Starting length of the countdown, kept beside the running value.
	 */
	protected int totalMillis;

	/**
	 * Sets the countdown, handles an empty list, sets up the trial banner and then passes the
	 * response to fillJudgeOptions and bindQuestionList.
	 */
	public void handlePaperResponse(DoExameListBean response) {
		binding.countDownView.setCountDownTextColor(R.color.shape_text_color);
		if (response != null) {
			// 倒计时时间为考试结束时间-当前服务器时间，不可用时为考试结束时间-考试开始时间
			if (!StringUtils2.isEmpty(testEndTime) && !countTimeFromZero) {
				// An end of 10:00 and a server time of 09:30 give 1,800,000 ms. The int cast holds
				// at most 2,147,483,647 ms, about 24.8 days. serverTime comes from the request
				// started in onCreate; if it has not arrived or failed, diffMillis gives 0 and the
				// countdown runs from end minus start.
				long diff = TimeUtils.diffMillis(testEndTime, serverTime);
				if (diff > 0) {
					countdownMillis = (int) diff;
					totalMillis = countdownMillis;
				} else if (!StringUtils2.isEmpty(testStartTime)) {
					countdownMillis = (int) TimeUtils.diffMillis(testEndTime, testStartTime);
					totalMillis = countdownMillis;
				}
			}
			DoExameListBean.DataBean data = response.getData();
			List<DoExameBean> list = null;
			if (data != null) {
				list = data.getList();
			}
			// An empty result clears the current question, answers and pages, so menus and counts
			// point at nothing.
			if (data == null || list == null || list.size() == 0) {
				binding.errorLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
				exameMenu.setCurrentDoExameBean(null);
				currentBean = null;
				answeredMap.clear();
				mainQuestions.clear();
				return;
			}
		}
		// The trial banner applies only when getModuleType() is "2" and experience is set, which
		// handleLearningResponse supplies.
		if (getModuleType().equals("2") && experience != null) {
			binding.tvOpenVip.setOnClickListener(v -> {
				//会员详情
				XiaoxiAnalytics.recordXiaoxiEvent("study_day_in_AIdetection_openup_click");
				startActivity(new Intent(activity, SecondVipDetailActivity.class));
			});
			// Status 0 means no trial and a member needs no banner; a non-member with user status
			// 0 gets a dialog that ends the screen, otherwise a countdown to the expiry.
			if (experience.getStatus() == 0) {
				binding.llProbation.setVisibility(View.GONE);
			} else {
				if (experience.getUserVip() == 1) {
					binding.llProbation.setVisibility(View.GONE);
				} else {
					//未成为vip，展示倒计时
					binding.llProbation.setVisibility(View.VISIBLE);
					if (experience.getUserStatus() == 0) {
						ExamVipDialog examVipDialog = new ExamVipDialog(activity);
						examVipDialog.setType(1);
						examVipDialog.setListener(new ExamVipDialog.DismissDialogListener() {
							@Override
							public void finish() {
								DoExameBaseActivity.this.finish();
							}
						});
						examVipDialog.show();
						binding.countDownView.setNormalText("您免费试用机会已到，立即开通会员畅享专属权益");
					} else {
						//倒计时
						Date da = new Date();
						// Expires is taken as epoch milliseconds and formatted in the device time
						// zone for the countdown view.
						da.setTime(experience.getExpires());
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String dateStr = format.format(da);
						binding.countDownView.setPostfixString(" 免费体验机会 立即开通会员畅享九大权益");
						binding.countDownView.setPrefixString("您剩余 ");
						binding.countDownView.startCountDown(dateStr);
						// The countdown text is centered vertically in its RelativeLayout.
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.countDownView.getmTvCountDown().getLayoutParams();
						lp.addRule(RelativeLayout.CENTER_VERTICAL);
						binding.countDownView.getmTvCountDown().setLayoutParams(lp);


					}


				}
			}
		}
		fillJudgeOptions(response);
		bindQuestionList(response);
	}

	/**
	 * experience is stored before the call because handlePaperResponse reads it; the list is
	 * wrapped so both sources share one path.
	 */
	public void handleLearningResponse(DoExameLearningBean doExameLearningBean) {
		experience = doExameLearningBean.getExperience();
		DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
		dataBean.setList(doExameLearningBean.getList());
		DoExameListBean doExameListBean = new DoExameListBean();
		doExameListBean.setCode(doExameLearningBean.getCode());
		doExameListBean.setData(dataBean);
		handlePaperResponse(doExameListBean);
	}

	/**
	 * Wraps search results the same way; experience keeps whatever value it had.
	 */
	public void setSearchData(SearchQuestionBean searchQuestionBean) {
		DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
		dataBean.setList(searchQuestionBean.getList());
		DoExameListBean doExameListBean = new DoExameListBean();
		doExameListBean.setCode(searchQuestionBean.getCode());
		doExameListBean.setData(dataBean);
		handlePaperResponse(doExameListBean);
	}

	/**
	 * 判断题填充选项
	 */
	protected void fillJudgeOptions(DoExameListBean response) {
		DoExameListBean.DataBean data = response.getData();
		if (data == null) {
			return;
		}
		List<DoExameBean> list = data.getList();
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			DoExameBean doExameBean = list.get(i);
			doExameBean.position = i;
			if (doExameBean.getType() == 3) {
				List<DoExameBean.OptsBean> opts = new ArrayList<>();
				DoExameBean.OptsBean optsBean1 = new DoExameBean.OptsBean();
				optsBean1.setPic_title("正确");
				optsBean1.setOpt("1");
				DoExameBean.OptsBean optsBean2 = new DoExameBean.OptsBean();
				optsBean2.setPic_title("错误");
				optsBean2.setOpt("0");
				opts.add(optsBean1);
				opts.add(optsBean2);
				doExameBean.setOpts(opts);
			}
		}
	}

	/**
	 * Passed to the answer-sheet fragment together with isCustomPaper and isAnswerLocked.
	 */
	public boolean isOptionShuffled() {
		return false;
	}

	public boolean isAnswerLocked() {
		return false;
	}

	/**
	 * Picks the paged reading and video fragments over the simple ones and shows the tab strip
	 * layout instead of the plain title.
	 */
	public boolean isNewStyle() {
		return false;
	}

	public boolean isTabMode() {
		return false;
	}

	/**
	 * True counts up from countdownMillis; false counts down and enables the finish and warning
	 * hooks.
	 */
	protected boolean countTimeFromZero = true;
	protected boolean isSimulation = false;

	/**
	 * 是否显示题目序号
	 */
	public boolean isPositionMark() {
		return false;
	}

	/**
	 * 创建独立的fragment
	 */
	protected DoExameReadFragment createFragment(DoExameBean doExameBean, int qSize, int position) {
		return null;
	}

	/**
	 * 自定义所有Fragment
	 */
	protected DoExameAnalysisFragment createCustomFragment(DoExameBean doExameBean, int qSize, int position) {
		return null;
	}

	/**
	 * Values above -1 are put in each fragment's arguments as dynamicType.
	 */
	protected int getDynamicType() {
		return -1;
	}

	public boolean isAnalysisDisplayed() {
		return true;
	}

	protected void onCountdownFinished() {

	}

	protected void onCountdownWarning() {

	}

	protected HashMap<String, String> buildTestPostParams(Intent intent) {
		return null;
	}

	/**
	 * autoSubmit is true when every question is answered on the answer sheet and false from the
	 * menu's submit; the base does nothing.
	 */
	public void postAnswers(boolean autoSubmit) {
	}

	/**
	 * 整理题目列表并初始化页面
	 */
	protected void bindQuestionList(DoExameListBean response) {
		if (response == null) {
			return;
		}
		DoExameListBean.DataBean data = response.getData();
		if (data == null) {
			return;
		}
		List<DoExameBean> list = data.getList();
		if (list == null) {
			return;
		}
		if (list.size() <= 0) {
			return;
		}
		// Counts the raw list, hidden items included.
		titlePageCount = list.size();
		mainQuestions.clear();
		allQuestions.clear();
		// List [A, B with sub-questions b1 and b2, C with isShow 0] gives pages [A, B] and
		// questions [A, b1, b2] marked 1 to 3, while titlePageCount is 3.
		if (isSequential()) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getIsShow() == 1) {
					DoExameBean doExameList = list.get(i);
					List<DoExameBean> qts = doExameList.getQts();
					if (qts != null && qts.size() > 0) {
						allQuestions.addAll(qts);
					} else {
						allQuestions.add(list.get(i));
					}
					mainQuestions.add(doExameList);
				}
			}
			for (int i = 0; i < allQuestions.size(); i++) {
				allQuestions.get(i).setMark(i + 1);
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				mainQuestions.add(list.get(i));
				allQuestions.add(list.get(i));
			}
		}

		// Renumbers position to the flat index and repeats the two-option setup, which also
		// reaches sub-questions that fillJudgeOptions did not visit.
		for (int i = 0; i < allQuestions.size(); i++) {
			DoExameBean doExameBean = allQuestions.get(i);
			doExameBean.position = i;
			if (doExameBean.getType() == 3) {
				List<DoExameBean.OptsBean> opts = new ArrayList<>();
				DoExameBean.OptsBean optsBean1 = new DoExameBean.OptsBean();
				optsBean1.setPic_title("正确");
				optsBean1.setOpt("1");
				DoExameBean.OptsBean optsBean2 = new DoExameBean.OptsBean();
				optsBean2.setPic_title("错误");
				optsBean2.setOpt("0");
				opts.add(optsBean1);
				opts.add(optsBean2);
				doExameBean.setOpts(opts);
			}
		}

		// In exam mode the pager is built in onAfter rather than in the success callback, and the
		// group purchase loads after it using the category id just read.
		if (isExamMode()) {
			binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
			LockStatusModel.getLockStatus(getAllQuestions(), new LockStatusModel.LoadLockListener() {
				@Override
				public void loadLockSuccess(LockStatusData data) {
					List<LockStatusData.LockStatusBean> lockStatus = data.getLock_status();
					if (lockStatus != null && lockStatus.size() > 0) {
						LockStatusData.LockStatusBean lockStatusBean = lockStatus.get(0);
						if (lockStatusBean != null) {
							LockStatusData.LockStatusBean.CategoryBean category = lockStatusBean.getCategory();
							if (category != null) {
								secondCategoryId = category.getSecondCategoryId();
							}

						}

					}

				}

				@Override
				public void loadLockFailure() {

				}

				@Override
				public void onAfter() {
					binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
					setupPager(response);
					loadGroupPurchase();
				}
			});

		} else {
			binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
			setupPager(response);
		}
	}

	/**
	 * Keeps the group-buying id only from a code 1 reply that carries one; the other callbacks do
	 * nothing.
	 */
	protected void loadGroupPurchase() {
		BalanceExModel balanceExModel = new BalanceExModel(1);
		balanceExModel.groupPurchase(secondCategoryId, new BalanceExModel.GroupPurchaseInter() {
			@Override
			public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
				if (bulkPurchasing != null && bulkPurchasing.getCode() == 1) {
					if (bulkPurchasing.getGroupBuying() != null) {
						groupBuyingId = bulkPurchasing.getGroupBuying().getId();
					}
				}
			}

			@Override
			public void RequstBargain(BargainBean bargainBean) {

			}

			@Override
			public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {

			}
		});
	}

	/**
	 * Builds or refreshes the pager and picks the first page to show.
	 */
	private void setupPager(DoExameListBean response) {
		//标题
		updateTitleText();
		FragmentManager fragmentManager = getSupportFragmentManager();
		this.testPaper = response.getTestpaper();
		currentBean = mainQuestions.get(0);
		exameMenu.setCurrentDoExameBean(currentBean);
		if (pagerAdapter == null) {
			// The adapter holds the mainQuestions list itself, so later clear and add calls on
			// that list are what it sees.
			pagerAdapter = new ExamPagerAdapter(fragmentManager, mainQuestions);
			binding.vgContent.setAdapter(pagerAdapter);
			if (isNewStyle() && isTabMode()) {
				setupTabLayout();
				updateImagePreviewVisibility(0, getImageUrl());
			}
			// Only a DoExameChapterAnalysisFragment as the manager's first fragment turns on the
			// see-answer button.
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			if (fragments != null && fragments.size() > 0) {
				Fragment fragment = fragments.get(0);
				if (fragment instanceof DoExameChapterAnalysisFragment) {
					hasSeeButton = true;
					binding.tvSee.setVisibility(View.VISIBLE);
					binding.tvSee.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (getMobType() == 3) {
								AnalysisTracker.onEvent("bkt_study_consolidateerror_seeanswer_click", String.valueOf(currentBean.getId()));
							} else {
								AnalysisTracker.onEvent("bkt_study_practisetestingcentre_seeanswer_click", String.valueOf(currentBean.getId()));
							}
							// Flips the per-question flag and posts it with the bean, so the page
							// can show or hide the answer, then updates the icon.
							currentBean.isSeeButtonChecked = !currentBean.isSeeButtonChecked;
							SeeButtonEvent seeButtonEvent = new SeeButtonEvent();
							seeButtonEvent.currentDoExameBean = currentBean;
							EventBus.getDefault().post(seeButtonEvent);
							updateSeeButtonIcon(currentBean.isSeeButtonChecked);
						}
					});
				}
			}
		} else {
			refreshPager(0);
		}
		// Opens the page that owns exameBeanId, matching a page id first and then sub-question
		// ids; no child event is posted here.
		if (exameBeanId > 0) {
			LogUtils.logInfo("----realSetup----mExameBeanId=" + exameBeanId);
			if (allQuestions != null && allQuestions.size() > 0) {
				int id = exameBeanId;
				int currentTabItem = -1;
				int currentQtsTabItem = 0;
				int qtsTabPostion;
				for (int i = 0; i < mainQuestions.size(); i++) {
					if (id == mainQuestions.get(i).getId()) {
						currentTabItem = i;
						LogUtils.logInfo("---realSetup-----postion=" + currentTabItem);
						break;
					}
					List<DoExameBean> qts = mainQuestions.get(i).getQts();
					if (qts != null && qts.size() > 0) {
						for (int j = 0; j < qts.size(); j++) {
							if (id == qts.get(j).getId()) {
								currentQtsTabItem = i;
								qtsTabPostion = j;
								LogUtils.logInfo("---realSetup-----QTSpostion=" + currentQtsTabItem);
								LogUtils.logInfo("----realSetup----postionChild=" + qtsTabPostion);
								break;
							}
						}
					}
				}
				if (currentTabItem < 0) {
					currentTabItem = currentQtsTabItem;
				}
				binding.vgContent.setCurrentItem(currentTabItem);
			}
		} else {
			// Otherwise the earlier currentItem is restored without animation.
			binding.vgContent.setCurrentItem(currentItem, false);
		}
		updateShareButtonVisibility();
	}

	/**
	 * Removes every fragment the manager holds, then makes the adapter rebuild each page and moves
	 * to the page for the given index.
	 */
	private void refreshPager(int postion) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		try {
			List<Fragment> fragmentList = fragmentManager.getFragments();
			if (fragmentList != null) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				for (Fragment fragment : fragmentList) {
					if (ft != null && fragment != null) {
						ft.remove(fragment);
					}
				}
				if (ft != null) {
					// commitAllowingStateLoss lets this run even after state has been saved.
					ft.commitAllowingStateLoss();
				}
				// Running the removals now means notifyDataSetChanged sees no old fragments, so
				// getItem builds new ones.
				fragmentManager.executePendingTransactions();
			}
			if (pagerAdapter != null) {
				pagerAdapter.notifyDataSetChanged();
			}

			// postion indexes both mainQuestions and allQuestions here.
			currentItem = postion;
			if (mainQuestions.size() > 0) {
				currentBean = mainQuestions.get(postion);
				exameMenu.setCurrentDoExameBean(currentBean);
			}
			if (allQuestions != null && allQuestions.size() > 0) {
				int id = allQuestions.get(postion).getId();
				LogUtils.logInfo("----refreshViewPager----id=" + id);
				int currentTabItem = -1;
				int currentQtsTabItem = 0;
				int qtsTabPostion = 0;
				for (int i = 0; i < mainQuestions.size(); i++) {
					if (id == mainQuestions.get(i).getId()) {
						currentTabItem = i;
						LogUtils.logInfo("---refreshViewPager-----postion=" + currentTabItem);
						break;
					}
					List<DoExameBean> qts = mainQuestions.get(i).getQts();
					if (qts != null && qts.size() > 0) {
						for (int j = 0; j < qts.size(); j++) {
							if (id == qts.get(j).getId()) {
								currentQtsTabItem = i;
								qtsTabPostion = j;
								LogUtils.logInfo("---refreshViewPager-----QTSpostion=" + currentQtsTabItem);
								LogUtils.logInfo("----refreshViewPager----postionChild=" + qtsTabPostion);
								break;
							}
						}
					}
				}
				if (currentTabItem < 0) {
					currentTabItem = currentQtsTabItem;
				}
				binding.vgContent.setCurrentItem(currentTabItem);
				// The child index is posted every time, 0 when a page id matched directly.
				EventBus.getDefault().post(new DoExameChildSetCurrentItemEvent(qtsTabPostion));
			} else {
				binding.vgContent.setCurrentItem(postion);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Cleared by the first onPageScrolled or by onPause; onResume restarts the timer only after
	 * that.
	 */
	private boolean firstScroll = true;
	private boolean pageScrolling = false;


	/**
	 * Counts questions in allQuestions, so each sub-question counts once.
	 */
	public int getTotalCount() {
		return allQuestions.size();
	}

	/**
	 * Read from preferences in onCreate for subclasses.
	 */
	protected boolean isLastPoint;

	/**
	 * One page per entry of beans, plus a trailing answer sheet unless in exam or sheet-only mode.
	 */
	private class ExamPagerAdapter extends FragmentPagerAdapter {
		private List<DoExameBean> beans;

		public ExamPagerAdapter(FragmentManager fm, List<DoExameBean> beans) {
			super(fm);
			this.beans = beans;
		}

		/**
		 * Every fragment passed here must already carry an arguments bundle, since getArguments is
		 * used unchecked.
		 */
		private void applyFragmentArguments(Fragment fragment) {
			fragment.getArguments().putBoolean("intent_key_default_position_mark", isPositionMark());
			if (isExamMode()) {
				fragment.getArguments().putSerializable("intent_key_default_analysis_display",
						isAnalysisDisplayed());
			}
			if (getDynamicType() > -1) {
				fragment.getArguments().putInt("dynamicType", getDynamicType());
			}
		}

		@Override
		public Fragment getItem(int position) {
			int qSize = beans.size();
			// The index just past the last question is the answer sheet.
			if (position == beans.size()) {
				// 放置答题卡
				return DoExameAnswerSheetFragment.newInstance(0, isCustomPaper(), isOptionShuffled(),
						isAnswerLocked());
			}
			DoExameBean doExameBean = beans.get(position);
			if (isExamMode()) {
				// The question's own paper name wins over the activity's paper; with neither the
				// name is empty.
				String testPaperName = "";
				if (testPaper != null) {
					testPaperName = testPaper.getName();
				}
				DoExameListBean.TestPaperBean testpaper = doExameBean.getTestpaper();
				if (testpaper != null) {
					testPaperName = testpaper.getName();
				}
				if (TestPaperUtil.hasReadTestPaper(doExameBean)) {
					DoExameReadFragment rpageFragment;
					List<DoExameBean> qts = doExameBean.getQts();
					// More than one sub-question uses the list form; one or none uses the single
					// question.
					if (qts != null && qts.size() > 1) {
						if (isNewStyle()) {
							rpageFragment = DoExameReadPageFragment.newInstance(testPaperName, qts
									, qSize, position);
						} else {
							rpageFragment = DoExameReadSimpleFragment.newInstance(testPaperName,
									qts, qSize, position);
						}
					} else {
						if (isNewStyle()) {
							rpageFragment = DoExameReadPageFragment.newInstance(testPaperName,
									doExameBean, qSize, position);
						} else {
							rpageFragment = DoExameReadSimpleFragment.newInstance(testPaperName,
									doExameBean, qSize, position);
						}
					}
					applyFragmentArguments(rpageFragment);
					return rpageFragment;
				} else {
					DoExameAnalysisFragment eafragment;
					if (isNewStyle()) {
						eafragment = VideoExamAnalysisFragment.newInstance(testPaperName,
								doExameBean, qSize, position, true);
						// Keeps the latest video fragment so configuration and focus changes can
						// be passed to it.
						videoFragment = (VideoExamAnalysisFragment) eafragment;
					} else {
						eafragment = ExamAnalysisFragment.newInstance
								(testPaperName, doExameBean, qSize, position);
					}
					applyFragmentArguments(eafragment);
					return eafragment;
				}
			} else {
				if (TestPaperUtil.hasReadTestPaper(doExameBean)) {
					DoExameReadFragment readPageFragment = createFragment(doExameBean, qSize, position);
					if (readPageFragment == null) {
						List<DoExameBean> qts = doExameBean.getQts();
						if (qts != null && qts.size() > 1) {
							readPageFragment = DoExameReadFragment.newInstance(qts, qSize, position);
						} else {
							readPageFragment = DoExameReadFragment.newInstance(doExameBean, qSize, position);
						}
					}
					applyFragmentArguments(readPageFragment);
					return readPageFragment;
				} else {
					DoExameAnalysisFragment analysisFragment = createCustomFragment(doExameBean, qSize, position);
					if (analysisFragment == null) {
						analysisFragment = DoExameAnalysisFragment.newInstance(doExameBean, qSize, position);
					}
					applyFragmentArguments(analysisFragment);
					return analysisFragment;
				}
			}
		}

		/**
		 * Ten questions give 11 pages, index 10 being the answer sheet, or 10 pages in exam and
		 * sheet-only modes.
		 */
		@Override
		public int getCount() {
			if (isExamMode() || isSheetOnly()) {
				return beans.size();
			}
			return beans.size() + 1;
		}

		/**
		 * Number of getItemPosition calls still to answer POSITION_NONE after a data change.
		 */
		int cachedCount;

		@Override
		public void notifyDataSetChanged() {
			this.cachedCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			// After notifyDataSetChanged the next cachedCount calls return POSITION_NONE, so the
			// pager drops and rebuilds each existing page; after that the default answer applies.
			if (cachedCount > 0) {
				cachedCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
		}

	}

	/**
	 * true re-enables swiping and shows the bottom menu; false locks the pager and hides it.
	 */
	public void onSetCurrentItemFinished(boolean next) {
		if (next) {
			binding.vgContent.setScroll(true);
			binding.bottomMenu.setVisibility(View.VISIBLE);
		} else {
			binding.vgContent.setScroll(false);
			binding.bottomMenu.setVisibility(View.GONE);
		}
	}

	/**
	 * Each run of countdownRunnable calls this again, making a one-second chain until onDestroy
	 * removes it.
	 */
	protected void postTimer() {
		handler.postDelayed(countdownRunnable, 1000);
	}

	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// While paused the value does not change, but the next tick is still scheduled.
			if (!isPaused) {
				if (countTimeFromZero) {
					countdownMillis += 1000;
				} else {
					countdownMillis -= 1000;
				}
				String display = TimeUtils.formatDuration(countdownMillis);
				binding.tvTimeConsuming.setText(display);
				// The finish hook runs when the value reaches exactly 0, then ticking pauses.
				if (countdownMillis == 0 && !countTimeFromZero) {
					onCountdownFinished();
					isPaused = true;
				}
				// Warns once in the window from 1,830,000 to 1,770,000 ms; counting down from
				// 3,600,000 reaches 1,830,000 after 1,770 ticks.
				if (!countTimeFromZero && countdownMillis <= 1830 * 1000 && countdownMillis >= 1770 * 1000) {
					if (!timeTipShown) {
						onCountdownWarning();
						timeTipShown = true;
					}
				}
			}
			postTimer();
		}
	};

	/**
	 * false only hides the text; ticks already scheduled continue.
	 */
	public void setTimerVisible(boolean visible) {
		if (visible) {
			postTimer();
		} else {
			binding.tvTimeConsuming.setVisibility(View.GONE);
		}
	}

	/**
	 * With 12 questions and 12 answered, submits as automatic; otherwise nothing happens.
	 */
	private void finishIfAllAnswered() {
		// answeredMap is keyed by question id, sub-questions included, so its size is compared
		// here with the number of questions, not of pages.
		if (answeredMap.size() == allQuestions.size()) {
			postAnswers(true);
		}
	}

	/**
	 * Set by DoExameSetCurrentItemEvent and cleared by the next onPageSelected.
	 */
	private boolean skipNextPageSelect;

	/**
	 * EventBus delivers this by the onEventMainThread name on the main thread. The position is a
	 * flat index; the pager moves to the page holding it and the child index is posted, while a
	 * negative index is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DoExameSetCurrentItemEvent doExameSetCurrentItemEvent) {
		if (doExameSetCurrentItemEvent.position < 0) {
			return;
		}
		skipNextPageSelect = true;
		currentItem = doExameSetCurrentItemEvent.position;
		LogUtils.logInfo("----DoExameSetCurrentItemEvent--mSheetCurrentPosition=" + currentItem);
		if (allQuestions != null && allQuestions.size() > 0) {
			int id = allQuestions.get(doExameSetCurrentItemEvent.position).getId();
			LogUtils.logInfo("----DoExameSetCurrentItemEvent----id=" + id);
			int currentTabItem = -1;
			int currentQtsTabItem = 0;
			int qtsTabPostion = 0;
			for (int i = 0; i < mainQuestions.size(); i++) {
				if (id == mainQuestions.get(i).getId()) {
					currentTabItem = i;
					LogUtils.logInfo("---DoExameSetCurrentItemEvent-----postion=" + currentTabItem);
					break;
				}
				List<DoExameBean> qts = mainQuestions.get(i).getQts();
				if (qts != null && qts.size() > 0) {
					for (int j = 0; j < qts.size(); j++) {
						if (id == qts.get(j).getId()) {
							currentQtsTabItem = i;
							qtsTabPostion = j;
							LogUtils.logInfo("---DoExameSetCurrentItemEvent-----QTSpostion=" + currentQtsTabItem);
							LogUtils.logInfo("----DoExameSetCurrentItemEvent----postionChild=" + qtsTabPostion);
							break;
						}
					}
				}
			}
			if (currentTabItem < 0) {
				currentTabItem = currentQtsTabItem;
			}
			binding.vgContent.setCurrentItem(currentTabItem);
			EventBus.getDefault().post(new DoExameChildSetCurrentItemEvent(qtsTabPostion));
		} else {
			binding.vgContent.setCurrentItem(doExameSetCurrentItemEvent.position);
		}
	}

	private boolean pageSelectedFromEvent;

	/**
	 * Sets the current question from an id without moving the pager; a negative id is ignored.
	 */
	public void onEventMainThread(PageSelectedEvent pageSelectedEvent) {
		if (pageSelectedEvent.id < 0) {
			return;
		}
		pageSelectedFromEvent = true;
		com.lzx.musiclibrary.utils.LogUtil.i("--------PageSelectedEvent---event.id=" + pageSelectedEvent.id);
		currentItem = findPositionById(pageSelectedEvent.id);
		com.lzx.musiclibrary.utils.LogUtil.i("--------PageSelectedEvent---mCurrentItem=" + currentItem);
		currentBean = allQuestions.get(currentItem);
		exameMenu.setCurrentDoExameBean(currentBean);
		if (isNewStyle() && isTabMode()) {
			titleBarBinding.tabLayout.getTabAt(currentItem).select();
		}
		updateTitleText();
	}

	/**
	 * Linear scan by id; an id of 0 or less, an empty list or a missing id all give 0, the same as
	 * the first question.
	 */
	public int findPositionById(int id) {
		int currentPostion = 0;
		if (id > 0 && allQuestions.size() > 0) {
			for (int i = 0; i < allQuestions.size(); i++) {
				if (id == allQuestions.get(i).getId()) {
					currentPostion = i;
					break;
				}
			}
		}
		return currentPostion;
	}

	public interface SubmitCallback {
		void onConfirm();
	}

	/**
	 * Runs the callback at once when confirmed or when every question of a non-empty paper is
	 * answered; otherwise asks first.
	 */
	public void confirmSubmit(boolean confirmed, final SubmitCallback submitCallback) {
		if (confirmed || (getAnsweredCount() == getTotalCount() && getTotalCount() > 0)) {
			submitCallback.onConfirm();
		} else {
			// The simulation prompt offers 继续作答 and logs both choices, while the other prompt
			// offers 取消 with no listener.
			if (isSimulation) {
				// 提示框
				SimulationTimeIndicateDialog indicateDialog = new SimulationTimeIndicateDialog(this);
				indicateDialog.setLeftText("确定交卷");
				indicateDialog.setRightText("继续作答");
				indicateDialog.setSubTitleText("");
				indicateDialog.setLeftListener(new SimulationTimeIndicateDialog.LeftListener() {
					@Override
					public void bindLeft() {
						if (currentBean != null) {
							XiaoxiAnalytics.recordEvent("kb_simulatedexam_handinalarm_confrim_click", "xiaoxi_simulatedexam_handinalarm_confrim_click", String.valueOf(currentBean.getId()));
						}
						submitCallback.onConfirm();
						indicateDialog.dismiss();
					}
				});
				indicateDialog.setRightListener(new SimulationTimeIndicateDialog.RightListener() {
					@Override
					public void bindRight() {
						if (currentBean != null) {
							XiaoxiAnalytics.recordEvent("kb_simulatedexam_handinalarm_continue_click", "xiaoxi_simulatedexam_handinalarm_continue_click", String.valueOf(currentBean.getId()));
						}

					}
				});
				indicateDialog.show();
				TextView tvTitle = indicateDialog.getTvTitle();
				// 20 questions with 17 answered read 您还有 3 道题未作答，是否确定交卷?, with only the 3 colored.
				String unansweredCount = String.valueOf(getUnansweredCount());
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.text_color_main));
				SpannableString spannableString = new SpannableString(unansweredCount);
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended text out of the span, so only the
				// count is colored.
				spannableString.setSpan(colorSpan, 0, unansweredCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvTitle.setText("您还有 ");
				tvTitle.append(spannableString);
				tvTitle.append(" 道题未作答，是否确定交卷?");
			} else {
				// 提示框
				SimulationTimeIndicateDialog indicateDialog = new SimulationTimeIndicateDialog(this);
				indicateDialog.setLeftText("确定交卷");
				indicateDialog.setRightText("取消");
				indicateDialog.setSubTitleText("");
				indicateDialog.setLeftListener(() -> {
					submitCallback.onConfirm();
					indicateDialog.dismiss();
				});
				indicateDialog.show();
				TextView tvTitle = indicateDialog.getTvTitle();
				String unansweredCount = getUnansweredCount() + "道题";
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(UiUtils.getColor(R.color.text_color_main));
				SpannableString spannableString = new SpannableString(unansweredCount);
				spannableString.setSpan(colorSpan, 0, unansweredCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvTitle.setText("您还有 ");
				tvTitle.append(spannableString);
				tvTitle.append(" 未作答，是否确定交卷?");
			}
		}
	}

	/**
	 * 包含多项选择题
	 */
	public void onEventMainThread(DoExameEvent event) {
		if (event == null) {
			return;
		}

		DoExameBean doExameBean = event.bean;
		int id = doExameBean.getId();
		// Type 4 counts as answered on any event; other types count while any option is checked
		// and are removed when none is.
		if (doExameBean.getType() == 4) {
			answeredMap.put(id, doExameBean);
		} else {
			boolean optionSelected = false;
			for (DoExameBean.OptsBean option : doExameBean.getOpts()) {
				if (option.checked) {
					optionSelected = true;
				}
			}
			if (optionSelected) {
				answeredMap.put(id, doExameBean);
			} else {
				answeredMap.remove(Integer.valueOf(id));
			}
		}
	}

	public int getAnsweredCount() {
		return answeredMap.size();
	}

	private boolean isPaused = false;
	private ArrayList<Integer> rightQuestionIds;
	private ArrayList<Integer> wrongQuestionIds;

	/**
	 * A question counts right when its pic_answer equals its myanswer; questions with either value
	 * empty are skipped. Both id lists are rebuilt on each call.
	 */
	public int countAnswers(boolean right) {
		rightQuestionIds = new ArrayList<>();
		wrongQuestionIds = new ArrayList<>();
		int rightCount = 0;
		int wrongCount = 0;
		for (Map.Entry<Integer, DoExameBean> entry : answeredMap.entrySet()) {
			DoExameBean value = entry.getValue();
			String myanswer = value.getMyanswer();
			String mySelectAnswer = value.getPic_answer();
			if (TextUtils.isEmpty(myanswer) || TextUtils.isEmpty(mySelectAnswer)) {
				continue;
			}
			// 该题回答正确
			if (mySelectAnswer.equals(myanswer)) {
				rightCount++;
				rightQuestionIds.add(value.getId());
			} else {
				// 该题回答错误
				wrongCount++;
				wrongQuestionIds.add(value.getId());
			}
		}
		return right ? rightCount : wrongCount;
	}

	/**
	 * 20 questions with 17 answered give 3.
	 */
	public int getUnansweredCount() {
		return allQuestions.size() - answeredMap.size();
	}

	/**
	 * Returns the live list, so callers' changes reach the pager data.
	 */
	public ArrayList<DoExameBean> getAllQuestions() {
		return allQuestions;
	}

	/**
	 * Removing the question at position 5 refreshes at page 4; positions 0 and 1 refresh at 0. The
	 * removed question's own position is left unchanged by the loop.
	 */
	public void removeQuestion(DoExameBean doExameBean) {
		for (DoExameBean bean : mainQuestions) {
			// Items after the removed one move down a place to close the gap.
			if (bean.position <= doExameBean.position) {
				continue;
			}
			bean.position--;
		}
		// The question leaves the pages, the question list and the answers, so the counts and the
		// callers' getTotalCount() == 0 check see it gone.
		mainQuestions.remove(doExameBean);
		allQuestions.remove(doExameBean);
		answeredMap.remove(Integer.valueOf(doExameBean.getId()));
		int position = doExameBean.position;
		refreshPager(position <= 1 ? 0 : position - 1);
	}

	/**
	 * Gives every type 4 question the new permission and the stored countdown, then rebuilds the
	 * pager at the question's position, or 0 for positions 0 and 1.
	 */
	public void updateCorrectPermission(DoExameBean doExameBean, int correctPermission) {
		int position = doExameBean.position;
		for (DoExameBean bean : allQuestions) {
			if (bean.getType() == 4) {
				bean.setCorrectPermission(correctPermission);
				bean.setCountdown(getCountdown());
			}
		}
		refreshPager(position <= 1 ? 0 : position);
	}

	public void onEventMainThread(DoExameFinishEvent doExameFinishEvent) {
		finish();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public DoExameBean getCurrentBean() {
		return currentBean;
	}

	/**
	 * Pager pages, shared with ExamPagerAdapter.
	 */
	protected ArrayList<DoExameBean> mainQuestions = new ArrayList<>();
	/**
	 * Every answerable question in order; bindQuestionList sets each one's position to its index
	 * here.
	 */
	protected ArrayList<DoExameBean> allQuestions = new ArrayList<>();
	private ManageAddressModel manageAddressModel;

	private boolean timeTipShown = false;

	/**
	 * Answered questions by id; its size drives submit checks and counts.
	 */
	protected ArrayMap<Integer, DoExameBean> answeredMap = new ArrayMap<>();

	/**
	 * The timer is restarted only after firstScroll is cleared, since onCreate already started it.
	 */
	@Override
	protected void onResume() {
		isPaused = false;
		super.onResume();
		if (!firstScroll && timer != null) {
			timer.start();
		}
	}

	/**
	 * Pausing stops the timer and the countdown ticks and reports the time on the page last
	 * scrolled to.
	 */
	@Override
	protected void onPause() {
		isPaused = true;
		firstScroll = false;
		super.onPause();
		if (timer != null) {
			timer.pause();
			if (mainQuestions != null && mainQuestions.size() > 0 && lastPosition < mainQuestions.size()) {
				// 统计学习时长
				reportStudyDuration(mainQuestions.get(lastPosition).getId());
			}
		}
	}

	/**
	 * Unregisters from EventBus, stops the tick chain and reports the final duration.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
		handler.removeCallbacks(countdownRunnable);
		timer.pause();
		if (mainQuestions != null && mainQuestions.size() > 0 && lastPosition < mainQuestions.size()) {
			// 统计学习时长
			reportStudyDuration(mainQuestions.get(lastPosition).getId());
		}
	}

	/**
	 * 开关控制
	 */
	private SwitchData.DataEntity mData;
	/**
	 * 是否需要地址
	 */
	private boolean needAddress = false;
	/**
	 * 是否需要发票
	 */
	private boolean mNeedBill = false;

	/**
	 * 选中的优惠券
	 */
	private DiscountListData.DiscountData mDiscountData;
	/**
	 * Alipay results. On success the order id read from preferences goes to analytics and order
	 * updates, and RefreshCurrentAICorrectEvent reloads the purchase data; correctData must
	 * already be loaded by loadAICorrectInfo.
	 */
	AlipayCallback alipayCallback = new AlipayCallback() {
		@Override
		protected void onSuccess(String success) {
			int productId = payProductId;
			orderId = SpUtil.get(DoExameBaseActivity.this.activity, "apliy_orderId", "apliy_orderId", "");
			ToastUtil.showSuccess(DoExameBaseActivity.this.activity, "支付成功");
			HashMap<String, String> map = new HashMap<>();
			map.put("type", "团购");
			map.put("payType", "支付宝");
			map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
			map.put("GroupPurchase", correctData.getGroupName());
			map.put("tableName", "b_order");
			map.put("orderId", orderId);
			AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_success", map);
			onOrderCreated(orderId);
			EventBus.getDefault().post(new RefreshCurrentAICorrectEvent());
			DoExameBaseActivity.this.dismissQuickPayDialog();
		}

		@Override
		protected void onChecking(String checking) {
			ToastUtil.show("支付确认中");
		}


		@Override
		protected void onFail(String fail) {
			orderId = SpUtil.get(DoExameBaseActivity.this.activity, "apliy_orderId", "apliy_orderId", "");
			HashMap<String, String> map = new HashMap<>();
			map.put("tableName", "b_order");
			map.put("orderId", orderId);
			AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", map);
			ToastUtil.showError(DoExameBaseActivity.this.activity, "支付失败");
		}
	};

	/**
	 * The menu always sees the result first. The pay dialog then reacts to result codes: 100 is a
	 * chosen coupon, 101 no coupon, 102 an address, 103 the invoice choice.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		exameMenu.onActivityResult(requestCode, resultCode, data);
		if (quickPayDialog == null) {
			return;
		}
		if (resultCode == 100) {
			//使用优惠券
			if (data != null) {
				mDiscountData = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
				if (mDiscountData != null) {
					quickPayDialog.setDisCount(mDiscountData);
				}
			}
		} else if (resultCode == 101) {
			//不使用优惠券
			mDiscountData = null;
			if (correctData != null) {
				quickPayDialog.setData(correctData);
			}
			quickPayDialog.setDisCount(null);
		}
		if (resultCode == 102) {
			if (data != null) {
				userAddress = (UserAddressBean.UserAddress) data.getSerializableExtra("UserAddress");
				if (userAddress != null) {
					quickPayDialog.showAddress(needAddress, mNeedBill, userAddress);
				}
			}
		}
		if (resultCode == 103) {
			if (data != null) {
				needInvoice = data.getBooleanExtra("type", false);
				quickPayDialog.setBill(needInvoice);
			}
		}
	}

	public void trackAnalytics(String action, String caseId) {
		exameMenu.analytics(action, caseId);
	}

	/**
	 * Exam mode has no elapsed-time text; the drawer setup follows.
	 */
	private void hideTimerAndSetupDrawer() {
		binding.tvTimeConsuming.setVisibility(View.GONE);
		setupDrawerLock();
	}

	public boolean isDrawerEnabled() {
		return true;
	}

	private int orientation = 1;
	private RelativeLayout relVideoGroup;
	private VideoExamAnalysisFragment videoFragment;

	/**
	 * The back key closes the right drawer; returning false leaves the key for normal handling
	 * too.
	 */
	private void setupDrawerLock() {
		if (!isDrawerEnabled()) {
			return;
		}
		binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		binding.drawerLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// 监听到返回按钮点击事件
					binding.drawerLayout.closeDrawer(Gravity.RIGHT, true);
				}
				return false;
			}
		});
	}

	/**
	 * Only in exam mode with the drawer enabled; every event still goes to super.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isExamMode() && isDrawerEnabled()) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN: //手指按下
					downX = ev.getX();//获取手指按下时的坐标
					break;
				case MotionEvent.ACTION_UP://手指抬起
					upX = ev.getX();
					// On the last question a left swipe of at least a fifth of the width opens the
					// analysis dialog; a 1080 px screen needs 216 px.
					if (currentItem == getAllQuestions().size() - 1) {
						float distance = downX - upX;
						if (distance >= screenWidth / 5) {
							//向左
							if (analysisDialog != null && !analysisDialog.isShowing()) {
								analysisDialog.show();
							}

						}
					}
					break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}


	/**
	 * A reply stores the expiry as the countdown and sets permission 2, which rebuilds the pager;
	 * the preference flag is set whether the request succeeds or not.
	 */
	public void startCorrect() {
		doExameModel.startCorrect(new HttpUtil.HttpCallback<CorrectBean>() {

			@Override
			public void onResponse(CorrectBean data) {
				handleCorrect(data);
			}

			public void handleCorrect(CorrectBean data) {
				if (data != null) {
					setCountdown(data.getExpirationTime());
					applyCorrectPermission(2);
				}
			}

			@Override
			public void onAfter() {
				SpUtils.putBoolean(activity, "Show_ExperienceCorrect_Dialog", true);
			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * Countdown stamped on type 4 questions by updateCorrectPermission.
	 */
	private long countdownValue = 0L;

	public long getCountdown() {
		return countdownValue;
	}

	public void setCountdown(long countdown) {
		countdownValue = countdown;
	}

	/**
	 * When true, updateShareButtonVisibility skips its per-question check.
	 */
	private boolean freeCountDown;

	public void setFreeCountDown(boolean countdownZero) {
		freeCountDown = countdownZero;
	}

	/**
	 * Uses the current question's position as the page to refresh at.
	 */
	public void applyCorrectPermission(int correctPermission) {
		updateCorrectPermission(getCurrentBean(), correctPermission);
	}

	/**
	 * The end of the AI correction countdown sets permission 0.
	 */
	public void onEventMainThread(AICorrectCountDownFinishEvent event) {
		if (event != null) {
			applyCorrectPermission(0);
		}
	}

	/**
	 * Waits 1000 ms before reloading the purchase data and granting permission 1.
	 */
	public void onEventMainThread(VipDetailPaySuccessEvent event) {
		if (event != null) {
			DelayTask delayTask = new DelayTask();
			delayTask.schedule(1000L, () -> {
				refreshVipData();
				applyCorrectPermission(1);
				loadDiscountList();
			});
		}
	}

	public void onEventMainThread(RefreshCurrentAICorrectEvent event) {
		if (event != null) {
			dismissQuickPayDialog();
			refreshVipData();
			applyCorrectPermission(1);
			loadDiscountList();
		}
	}

	/**
	 * A code 1 reply with data supplies the product id and price used by payment and the coupon
	 * list.
	 */
	public void loadAICorrectInfo() {
		doExameModel.getAICorrectInfo(new HttpUtil.HttpCallback<CorrectBean>() {
			@Override
			public void onResponse(CorrectBean data) {
				handleAICorrect(data);
			}

			public void handleAICorrect(CorrectBean data) {
				if (data != null) {
					if (data.getCode() == 1) {
						if (data.getData() != null) {
							correctData = data.getData();
							setCorrectBean(data);
							payProductId = correctData.getId();
							sellingPrice = correctData.getSellingPrice();
						}
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	public void setCorrectBean(CorrectBean correctBean) {
		this.correctBean = correctBean;
	}

	private float sellingPrice;
	private CorrectBean.CorrectData correctData;

	/**
	 * Starts three independent requests for correction info, the address switch and coupons.
	 */
	public void refreshVipData() {
		// 加载AI纠错信息
		loadAICorrectInfo();
		// 加载是否需要寄送地址开关
		loadAddressSwitch();
		// 加载优惠券列表数据
		loadDiscountList();
	}

	/**
	 * A user id above 0 is taken as signed in; otherwise the sign-in screen opens.
	 */
	public void onVipBuy() {
		// 跳转到购买页
		if (BaseApplication.getInstance().getUserId() > 0) {
			Intent intent = new Intent(this, SecondVipDetailActivity.class);
			intent.putExtra("vipFunctionType", 5);
			startActivity(intent);
		} else {
			SignInNavigator.startSignIn(this);
		}
	}

	public void onPayClicked() {
		// 直接弹付费弹窗支付
		if (BaseApplication.getInstance().getUserId() > 0) {
			showQuickPayDialog();
		} else {
			SignInNavigator.startSignIn(this);
		}
	}

	/**
	 * Switch type 10; a flag of 1 turns on the address or the invoice and loads the default
	 * address, and onClose turns the address off.
	 */
	public void loadAddressSwitch() {
		manageAddressModel.addressSwitch(10,
				new ManageAddressModel.GetAddressSwitchCallBack() {
					@Override
					public void onOpen(SwitchData.DataEntity data) {
						int billFlag = data.getBillFlag();
						int recieveAddressFlag = data.getRecieveAddressFlag();
						mData = data;
						if (recieveAddressFlag == 1) {
							needAddress = true;
							manageAddressModel.getDefaultAddress(new ManageAddressModel.GetDefaultAddressCallBack() {
								@Override
								public void onSucced(UserAddressBean.UserAddress address) {
									userAddress = address;
								}

								@Override
								public void onFaild(UserAddressBean.UserAddress address) {
								}
							});
						}
						if (billFlag == 1) {
							mNeedBill = true;
						}
					}

					@Override
					public void onClose() {
						needAddress = false;
					}
				});
	}

	/**
	 * Builds a new dialog each time with the stored product, coupon, address and switches. The
	 * address and invoice screens use request code 100 and coupons 1; onActivityResult tells them
	 * apart by result code.
	 */
	private void showQuickPayDialog() {
		quickPayDialog = new QuickPayDialog(activity);
		quickPayDialog.setQuickPayDialogAddAddressClickListener(new QuickPayDialog.QuickPayDialogAddAddressClickListener() {
			@Override
			public void clickAddAddress() {
				//跳转到地址页面
				Intent intent = new Intent(activity, ModifyAddressNewActivity.class);
				intent.putExtra("type", true);
				DoExameBaseActivity.this.startActivityForResult(intent, 100);
			}

			@Override
			public void clickBill() {
				//跳转到发票页面
				Intent intent = new Intent(activity, BillActivity.class);
				intent.putExtra("isSwitch", needInvoice);
				DoExameBaseActivity.this.startActivityForResult(intent, 100);
			}
		});
		quickPayDialog.setQuickPayDialogDiscountClickListener(new QuickPayDialog.QuickPayDialogDiscountClickListener() {
			@Override
			public void clickQuickPayDialogDiscount() {
				Intent intent = new Intent(activity, DiscountActivity.class);
				intent.putExtra("is_pay", true);
				//只有需要才设置传递过去
				if (sellingPrice > 0) {
					intent.putExtra("price", sellingPrice);
				}
				DoExameBaseActivity.this.startActivityForResult(intent, 1);
			}
		});
		// Without product data the dialog keeps its own defaults.
		if (correctData != null) {
			quickPayDialog.setData(correctData);
		}
		quickPayDialog.setDisCount(mDiscountData);
		if (userAddress != null) {
			quickPayDialog.showAddress(needAddress, mNeedBill, userAddress);
		} else {
			quickPayDialog.showAddress(needAddress, mNeedBill, null);
		}
		quickPayDialog.setConfigInfo(mData);
		//设置选择了哪种支付方式
		quickPayDialog.setCheckListener(type -> {
			//type==0微信支付    type==1支付宝
			payType = type;
		});
		quickPayDialog.setListener(view -> {
			onBuyClicked(view);
		});
		quickPayDialog.show();
	}

	private int payProductId;
	private String orderId;
	private boolean needInvoice = false;
	private UserAddressBean.UserAddress userAddress;

	/**
	 * Only the buy button pays. An address is required when needAddress is set, and a product id
	 * of 0 or less shows 获取订单失败! instead of paying.
	 */
	protected void onBuyClicked(View view) {
		if (view.getId() != R.id.btnBuy) {
			return;
		}
		int payProductId = this.payProductId;
		if (needAddress) {
			if (userAddress != null) {
				if (payType == 0) {
					if (payProductId > 0) {
						// Before WeChat payment the product id is saved under
						// wxCurrentSimulationGroupId with the is_recharge flag; the coupon id goes
						// along when one is chosen.
						SpUtils.putInt(this, "wxCurrentSimulationGroupId", payProductId);
						SpUtil.put(activity, "is_recharge", "is_recharge", true);
						if (mDiscountData != null) {
							WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(payProductId), 1, mDiscountData.getId()));
						} else {
							WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(payProductId), 1, null, null));
						}
					} else {
						SpUtils.putInt(this, "wxCurrentSimulationGroupId", 0);
						ToastUtil.showWarning(activity, "获取订单失败!");
					}
				} else {
					if (payProductId > 0) {
						payByAlipay();
					} else {
						ToastUtil.showWarning(activity, "获取订单失败!");
					}
				}
			} else {
				ToastUtil.showWarning(activity, "请完善收货信息");
			}
		} else {
			if (payType == 0) {
				if (payProductId > 0) {
					SpUtils.putInt(this, "wxCurrentSimulationGroupId", payProductId);
					SpUtil.put(activity, "is_recharge", "is_recharge", true);
					if (mDiscountData != null) {
						WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(payProductId), 1, mDiscountData.getId()));
					} else {
						WXPayHelper.getInstance(activity).getWxOrederToPay(new PayInfo(String.valueOf(payProductId), 1, null, null));
					}
				} else {
					SpUtils.putInt(this, "wxCurrentSimulationGroupId", 0);
					ToastUtil.show("获取订单失败!");
				}
			} else {
				if (payProductId > 0) {
					payByAlipay();
				} else {
					ToastUtil.show("获取订单失败!");
				}
			}
		}
	}

	/**
	 * 支付宝支付
	 */
	private void payByAlipay() {
		AlipayPayHelper alipayPayHelper = new AlipayPayHelper(activity, alipayCallback);
		if (mDiscountData != null) {
			alipayPayHelper.pay(new PayInfo(String.valueOf(payProductId), 1, mDiscountData.getId()));
		} else {
			alipayPayHelper.pay(new PayInfo(String.valueOf(payProductId), 1, null, null));
		}
	}

	/**
	 * Does nothing once the activity is no longer alive or when the dialog is absent or hidden.
	 */
	private void dismissQuickPayDialog() {
		if (!ActivityUtils2.isAlive(this)) {
			return;
		}
		if (quickPayDialog != null && quickPayDialog.isShowing()) {
			quickPayDialog.dismiss();
		}
	}

	/**
	 * 成功下单后，开始更新地址等信息
	 */
	private void onOrderCreated(String orderNo) {
		updateOrderInfo(orderNo);
		UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderNo));
		userOrderModel.setOnRestOrder(orderData -> {
			if (orderData.getOrder() != null && orderData.getCode() == 1) {
				orderData.getOrder().getPay_status();
			}
		});
	}

	/**
	 * 更新订单信息
	 */
	public void updateOrderInfo(String currentOrderId) {
		if (needInvoice) {
			new BillModel().updateBillByOrderId(currentOrderId, false, new BillModel.UpdateBillCallBack() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onFaild() {

				}
			});
		}
		if (needAddress) {
			if (userAddress != null) {
				manageAddressModel.updateOrderAddress(currentOrderId,
						userAddress, new ManageAddressModel.UpdateOrderAddressCallBack() {
							@Override
							public void onFaild() {
							}

							@Override
							public void onSucced() {

							}
						});
			}
		}
	}

	/**
	 * 更新地址
	 */
	public void onEventMainThread(UpdateAddressEvent asUserAddress) {
		if (asUserAddress != null) {
			if (asUserAddress.getUserAddress() != null) {
				userAddress = asUserAddress.getUserAddress();
				quickPayDialog.showAddress(needAddress, mNeedBill, userAddress);
			} else {
				quickPayDialog.showAddress(needAddress, mNeedBill, null);
			}
		}
	}

	/**
	 * Reads the order id from the order_id preference and updates invoice and address for it.
	 */
	public void onEventMainThread(UpdateAddressBillEvent event) {
		if (event != null) {
			orderId = SpUtil.get(activity, "order_id", "order_id", "");
			//更新地址
			updateOrderInfo(orderId);
		}
	}

	/**
	 * 加载优惠券列表数据
	 */
	private void loadDiscountList() {
		double price = 0;
		if (correctData != null) {
			price = correctData.getSellingPrice();
		}
		GroupBuyingModel groupBuyingModel = new GroupBuyingModel();
		groupBuyingModel.getDisCountData(String.valueOf(price), new GroupBuyingModel.getDisCountListener() {
			@Override
			public void loadSuccess(DiscountListData data) {
				List<DiscountListData.DiscountData> discounts = data.getData();
				if (discounts != null && discounts.size() > 0) {
					selectBestDiscount(discounts);
				}
			}

			@Override
			public void loadFaild(DiscountListData data) {

			}
		});


	}

	/**
	 * 选出最佳优惠券  getBest==1
	 */
	private void selectBestDiscount(List<DiscountListData.DiscountData> discountList) {

		for (int i = 0; i < discountList.size(); i++) {
			DiscountListData.DiscountData discountData = discountList.get(i);
			if (discountData.getBest() == 1) {
				mDiscountData = discountData;
				break;
			}
		}
	}

	public void openQuestionSetting() {
	}

	/**
	 * Tab labels are 1-based: index 0 shows 1.
	 */
	public View createTabView(int i) {
		View tabView = LayoutInflater.from(activity).inflate(R.layout.item_do_exame_tab_news, null);
		final TextView tvTab = (TextView) tabView.findViewById(R.id.tvItemNewsTab);
		int position = tabIndexList.get(i);
		tvTab.setText(String.valueOf(position + 1));
		return tabView;
	}


	/**
	 * Landscape hides the title bar and locks the drawer closed; portrait shows it and unlocks it.
	 * The video page is told in both cases.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		orientation = newConfig.orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
			getTitleBar().setVisibility(View.GONE);
			binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		} else {
			getTitleBar().setVisibility(View.VISIBLE);
			binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
		if (videoFragment != null) {
			videoFragment.handleConfigurationChanged();
		}

	}

	/**
	 * Passes focus changes to the video page when there is one.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (videoFragment != null) {
			videoFragment.handleWindowFocusChanged();
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_do_exame;
	}

}
