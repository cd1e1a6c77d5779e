/*
 * Shows one exam point as a paged screen: a list header holding a video player, HTML content and
 * analysis, a questions section and a notes section, with a bottom bar for collecting, writing
 * notes, practising or marking as mastered, and strengthening. onViewCreated wires the views in a
 * fixed order, then loadPageData fetches an ExamPointPageBean that bindPageData spreads over the
 * header, the video state, the purchase lock and the elite gate, while loadNotes fills the notes
 * section separately. The video helper is created in onLazyLoad, and playback progress lives in a
 * per-test-item saveBean shared through the host activity's SparseArray. A PausableTimer counts
 * watched time, which is reported when the page stops being the visible one. Payment goes through
 * a quick-pay dialog to WXPayHelper or AlipayPayHelper, and EventBus events from other screens
 * (notes, questions, login, payment, paging) trigger reloads or stop playback.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.ScreenStatusController;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.aliyun.vodplayerview.widget.LoadVideoStatusView;
import com.blankj.utilcode.util.StringUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentRecyclerAdapter;
import com.cybevel.cloudinstitute.adapter.ExamNoteAdapter;
import com.cybevel.cloudinstitute.adapter.QuestionAskAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.FragmentExaminationPointDetail2Binding;
import com.cybevel.cloudinstitute.databinding.HeaderExaminationDetailBinding;
import com.cybevel.cloudinstitute.databinding.IncludeAskEveryoneBinding;
import com.cybevel.cloudinstitute.databinding.ViewstubExamAnalysisBinding;
import com.cybevel.cloudinstitute.databinding.ViewstubExamContentBinding;
import com.cybevel.cloudinstitute.data.AffirmVideoExistData;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.ExamPointPage;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.data.QuestionAskPage;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.examination.ExaminationVideoSaveBean;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.AddQuestionEvent;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteQuestionEvent;
import com.cybevel.cloudinstitute.event.EditQuestionSuccessEvent;
import com.cybevel.cloudinstitute.event.GraspEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.MarrowPaySuccessEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.RequestMedalEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.audio.AudioPlayBottomEvent;
import com.cybevel.cloudinstitute.event.examvideo.FullToSmallEvent;
import com.cybevel.cloudinstitute.event.examvideo.NextExamPointEvent;
import com.cybevel.cloudinstitute.event.examvideo.ScrollExamPointEvent;
import com.cybevel.cloudinstitute.event.groupbuying.WXPaySuccessEvent;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankItemGraspEvent;
import com.cybevel.cloudinstitute.model.ExamPointDetailModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.model.groupbuying.GroupBuyingModel;
import com.cybevel.cloudinstitute.model.loadvideo.ExamPointVideoListModel;
import com.cybevel.cloudinstitute.model.loadvideo.VideoExistModel;
import com.cybevel.cloudinstitute.ui.activity.AddAnswerAsk;
import com.cybevel.cloudinstitute.ui.activity.AskListActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointStrengtheningActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishNoteDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.util.ExamPointCache;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineDataMapper;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.ClickStatTracker;
import com.cybevel.cloudinstitute.util.analysis.ClickTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.audio.AudioFloatWindowUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.playback.PausableTimer;
import com.cybevel.cloudinstitute.util.playback.VideoPlayerHelper;
import com.cybevel.cloudinstitute.view.CenteredImageSpan;
import com.cybevel.cloudinstitute.view.DividerDecoration;
import com.cybevel.cloudinstitute.view.dialog.downloadvideo.VideoListDialog;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.ExampointQuickPayDialog;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.PaySuccessDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.GlideHelper;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for a single exam point; an instance is created per page through newInstance, and its
 * data binding type is the detail layout.
 */
public class ExamPointDetailFragment extends BaseBindingFragment<FragmentExaminationPointDetail2Binding> {
    /**
     * Badge drawables appended after the title of an elite exam point; bindPageData only reads
     * index 0.
     */
    private static final int[] eliteIcons = new int[]{
            R.drawable.icon_essence1
    };
    private int fragmentIndex;
    private int testItemId;
    private int packageId;
    private int sectionType;
    /**
     * Payment route picked in the quick-pay dialog's check listener: in onBuyClick, 0 goes to
     * WXPayHelper and any other value to startAlipay. It starts at 1, so Alipay is used unless the
     * dialog reports 0.
     */
    private int payType = 1;
    private ExamPointDetailModel detailModel;
    private boolean isCollected;
    private boolean hasOwnNote;
    /**
     * Set from page.isBuyVideo() in bindPageData; it stays false until the first successful load,
     * so a freshly built view shows the unlock label on the play button.
     */
    private boolean isVideoPurchased = false;
    private HeaderExaminationDetailBinding headerBinding;
    private IncludeAskEveryoneBinding noteBinding;
    private IncludeAskEveryoneBinding questionBinding;
    private Space spaceExam1, spaceExam2, spaceExam3, spaceExam4;
    private String titleName;           //考点标题名称
    private String chapterTitle;        //考点所在的模块名称
    private int totalCount;             //考点总个数
    private String videoId;             //videoId
    private String videoUrl;            //视频播放地址
    private String coverUrl;            //视频封面地址
    private String orderId;             //订单id
    private LinearLayout videoPlayLayout;
    private TextView playButton;//播放按钮
    private TextView reloadButton;      //重新加载按钮
    private TextView videoText;
    private View shadowCover;
    private GroupBuyingModel groupBuyingModel;
    private VideoPlayerHelper videoPlayHelper;
    private PausableTimer playDurationTimer;            //计时
    private AliyunVodPlayerView playerView;             //播放控件
    private long videoDuration;                         //视频总时长
    private RelativeLayout videoRoot;
    private ImageView buyStatusImage;                   //加锁解锁标志
    private RelativeLayout coverLayout;
    private ImageView coverImage;
    private ImageView backButton;
    private ImageView replyButton;                      //重新播放按钮
    private int scrollDistance = 0;                     //列表滚动距离
    private ProgressBar loadingProgress;
    /**
     * Progress records keyed by test item id. initSaveCache swaps this static field for the host
     * activity's array, so every page of the activity reads and writes the same map.
     */
    private static SparseArray<ExaminationVideoSaveBean> videoSaveBeans = new SparseArray<>();
    /**
     * This page's playback record (progress in seconds, duration, list scroll distance). The
     * scroll listener, pause, completion, error, 4G and ScrollExamPointEvent paths write it; only
     * pause, completion and the scroll event put it back into videoSaveBeans.
     */
    private ExaminationVideoSaveBean saveBean;

    /**
     * Width of contentLayout in pixels; it is 0 until the first global layout pass fills it in,
     * which initVideoWidth checks.
     */
    private int videoWidth;

    private LoadVideoStatusView loadStatusView;

    private ExamPointPageBean pageBean;

    private ExamNoteAdapter noteAdapter;
    /**
     * The list handed to noteAdapter in initViews; bindNoteData clears and refills this same
     * instance, and publishNote reads its first entry.
     */
    private ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList = new ArrayList<>();

    /**
     * Discount used for payment. findBestDiscount sets it from the server list and
     * onActivityResult replaces it with the one the user picks; when it is null, the PayInfo is
     * built without a discount id.
     */
    private DiscountListData.DiscountData bestDiscount;

    private boolean isNoteLoading = false;
    private boolean hasQuestions = false;               //考点是否有练习题
    /**
     * True when the exam point has no practice questions and is not yet mastered;
     * setUserVisibleHint uses it to pick the manual-grasp guide over the newbie guide.
     */
    private boolean showGraspGuide = false;             //是否显示主动掌握的引导页
    /**
     * Set by bindStrengthen when the strengthen section is shown but getOpen_strengthen() is not
     * 1. onSaveInstanceState and onDestroyView copy it into the arguments under "strengthen", and
     * onViewCreated reads it back there.
     */
    private boolean strengthenPending;
    /**
     * Mastery level from pageBean.getZhangwo(), clamped by bindPageData to 0, 1 or 2;
     * bindGraspButton branches on it.
     */
    private int masteryLevel;                          //考点掌握程度
    /**
     * Result callback for requestStsAuth. Success reveals the play overlay and its shadow; failure
     * swaps the spinner for the reload button. Both return early once the activity is gone, so no
     * late reply touches a dead view.
     */
    private VideoPlayerHelper.PlayerCallback videoPlayListener = new VideoPlayerHelper.PlayerCallback() {
        @Override
        public void onSuccess() {
            if (!ActivityUtils2.isActivityAlive(getActivity())) {
                return;
            }
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.GONE);
            }
            if (reloadButton != null) {
                reloadButton.setVisibility(View.GONE);
            }
            if (videoPlayLayout != null) {
                videoPlayLayout.setVisibility(View.VISIBLE);
                shadowCover.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure() {
            if (!ActivityUtils2.isActivityAlive(getActivity())) {
                return;
            }
            if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
                loadingProgress.setVisibility(View.GONE);
            }
            if (reloadButton != null) {
                reloadButton.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Updated only in onConfigurationChanged, and only when the video helper exists; the
     * completion listener and switchScreenMode read it to choose between the portrait and
     * landscape layouts.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;// 横竖屏状态
    /**
     * Current playback speed; switchSpeed steps it through One, OneQuartern, OneHalf and Twice,
     * and back to One.
     */
    private SpeedValue currentSpeed = SpeedValue.One;
    /**
     * Numeric twin of currentSpeed, used only for the label; for example, OneHalf pairs with 1.5,
     * which shows as "语速 1.5X".
     */
    private float speedMultiplier = 1.0f;
    private ScreenStatusController screenStatusController;
    /**
     * Position reported by the player's retry listener. When it is above 0, the prepared listener
     * seeks there and skips the resume-from-saved-progress logic.
     */
    private int retryPosition;// 重试时的当前位置
    /**
     * Kept in a field so that onActivityResult can push a discount chosen in DiscountActivity into
     * the dialog that is still open.
     */
    private ExampointQuickPayDialog quickPayDialog;

    /**
     * Shows the download-status view and turns on the control view's loading indicator, tinted
     * with the shared progress colour.
     */
    public void showVideoLoading() {
        loadStatusView.setVisibility(View.VISIBLE);
        playerView.getControlView().setLoadViewColor(R.color.bg_load_video_circle_progress);
        playerView.getControlView().showLoadView();
    }

    /**
     * The order of the init calls matters: initSaveCache must precede initHeaderAndList (which
     * reads saveBean), initHeaderAndList creates headerBinding used by initViews, and initViews
     * sets noteBinding and questionBinding used by bindClickListeners.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Guarded so that the view being recreated on the same instance does not register twice;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initIntentData();
        initSaveCache();
        initHeaderAndList();
        initViews(view);
        bindClickListeners();
        // pageBean is still null on a fresh instance, so this only fetches discounts when the
        // fragment object outlived an earlier view; bindPageData fetches again after each
        // successful load.
        loadDiscount();

        loadPageData(false);
        loadNotes(false);
        showVideoLoading();
        // Pauses the player whenever the screen turns off; the listener is stopped again in
        // onDestroyView.
        screenStatusController = new ScreenStatusController(context);
        screenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                playerView.pause();
            }
        });
        screenStatusController.startListen();
        // Only the page the activity opened on reports itself as the item to continue from here;
        // other pages do it from setUserVisibleHint when they become visible.
        if (fragmentIndex == getArguments().getInt("DEFAULT_POSITION")) {
            postContinueTestItems();
        }
        // Restores the strengthen section from the flag saved into the arguments, and only when a
        // page bean survived from an earlier view of this instance.
        if (getArguments().getBoolean("strengthen") && pageBean != null) {
            bindStrengthen(pageBean);
        }
    }

    /**
     * The page name passed to onPageStart must match the onPageEnd call in onPause so the
     * analytics session pairs up.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("考点学习详情页");
        MobclickAgent.onResume(context);
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点学习详情页");
        MobclickAgent.onPause(context);
    }

    /**
     * The play timer is paused only when a player view exists, so time spent stopped is not
     * counted as watching.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
            if (playDurationTimer != null) {
                playDurationTimer.pause();
            }
        }
    }

    /**
     * Stops the screen listener, saves the strengthen flag, and releases the player. The player
     * and helper fields are nulled so that onDestroy and later callbacks see nothing to release.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        screenStatusController.stopListen();
        getArguments().putBoolean("strengthen", strengthenPending);

        // The player view lives in this view hierarchy, so it is torn down with the view;
        // onDestroy repeats the same guarded release for the case where this did not run.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
            videoPlayHelper = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
            videoPlayHelper = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examination_point_detail2;
    }

    /**
     * Packs the constructor values into arguments under the keys that initIntentData and
     * onViewCreated read back. "DEFAULT_POSITION" is the page the pager opened on, compared
     * against fragmentIndex.
     */
    public static ExamPointDetailFragment newInstance(int fragmentIndex, int position, int testItemId, int size, int pacageId, int isSection) {

        Bundle args = new Bundle();
        args.putInt("fragment_index", fragmentIndex);
        args.putInt("DEFAULT_POSITION", position);
        args.putInt("INTENT_KEY_TEST_ITEM_ID", testItemId);
        args.putInt("size", size);
        args.putInt("packageId", pacageId);
        args.putInt("isSection", isSection);


        ExamPointDetailFragment fragment = new ExamPointDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opts into the base class's lazy loading, whose hook onLazyLoad below creates the video
     * helper.
     */
    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // The helper is created here and not in onViewCreated; code that runs before this point
        // finds it null and skips binding and the STS request.
        videoPlayHelper = new VideoPlayerHelper(getActivity());
        videoPlayHelper.init();
        // A page shown after its views exist: initViews found no helper to bind the player to.
        if (playerView != null) {
            videoPlayHelper.bindPlayerView(playerView, "YOUR_PLAYER_KEY");
        }
    }

    /**
     * Copies the arguments into fields; with no arguments, every id stays 0, and initSaveCache
     * then skips the map lookup.
     */
    private void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        testItemId = bundle.getInt("INTENT_KEY_TEST_ITEM_ID");
        packageId = bundle.getInt("packageId");
        Log.d(TAG, "getIntentData: mPackageId " + packageId + "     mTestItemsId " + testItemId);
        fragmentIndex = bundle.getInt("fragment_index");
        totalCount = bundle.getInt("size");
        sectionType = bundle.getInt("isSection");

    }

    public PausableTimer getPlayDurationTimer() {
        return playDurationTimer;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /**
     * Reuses the activity's progress map so progress survives paging away and back. The host must
     * be an ExamPointActivity for the cast to succeed.
     */
    private void initSaveCache() {
        if (getActivity() != null) {
            videoSaveBeans = ((ExamPointActivity) getActivity()).getVideoSaveBeans();
        }
        // A test item id of 0 or no stored entry leaves saveBean null, so a fresh record carrying
        // this id is created; it enters the map only when progress is later put back.
        if (videoSaveBeans != null && testItemId > 0) {
            saveBean = videoSaveBeans.get(testItemId);
        }
        if (saveBean == null) {
            saveBean = new ExaminationVideoSaveBean();
            saveBean.setExaminationId(testItemId);
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public int getTestItemId() {
        return testItemId;
    }

    /**
     * Needs headerBinding from initHeaderAndList, because the question and note sections are
     * includes inside the list header.
     */
    private void initViews(View view) {
        spaceExam1 = (Space) view.findViewById(R.id.spaceExam1);
        spaceExam2 = (Space) view.findViewById(R.id.spaceExam2);
        spaceExam3 = (Space) view.findViewById(R.id.spaceExam3);
        spaceExam4 = (Space) view.findViewById(R.id.spaceExam4);

        // Notes in the header are read-only and capped at 4 rows; the full list opens in
        // MyNoteListActivity.
        noteAdapter = new ExamNoteAdapter(context, noteList);
        noteAdapter.setEditable(false);
        noteAdapter.setMaxCount(4);
        noteAdapter.setFragment(this);

        questionBinding = headerBinding.includeQuestion;
        noteBinding = headerBinding.includeNote;
        questionBinding.tvTitle.setText("问大家");
        questionBinding.tvAction.setText("提问");
        questionBinding.tvEmpty.setText("此刻你想问什么...");
        Drawable drawable = UiUtils.getDrawable(R.drawable.icon_question);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        questionBinding.tvAction.setCompoundDrawables(drawable, null, null, null);

        // The error layout's retry reloads with isRestore true, the only call that passes true.
        binding.loadingLayout.setOnResetListener(() -> loadPageData(true));
        // The listener removes itself on its first call, so videoWidth is captured once, after the
        // first layout pass.
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                videoWidth = binding.contentLayout.getWidth();
            }
        });
    }

    /**
     * Builds the list and its header, finds every video view inside the header, and attaches all
     * player listeners. The scroll listener writes to saveBean, so initSaveCache must already have
     * run.
     */
    private void initHeaderAndList() {
        // A new timer is created for each view, so watched time from an earlier view of this
        // instance is not carried over.
        playDurationTimer = new PausableTimer();

        // Inflated without a parent because the root is handed to the recycler adapter as a header
        // view and not attached directly.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.header_examination_detail, null, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new DividerDecoration(context,
                getResources().getColor(R.color.y_line_divider), 0.5f));

