/*
 * Runs a screen that pages horizontally through exam-point detail fragments, one per test item id
 * taken from the launching intent, and keeps the title showing "page/total". onCreate registers
 * EventBus and a "next page" broadcast receiver and starts a StopWatch, then initViews builds the
 * pager, menus and share model, then the shared download manager is hooked up. The time spent on a
 * page is reported when a swipe leaves it, on pause and on destroy. A single currentFragment
 * receives download progress, resume, focus and orientation calls. onDestroy undoes the
 * registrations made in onCreate and reports pending durations.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.DownLoadVideoManager;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.android.volley.VolleyError;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ExamPointBinding;
import com.cybevel.cloudinstitute.databinding.TitleBarExamBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.examination.ExaminationVideoSaveBean;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.RemoveExamPointGuideEvent;
import com.cybevel.cloudinstitute.event.RequestMedalEvent;
import com.cybevel.cloudinstitute.event.ShareClickEvent;
import com.cybevel.cloudinstitute.event.examvideo.FullToSmallEvent;
import com.cybevel.cloudinstitute.event.examvideo.NextExamPointEvent;
import com.cybevel.cloudinstitute.event.examvideo.ScrollExamPointEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.madel.MedalModel;
import com.cybevel.cloudinstitute.model.oss.OssTokenInfoModel;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointDetailFragment;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.ClickTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.playback.PausableTimer;
import com.cybevel.cloudinstitute.util.playback.StopWatch;
import com.cybevel.cloudinstitute.view.ExamCorrectPopWindow;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the download listener so that video download callbacks from the shared
 * DownLoadVideoManager reach the detail fragment on screen.
 */
public class ExamPointActivity extends DataBindingBaseActivity<ExamPointBinding> implements DownLoadVideoManager.DownloadListener {

    /**
     * Page whose duration onPause and onDestroy report; swipes in onPageScrolled move it.
     */
    private int lastIndex;
    /**
     * Static, so every instance in the process shares it; onDestroy clears it and sets it to null,
     * and no line here assigns it again, so getVideoSaveBeans returns null after any instance of
     * this activity is destroyed.
     */
    private static SparseArray<ExaminationVideoSaveBean> videoSaveBeans = new SparseArray<ExaminationVideoSaveBean>();

    /**
     * FragmentPagerAdapter keeps built fragments in the fragment manager and calls getItem only
     * for positions that have no fragment yet, so createPageFragment runs once per page while that
     * page stays attached.
     */
    private class ExamPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read once when the adapter is built, so testItemIds must already be non-null and filled
         * (initViews does that first); later changes to the list do not change the page count.
         */
        private int count = testItemIds.size();