        // The adapter starts empty and nothing in this class adds items, so the recycler shows the
        // header; scrolling moves the whole page.
        ArrayList<CommentData> list = new ArrayList<>();
        CommentRecyclerAdapter discussListAdapter = new CommentRecyclerAdapter(getActivity(),
                R.layout.item_discussions_layout, list);
        binding.recyclerView.setAdapter(discussListAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running total of vertical scroll in pixels; for example, 120 down then 40 up
                // leaves 80, which is stored on saveBean.
                scrollDistance = scrollDistance + dy;
                saveBean.setExaminationScrollDistance(scrollDistance);
            }
        });
        View view = headerBinding.getRoot();
        discussListAdapter.addHeaderView(view);

        replyButton = (ImageView) view.findViewById(R.id.imgReplyExam);

        loadingProgress = (ProgressBar) view.findViewById(R.id.videoProgress);
        playerView = (AliyunVodPlayerView) view.findViewById(R.id.video_view);
        // Tapping the download icon on the mobile-data tip opens the same downloaded-video list as
        // the status view.
        playerView.setOn4GTipLoadViewListener(() -> showVideoList(testItemId, sectionType));

        coverLayout = (RelativeLayout) view.findViewById(R.id.relVideoCover);
        coverImage = (ImageView) view.findViewById(R.id.imgVideoCover);
        backButton = (ImageView) view.findViewById(R.id.imgVideoBackLandscape);
        playButton = (TextView) view.findViewById(R.id.tvCybevelVideoPlay);

        loadStatusView = (LoadVideoStatusView) view.findViewById(R.id.ivLoadVideo);
        loadStatusView.setColor(R.color.bg_load_video_circle_progress);
        videoPlayLayout = (LinearLayout) view.findViewById(R.id.linearVideoPlay);
        reloadButton = (TextView) view.findViewById(R.id.tvStsReload);
        shadowCover = view.findViewById(R.id.imgShadowCover);

        // FullToSmallEvent is also handled by this fragment, which switches the player back to
        // small screen mode.
        backButton.setOnClickListener(v -> EventBus.getDefault().post(new FullToSmallEvent()));
        if (null != coverImage) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            // The cover fills the screen width minus 30dp at a 16:9 ratio; for example, 1080px
            // wide at density 3 gives 1080 − 90 = 990 wide and 990 × 9 / 16 = 556 high.
            params2.height = (int) ((ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30.0f)) * 9.0f / 16);
            params2.width = ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30.0f);
        }
        if (null != shadowCover) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) shadowCover.getLayoutParams();
            params2.height = (int) ((ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30.0f)) * 9.0f / 16);
            params2.width = ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30.0f);
        }
        // Initial play button state: a purchased video with saved progress hides the button, a
        // purchased one without progress offers "即刻学习", and an unpurchased one offers "即刻解锁".
        // bindPageData resets the label after loading.
        int examinationProgress = saveBean.getExaminationProgress();
        if (isVideoPurchased) {
            if (examinationProgress > 0) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
                playButton.setText("即刻学习");
            }
        } else {
            playButton.setVisibility(View.VISIBLE);
            playButton.setText("即刻解锁");
        }

        videoRoot = (RelativeLayout) view.findViewById(R.id.relVideoRoot);
        videoText = (TextView) view.findViewById(R.id.tvVideoText);
        buyStatusImage = (ImageView) view.findViewById(R.id.imgVideoBuyStatus);

        // Retries authorisation for the current videoId. The spinner replaces the reload button
        // and overlay until videoPlayListener reports the result.
        reloadButton.setOnClickListener(v -> {
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.GONE);
                shadowCover.setVisibility(View.GONE);
                videoPlayLayout.setVisibility(View.GONE);
            }
            videoPlayHelper.requestStsAuth(videoId, videoPlayListener);
        });

        // The play overlay's tap handler: it stops floating audio and tells other screens to stop
        // their audio, then blocks unpurchased videos and dispatches on the play button's label.
        videoPlayLayout.setOnClickListener(v -> {
            videoPlayHelper.playSource(videoUrl);
            videoPlayLayout.setVisibility(View.GONE);
            shadowCover.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            AudioFloatWindowUtil.stopPlay(context, true);
            AudioFloatWindowUtil.hideWindow();
            EventBus.getDefault().post(new AudioPlayBottomEvent("all", true));

            if (videoPlayHelper != null) {
                // An unpurchased video always ends here at the quick-pay dialog, before any label
                // is read.
                if (!isVideoPurchased) {// 没买
                    AnalyticsTracker.track("kb_study_learningpoint_detail_vedio_unlock_click", testItemId);
                    showQuickPayDialog();
                    return;
                }
                // A downloaded copy of this exam point's video is preferred; its save path decides
                // whether playback needs the network.
                AliyunDownloadMediaInfo downloadInfo = getDownloadInfo(testItemId);
                String videoPath = "";
                if (downloadInfo != null) {         //如果有本地缓存视频，优先播放本地视频
                    videoPath = downloadInfo.getSavePath();
                }
                playButton.setVisibility(View.GONE);
                // The label is read after the button is hidden; hiding does not change the text,
                // which is what drives the dispatch below.
                String playBtnLabel = playButton.getText().toString().trim();
                // An empty label means no action was set up, so the tap does nothing more.
                if (StringUtils2.isEmpty(playBtnLabel)) {
                    return;
                }
                // Network is required only when there is no local file and the label is not
                // "继续学习"; that label may resume a player that already holds data.
                if (StringUtils2.isEmpty(videoPath) && !"继续学习".equals(playBtnLabel)) {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.show(getContext(), "网络不可用，请检查网络！");
                        return;
                    }
                }
                if ("即刻解锁".equals(playBtnLabel)) {        //即刻解锁
                    AnalyticsTracker.track("kb_study_learningpoint_detail_vedio_unlock_click", testItemId);
                    showQuickPayDialog();
                } else if ("继续学习".equals(playBtnLabel)) {          //继续学习
                    // The branches compare raw player state codes: 0 prepares afresh, 4, 5 and 2
                    // resume with start(), and 7 shows an error toast.
                    int playerState = playerView.getPlayerState();
                    if ("GSE".equals("GSE")) {                  //统计，GSE渠道号
                        ClickTracker.track("xiaoxi_study_studytestingcentre_vedioplaynow_click");
                    } else {
                        ClickTracker.track("kb_study_studytestingcentre_vedioplaynow_click");
                    }
                    if (playerState == 0) {
                        // Without STS info, prepare cannot proceed, so the reload button is
                        // offered instead of the spinner.
                        if (videoPlayHelper.hasStsInfo()) {
                            videoPlayHelper.prepare();
                            videoPlayLayout.setVisibility(View.GONE);
                            shadowCover.setVisibility(View.GONE);
                            loadingProgress.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayLayout.setVisibility(View.GONE);
                            shadowCover.setVisibility(View.GONE);
                            loadingProgress.setVisibility(View.GONE);
                            reloadButton.setVisibility(View.VISIBLE);
                        }
                    } else if (playerState == 4
                            || playerState == 5
                            || playerState == 2) {
                        if (videoPlayHelper.hasStsInfo()) {
                            playerView.start();
                            videoPlayLayout.setVisibility(View.GONE);
                            shadowCover.setVisibility(View.GONE);
                            // Resuming restarts the watch timer, which was paused when playback
                            // stopped.
                            playDurationTimer.start();
                        } else {
                            videoPlayLayout.setVisibility(View.GONE);
                            shadowCover.setVisibility(View.GONE);
                            reloadButton.setVisibility(View.VISIBLE);
                        }
                    } else if (playerState == 7) {
                        ToastUtil.show(context, "播放器出错！");
                    }
                } else if ("下一个考点".equals(playBtnLabel)) {   //下一个考点
                    if ("GSE".equals("GSE")) {                  //统计，GSE渠道号
                        ClickTracker.track("xiaoxi_study_studytestingcentre_vedio_next_click");
                    } else {
                        ClickTracker.track("kb_study_studytestingcentre_vedio_next_click");
                    }
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    shadowCover.setVisibility(View.VISIBLE);
                    // Moving to the next point is left to the listener of NextExamPointEvent; this
                    // page only restores its overlay.
                    EventBus.getDefault().post(new NextExamPointEvent());
                } else if ("即刻学习".equals(playBtnLabel)) {  //即刻学习按钮
                    if ("GSE".equals("GSE")) {                  //统计，GSE渠道号
                        ClickTracker.track("xiaoxi_study_studytestingcentre_vedioplaynow_click");
                    } else {
                        ClickTracker.track("kb_study_studytestingcentre_vedioplaynow_click");
                    }
                    // videoPath is non-empty only when downloadInfo was found, so downloadInfo is
                    // non-null here; only a Complete download is played from disk.
                    if (!StringUtils2.isEmpty(videoPath) && downloadInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        videoPlayHelper.playSource(videoPath);
                        videoPlayLayout.setVisibility(View.GONE);
                        shadowCover.setVisibility(View.GONE);
                        loadingProgress.setVisibility(View.VISIBLE);
                    } else {
                        if (videoPlayHelper.hasStsInfo()) {
                            videoPlayHelper.prepare();
                            videoPlayLayout.setVisibility(View.GONE);
                            shadowCover.setVisibility(View.GONE);
                            loadingProgress.setVisibility(View.VISIBLE);
                        } else {
                            videoPlayLayout.setVisibility(View.GONE);
                            shadowCover.setVisibility(View.GONE);
                            loadingProgress.setVisibility(View.GONE);
                            reloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("重新播放".equals(playBtnLabel)) {               //重新播放
                    // Replay prefers a local path of any status; otherwise it prepares the
                    // streamed source again and hides the cover when STS info exists.
                    if (playerView != null) {
                        if (!StringUtils2.isEmpty(videoPath)) {
                            videoPlayHelper.playSource(videoPath);
                            videoPlayLayout.setVisibility(View.GONE);
                            shadowCover.setVisibility(View.GONE);
                            loadingProgress.setVisibility(View.VISIBLE);
                        } else {
                            if (videoPlayHelper.hasStsInfo()) {
                                videoPlayHelper.prepare();
                                coverLayout.setVisibility(View.GONE);
                                coverImage.setVisibility(View.GONE);
                                videoPlayLayout.setVisibility(View.GONE);
                                shadowCover.setVisibility(View.GONE);
                            } else {
                                coverLayout.setVisibility(View.VISIBLE);
                                coverImage.setVisibility(View.VISIBLE);
                                videoPlayLayout.setVisibility(View.GONE);
                                shadowCover.setVisibility(View.GONE);
                                reloadButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });


        //获取当前屏幕亮度作为默认亮度
        int activityBrightness = BrightnessDialog.getActivityBrightness(getActivity());
        // The player starts at the activity window's current brightness, so the gesture dialog
        // adjusts from that value.
        playerView.setScreenBrightness(activityBrightness);

        playerView.setmOnPlayerViewClickListener((vodControlView, playViewType) -> {
        });


        /**
         * 单击回调事件
         */
        playerView.setOnSingleTapListener(() -> {
            if ("GSE".equals("GSE")) {                  //统计，GSE渠道号
                ClickTracker.track("xiaoxi_study_studytestingcentre_vedio_empty_click");
            } else {
                ClickTracker.track("kb_study_studytestingcentre_vedio_empty_click");
            }
        });

        // The player changes its own screen mode; a click is tracked only when going to full
        // screen.
        playerView.setOnChangeScreenModeListener(screenMode -> {
            playerView.changeScreenMode(screenMode);
            if (screenMode == AliyunScreenMode.Full) {
                if ("GSE".equals("GSE")) {                  //统计，GSE渠道号
                    ClickTracker.track("xiaoxi_study_studytestingcentre_vediofullscreen_click");
                } else {
                    ClickTracker.track("kb_study_studytestingcentre_vediofullscreen_click");
                }
            }
        });

        //返回按键点击监听
        playerView.setOnTitleBackListener(() -> {
            if ("GSE".equals("GSE")) {                  //统计，GSE渠道号
                ClickTracker.track("xiaoxi_study_studytestingcentre_vediofullscreen_back_click");
            } else {
                ClickTracker.track("kb_study_studytestingcentre_vediofullscreen_back_click");
            }
        });

        // Only while the play overlay is hidden, which is during playback, does buffering pause
        // the watch timer and its end resume it; loading behind the overlay is not counted.
        playerView.setOnShowHideLoadingListener(isStartLoading -> {
            if (videoPlayLayout.getVisibility() != View.VISIBLE) {
                if (isStartLoading) {
                    playDurationTimer.pause();
                } else {
                    playDurationTimer.start();
                }
            }
        });

        // On resume, the player may need fresh authorisation; retryStsRequest(false) asks again
        // while the tip view shows network loading.
        playerView.setOnResumeNeedDataListener(() -> {
            videoPlayHelper.retryStsRequest(false);
            playerView.getTipsView().showNetLoadingTipView();
        });

        // Records where playback was when a retry began, so onPrepared can seek back to it.
        playerView.setRetryCurrentPositionListener(position -> retryPosition = position);

        // When the player switches to its mobile-data tip, the current second is saved and, if
        // this page is the visible one, the spinner and cover are hidden and the watch timer
        // paused.
        playerView.setOn4GListener(() -> {
            if (playerView == null) {
                return;
            }
            if (coverLayout == null) {
                return;
            }
            // For example, 125400 ms becomes 125 s.
            long currentSecond = playerView.getCurrentPosition() / 1000;
            if (saveBean != null) {
                saveBean.setExaminationProgress((int) currentSecond);
            }
            if (getUserVisibleHint()) {
                if (loadingProgress.getVisibility() == View.VISIBLE) {
                    loadingProgress.setVisibility(View.GONE);
                }
                if (coverLayout.getVisibility() == View.VISIBLE) {
                    coverLayout.setVisibility(View.GONE);
                }
                playDurationTimer.pause();
            }
        });

        //监听视频加载完成事件
        playerView.setOnPreparedListener(() -> {
            if (playerView == null) {
                return;
            }
            // After a retry, seek to the recorded position and resume timing, skipping the
            // purchase and saved-progress handling below.
            if (retryPosition > 0) {
                playerView.seekTo(retryPosition);
                playDurationTimer.start();
                return;
            }
            // A duration of 0 s (under one second or unknown) leaves the previous duration in
            // place.
            long duration = playerView.getDuration() / 1000;
            if (duration > 0) {
                videoDuration = duration;
                saveBean.setVideoDuration(videoDuration);
            }
            // An unpurchased video is prepared only to show the lock: playback stops and the cover
            // with "即刻解锁" and the lock icon returns.
            if (!isVideoPurchased) {// 没买
                playerView.onStop();
                coverLayout.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setText("即刻解锁");
                buyStatusImage.setImageResource(R.drawable.study_icon_vedio_lock);
            } else {
                int examinationProgress1 = saveBean.getExaminationProgress();
                // Saved progress is in seconds and seekTo takes milliseconds; for example, 125 s
                // seeks to 125000 ms.
                if (examinationProgress1 > 0) {
                    // Progress equal to the duration means the completion listener stored a
                    // finished video, so playback restarts near the start instead of at the end.
                    if (examinationProgress1 == saveBean.getVideoDuration()) {
                        playerView.seekTo(1);
                    } else {
                        playerView.seekTo(examinationProgress1 * 1000);
                    }
                } else {
                    // With no saved progress, playback starts directly and the covers are removed
                    // here; the seek path removes them in onSeekComplete.
                    playerView.start();
                    loadingProgress.setVisibility(View.GONE);
                    coverImage.setVisibility(View.GONE);
                    coverLayout.setVisibility(View.GONE);
                }
                playDurationTimer.start();
            }
        });

        //监听视频拖动完成事件
        playerView.setOnSeekCompleteListener(() -> {
            // Clears the spinner and covers left from onPrepared's seek, or from a user drag.
            if (loadingProgress.getVisibility() == View.VISIBLE) {
                loadingProgress.setVisibility(View.GONE);
            }
            if (coverImage.getVisibility() == View.VISIBLE) {
                coverImage.setVisibility(View.GONE);
            }
            if (coverLayout.getVisibility() == View.VISIBLE) {
                coverLayout.setVisibility(View.GONE);
            }
        });

        playerView.setOnTipGoOnListener(() -> {
            if ("GSE".equals("GSE")) {                  //统计，GSE渠道号
                ClickTracker.track("xiaoxi_study_studytestingcentre_vedioplaynow_click");
            } else {
                ClickTracker.track("kb_study_studytestingcentre_vedioplaynow_click");
            }
        });

        //监听播放完成
        playerView.setOnCompletionListener(() -> {
            // On finish, progress is set to the full duration and stored, which makes the next
            // onPrepared seek to 1 ms instead of the end.
            if (!ActivityUtils2.isActivityAlive(getContext())) {
                return;
            }
            if (saveBean != null) {
                long videoDuration = saveBean.getVideoDuration();
                saveBean.setExaminationProgress((int) videoDuration);
                if (videoSaveBeans != null) {
                    videoSaveBeans.put(testItemId, saveBean);
                }
            }
            playerView.onStop();
            playDurationTimer.stop();
            // The cover is restored in both orientations; the back button is shown only in
            // landscape, where it leads back to small mode.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏
                coverLayout.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                shadowCover.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {    //横屏
                coverLayout.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.VISIBLE);
                shadowCover.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
            }
            playButton.setVisibility(View.GONE);
            // The label becomes "重新播放" while the button stays hidden, so a later tap on the
            // overlay takes the replay branch; the separate replay icon is shown for direct use.
            playButton.setText("重新播放");
            replyButton.setVisibility(View.VISIBLE);
            videoPlayLayout.setVisibility(View.GONE);
            playerView.getControlView().hide(ViewAction.HideType.End);
        });

        // The replay icon prepares again only when STS info is present; otherwise the tap does
        // nothing.
        replyButton.setOnClickListener(v -> {
            if (videoPlayHelper.hasStsInfo()) {
                videoPlayHelper.prepare();
                videoPlayLayout.setVisibility(View.GONE);
                shadowCover.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                replyButton.setVisibility(View.GONE);
            }
        });

        // The player's play/pause button reports raw state codes: 3 stores the current second and
        // pauses timing, 4 hides the covers and starts timing, and 5 prepares again.
        playerView.setOnPlayStateBtnClickListener(playerState -> {
            if (playerState == 3) {
                // For example, position 90500 ms stores 90 s in saveBean and in the shared map.
                int currentSecond = playerView.getCurrentPosition() / 1000;
                saveBean.setExaminationProgress(currentSecond);
                if (videoSaveBeans != null) {
                    videoSaveBeans.put(testItemId, saveBean);
                }
                playDurationTimer.pause();
                if ("GSE".equals("GSE")) {                  //统计，GSE渠道号
                    ClickTracker.track("xiaoxi_study_studytestingcentre_vedioplaypause_click");
                } else {
                    ClickTracker.track("kb_study_studytestingcentre_vedioplaypause_click");
                }
            } else if (playerState == 4) {
                coverLayout.setVisibility(View.GONE);
                videoPlayLayout.setVisibility(View.GONE);
                shadowCover.setVisibility(View.GONE);
                playDurationTimer.start();
            } else if (playerState == 5) {
                if (videoPlayHelper.hasStsInfo()) {
                    videoPlayHelper.prepare();
                    videoPlayLayout.setVisibility(View.GONE);
                    shadowCover.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.VISIBLE);
                    replyButton.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 报错回调
         */
        playerView.setOnErrorListener(errorInfo -> {
            // On error, timing pauses and the control view's position is saved in seconds before
            // the code and message are shown in a toast.
            if (playerView == null) {
                return;
            }
            playDurationTimer.pause();
            int progress = playerView.getControlView().getVideoPosition();
            if (saveBean != null) {
                saveBean.setExaminationProgress(progress / 1000);
            }
            ToastUtil.show(getActivity(), "errorCode:" + errorInfo.getCode() + "errorEvent:" + "-1" +
                    "erroMsg:" + errorInfo.getMsg());
            // Only this error code triggers a fresh authorisation request; other errors leave
            // recovery to the user.
            if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                if (videoPlayHelper != null) {
                    videoPlayHelper.requestStsAuth(videoId, videoPlayListener);
                }
            }
        });

        // Each tap advances one speed step through switchSpeed and is tracked with the test item
        // id.
        playerView.setOnSpeedClickListener(() -> {// 加倍速埋点
            XiaoxiAnalytics.track("kb_vedio_speed_click",
                    "xiaoxi_vedio_speed_click", String.valueOf(testItemId));
            switchSpeed();
        });

        // On a recreated view, the helper from onLazyLoad already exists and is bound here; on a
        // first view it is still null and onLazyLoad does the binding.
        if (videoPlayHelper != null) {
            videoPlayHelper.bindPlayerView(playerView, "YOUR_PLAYER_KEY");
            videoPlayHelper.updatePlayerMargin(30);
        }
        // The download-status view opens the downloaded-video list for this item and section type.
        loadStatusView.setOnClickListener(v -> {
            XiaoxiAnalytics.track("testitems_learn_video_download_click", String.valueOf(testItemId));
            showVideoList(testItemId, sectionType);
        });

        playerView.setOnDownLoadStatusListener(status -> {
            showVideoList(testItemId, sectionType);
        });

        // The listener holds the activity weakly; see ScreenBrightnessListener.
        playerView.setOnScreenBrightness(new ScreenBrightnessListener(getActivity()));
    }

    /**
     * Loads the downloadable videos for the item and shows them in a dialog whose full-screen flag
     * follows the player's current mode; a failed load shows nothing.
     */
    public void showVideoList(int testItemId, int sectionType) {
        ExamPointVideoListModel videoExistModel = new ExamPointVideoListModel(getContext());
        videoExistModel.loadVideoListData(testItemId, sectionType, new ExamPointVideoListModel.OnLoadVideoList() {
            @Override
            public void loadVideoListSuccess(ArrayList<AliyunDownloadMediaInfo> beans) {
                AliyunScreenMode screenMode = playerView.getScreenMode();
                VideoListDialog videoListDialog;
                if (screenMode == AliyunScreenMode.Full) {
                    videoListDialog = VideoListDialog.getInstance(beans, testItemId, true);
                } else {
                    videoListDialog = VideoListDialog.getInstance(beans, testItemId, false);
                }
                videoListDialog.show(getChildFragmentManager(), "videoList");
            }

            @Override
            public void loadVideoListFailure(ArrayList<AliyunDownloadMediaInfo> outList) {
            }
        });
    }

    /**
     * Player brightness is 0 to 100 and the window expects 0 to 1; for example, 60 becomes 0.6f.
     */
    private void setWindowBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 100.0f;
        window.setAttributes(lp);
    }

    /**
     * Cycles the speed on each call: 1.0 → 1.25 → 1.5 → 2.0 → 1.0. It does nothing while the
     * player or its underlying player is missing.
     */
    private void switchSpeed() {
        if (playerView == null) {
            return;
        }
        if (playerView.getVodPlayer() == null) {
            return;
        }
        if (currentSpeed == SpeedValue.One) {
            currentSpeed = SpeedValue.OneQuartern;
            speedMultiplier = 1.25f;
        } else if (currentSpeed == SpeedValue.OneQuartern) {
            currentSpeed = SpeedValue.OneHalf;
            speedMultiplier = 1.5f;
        } else if (currentSpeed == SpeedValue.OneHalf) {
            currentSpeed = SpeedValue.Twice;
            speedMultiplier = 2.0f;
        } else if (currentSpeed == SpeedValue.Twice) {
            currentSpeed = SpeedValue.One;
            speedMultiplier = 1.0f;
        }
        // Applies the new speed and rewrites the control label from speedMultiplier, for example
        // "语速 1.25X".
        playerView.changeSpeed(currentSpeed);
        playerView.getControlView().setSpeedText("语速 " + speedMultiplier + "X");
    }

    /**
     * Fetches discounts for the video price of the loaded page; without a page bean or page data,
     * nothing is requested. A failed fetch leaves bestDiscount as it was.
     */
    private void loadDiscount() {
        if (pageBean != null) {
            ExamPointPage data = pageBean.getData();
            if (data != null) {
                groupBuyingModel = new GroupBuyingModel();
                groupBuyingModel.getDisCountData(String.valueOf(data.getVideoPrice()), new GroupBuyingModel.getDisCountListener() {
                    @Override
                    public void loadSuccess(DiscountListData discountList) {
                        List<DiscountListData.DiscountData> discountDatas = discountList.getData();
                        if (discountDatas != null && discountDatas.size() > 0) {
                            findBestDiscount(discountDatas);
                        }
                    }

                    @Override
                    public void loadFaild(DiscountListData discountList) {

                    }
                });
            }
        }
    }

    /**
     * Picks the first entry whose getBest() is 1 and stops there; if no entry qualifies,
     * bestDiscount keeps its previous value.
     */
    private void findBestDiscount(List<DiscountListData.DiscountData> discountDatas) {
        for (DiscountListData.DiscountData discountData : discountDatas) {
            if (discountData.getBest() == 1) {
                bestDiscount = discountData;
                break;
            }
        }
    }

    /**
     * Request code for DiscountActivity; onActivityResult checks the result code 100 and not this
     * value.
     */
    int payRequestCode = 100;

    /**
     * A new dialog is built on every call, filled with the page bean and the current best
     * discount, and wired so that its pay button reaches onBuyClick and its method choice updates
     * payType.
     */
    private void showQuickPayDialog() {
        quickPayDialog = new ExampointQuickPayDialog(context);
        // The discount row opens DiscountActivity with the video price; the chosen discount comes
        // back through onActivityResult.
        quickPayDialog.setDiscountListener(() -> {
            AnalyticsTracker.track("kb_study_learningpoint_detail_vedio_unlock_paynow_switchcoupon_click");
            Intent intent = new Intent(context, DiscountActivity.class);
            intent.putExtra("is_pay", true);
            if (pageBean.getData() != null) {
                intent.putExtra("price", pageBean.getData().getVideoPrice());
            }
            startActivityForResult(intent, payRequestCode);
        });
        if (pageBean != null) {
            quickPayDialog.setData(pageBean);
        }
        if (bestDiscount != null) {
            quickPayDialog.setDisCount(bestDiscount);
        }
        quickPayDialog.setCheckListener(checkId -> payType = checkId);
        quickPayDialog.setListener(view -> onBuyClick(view));
        quickPayDialog.show();
    }

    /**
     * Only the buy button is handled. Both payment routes require a positive group-buying id on
     * the page data; otherwise a failure toast is shown and no order is started.
     */
    protected void onBuyClick(View v) {
        switch (v.getId()) {
            case R.id.btnBuy:
                ClickStatTracker.track("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
                AnalyticsTracker.track("kb_study_learningpoint_detail_vedio_unlock_paynow_click",
                        pageBean.getData().getVideoGroupBuyingId());
                // payType 0 goes to WXPayHelper. The PayInfo carries the group-buying id as a
                // string, quantity 1, and the best discount id when one is set.
                if (payType == 0) {
                    if (pageBean.getData().getVideoGroupBuyingId() > 0) {
                        HashMap<String, String> groupbuyingMap = new HashMap<>();
                        groupbuyingMap.put("type", "团购");
                        groupbuyingMap.put("payType", "微信");
                        groupbuyingMap.put("category", BaseApplication.getInstance().getCategoryName()
                                + "、" + BaseApplication.getInstance().getSubCategoryName());
                        groupbuyingMap.put("GroupPurchase", pageBean.getData().getGroupBuyingName());
                        SpUtil.putBoolean(context, "is_recharge", "is_recharge", true);
                        if (bestDiscount != null) {
                            WXPayHelper.getInstance(context).getWxOrederToPay(new PayInfo(String.valueOf(pageBean.getData().getVideoGroupBuyingId()), 1, bestDiscount.getId()));
                        } else {
                            WXPayHelper.getInstance(context).getWxOrederToPay(new PayInfo(String.valueOf(pageBean.getData().getVideoGroupBuyingId()), 1, null, null));
                        }
                    } else {
                        ToastUtil.show("获取订单失败!");
                    }
                } else {
                    // Any other payType goes to Alipay through startAlipay, which builds the same
                    // PayInfo.
                    if (pageBean.getData().getVideoGroupBuyingId() > 0) {
                        startAlipay();
                    } else {
                        ToastUtil.show("获取订单失败!");
                    }
                }
                break;
        }
    }

    /**
     * 调起支付宝支付
     */
    private void startAlipay() {
        // The context is cast to Activity, so the fragment must be attached to an activity
        // context; results arrive in alipayCallback.
        AlipayPayHelper alipayHelper = new AlipayPayHelper((Activity) context, alipayCallback);
        //商品id
        if (bestDiscount != null) {
            alipayHelper.pay(new PayInfo(String.valueOf(pageBean.getData().getVideoGroupBuyingId()), 1, bestDiscount.getId()));
        } else {
            alipayHelper.pay(new PayInfo(String.valueOf(pageBean.getData().getVideoGroupBuyingId()), 1, null, null));
        }
    }

    /**
     * Handles Alipay results. Success and failure both read the order id stored under
     * "apliy_orderId" for tracking; success also checks the order and reloads the page so the
     * purchase state refreshes.
     */
    AlipayCallback alipayCallback = new AlipayCallback() {
        @Override
        protected void onSuccess(String result) {
            orderId = SpUtil.getString(context, "apliy_orderId", "apliy_orderId", "");
            ToastUtil.showSuccess(context, "支付成功");
            HashMap<String, String> successAliPayMap = new HashMap<String, String>();
            successAliPayMap.put("type", "团购");
            successAliPayMap.put("payType", "支付宝");
            successAliPayMap.put("category", BaseApplication.getInstance().getCategoryName()
                    + "、" + BaseApplication.getInstance().getSubCategoryName());
            successAliPayMap.put("GroupPurchase", pageBean.getData().getGroupBuyingName());
            successAliPayMap.put("tableName", "b_order");
            successAliPayMap.put("orderId", orderId);
            AnalyticsTracker.track("xiaoxi_buy_alipay_success", successAliPayMap);
            MobclickAgent.onEvent(context, "action_sucePurchase_examiPoint", successAliPayMap);
            // The order is queried before the reload; the success dialog depends only on the order
            // reply, not on the reloaded page.
            queryOrderStatus(orderId);

            loadPageData(false);
        }

        @Override
        protected void onFail(String result) {
            orderId = SpUtil.getString(context, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> failAliPayMap = new HashMap<String, String>();
            failAliPayMap.put("type", "团购");
            failAliPayMap.put("payType", "支付宝");
            failAliPayMap.put("category", SpUtils.getString(context, "seletecd_category"));
            failAliPayMap.put("GroupPurchase", pageBean.getData().getGroupBuyingName());
            failAliPayMap.put("tableName", "b_order");
            failAliPayMap.put("orderId", orderId);
            AnalyticsTracker.track("xiaoxi_buy_alipay_fail", failAliPayMap);
            AnalyticsTracker.track("kb_study_learningpoint_detail_vedio_unlock_paynow_drop_click"
                    , pageBean.getData().getVideoGroupBuyingId());
            ToastUtil.showFailure(context, "支付失败");
        }

        @Override
        protected void onChecking(String result) {
            // A pending payment only shows a toast; no reload happens until a later success.
            ToastUtil.show("支付确认中");
        }
    };

    /**
     * 检查订单状态
     */
    private void queryOrderStatus(String orderId) {
        // Shows the pay success dialog only when the reply has an order, code 1 and pay_status 1.
        // The contact data is fetched on an IO thread and observed on the main thread, and errors
        // are dropped.
        UserOrderModel model = new UserOrderModel(String.valueOf(orderId));
        model.setOnRestOrder(orderData -> {
            if (orderData.getOrder() != null) {
                if (orderData.getCode() == 1) {
                    if (orderData.getOrder().getPay_status() == 1) {
                        groupBuyingModel.getContactData()
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(contactInfoData -> {
                                    AnalyticsTracker.track("kb_study_learningpoint_detail_vedio_unlock_paynow_success_click",
                                            pageBean.getData().getVideoGroupBuyingId());
                                    PaySuccessDialog paySuccessDialog = new PaySuccessDialog(context);
                                    paySuccessDialog.setData(contactInfoData);
                                    paySuccessDialog.show();
                                }, throwable -> {
                                });
                    }
                }
            }
        });
    }

    /**
     * For logged-in users, reports this item as the one to continue from and stores its id locally
     * under "ContinueTestitems_id"; guests skip both.
     */
    private void postContinueTestItems() {
        if (BaseApplication.getInstance().isLogin()) {          //    判断是否是登录用户 true  登录    false  没有登录
            HttpParamsMap paramsMap = new HttpParamsMap();
            paramsMap.put("testitems_id", String.valueOf(testItemId));
            paramsMap.put("package_id", String.valueOf(packageId));
            paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
            // The post passes no callback, so the result is not handled.
            HttpUtil.post(ApiEndpoints.SAVE_CONTINUE_TEST_ITEM, paramsMap, null);

            //缓存到本地
            SpUtils.putInt(context, "ContinueTestitems_id", testItemId);
        }
    }


    /**
     * Adds the buy fragment once: the "buy" tag lookup prevents duplicates when bindPageData runs
     * again for a locked elite point.
     */
    private void addBuyFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        ExamPointBuyFragment fragment = (ExamPointBuyFragment) fm.findFragmentByTag("buy");
        if (fragment == null) {
            ExamPointBuyFragment buyFragment = ExamPointBuyFragment.newInstance(testItemId);
            tx.replace(R.id.fl_buy_marrow, buyFragment, "buy");
            // This runs from network callbacks, possibly after the state is saved;
            // commitAllowingStateLoss avoids the exception a plain commit would raise then.
            tx.commitAllowingStateLoss();
        }
    }

    private void removeBuyFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        ExamPointBuyFragment fragment = (ExamPointBuyFragment) fm.findFragmentByTag("buy");
        if (fragment != null) {
            tx.remove(fragment);
            tx.commitAllowingStateLoss();
            // Clearing the container as well removes any views the buy fragment left behind.
            binding.buyMarrowContainer.removeAllViews();
        }
    }

    /**
     * Sets up the note, question, collect and strengthen actions. Most require a positive uid and
     * otherwise open the login screen; tracking fires whether or not the user is logged in.
     */
    private void bindClickListeners() {
        noteBinding.tvAction.setOnClickListener(v -> {
            if (BaseApplication.getInstance().getUid() > 0) {
                publishNote();
            } else {
                SignInNavigator.toLogin(getActivity());
            }
            AnalysisTracker.track("bkt_study_studytestingcentre_note_add_click");
        });
        noteBinding.tvMore.setOnClickListener(v -> {
            if (BaseApplication.getInstance().getUid() > 0) {
                Intent intent = new Intent(context, MyNoteListActivity.class);
                intent.putExtra("title", "全部笔记");
                intent.putExtra("testitems_id", testItemId);
                context.startActivity(intent);
            } else {
                SignInNavigator.toLogin(getActivity());
            }
            AnalysisTracker.track("bkt_study_studytestingcentre_note_seemore_click");
        });

        // Asking a question opens AddAnswerAsk with request code 900; the list refreshes through
        // AddQuestionEvent instead of the activity result.
        questionBinding.tvAction.setOnClickListener(view -> {
            if (BaseApplication.getInstance().getUid() > 0) {
                Intent intent = new Intent(context, AddAnswerAsk.class);
                intent.putExtra("id", String.valueOf(testItemId));
                startActivityForResult(intent, 900);
            } else {
                SignInNavigator.toLogin(getActivity());
            }
            AnalysisTracker.track("bkt_study_studytestingcentre_question_add_click");
        });

        questionBinding.tvMore.setOnClickListener(v -> {
            if (BaseApplication.getInstance().getUid() > 0) {
                Intent intent = new Intent(context, AskListActivity.class);
                intent.putExtra("testItemId", testItemId);
                if (!StringUtils2.isEmpty(titleName)) {
                    intent.putExtra("shareTopTitle", titleName);
                }
                context.startActivity(intent);
            } else {
                SignInNavigator.toLogin(getActivity());
            }
            AnalysisTracker.track("bkt_study_studytestingcentre_question_seemore_click");
        });
        // Collecting checks isLogin() instead of uid, unlike the other actions here.
        binding.tvCollect.setOnClickListener(v -> {
            AnalysisTracker.track("bkt_study_studytestingcentre_collect_click");
            if (BaseApplication.getInstance().isLogin()) {
                toggleCollect();
            } else {
                SignInNavigator.toLogin(getActivity());
            }
        });

        binding.tvNote.setOnClickListener(view -> {
            if (BaseApplication.getInstance().getUid() > 0) {
                publishNote();
            } else {
                SignInNavigator.toLogin(getActivity());
            }
            AnalysisTracker.track("bkt_study_studytestingcentre_note_add_click");
        });
        // Strengthen needs a loaded page bean, because openStrengthen reads its flags.
        binding.tvStrengthen.setOnClickListener(v -> {
            if (pageBean == null) {
                return;
            }
            openStrengthen();
        });
    }

    /**
     * Shows the loading state and requests the page. detailModel is replaced on each call, and
     * toggleCollect and the grasp button reuse the latest instance.
     */
    private void loadPageData(boolean isRestore) {
        binding.loadingLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        detailModel = new ExamPointDetailModel();
        detailModel.loadCustomListData(isRestore, testItemId, packageId, new ExamPointDetailModel.LoadCustomListListener() {
            @Override
            public void loadCustomListSuccess(ExamPointPageBean data) {
                if (ActivityUtils2.isActivityAlive(context)) {
                    // The download status is refreshed after binding because bindPageData sets
                    // videoId, which refreshDownloadStatus looks up.
                    bindPageData(data);
                    refreshDownloadStatus();

                }
            }

            @Override
            public void loadCustomListFailure() {
                if (ActivityUtils2.isActivityAlive(context)) {
                    // A failed request shows the network error layout, whose reset listener calls
                    // loadPageData(true).
                    binding.loadingLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * 刷新下载状态: 查询该videoId的下载状态并更新显示
     */
    public void refreshDownloadStatus() {
        // Looks up the download record for videoId. A found record shows its status with progress
        // 0 until checkVideoExistence's reply fills in the real progress; no record resets every
        // status view to Idle.
        if (StringUtils2.isEmpty(videoId)) {        //没有videoId直接跳过
            return;
        }
        AliyunDownloadMediaInfo mediaInfo = AliyunDownloadManager.getInstance(getContext()).getVideoInfo(videoId);
        if (mediaInfo != null) {
            // The check is asynchronous; the initView calls below run first, and the server reply
            // may then reset or refine them.
            checkVideoExistence(mediaInfo);
            AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
            int progress = 0;
            loadStatusView.initView(progress, status, R.color.bg_load_video_circle_progress);
            playerView.setVideoInfo(mediaInfo);
            playerView.getControlView().initLoadVideoStatus(mediaInfo, R.color.bg_load_video_circle_progress);
        } else {
            int progress = 0;
            AliyunDownloadMediaInfo.Status status = AliyunDownloadMediaInfo.Status.Idle;
            loadStatusView.initView(progress, status, R.color.bg_load_video_circle_progress);
            playerView.setVideoInfo(null);
            playerView.getControlView().initLoadVideoStatus(null, R.color.bg_load_video_circle_progress);
        }
    }

    /**
     * Asks the server which videos belong to this test item. A local record whose vid is absent
     * from that list is deleted and the views are reset to Idle; otherwise, or if the request
     * fails, the stored status and progress are shown.
     */
    private void checkVideoExistence(final AliyunDownloadMediaInfo mediaInfo) {
        VideoExistModel videoExistModel = new VideoExistModel();
        videoExistModel.affirmVideoExistence(String.valueOf(testItemId), new VideoExistModel.OnVideoExistenceListener() {
            @Override
            public void loadVideoListSuccess(AffirmVideoExistData data) {
                if (!ActivityUtils2.isActivityAlive(getActivity())) {
                    return;
                }
                boolean isFailure = false;
                List<AffirmVideoExistData.DataBean> dataList = data.getData();
                List<String> videoIds = new ArrayList<>();
                // Entries with an empty video id are skipped, so they cannot match anything.
                for (AffirmVideoExistData.DataBean bean : dataList) {
                    String video = bean.getVideo();
                    if (!StringUtils.isEmpty(video)) {
                        videoIds.add(video);
                    }
                }
                // For example, if the server lists only "a" and "b" while the record's vid is "c",
                // the record and its file are removed.
                if (!videoIds.contains(mediaInfo.getVideoBean().getVid())) {
                    AliyunDownloadManager.getInstance(getActivity().getApplicationContext()).deleteDBAndFileInfo(mediaInfo);
                    isFailure = true;
                }
                if (isFailure) {
                    loadStatusView.initView(0, AliyunDownloadMediaInfo.Status.Idle, R.color.bg_load_video_circle_progress);
                    if (playerView.get4GTipLoadView() != null) {
                        playerView.get4GTipLoadView().initView(0, AliyunDownloadMediaInfo.Status.Idle, R.color.bg_load_video_circle_progress);
                    }
                    playerView.getControlView().getLoadVideoStatusView().initView(0, AliyunDownloadMediaInfo.Status.Idle, R.color.bg_load_video_circle_progress);
                } else {
                    showDownloadStatus(mediaInfo);
                }
            }

            @Override
            public void loadVideoListFailure() {
                showDownloadStatus(mediaInfo);
            }

            // Pushes one status and progress to the three status views: the header view, the
            // player's mobile-data tip (when present) and the control bar.
            private void showDownloadStatus(AliyunDownloadMediaInfo mediaInfo) {
                AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
                int progress = mediaInfo.getProgress();
                if (loadStatusView != null) {
                    loadStatusView.initView(progress, status, R.color.bg_load_video_circle_progress);
                }
                if (playerView.get4GTipLoadView() != null) {
                    playerView.get4GTipLoadView().initView(progress, status, R.color.bg_load_video_circle_progress);
                }
                playerView.getControlView().getLoadVideoStatusView().initView(progress, status, R.color.bg_load_video_circle_progress);
            }
        });
    }


    /**
     * 检查本地视频文件是否存在: 已下载完成的视频本地文件不存在时删除数据库信息
     */
    public void checkLocalVideoFile() {
        // Without a videoId there is nothing to check.
        if (StringUtils2.isEmpty(videoId)) {
            return;
        }
        AliyunDownloadManager mDownloadManager = AliyunDownloadManager.getInstance(getContext());
        AliyunDownloadMediaInfo mediaInfo = mDownloadManager.getVideoInfo(videoId);
        // No record at all resets the status views to Idle.
        if (mediaInfo == null) {
            updateDownloadStatusViews(null);
            return;
        }
        String videoLocalPath = mediaInfo.getSavePath();
        // A record without a save path is left untouched.
        if (StringUtils2.isEmpty(videoLocalPath)) {
            return;
        }
        File localFile = new File(videoLocalPath);
        boolean localFileExists = localFile.exists();
        if (!localFileExists) {
            // Only a record marked Complete whose file is missing is deleted; records in progress
            // or waiting keep their entry even though the file is absent.
            if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                mDownloadManager.deleteDBAndFileInfo(mediaInfo);
                updateDownloadStatusViews(mediaInfo);
                return;
            }
        }
    }

    /**
     * With info, shows its status and progress; with null, resets the views to Idle at 0.
     */
    private void updateDownloadStatusViews(AliyunDownloadMediaInfo mediaInfo) {
        if (mediaInfo != null) {
            AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
            int progress = mediaInfo.getProgress();
            if (loadStatusView != null) {
                loadStatusView.initView(progress, status, R.color.bg_load_video_circle_progress);
            }
            if (playerView.get4GTipLoadView() != null) {
                playerView.get4GTipLoadView().initView(progress, status, R.color.bg_load_video_circle_progress);
            }
            playerView.getControlView().getLoadVideoStatusView().initView(progress, status, R.color.bg_load_video_circle_progress);
        } else {
            if (loadStatusView != null) {
                loadStatusView.initView(0, AliyunDownloadMediaInfo.Status.Idle, R.color.bg_load_video_circle_progress);
            }
            if (playerView.get4GTipLoadView() != null) {
                playerView.get4GTipLoadView().initView(0, AliyunDownloadMediaInfo.Status.Idle, R.color.bg_load_video_circle_progress);
            }
            if (playerView != null) {
                playerView.getControlView().getLoadVideoStatusView().initView(0, AliyunDownloadMediaInfo.Status.Idle, R.color.bg_load_video_circle_progress);
            }
        }
    }


    /**
     * Applies a page reply. Only code 1 is accepted; any other code shows the network error
     * layout. A valid bean is stored, cached under testItemId and used to fetch discounts before
     * the views are filled.
     */
    private void bindPageData(ExamPointPageBean data) {//刷新页面数据
        if (data.getCode() == 1) {
            this.pageBean = data;
            loadDiscount();
            binding.loadingLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            final ExamPointPage page = pageBean.getData();
            if (page != null) {
                ExamPointPage.VideoInner video = page.getVideo();
                // Posted for every valid page with data, whether or not it has a video.
                EventBus.getDefault().post(new RequestMedalEvent(testItemId));
                isVideoPurchased = page.isBuyVideo();

                // A page with a video shows the player area, stores its id and URL, loads the
                // cover, requests authorisation and sets the play label by purchase state; a page
                // without one hides the area.
                if (video != null) {
                    videoText.setVisibility(View.GONE);
                    videoRoot.setVisibility(View.VISIBLE);
                    videoId = video.getVid();
                    getDownloadInfo(page.getId());
                    videoUrl = video.getUrl();
                    // A page loaded before it was first shown has no helper yet (onLazyLoad makes it).
                    if (!StringUtils2.isEmpty(videoUrl) && videoPlayHelper != null) {
                        videoPlayHelper.setVideoUrl(videoUrl);
                    }
                    coverUrl = video.getCover();
                    if (!StringUtils2.isEmpty(coverUrl)) {
                        GlideHelper.load(getActivity(), coverUrl, coverImage, R.drawable.bg);
                        if (playerView != null) {
                            playerView.setCoverUri(coverUrl);
                        }
                    }
                    // Authorisation is requested on every load, so a reload after payment
                    // refreshes the play info.
                    if (videoPlayHelper != null) {
                        videoPlayHelper.requestStsAuth(videoId, videoPlayListener);
                    }
                    if (isVideoPurchased) {
                        playButton.setVisibility(View.VISIBLE);
                        playButton.setText("即刻学习");
                        buyStatusImage.setImageResource(R.drawable.icon_video_open);
                    } else {
                        playButton.setVisibility(View.VISIBLE);
                        playButton.setText("即刻解锁");
                        buyStatusImage.setImageResource(R.drawable.study_icon_vedio_lock);
                    }
                } else {
                    videoText.setVisibility(View.GONE);
                    videoRoot.setVisibility(View.GONE);
                }
            }
            // The bean is cached even when it has no page data, before the null check below.
            ExamPointCache cache = ExamPointCache.getInstance();
            cache.putPageData(testItemId, pageBean);
            if (page == null) {
                return;
            }

            // Content is shown when the point is not elite, or is elite and unlocked; a locked
            // elite point shows only the buy fragment.
            if (page.getIs_elite() == 0 || (page.getIs_elite() == 1 && pageBean.isUnlock())) {
                chapterTitle = pageBean.getChapterTitle();
                titleName = page.getName();
                if (!StringUtils2.isEmpty(titleName)) {
                    headerBinding.tvTitle.setText(titleName);
                }
                // A single-space SpannableString carries the elite icon as an image span, appended
                // after two spaces.
                if (page.getIs_elite() == 1) {
                    CenteredImageSpan span = new CenteredImageSpan(context, eliteIcons[0]);
                    SpannableString spannableString = new SpannableString(" ");
                    spannableString.setSpan(span, 0, spannableString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    headerBinding.tvTitle.append("  ");
                    headerBinding.tvTitle.append(spannableString);
                }
                masteryLevel = pageBean.getZhangwo();
                // Values outside 0 to 2 fall back to 0 (not mastered); for example, -1 or 3 both
                // show "未掌握".
                if (masteryLevel < 0 || masteryLevel > 2) {
                    masteryLevel = 0;
                }
                if (masteryLevel == 0) {
                    headerBinding.tvGraspStatus.setText("未掌握");
                    headerBinding.tvGraspStatus.setTextColor(UiUtils.getColor(R.color.no_grasp_exam));
                } else if (masteryLevel == 1) {
                    headerBinding.tvGraspStatus.setText("基本掌握");
                    headerBinding.tvGraspStatus.setTextColor(UiUtils.getColor(R.color.little_grasp_exam));
                } else if (masteryLevel == 2) {
                    headerBinding.tvGraspStatus.setText("已掌握");
                    headerBinding.tvGraspStatus.setTextColor(UiUtils.getColor(R.color.grasp_exam));
                }
                headerBinding.ratingImportance.setRating(page.getRate());
                headerBinding.ratingDifficulty.setRating(page.getDifficulty());
                // The server rate is a fraction; for example, 0.756 becomes 75.6 before
                // formatting, and a negative rate leaves the field empty.
                float rightRate = pageBean.getRight_rate() * 100;
                if (rightRate >= 0) {
                    headerBinding.tvRightRate.setText(StringUtils2.formatDecimal(String.valueOf(rightRate)));
                    // The trailing "%" gets a fixed 12dip size and normal style, so it stays
                    // smaller than the number.
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                    SpannableString sSp = new SpannableString("%");
                    sSp.setSpan(absoluteSizeSpan, 0, sSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sSp.setSpan(new StyleSpan(Typeface.NORMAL), 0, sSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    headerBinding.tvRightRate.append(sSp);
                }
                // These binders all read the same bean; bindGraspButton uses masteryLevel, which
                // was set just above.
                bindContent(page);
                bindQuestions(pageBean);
                bindGraspButton(pageBean);
                bindStrengthen(pageBean);
                isCollected = pageBean.isCollect();
                updateCollectButton(pageBean.isCollect());

                // Removing the buy fragment covers a page that was locked and became unlocked
                // after payment.
                removeBuyFragment();
            } else {
                addBuyFragment();
            }
        } else {
            binding.loadingLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }


    /**
     * Fetches the displayed notes. Success goes to bindNoteData; failure only clears hasOwnNote,
     * leaving the old list shown.
     */
    private void loadNotes(boolean isRefresh) {
        NoteModel.GetShowNoteListener listener = new NoteModel.GetShowNoteListener() {
            @Override
            public void getNoteSuccess(ExamPointNoteData data) {
                bindNoteData(data);
            }

            @Override
            public void getNoteFailure() {
                hasOwnNote = false;
            }
        };
        NoteModel noteModel = new NoteModel();
        noteModel.getShowNote(isRefresh, listener, true, testItemId);
    }

    /**
     * Called from bindPageData after its null check, so page is non-null there. Each view stub is
     * inflated only the first time it has non-empty HTML to show.
     */
    private void bindContent(ExamPointPage page) {
        String content;
        if (page == null) {
            content = "";
        } else {
            content = page.getContent();
        }
        if (!StringUtils2.isEmpty(content)) {
            if (!headerBinding.stubContent.isInflated()) {
                headerBinding.stubContent.getViewStub().inflate();
            }
            loadHtmlContent(((ViewstubExamContentBinding) headerBinding.stubContent.getBinding()).webContent, content);
        }

        String analyticsContent = page.getAnalysis_content();
        if (!StringUtils2.isEmpty(analyticsContent)) {
            if (!headerBinding.stubAnalysis.isInflated()) {
                headerBinding.stubAnalysis.getViewStub().inflate();
            }
            loadHtmlContent(((ViewstubExamAnalysisBinding) headerBinding.stubAnalysis.getBinding()).webAnalysis, analyticsContent);
        }
    }

    /**
     * Looks up a downloaded video by exam point id rather than by video id.
     */
    public AliyunDownloadMediaInfo getDownloadInfo(int testItemId) {
        AliyunDownloadManager manager = AliyunDownloadManager.getInstance(getContext());
        return manager.getVideoInfoByExamId(testItemId);
    }

    /**
     * Loads an HTML fragment into a WebView with 15dp margins on every side.
     */
    private void loadHtmlContent(WebView webView, String content) {
        final int marginWidth = DensityUtil.dp2px(15.0f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.setMargins(marginWidth, marginWidth, marginWidth, marginWidth);
        webView.requestLayout();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Network images are blocked while the text loads and unblocked in onPageFinished, so the
        // text can render first.
        settings.setBlockNetworkImage(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                settings.setBlockNetworkImage(false);
                // Measuring with UNSPECIFIED specs after load lets the WebView size itself to its
                // content inside the list header.
                view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
            }
        });
        //动态添加JavascriptInterface
        webView.addJavascriptInterface(new JavaScriptinterface(context), "android");
        // loadData takes the HTML itself, not a URL, with UTF-8 declared in the MIME type.
        webView.loadData(content, "text/html; charset=UTF-8", "utf-8");
    }

    /**
     * Fills the question section when the page has questions. With no question page nothing
     * changes; with an empty list only "More" is hidden, leaving the empty text shown.
     */
    private void bindQuestions(ExamPointPageBean data) {
        QuestionAskPage questionPage = data.getQuestionAskPage();
        if (questionPage != null) {
            final ArrayList<AskPage> list = (ArrayList<AskPage>) questionPage.getList();
            if (list != null && list.size() > 0) {
                QuestionAskAdapter questionAdapter = new QuestionAskAdapter(getActivity(), list);
                questionAdapter.setFragment(this);
                // At most 4 questions are shown; tvCount shows the server's total row count, not
                // the number of rows displayed.
                questionAdapter.setMaxCount(4);
                questionBinding.listView.setAdapter(questionAdapter);
                // Positions index straight into the list, which assumes the list view has no
                // header views.
                questionBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
                    AnalysisTracker.track("bkt_study_studytestingcentre_question_seemorecomment_click");
                    int questionId = list.get(position).getId();
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("testitemsId", testItemId);
                    intent.putExtra("askId", String.valueOf(questionId));
                    startActivity(intent);
                });
                int totalCount = questionPage.getTotalRow();
                questionBinding.tvCount.setText("(" + totalCount + ")");
                questionBinding.tvEmpty.setVisibility(View.GONE);
                questionBinding.listView.setVisibility(View.VISIBLE);
            } else {
                questionBinding.tvMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the notes from a reply. A null reply or failed mapping leaves the old list; an
     * empty mapping shows the empty state with a count of 0.
     */
    private void bindNoteData(ExamPointNoteData data) {
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> newDataBeans = TimelineDataMapper.toListBeans(data);
        if (data == null || newDataBeans == null) {
            return;
        }
        // noteList is cleared and refilled in place because it is the instance given to
        // noteAdapter.
        noteList.clear();
        noteList.addAll(newDataBeans);
        // After the refill, the list is empty only when the mapper returned no entries.
        if (noteList == null || noteList.size() <= 0) {
            noteBinding.tvAction.setText("写笔记");
            noteBinding.tvCount.setText("(0)");
            noteBinding.listView.setVisibility(View.GONE);
            noteBinding.tvMore.setVisibility(View.GONE);
            return;
        }

        ExamPointNoteData.DataBean dataBean = data.getData();
        if (dataBean != null) {
            // write to cache
            ExamPointCache cache = ExamPointCache.getInstance();
            cache.putNoteData(testItemId, data);

            // The total count comes from the server and may exceed the 4 rows the adapter shows.
            int totalCount = dataBean.getNote_count();
            noteBinding.tvCount.setText("(" + totalCount + ")");
            ExamPointNoteData.DataBean.ShowNoteBean showNoteBean = dataBean.getShow_note();
            if (showNoteBean != null) {
                int noteUserId = showNoteBean.getUser_id();
                int currentUserId = BaseApplication.getInstance().getUid();
                // Only a logged-in user can own the shown note. hasOwnNote is set true here but
                // not cleared when another user's note is shown; it is cleared by a failed load or
                // a delete event.
                if (currentUserId > 0) {
                    if (noteUserId == currentUserId) {
                        hasOwnNote = true;
                        noteBinding.tvAction.setText("编辑笔记");
                    } else {
                        noteBinding.tvAction.setText("写笔记");
                    }
                }
            }
        }
        // Reached even when getData() is null, in which case the count and action label keep their
        // previous values.
        noteBinding.tvEmpty.setVisibility(View.GONE);
        noteBinding.listView.setVisibility(View.VISIBLE);
        noteBinding.listView.setAdapter(noteAdapter);
        noteBinding.listView.setOnItemClickListener(noteAdapter);
    }

    /**
     * Requests the opposite of the current state, but changes isCollected and the button only
     * after the server returns code 1, so a failed request leaves the UI unchanged.
     */
    private void toggleCollect() {
        final boolean confirmCollect = !isCollected;
        //刷新收藏状态
        detailModel.collect(confirmCollect, testItemId, new ExamPointDetailModel.CollectListener() {
            @Override
            public void collectSuccess(Base base) {
                if (base.getCode() == 1) {
                    isCollected = confirmCollect;
                    updateCollectButton(confirmCollect);
                    String success = confirmCollect ? "已成功收藏" : "已取消收藏";
                    ToastUtil.show(context, success);
                } else {
                    ToastUtil.show(getActivity(), "收藏失败,请稍后重试");
                }
            }

            @Override
            public void collectFailure() {
                ToastUtil.show(getActivity(), "收藏失败,请检查网络");
            }
        });
    }

    /**
     * The collected state uses the filled icon and "取消收藏"; the other state uses the plain icon and
     * "收藏".
     */
    private void updateCollectButton(boolean confirmCollect) {
        Drawable drawable = UiUtils.getDrawable(confirmCollect ?
                R.drawable.study_icon_collection2 : R.drawable.study_icon_collection);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvCollect.setCompoundDrawables(null, drawable, null, null);
        binding.tvCollect.setText(confirmCollect ? "取消收藏" : "收藏");
    }

    /**
     * The section shows when getDisplay_strengthen_role() is 1, or when the role is 0 with both
     * getDisplay_strengthen() and getExists_strengthen() equal to 1; for example, role 0, display
     * 1, exists 0 keeps it hidden.
     */
    private void bindStrengthen(ExamPointPageBean data) {
        //巩固相关展示逻辑
        int displayStrengthenRole = data.getDisplay_strengthen_role();
        int displayStrengthen = data.getDisplay_strengthen();
        int existsStrengthen = data.getExists_strengthen();
        boolean isStrengthenShown = (displayStrengthenRole == 0 && displayStrengthen == 1
                && existsStrengthen == 1);
        int openStrengthen = data.getOpen_strengthen();

        if (isStrengthenShown || displayStrengthenRole == 1) {
            binding.strengthenLayout.setVisibility(View.VISIBLE);
            spaceExam4.setVisibility(View.VISIBLE);
            // The tag is visible and the pending flag is true whenever getOpen_strengthen() is not
            // 1.
            binding.strengthenTag.setVisibility(openStrengthen == 1 ? View.GONE : View.VISIBLE);
            strengthenPending = openStrengthen != 1;
            initVideoWidth(true);
        } else {
            initVideoWidth(false);
        }
    }


    /**
     * If the content width is still unknown, waits one global layout pass before reading it;
     * otherwise reads it now.
     */
    public void initVideoWidth(boolean strengthenShown) {
        if (videoWidth == 0) {
            binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    cacheViewWidth(strengthenShown);
                }
            });
        } else {
            cacheViewWidth(strengthenShown);
        }
    }

    /**
     * Stores contentLayout's current width in videoWidth.
     */
    private void cacheViewWidth(boolean strengthenShown) {
        videoWidth = binding.contentLayout.getWidth();
        binding.tvNote.getWidth();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The arguments bundle is kept with the fragment, so the flag written here is readable in
        // onViewCreated after recreation.
        getArguments().putBoolean("strengthen", strengthenPending);
    }

    /**
     * Configures the grasp button by question count. Zero questions allow manual marking, with a
     * guide for an unmastered point; with questions the button opens practice, group buying or
     * login, depending on unlock and login state.
     */
    private void bindGraspButton(ExamPointPageBean data) {
        int questionCount = data.getQuestionSize();
        if (questionCount <= 0) {                   //没有问题显示主动掌握
            // Level 0 makes the button mark the point; level 2 only shows the mastered label;
            // level 1 changes nothing.
            if (masteryLevel == 0) {                //未掌握
                showGraspGuide = true;
                showGuide(true);
                binding.graspLayout.setClickable(true);
                binding.tvGrasp.setText("点击标记掌握");
                UiUtils.setLeftDrawable(binding.tvGrasp, -1);
                UiUtils.setRightDrawable(binding.tvGrasp, -1);
                binding.graspLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.getInstance().getUid() > 0) {
                            // The callback's value decides the label: 1 shows mastered and posts
                            // QuestionBankItemGraspEvent; any other value shows not mastered.
                            // AnyEventType(6000) is posted in both cases.
                            detailModel.manualGraspExamPoint(testItemId, new ExamPointDetailModel.ManualGraspExamPointListener() {
                                @Override
                                public void graspSuccess(int oldState) {
                                    if (oldState == 1) {
                                        EventBus.getDefault().post(new QuestionBankItemGraspEvent());
                                        binding.tvGrasp.setText("已掌握");
                                        headerBinding.tvGraspStatus.setText("已掌握");
                                        UiUtils.setLeftDrawable(binding.tvGrasp, R.drawable.icon_master_manual);
                                    } else {
                                        binding.tvGrasp.setText("点击标记掌握");
                                        headerBinding.tvGraspStatus.setText("未掌握");
                                        UiUtils.setLeftDrawable(binding.tvGrasp, -1);
                                        UiUtils.setRightDrawable(binding.tvGrasp, -1);
                                    }
                                    EventBus.getDefault().post(new AnyEventType(6000));
                                }

                                @Override
                                public void graspFailure() {
                                    ToastUtil.showWarning(context, "掌握考点失败");
                                }
                            });
                        } else {
                            SignInNavigator.toLogin(context);
                        }
                    }
                });
            } else if (masteryLevel == 2) {
                binding.tvGrasp.setText("已掌握");
                UiUtils.setLeftDrawable(binding.tvGrasp, R.drawable.icon_master_manual);
            }
        } else {                                  //有问题显示开始练习
            // Having questions also makes getGuideTargetView return the grasp button.
            hasQuestions = true;
            showGraspGuide = false;
            binding.graspLayout.setClickable(true);

            ExamPointPage page = data.getData();
            if (page != null) {
                page.getIs_elite();
            }
            if (BaseApplication.getInstance().getUid() > 0) {
                // A locked point sends a logged-in user to group buying, using the id stored
                // locally under "groupBuyingId".
                if (!data.isUnlock()) {
                    binding.tvGrasp.setText("练习");
                    binding.graspLayout.setOnClickListener(view -> {
                        if (BaseApplication.getInstance().isLogin()) {
                            //跳转团购页面
                            int id = SpUtils.getInt(context, "groupBuyingId");
                            Intent intent = new Intent(context, GroupBuyingActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("groupBuyingId", id);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(), R.string.unlogin);
                            SignInNavigator.toLogin(getActivity());
                        }
                    });
                } else {
                    binding.tvGrasp.setText("练习");
                    UiUtils.setRightDrawable(binding.tvGrasp, -1);
                    binding.tvGrasp.setCompoundDrawablePadding(0);
                    // An unlocked point opens practice through startLearning.
                    binding.graspLayout.setOnClickListener(view -> {
                        //点击去考霸学
                        startLearning();
                        XiaoxiAnalytics.track("kaoba_study_testingcentre_click",
                                "xiaoxi_study_testingcentre_click", String.valueOf(testItemId));
                    });
                }
            } else {
                // Guests only get the login screen.
                binding.graspLayout.setOnClickListener(view -> {
                    SignInNavigator.toLogin(context);
                });
            }
        }
    }

    /**
     * Opens the learning screen for logged-in users, passing the title and chapter only when they
     * are non-empty; otherwise shows a toast and opens login.
     */
    private void startLearning() {
        if (BaseApplication.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), ExamPointLearningActivity.class);
            intent.putExtra("id", String.valueOf(testItemId));
            if (!StringUtils2.isEmpty(titleName)) {
                intent.putExtra("titleName", titleName);
            }
            if (!StringUtils2.isEmpty(chapterTitle)) {
                intent.putExtra("chapterTitle", chapterTitle);
            }
            startActivity(intent);
        } else {
            ToastUtil.show(getActivity(), R.string.unlogin);
            SignInNavigator.toLogin(getActivity());
        }
    }

    /**
     * Requires a positive uid. Role 1, or display, exists and open flags all equal to 1, opens the
     * strengthening screen with the page id as "chapterId"; any other combination opens the intro
     * web page.
     */
    private void openStrengthen() {
        int userId = BaseApplication.getInstance().getUid();
        if (userId > 0) {
            int displayStrengthenRole = pageBean.getDisplay_strengthen_role();
            int displayStrengthen = pageBean.getDisplay_strengthen();
            int openStrengthen = pageBean.getExists_strengthen();
            int tryStrengthen = pageBean.getOpen_strengthen();
            if (displayStrengthenRole == 1 || (displayStrengthen == 1 && openStrengthen == 1
                    && tryStrengthen == 1)) {
                // With no page data, the intent is built but not started.
                Intent intent = new Intent(getActivity(), ExamPointStrengtheningActivity.class);
                ExamPointPage page = pageBean.getData();
                if (page != null) {
                    intent.putExtra("chapterId", page.getId());
                    startActivity(intent);
                }
            } else {
                // The intro page URL carries the current uid as a query parameter.
                String baseUrl = ApiEndpoints.STRENGTHEN_INTRO_URL + "?spitem_id=1&appKey=GSE&uid=" + userId + "&id=2&main=1";
                CommonWebViewActivity.launch(context, "", "", baseUrl);
            }
        } else {
            SignInNavigator.toLogin(getActivity());
        }
    }


    /**
     * Opens the note editor. When hasOwnNote is true, the first entry of noteList is packed into a
     * DeliverUpdateNote so the editor opens in edit mode.
     */
    private void publishNote() {
        Intent intent = new Intent(context, PublishNoteDynamicActivity.class);
        intent.putExtra("testitems_id", testItemId);
        intent.putExtra("shareType", 1);
        if (!StringUtils2.isEmpty(titleName)) {
            intent.putExtra("shareTitle", titleName);
        }
        intent.putExtra("isEditNote", hasOwnNote);
        if (hasOwnNote) {//笔记存在
            DeliverUpdateNote deliverUpdateNote = new DeliverUpdateNote();
            if (noteList != null && noteList.size() > 0) {
                TimeLineNewDataBean.DataBean.ListBean listBean = noteList.get(0);
                if (listBean != null) {
                    String img = listBean.getImg_info();
                    String content = listBean.getAsk_title();
                    int isPrivate = listBean.getShowStatus();
                    int noteId = listBean.getId();
                    // Empty image or content fields are left unset on the DeliverUpdateNote; show
                    // status and note id are always copied.
                    if (!StringUtils2.isEmpty(img)) {
                        deliverUpdateNote.setImg(img);
                    }
                    if (!StringUtils2.isEmpty(content)) {
                        deliverUpdateNote.setContent(content);
                    }
                    deliverUpdateNote.setShowStatus(isPrivate);
                    deliverUpdateNote.setNote_id(noteId);
                    intent.putExtra("deliverUpdateNote", deliverUpdateNote);
                }
            }
        }
        startActivity(intent);
    }

    /**
     * Redraws a single note row in place when it is on screen, without rebuilding the adapter.
     * Rows scrolled out of view are skipped.
     */
    private void refreshNoteItem(int index) {
        int firstListItemPosition = noteBinding.listView.getFirstVisiblePosition();
        int lastListItemPosition = noteBinding.listView.getLastVisiblePosition();
        int headerViewsCount = noteBinding.listView.getHeaderViewsCount();
        // For example, index 2 with 1 header gives position 3; with positions 1 to 5 visible,
        // child 2 is rebound.
        int realPosition = index + headerViewsCount;
        if (realPosition >= firstListItemPosition && realPosition <= lastListItemPosition) {
            final int childIndex = realPosition - firstListItemPosition;
            View view = noteBinding.listView.getChildAt(childIndex);
            int noteAdapterPosition = realPosition - headerViewsCount;
            // Calling getView with the existing child lets the adapter rebind that view with the
            // updated data.
            noteAdapter.getView(noteAdapterPosition, view, noteBinding.listView);
        }
    }

    /**
     * EventBus calls the onEventMainThread handlers on the main thread. Most return unless this
     * fragment is added and visible, so other pages ignore the event.
     */
    public void onEventMainThread(EditQuestionSuccessEvent event) {
        if (event != null) {
            if (!isAdded() || !isVisible()) {
                return;
            }
            loadPageData(false);
            loadNotes(false);
        }
    }

    /**
     * 更新笔记
     *
     * @param event
     */
    public void onEventMainThread(TimelineUpdateItemEvent event) {
        // Matches the changed note against noteList. The same object only needs a redraw and ends
        // the loop; an entry with the same id copies follow, praise, comment count (if non-empty)
        // and top status first, and the loop continues so that every entry with that id is
        // updated.
        TimeLineNewDataBean.DataBean.ListBean oldNote = event.timeNewLineBean;
        if (noteList != null && noteList.size() > 0) {
            int noteCount = noteList.size();
            if (oldNote == null) {
                return;
            }
            for (int index = 0; index < noteCount; index++) {
                TimeLineNewDataBean.DataBean.ListBean listBean = noteList.get(index);
                if (listBean != null) {
                    if (listBean == oldNote) {
                        refreshNoteItem(index);
                        break;
                    }
                    if (listBean.getId() == oldNote.getId()) {
                        listBean.setIs_follow(oldNote.getIs_follow());
                        listBean.setPraiseCount(oldNote.getPraiseCount());
                        String commentCount = oldNote.getCommentCount();
                        if (!StringUtils2.isEmpty(commentCount)) {
                            listBean.setCommentCount(commentCount);
                        }
                        listBean.setTop_status(oldNote.getTop_status());
                        refreshNoteItem(index);
                    }
                }
            }
        }
    }

    public void onEventMainThread(AddNoteSuccessEvent event) {
        if (event != null) {
            if (!isAdded() || !isVisible()) {
                return;
            }
            // Only notes added to this test item trigger a reload.
            if (event.testItemId == testItemId) {
                loadNotes(false);
            }
        }
    }

    /**
     * 删除笔记事件
     *
     * @param event
     */
    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        if (event != null) {
            if (!isAdded() || !isVisible()) {
                return;
            }
            int oldTestItemsId = event.testItemId;
            if (oldTestItemsId == testItemId) {
                // Clears ownership before reloading, because bindNoteData only ever sets it to
                // true.
                hasOwnNote = false;
                loadNotes(false);
            }
        }
    }

    /**
     * Logging in changes ownership, unlock and mastery data, so both page and notes are reloaded.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            if (!isAdded() || !isVisible()) {
                return;
            }
            loadPageData(false);
            loadNotes(false);
        }
    }

    public void onEventMainThread(AddQuestionEvent event) {
        if (event != null) {
            if (!isAdded() || !isVisible()) {
                return;
            }
            // The event carries the id as a string, so it is compared with the string form of
            // testItemId.
            if (event.testItemId.equals(String.valueOf(testItemId))) {
                loadPageData(false);
            }
        }
    }

    /**
     * 删除问题
     *
     * @param event
     */
    public void onEventMainThread(DeleteQuestionEvent event) {
        if (event != null) {
            if (!isAdded() || !isVisible()) {
                return;
            }
            if (event.testItemId != testItemId) {
                return;
            }
            loadPageData(false);
        }
    }

    public void onEventMainThread(PlancePaySuccessEvent event) {
        if (event != null) {
            if (!isAdded() || !isVisible()) {
                return;
            }
            // Clears the whole page cache, not only this item's entry, before reloading.
            ExamPointCache.getInstance().clear();
            loadPageData(false);
        }
    }

    public void onEventMainThread(MarrowPaySuccessEvent event) {
        if (event != null) {
            if (!isAdded() || !isVisible()) {
                return;
            }
            // Reloads only for an elite point that was still locked.
            if (pageBean.getData().getIs_elite() != 1) {
                return;
            }
            if (pageBean.isUnlock()) {
                return;
            }
            loadPageData(false);
        }
    }

    /**
     * 主动掌握
     *
     * @param event
     */
    public void onEventMainThread(GraspEvent event) {
        if (event != null) {
            if (!isAdded() || !isVisible()) {
                return;
            }
            if (event.testItemId != testItemId) {
                return;
            }
            loadPageData(false);
        }
    }

    /**
     * 购买视频成功
     *
     * @param event
     */
    public void onEventMainThread(WXPaySuccessEvent event) {
        // Unlike the other handlers, this one has no visibility check, so each subscribed page
        // reloads; the success dialog needs groupBuyingModel, which only loadDiscount creates.
        if (event != null) {
            loadPageData(false);

            groupBuyingModel.getContactData()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(contactInfoData -> {
                        PaySuccessDialog paySuccessDialog = new PaySuccessDialog(context);
                        paySuccessDialog.setData(contactInfoData);
                        paySuccessDialog.show();
                    }, throwable -> {
                    });
        }
    }

    /**
     * 滚动切换考点时保存播放进度并停止播放
     *
     * @param event
     */
    public void onEventMainThread(ScrollExamPointEvent event) {
        // Handled by every subscribed page; only this page's own player is stopped.
        if (playerView == null) {
            return;
        }
        // A playing video first stores its duration (when positive) and current second.
        if (playerView.isPlaying()) {
            long duration = playerView.getDuration() / 1000;
            int currentSecond = playerView.getCurrentPosition() / 1000;
            if (saveBean != null) {
                if (duration > 0) {
                    saveBean.setVideoDuration(duration);
                }
                saveBean.setExaminationProgress(currentSecond);
                if (videoSaveBeans != null) {
                    videoSaveBeans.put(testItemId, saveBean);
                }
            }

            boolean isPlayEnd = false;
            int playerState = playerView.getPlayerState();
            // Timing pauses unless the state code is 4, 5 or 6.
            if (playerState == 4 ||
                    playerState == 5
                    || playerState == 6) {
                isPlayEnd = true;
            }
            LogUtils.debug("EventApiImpl ---isPlaying");
            if (!isPlayEnd) {
                playDurationTimer.pause();
            }
            // The player is stopped in both branches, so a page scrolled away does not keep
            // playing.
            playerView.onStop();
        } else {
            playerView.onStop();
        }
    }


    /**
     * Small mode is restored on this page's player whichever page posted the event.
     */
    public void onEventMainThread(FullToSmallEvent event) {
        if (event == null) {
            return;
        }
        if (playerView != null) {
            playerView.changeScreenMode(AliyunScreenMode.Small);
        }
    }

    public String getTitleName() {// 当前考点名称
        return titleName;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    /**
     * Becoming visible reports the item as the one to continue from, and states 4 and 5 show the
     * controls without auto-hide. Becoming hidden reports watched time. Either way, the guide is
     * shown only while this page is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            postContinueTestItems();
            if (playerView != null) {
                int playerState = playerView.getPlayerState();
                if (playerState == 4
                        || playerState == 5) {
                    playerView.showControlViewWithoutHide();
                }

            }
        } else {
            reportVideoPlayDuration();
        }

        if (getUserVisibleHint()) {
            if (showGraspGuide) {
                showGuide(true);
            } else {
                showGuide(false);
            }
        }
    }

    /**
     * Asks the host activity to show either the manual-grasp guide or the newbie guide around
     * getGuideTargetView(), which may be null.
     */
    private void showGuide(boolean isMasterGrasp) {
        if (getUserVisibleHint()) {
            final ExamPointActivity activity = (ExamPointActivity) getActivity();
            if (activity == null) {
                return;
            }
            if (isMasterGrasp) {
                activity.showManualGraspGuide(getGuideTargetView());
            } else {
                activity.showNewbieGuide(getGuideTargetView());
            }
        }
    }

    /**
     * 上报视频的播放时长
     */
    private void reportVideoPlayDuration() {
        // Sends watched time only while the view is still visible, and only when a video id exists
        // and the timer counted more than 0. The timer is then reset, so each span is sent once.
        if (!isVisible()) {
            return;
        }
        if (playDurationTimer == null) {
            return;
        }
        if (StringUtils2.isEmpty(videoId)) {
            return;
        }
        if (playDurationTimer.getPlayedTime() > 0) {
            HashMap<String, String> duration = new HashMap<>();
            duration.put("videoId", videoId);
            duration.put("videoPlayDuration", String.valueOf(playDurationTimer.getPlayedTime()));
            duration.put("videoTotalDuration", String.valueOf(videoDuration));
            if (playerView != null) {
                ControlView controlView = playerView.getControlView();
                controlView.setLoadViewColor(R.color.bg_load_video_circle_progress);
                if (controlView != null) {
                    // The position is converted from milliseconds to whole seconds; for example,
                    // 90500 becomes 90.
                    int position = controlView.getVideoPosition();
                    duration.put("videoProgressSecond", String.valueOf((int) (position / 1000f)));
                }
            }
            if ("GSE".equals("GSE")) {                  //统计，GSE渠道号
                ClickTracker.track("xiaoxi_duration_examination_video_play", duration, String.valueOf(testItemId));
            } else {
                ClickTracker.track("kb_duration_examination_video_play", duration, String.valueOf(testItemId));
            }
            playDurationTimer.reset();
        }
    }

    /**
     * The orientation is recorded only when the helper exists; the player margin is reapplied at
     * 30 on every change with a helper.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayHelper != null) {
            videoPlayHelper.updatePlayerMargin(30);
            orientation = newConfig.orientation;
        }
    }

    /**
     * Reapplies the player's 30 margin, for callers that have resized its container.
     */
    public void refreshPlayerSize() {
        if (videoPlayHelper != null) {
            videoPlayHelper.updatePlayerMargin(30);
        }
    }

    /**
     * Moves the player between the header slot and the activity's full-screen container, using the
     * orientation recorded by onConfigurationChanged. Without a player view the container is just
     * hidden.
     */
    public void switchScreenMode() {
        if (getActivity() == null) {
            return;
        }
        RelativeLayout layout = ((ExamPointActivity) getActivity()).getRelVideoGroup();

        if (layout == null) {
            return;
        }

        if (playerView != null) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {    //竖屏
                backButton.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                // Both containers are emptied first so the player and the cover can be re-added in
                // order: the player first, then coverLayout above it.
                layout.removeAllViews();
                if (videoRoot != null) {
                    videoRoot.removeAllViews();
                }

                // removeAllViews on the current parent also drops the cover sibling, which is why
                // coverLayout is added back afterwards.
                ViewGroup parent = (ViewGroup) playerView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                if (videoRoot != null) {
                    videoRoot.addView(playerView);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                // The portrait player matches the cover's 16:9 height; for example, 1080px wide at
                // density 3 gives 556px.
                params.height = (int) ((ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30.0f)) * 9.0f / 16);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;


                if (null != coverImage) {
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                    params2.height = (int) ((ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30.0f)) * 9.0f / 16);
                    params2.width = ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30.0f);
                }
                if (null != shadowCover) {
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) shadowCover.getLayoutParams();
                    params2.height = (int) ((ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30.0f)) * 9.0f / 16);
                    params2.width = ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30.0f);
                }

                // State 6 shows the cover with the replay icon; any other state hides both, and
                // the play overlay is hidden in both cases.
                if (playerView.getPlayerState() == 6) {
                    coverImage.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.GONE);
                    replyButton.setVisibility(View.VISIBLE);
                    shadowCover.setVisibility(View.VISIBLE);
                } else {
                    coverImage.setVisibility(View.GONE);
                    videoPlayLayout.setVisibility(View.GONE);
                    replyButton.setVisibility(View.GONE);
                    shadowCover.setVisibility(View.GONE);
                }

                if (videoRoot != null) {
                    videoRoot.addView(coverLayout);
                }
                layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {                                                    //横屏
                layout.setVisibility(View.VISIBLE);
                // If the player has no parent, the move is abandoned, leaving the container
                // visible but empty.
                ViewGroup parent = (ViewGroup) playerView.getParent();
                if (parent == null) {
                    return;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // The player and cover leave the header slot together and are added to the
                // activity container, where the cover fills the screen.
                parent.removeAllViews();
                layout.addView(playerView);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                coverLayout.setLayoutParams(params);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params2.width = ViewGroup.LayoutParams.MATCH_PARENT;

                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) shadowCover.getLayoutParams();
                params3.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params3.width = ViewGroup.LayoutParams.MATCH_PARENT;

                if (playerView.getPlayerState() == 6) {
                    coverImage.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.GONE);
                    replyButton.setVisibility(View.VISIBLE);
                    shadowCover.setVisibility(View.VISIBLE);
                } else {
                    coverImage.setVisibility(View.GONE);
                    videoPlayLayout.setVisibility(View.GONE);
                    replyButton.setVisibility(View.GONE);
                    shadowCover.setVisibility(View.GONE);
                }

                layout.addView(coverLayout);
                layout.setVisibility(View.VISIBLE);
                layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            // The title bar, with its back control, is shown only in landscape.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playerView.showControlTitleBar();
            } else {
                playerView.hideControlTitleBar();
            }
            // Playback is started after every move, whatever the earlier state.
            playerView.start();
        } else {
            layout.setVisibility(View.GONE);
        }
    }


    /**
     * The grasp button is the guide target when the point has questions or needs manual grasp;
     * otherwise it returns null.
     */
    public View getGuideTargetView() {
        if (hasQuestions) {
            return binding.graspLayout;
        }
        if (showGraspGuide) {
            return binding.graspLayout;
        }
        return null;
    }

    /**
     * Applies a download update only when its vid matches this page's videoId, then pushes the
     * status and progress to the three status views.
     */
    public void updateVideoStatus(AliyunDownloadMediaInfo info, int progress) {
        if (StringUtils2.isEmpty(videoId)) return;
        if (videoId.equals(info.getVid())) {
            AliyunDownloadMediaInfo.Status status = info.getStatus();
            playerView.getControlView().getLoadVideoStatusView().setStatus(status, progress);
            loadStatusView.setStatus(status, progress);
            if (playerView.get4GTipLoadView() != null) {
                playerView.get4GTipLoadView().setStatus(status, progress);
            }
        }
    }

    /**
     * A result code of 100 with data carries the chosen discount under "is_pay"; it replaces
     * bestDiscount and is pushed into the pay dialog if one was built.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && data != null) {
            bestDiscount = (DiscountListData.DiscountData) data.getSerializableExtra("is_pay");
            if (bestDiscount != null && quickPayDialog != null) {
                quickPayDialog.setDisCount(bestDiscount);
            }
        }
    }

    /**
     * Forwards player brightness gestures to the activity window. The activity is held through a
     * WeakReference, so a cleared activity is skipped.
     */
    private class ScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<Activity> mActivity;

        public ScreenBrightnessListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            Activity activity = mActivity.get();
            if (activity != null) {
                setWindowBrightness(activity, brightness);
            }
        }
    }
}