        public ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createPageFragment(position);
        }

        @Override
        public int getCount() {
            return count;
        }

        public ExamPointDetailFragment createPageFragment(int position) {
            // 知识点id
            int id = testItemIds.get(position);
            Bundle args = new Bundle();
            // fragment的索引
            args.putInt("fragment_index", position);
            // 默认索引
            args.putInt("DEFAULT_POSITION", initialIndex);
            // 知识点Id
            args.putInt("INTENT_KEY_TEST_ITEM_ID", id);
            // 知识点列表的总大小
            args.putInt("size", count);
            // 设置包id
            args.putInt("packageId", packageId);
            // The fragment gets its position, the start index, its test item id, the page count,
            // the package id and the type through newInstance.
            ExamPointDetailFragment fragment = ExamPointDetailFragment.newInstance(position, initialIndex, id, count, packageId, type);
            // Only the first fragment the adapter ever builds becomes currentFragment and sets the
            // title, because the flag is cleared after every call; later pages are picked up by
            // findCurrentFragment.
            if (firstFragmentPending) {
                currentFragment = fragment;

                // examCount defaults to -1 when the extra is missing, so a value below 1 shows as
                // one page, e.g. currentIndex 0 gives "1/1".
                if (examCount < 1) {
                    showTitleText(currentIndex + 1 + "/1");
                } else {
                    showTitleText(currentIndex + 1 + "/" + examCount);
                }
            }
            firstFragmentPending = false;
            return fragment;
        }
    }

    /**
     * Total shown after the slash in the title; it comes from the "examCount" extra, not from the
     * list size.
     */
    private int examCount;
    private ExamPagerAdapter pagerAdapter;

    private TextView titleTextView;
    private ArrayList<Integer> testItemIds;
    /**
     * Down and up x positions of one touch, compared in dispatchTouchEvent to open or close the
     * right drawer on the last page.
     */
    private float touchDownX;
    private float touchUpX;
    /**
     * Page the screen opened at; every fragment receives it as its default position.
     */
    private int initialIndex;
    /**
     * Pager item when the current drag began; onPageScrolled compares it with the callback index
     * to tell the swipe direction.
     */
    private int dragStartIndex;
    private ShareModel shareModel;
    private ShareBean shareBean;
    /**
     * Target of download, resume, focus and orientation calls; null until the adapter builds its
     * first page.
     */
    private ExamPointDetailFragment currentFragment;
    private int packageId;
    private int type;
    private int moduleType;
    private int screenWidth;
    private int currentIndex;

    private ExamCorrectPopWindow correctPopWindow;
    /**
     * Set when the menu pop window closes; a menu tap within 200 ms of that is ignored.
     */
    private long lastMenuClickTime;
    /**
     * Screen position of the title-bar menu icon, measured once after layout; indexViewY is used
     * as the pop window's y offset.
     */
    private int indexViewX;
    private int indexViewY;
    /**
     * Makes the medal request run at most once per activity instance.
     */
    private boolean medalRequested = false;

    /**
     * Measures time on the current page; created and started in onCreate before any page callback
     * can use it.
     */
    private StopWatch playTimer;

    int[] indexViewLocation = new int[2];

    /**
     * The first onPageScrolled callback only clears this flag; until then onResume does not
     * restart the timer.
     */
    private boolean firstScroll = true;

    /**
     * Holds the guide shown last by either show method; RemoveExamPointGuideEvent removes it.
     */
    private Controller guide;
    /**
     * Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT, and follows
     * onConfigurationChanged; onKeyDown changes back-key handling in landscape.
     */
    private int orientation = 1;
    /**
     * True until the adapter has built one fragment; see createPageFragment.
     */
    private boolean firstFragmentPending = true;
    private RelativeLayout relVideoGroup;
    /**
     * True from the first scroll callback of a gesture until the pager goes idle, so a gesture
     * reports duration only once.
     */
    private boolean isSwiping = false;


    /**
     * 强制切换下一题
     */
    private final BroadcastReceiver nextReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onCreate for this action only; ViewPager clamps setCurrentItem to the
            // last page, so on the last page this does nothing.
            String action = intent.getAction();
            if (action.equals("EXAMPOINT_NEXT_NOE")) {
                int i = binding.viewPager.getCurrentItem();
                binding.viewPager.setCurrentItem(i + 1);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_point_wrap;
    }

    /**
     * Order matters: the extras and the id list must be set before the adapter is built, since its
     * count field reads the list size.
     */
    private void initViews() {
        relVideoGroup = (RelativeLayout) findViewById(R.id.relVideoGroup);
        // title init
        FrameLayout flContent = (FrameLayout) getTitleBar().findViewById(R.id.title_fl_content);
        // The exam title layout is inflated into the title bar's content frame, and its text view
        // shows the page counter.
        TitleBarExamBinding titleBinding = (TitleBarExamBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.title_bar_layout_exam, null, false);
        flContent.addView(titleBinding.getRoot());
        titleTextView = titleBinding.tvTitle;
        titleTextView.setVisibility(View.VISIBLE);

        moduleType = getIntent().getIntExtra("moduleType", 0);
        // 包id
        packageId = getIntent().getIntExtra("packageId", -1);
        examCount = getIntent().getIntExtra("examCount", -1);
        type = getIntent().getIntExtra("type", 1);

        // A missing "index" extra gives 0, the first page.
        initialIndex = currentIndex = getIntent().getIntExtra("index", 0);
        lastIndex = currentIndex;
        // 手机屏幕宽度
        screenWidth = DensityUtil.getScreenWidth();
        // When this extra is missing or empty, the list becomes the single id from the "id" extra
        // (-1 if absent), e.g. "id" 42 gives [42] and one page; the blank title may later be set
        // by the first fragment the adapter builds.
        testItemIds = getIntent().getIntegerArrayListExtra("testitemsIdList");

        if (testItemIds == null) {
            testItemIds = new ArrayList<>();
        }

        if (testItemIds.size() == 0) {
            titleTextView.setText("");
            int testItemId = getIntent().getIntExtra("id", -1);
            testItemIds.add(testItemId);
        } else {
            showTitleText(currentIndex + 1 + "/" + examCount);
        }

        int testItemId = 0;
        // The size check covers a start index past the end of the list, in which case id 0 is
        // passed to the page analysis.
        if (testItemIds != null && testItemIds.size() > currentIndex) {
            testItemId = testItemIds.get(currentIndex);
        }
        setPageAnalysis(testItemId);

        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager());
        // One page on each side stays attached, so the fragment manager holds at most three detail
        // fragments for findCurrentFragment to search.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);
        // 设置当前切换的目标fragment
        binding.viewPager.setCurrentItem(currentIndex);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Updates the title, currentIndex, the stored last-page flag and currentFragment, in
            // that order, whenever a new page becomes selected.
            @Override
            public void onPageSelected(int index) {
                showTitleText(index + 1 + "/" + (examCount < 1 ? 1 : examCount));
                // 当前切换的目标fragment index
                currentIndex = index;
                updateLastPageFlag(index);

                findCurrentFragment(index);
            }


            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
                if (!firstScroll) {
                    // 统计时长
                    if (!isSwiping) {
                        playTimer.stop();
                        playTimer.start();
                        if (dragStartIndex == index) {
                            LogUtils.logInfo("EventApiImpl----正在向左滑动");
                            //正在向左滑动
                            lastIndex = index;
                            isSwiping = true;
                            reportDuration(testItemIds.get(index));
                            EventBus.getDefault().post(new ScrollExamPointEvent(index));
                        } else {
                            LogUtils.logInfo("EventApiImpl ---正在向右滑动");
                            isSwiping = true;
                            //正在向右滑动
                            int tempLastIndex = index - 1;
                            if (tempLastIndex <= 0) {
                                tempLastIndex = 0;
                            }
                            lastIndex = tempLastIndex;
                            reportDuration(testItemIds.get(index + 1));
                            EventBus.getDefault().post(new ScrollExamPointEvent(tempLastIndex));
                        }
                    }
                } else {
                    firstScroll = false;
                }

            }

            // SCROLL_STATE_DRAGGING arrives before the current item changes, so getCurrentItem
            // still returns the page the drag started from.
            @Override
            public void onPageScrollStateChanged(int state) {
                // Clearing isSwiping on idle re-arms the duration report in onPageScrolled for the
                // next gesture.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isSwiping = false;
                }
                // 拖动开始的index
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragStartIndex = binding.viewPager.getCurrentItem();
                }
            }
        });

        binding.backView.setOnClickListener(view -> finish());

        // 设置菜单Item点击事件
        final View.OnClickListener menuListener = view -> {
            if (DoubleClickUtils.isFastDoubleClick()) {
                // 防止频繁点击
                return;
            }
            int id = view.getId();
            dismissCorrectPop();
            switch (id) {
                // 纠错反馈
                case R.id.relCorrect:
                    // Feedback needs both a current fragment, for its test item id, and the pop
                    // window; without either the click does nothing.
                    if (currentFragment == null) {
                        return;
                    }
                    if (correctPopWindow == null) {
                        return;
                    }
                    if (correctPopWindow.isShowing()) {
                        correctPopWindow.dismiss();
                    }
                    // The feedback screen gets the test item id of the page on screen under the
                    // "testitemsId" extra.
                    Intent intent = new Intent(ExamPointActivity.this, ExamPointFeedBackActivity.class);
                    intent.putExtra("testitemsId", currentFragment.getTestItemId());
                    activity.startActivity(intent);
                    AnalysisTracker.trackEvent("bkt_study_studytestingcentre_errorrecovery_click");
                    break;
                // 分享
                case R.id.relCorrectShare:
                    shareCurrentPoint();
                    break;
                default:
                    break;
            }
        };
        // 标题栏菜单按钮
        final ImageView indexView = getTitleBar().getIndexView();
        indexView.setVisibility(View.VISIBLE);
        // The listener removes itself on its first call, so the icon is measured once, after
        // layout. indexViewY is its top plus its height minus 12 dp, e.g. top 60 px, height 48 px
        // and 12 dp = 36 px on a 3x screen give 72.
        indexView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indexView.getViewTreeObserver().removeOnGlobalLayoutListener
                        (this);
                int height = indexView.getMeasuredHeight();
                // 获取view在屏幕中的坐标（这里获取的是左上角的坐标）
                indexView.getLocationOnScreen(indexViewLocation);
                indexViewX = indexViewLocation[0];
                indexViewY = indexViewLocation[1];
                indexViewY = indexViewY + height - DensityUtil.dp2px(12.0f);
            }
        });

        correctPopWindow = new ExamCorrectPopWindow(this, menuListener);
        // The window is dimmed to 0.7 while the pop window is shown. A tap within 200 ms of the
        // pop window closing is ignored, so the tap that closes it does not open it again at once.
        getTitleBar().setOnMenuButtonListener(() -> {
            if (System.currentTimeMillis() - lastMenuClickTime > 200) {
                backgroundAlpha(0.7f);
                correctPopWindow.showAtLocation(indexView, Gravity.TOP | Gravity.RIGHT,
                        DensityUtil.dp2px(15.0f), indexViewY);
            }
        });

        // Restores full window alpha and records the close time used by the 200 ms check above.
        correctPopWindow.setOnDismissListener(() -> {
            lastMenuClickTime = System.currentTimeMillis();
            backgroundAlpha(1);
        });

        // Sets the last-page flag for the start page, since onPageSelected does not run for the
        // initial item.
        updateLastPageFlag(currentIndex);

        // shareBean is still null here; shareCurrentPoint supplies fetched data later through
        // resetShareBean.
        shareModel = new ShareModel(shareBean, this);
        shareModel.setIsWeiBoOnlyPic(false);

        shareModel.analytics("考点详情页", "action_share_examiPoint");
    }

    /**
     * Sends nothing when the timer is missing or has elapsed time of zero or less; otherwise it
     * sends the elapsed time and the module type, keyed by the given test item id.
     */
    private void reportDuration(int testItemId) {
        if (playTimer == null) {
            return;
        }
        if (playTimer.getElapsed() > 0) {
            HashMap<String, String> params = new HashMap<>();
            long elapsed = playTimer.getElapsed();
            params.put("newOuterDuration", String.valueOf(elapsed));
            params.put("moduleType", String.valueOf(moduleType));
            AnalyticsTracker.recordEvent("xiaoxi_study_chapterslist_testingcentre_duration", params,
                    String.valueOf(testItemId));
        }
    }

    /**
     * 关闭纠错弹窗
     */
    private void dismissCorrectPop() {

        if (correctPopWindow == null) {
            return;
        }
        if (correctPopWindow.isShowing()) {
            correctPopWindow.dismiss();
        }
    }

    /**
     * 展示手动掌握考点引导
     */
    public void showManualGraspGuide(View view) {

        // The guide is shown only when the page on screen is visible to the user and there is a
        // view to highlight.
        if (currentFragment == null || !currentFragment.getUserVisibleHint()) {
            return;
        }
        if (view == null) {
            return;
        }

        // Clicking the highlighted area posts RemoveExamPointGuideEvent, which this activity
        // handles by removing the guide.
        HighlightOptions options = new HighlightOptions.Builder().setOnClickListener(view1 -> EventBus.getDefault().post(new RemoveExamPointGuideEvent()))
                .build();

        GuidePage guidePage = GuidePage.newInstance().setBackgroundColor(UiUtils.getColor(R.color.touming)).addHighLightWithOptions(view, HighLight
                .Shape.ROUND_RECTANGLE, 10, 0, options).setLayoutRes(R.layout.view_guide_grasp_exam_point_detail, new int[0]);

        // The label differs from the one in showNewbieGuide, so the show count of 1 is tracked
        // separately for the two guides.
        guide = NewbieGuide.with(this).setLabel(ExamPointActivity.class.getName() + "ManualGrasp").setShowCounts(1).addGuidePage(guidePage).build();

        guide.show();
    }

    /**
     * 展示新手引导
     */
    public void showNewbieGuide(View view) {

        if (currentFragment == null || !currentFragment.getUserVisibleHint()) {
            return;
        }
        if (view == null) {
            return;
        }
        HighlightOptions options = new HighlightOptions.Builder().setOnClickListener(view1 -> EventBus.getDefault().post(new RemoveExamPointGuideEvent()))
                .build();

        GuidePage guidePage = GuidePage.newInstance().setBackgroundColor(UiUtils.getColor(R.color.touming)).addHighLightWithOptions(view, HighLight
                .Shape.ROUND_RECTANGLE, 10, 0, options).setLayoutRes(R.layout.view_guide_exam_point_detail, new int[0]);


        // Uses the bare class name as its label, kept apart from the manual-grasp guide's counter.
        guide = NewbieGuide.with(this).setLabel(ExamPointActivity.class.getName()).setShowCounts(1).addGuidePage(guidePage).build();

        guide.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here pairs with the unregister calls in onDestroy.
        EventBus.getDefault().register(this);

        IntentFilter nextFilter = new IntentFilter("EXAMPOINT_NEXT_NOE");
        registerReceiver(nextReceiver, nextFilter);

        // Started before initViews so the first page is timed from creation.
        playTimer = new StopWatch();
        playTimer.start();

        //获取AccessKey
        final OssTokenInfoModel ossTokenInfoModel = new OssTokenInfoModel();
        // Runs asynchronously; the token is saved under "oss_token" before the download manager's
        // initOssData is called.
        ossTokenInfoModel.getAccessKey(data -> {
            SPUtils.getInstance().put("oss_token", data);

            DownLoadVideoManager.getInstance(getApplicationContext()).initOssData();
        });


        initViews();

        // Run last, after initViews, so download callbacks arrive once the pager is built.
        initDownloadManager();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * 寻找当前fragment
     */
    private void findCurrentFragment(int index) {

        if (testItemIds == null) {
            return;
        }
        int testItemSize = testItemIds.size();
        if (testItemSize == 0) {
            return;
        }
        if (index >= testItemSize) {
            return;
        }
        int testItemId = testItemIds.get(index);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment == null) {
                continue;
            }
            if (!(fragment instanceof ExamPointDetailFragment)) {
                continue;
            }
            ExamPointDetailFragment detailFragment = (ExamPointDetailFragment) fragment;
            if (detailFragment.getTestItemId() == testItemId) {
                currentFragment = detailFragment;
                break;
            }
        }

    }

    /**
     * 设置标题页码
     *
     * @param text
     */
    private void showTitleText(String text) {
        titleTextView.setText(text);
    }

    /**
     * 修改最后一个考点标记
     */
    private void updateLastPageFlag(int index) {
        int size = testItemIds.size();
        boolean isLast = index == (size - 1) || size == 0 ? true : false;
        SpUtil.putBoolean(activity, "isLast_Ponint", "isLast_Ponint", isLast);
    }

    /**
     * 分享当前考点
     */
    private void shareCurrentPoint() {
        if (testItemIds.size() <= currentIndex) {
            return;
        }
        final int testItemId = testItemIds.get(currentIndex);
        HttpParamsMap params = new HttpParamsMap();
        params.put("type", "0");
        params.put("keyId", String.valueOf(testItemId));

        shareModel.requestShareData(params, new HttpUtil.HttpCallback<ShareBean>() {

            @Override
            public void onResponse(ShareBean data) {
                if (data.getCode() == 1) {
                    shareBean = data;
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    String title = "";
                    for (Fragment fragment : fragments) {
                        if (fragment == null) {
                            continue;
                        }
                        if (!(fragment instanceof ExamPointDetailFragment)) {
                            continue;
                        }
                        ExamPointDetailFragment examPointDetailFragment = (ExamPointDetailFragment) fragment;
                        if (currentIndex == examPointDetailFragment.getFragmentIndex()) {
                            title = examPointDetailFragment.getTitleName();
                            break;
                        }
                    }

                    if (TextUtils.isEmpty(title)) {
                        return;
                    }

                    DeliverShareCircle circle = DeliverShareCircle.createInstance(testItemId, 3, title, 0);
                    shareBean.setDeliver(circle);
                    // The fetched bean, with the share target attached, replaces the one the share
                    // model was built with.
                    shareModel.resetShareBean(shareBean);
                    shareModel.setDismiss(true);
                    shareModel.showCopyLink();
                    shareModel.show(binding.drawerLayout);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        // Only events with id 2 that carry a Base payload open the upgrade dialog.
        if (event == null || event.getId() != 2) {
            return;
        }
        Base bean = event.getBase();
        if (bean != null) {
            UpgradeDialogUtils.showUpgradeDialog(ExamPointActivity.this, bean);
        }
    }

    //滑动下一个考点
    public void onEventMainThread(NextExamPointEvent event) {
        if (event == null) {
            return;
        }
        // Same effect as the "next page" broadcast: advance one page, clamped at the last.
        int i = binding.viewPager.getCurrentItem();
        binding.viewPager.setCurrentItem(i + 1);
    }

    //移除新手引导
    public void onEventMainThread(RemoveExamPointGuideEvent event) {
        // Expects guide to have been set by one of the show methods.
        if (event != null) {
            guide.remove();
        }
    }

    //关闭分享弹框
    public void onEventMainThread(ShareClickEvent event) {
        if (event != null && shareModel != null) {
            shareModel.dismiss();
        }
    }

    //请求勋章
    public void onEventMainThread(RequestMedalEvent event) {
        if (event == null) {
            return;
        }
        // The flag is set right after the request is posted, not when it succeeds, so any later
        // medal event in this activity is ignored even if the request fails. Any non-null response
        // opens the medal dialog.
        if (medalRequested) {
            return;
        }
        int id = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(id));
        params.put("type", String.valueOf(0));
        params.put("testitemsId", String.valueOf(event.getTestitemsId()));
        HttpUtil.post(ApiUrls.resultForMedalUrl, params, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg data) {
                if (data != null) {
                    MedalModel medalModel = new MedalModel(ExamPointActivity.this);
                    medalModel.showMedalDialog(0);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        medalRequested = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only on the last page: a leftward swipe of at least a third of the screen width opens
        // the right drawer, and a rightward one longer than a third closes it. For a 1080 px
        // screen the threshold is 360 px, so down at 900 and up at 500 (difference 400) opens it.
        // The event always goes on to super, so the pager still handles it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取x坐标
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = event.getX();
                if (currentIndex == testItemIds.size() - 1) {
                    if (touchDownX - touchUpX >= screenWidth / 3) {
                        //打开右边的侧边栏
                        binding.drawerLayout.openDrawer(Gravity.RIGHT, true);

                    } else if (touchDownX - touchUpX < 0 && touchDownX
                            - touchUpX < -(screenWidth / 3)) {
                        //关闭右边的侧边栏
                        binding.drawerLayout.closeDrawer(Gravity.RIGHT, true);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results arriving through activity results are passed on to the share model.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("考点详情");
        MobclickAgent.onResume(activity);

        // The timer was stopped in onPause; it restarts only once the first scroll callback has
        // passed, and the page's local video file is checked again.
        if (!firstScroll && playTimer != null) {
            playTimer.start();
        }

        if (currentFragment != null) {
            currentFragment.checkLocalVideoFile();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点详情");
        MobclickAgent.onPause(activity);
        // Stops timing and reports the page at lastIndex, if it is still inside the list.
        if (playTimer != null) {
            playTimer.stop();
            if (lastIndex < testItemIds.size()) {
                reportDuration(testItemIds.get(lastIndex));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver and EventBus are unregistered before super.onDestroy, so no broadcast or
        // event reaches a destroyed activity.
        sendBroadcast(new Intent("UPDATA_FAVORITE_CENTER"));
        unregisterReceiver(nextReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        ExamPointCache.getInstance().clearNotes();

        // playTimer is always set in onCreate, so it is not null here; the last page is reported
        // once more.
        playTimer.stop();
        if (lastIndex < testItemIds.size()) {
            reportDuration(testItemIds.get(lastIndex));
        }

        if (currentFragment != null) {
            PausableTimer playDurationTimer = currentFragment.getPlayDurationTimer();
            if (playDurationTimer != null) {
                long seconds = playDurationTimer.getSeconds();
                long videoDuration = currentFragment.getVideoDuration();
                // Video watch time is sent only when positive, then the fragment's timer is reset
                // so the same seconds are not counted twice.
                if (seconds > 0) {
                    HashMap<String, String> params = new HashMap<>();
                    String videoId = currentFragment.getVideoId();
                    params.put("videoId", videoId);
                    String playDuration = String.valueOf(seconds);
                    params.put("videoPlayDuration", playDuration);
                    params.put("videoTotalDuration", String.valueOf(videoDuration));
                    int testItemId = currentFragment.getTestItemId();
                    if ("GSE".equals("GSE")) {
                        ClickTracker.trackEvent("xiaoxi_duration_examination_video_play", params, String.valueOf(testItemId));
                    } else {
                        ClickTracker.trackEvent("kb_duration_examination_video_play", params, String.valueOf(testItemId));
                    }
                    playDurationTimer.reset();
                }
            }
        }
        // Clears the map shared by all instances; see the field.
        if (videoSaveBeans != null) {
            videoSaveBeans.clear();
            videoSaveBeans = null;
        }

        // Removes this activity from the singleton download manager, ending the registration made
        // in initDownloadManager.
        if (downloadManager != null) {
            downloadManager.removeLoadListener(this);
        }

    }

    /**
     * 动态设置Activity背景透明度
     *
     * @param bgAlpha
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (currentFragment != null) {
            // Lets the current page resize its player once the window has focus and its real size.
            currentFragment.refreshPlayerSize();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getTitleBar().setVisibility(View.GONE);
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            getTitleBar().setVisibility(View.VISIBLE);
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        if (currentFragment != null) {
            currentFragment.switchScreenMode();
        }

    }


    public RelativeLayout getRelVideoGroup() {
        return relVideoGroup;
    }

    /**
     * Returns the static map, which is null after any instance's onDestroy.
     */
    public SparseArray<ExaminationVideoSaveBean> getVideoSaveBeans() {
        return videoSaveBeans;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape the back key is consumed while the player's full-screen lock is on;
        // otherwise FullToSmallEvent is posted and false is returned without calling super, so the
        // base back-key handling is not reached from here.
        if (keyCode == KeyEvent.KEYCODE_BACK && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currentFragment != null) {
                AliyunVodPlayerView playerView = currentFragment.getPlayerView();
                if (playerView != null && playerView.isFullScreenLockScreen()) {
                    return true;
                }
            }
            EventBus.getDefault().post(new FullToSmallEvent());
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Process-wide singleton, registered in initDownloadManager and removed in onDestroy.
     */
    DownLoadVideoManager downloadManager;

    /**
     * The null check keeps the listener from being added twice.
     */
    private void initDownloadManager() {
        if (downloadManager == null) {
            downloadManager = DownLoadVideoManager.getInstance(getApplicationContext());
            downloadManager.addLoadListener(this);
        }
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // Start, stop, wait and error pass the info's own progress; onProgress passes the reported
        // percent and onCompletion passes 100.
        updateDownloadProgress(aliyunDownloadMediaInfo, aliyunDownloadMediaInfo.getProgress());
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int percent) {
        updateDownloadProgress(aliyunDownloadMediaInfo, percent);
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        updateDownloadProgress(aliyunDownloadMediaInfo, aliyunDownloadMediaInfo.getProgress());
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        updateDownloadProgress(aliyunDownloadMediaInfo, 100);
    }

    @Override
    public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String msg, String requestId) {
        updateDownloadProgress(aliyunDownloadMediaInfo, aliyunDownloadMediaInfo.getProgress());
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        updateDownloadProgress(aliyunDownloadMediaInfo, aliyunDownloadMediaInfo.getProgress());
    }

    /**
     * Only the page on screen is told; other attached pages receive no download updates from here.
     */
    private void updateDownloadProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int progress) {
        if (currentFragment != null) {
            currentFragment.updateVideoStatus(aliyunDownloadMediaInfo, progress);
        }
    }

    /**
     * Add, file-progress and delete callbacks are not passed on to any page.
     */
    @Override
    public void onAdd(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onDeleteAll() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
