/*
 * Shows one video with its comment list below it. The activity reads the video and item beans, or
 * an id, from its intent, and fetches the detail when that id is positive. It then binds the
 * header views, configures the Aliyun player view through VideoPlayerHelper, attaches the comment
 * adapter and starts the base class's paged comment load. The base class drives paging through
 * getUrl, getRequestParams, parseResponse, checkResponse and parseList, and getCommentList also
 * refreshes the header counts and liked users. EventBus events from the comment views patch the
 * local list and counts, and orientation changes move the player between the portrait root layout
 * and the full-screen group.
 */
package com.cybevel.cloudinstitute.ui.activity.prewar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.KBActivityDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.ExperMuseUrls;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.KBCommentData;
import com.cybevel.cloudinstitute.data.KBCommentDataBean;
import com.cybevel.cloudinstitute.data.KBCommentReplyBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.examination.ExaminationVideoSaveBean;
import com.cybevel.cloudinstitute.data.prewar.PreWarVideoListData;
import com.cybevel.cloudinstitute.event.DeleteCommentReplySuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.NewPraiseBottomEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.ShareClickEvent;
import com.cybevel.cloudinstitute.event.newcomment.AddReplyCommentDeliverSuccessEvent;
import com.cybevel.cloudinstitute.model.NoticeCommentModel;
import com.cybevel.cloudinstitute.model.PrePareWarModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.webview.WebHtmlActivity;
import com.cybevel.cloudinstitute.util.UrlParamHelper;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.audio.AudioPlayer;
import com.cybevel.cloudinstitute.util.playback.VideoPlayerHelper;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.statusbar.StatusBarHelper;
import com.cybevel.yidian.nav.StatusBarUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's CommentActionListener, so taps on comments, replies and the
 * more-replies row in the list call back into clickComment, replyToComment and viewMoreReplies.
 */
public class PreWarVideoDetailActivity extends BaseSmartRefreshActivity
        implements KBActivityDetailAdapter.CommentActionListener {
    /**
     * Id from the intent extra "videoId", defaulting to 0. Only a value above 0 starts the detail
     * request, and that request copies it into announceId.
     */
    private int videoId;
    private PrePareWarModel prepareWarModel;
    private PreWarVideoListData.DataBean.ItemsBean.VideoInfoBean videoInfo;
    private PreWarVideoListData.DataBean.ItemsBean videoItem;

    private AliyunVodPlayerView vodPlayerView;

    /**
     * Position captured by the player's retry listener. The prepared listener seeks to it once and
     * resets it to 0, so each retry resumes only once.
     */
    private int seekPosition;

    private TextView reloadText;
    private ProgressBar loadingProgress;

    private String title;

    private String vid;


    private String describe;
    private TextView titleText;
    private TextView tvViewCount;
    private LinearLayout linearArticle;
    private LinearLayout linearShare;
    private RelativeLayout relEmpty;
    private RelativeLayout coverLayout;
    private RelativeLayout rootLayout;
    /**
     * Shown in the header as "<count> 人已看". For example, 42 gives "42 人已看".
     */
    private int viewCount;


    private LinearLayout playLayout;
    private ImageView coverImage;
    private ImageView shadowCoverImage;
    private ImageView backImage;
    private TextView playText;
    private RelativeLayout videoGroup;
    private ImageView replyImage;
    private RelativeLayout coverLayoutcomm;

    /**
     * Raw size from the video info. setupPlayer divides it by 1024*1024 to get the figure shown
     * for mobile-data playback.
     */
    private int videoSize = 0;

    /**
     * Last orientation reported to onConfigurationChanged. It starts as portrait, and it drives
     * layout placement, the back key and the completion overlay.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    private JeaLightEmptyLayout emptyLayout;

    /**
     * Holds the saved playback position in seconds and the duration. The 4G, pause, error and
     * prepared callbacks read and write it, so a new prepare can resume from the last known point.
     */
    private ExaminationVideoSaveBean examinationSave;

    /**
     * Values from videoItem override the "title" extra, and announceId becomes the item's id,
     * which later keys the comment requests. When videoId is above 0, the detail fetch is started
     * here, and its success callback runs the same setup again with fresh data.
     */
    private void initIntentData(){
        Intent intent = getIntent();
        if(intent != null){
            videoInfo = (PreWarVideoListData.DataBean.ItemsBean.VideoInfoBean)intent.getSerializableExtra("videoInfoBean");
            videoItem = (PreWarVideoListData.DataBean.ItemsBean)intent.getSerializableExtra("videoItemBean");
            videoId = intent.getIntExtra("videoId",0);
            title = intent.getStringExtra("title");
            if(videoInfo != null){
                vid = videoInfo.getVid();
                videoUrl = videoInfo.getUrl();
                coverUrl = videoInfo.getCover();
                videoSize = videoInfo.getSize();
            }
            if(videoItem != null){
                describe = videoItem.getDescribe();
                title = videoItem.getTitle();
                viewCount = videoItem.getViewCount();
                announceId = videoItem.getId();
            }
            if(videoId > 0) {
                loadPrepareWarDetail();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is built and its theme call made before super.onCreate, so both exist before
        // the base class sets up the activity.
        playerHelper = new VideoPlayerHelper(this);
        playerHelper.applyNoActionTheme();
        super.onCreate(savedInstanceState);
        initIntentData();
        registerEventBus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarDark(false, this);
            StatusBarHelper.setStatusBarColor(this, UiUtils.getColor(R.color.black_no_alpha), false);
        }
        // Setup runs here only when the intent carried a bean. A launch with only an id waits for
        // loadPrepareWarDetail's success callback instead. Both paths run the same four steps in
        // the same order: header, player, adapter, reload.
        if(videoInfo != null || videoItem != null) {
            initHeaderViews();
            setupPlayer();
            initCommentAdapter();
            reload(false);
            AnalyticsTracker.recordEvent("testexperience_videodetail", videoInfo.getVid());
        }
    }

    /**
     * Fetches one item by videoId. On success it replaces the video fields, sets announceId to the
     * requested id and repeats the header, player, adapter and reload sequence. A null bean or a
     * failure leaves the screen as it is.
     */
    private void loadPrepareWarDetail(){
        prepareWarModel = new PrePareWarModel();
        prepareWarModel.getPrepareWarDetail(videoId, new PrePareWarModel.GetPrepareWarDetailListener() {
            @Override
            public void getDetailSuccess(PreWarVideoListData.DataBean.ItemsBean bean) {
                if(bean != null){
                    videoInfo = bean.getVideoInfo();
                    vid = videoInfo.getVid();
                    videoUrl = videoInfo.getUrl();
                    coverUrl = videoInfo.getCover();
                    videoSize = videoInfo.getSize();
                    announceId = videoId;
                    initHeaderViews();
                    setupPlayer();
                    initCommentAdapter();
                    reload(false);
                }
            }

            @Override
            public void getDetailFail() {}
        });
    }

    /**
     * Comment type 13 matches the one given to the reply input in initHeaderViews. The header view
     * must already be inflated, which is why initHeaderViews always runs first.
     */
    private void initCommentAdapter(){
        detailAdapter = new KBActivityDetailAdapter(mContext, R.layout.activity_comment_detail_item, getDataList());
        detailAdapter.setCommentType(13);
        detailAdapter.addHeaderView(headerView);
        detailAdapter.setListener(this);
        setAdapter(detailAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The player is resumed in both onRestart and onResume, so returning from the background
        // calls its onResume twice.
        if (vodPlayerView != null) {
            vodPlayerView.onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vodPlayerView != null) {
            vodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vodPlayerView != null) {
            vodPlayerView.onStop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prewar_video_detail;
    }

    @Override
    protected int getStartPage() {
        // The comment list asks the base class to start paging at page 0.
        return 0;
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    public boolean isErrorViewEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The player is released and both references are dropped so late callbacks see null.
        // Unregistering from EventBus here pairs with the register in onCreate.
        super.onDestroy();
        if (vodPlayerView != null) {
            vodPlayerView.onDestroy();
            vodPlayerView = null;
            playerHelper = null;
        }
        unregisterEventBus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share panel, which exists only after initHeaderViews has run.
        if(shareModel != null){
            shareModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerHelper != null) {
            // The orientation is stored before initViews, because initViews reads
            // screenOrientation to choose where the player goes.
            playerHelper.adjustForOrientation(0);
            screenOrientation = newConfig.orientation;
            if (backImage == null) {
                // Views are not bound until the detail data arrives.
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                backImage.setVisibility(View.GONE);
            } else {
                backImage.setVisibility(View.VISIBLE);
            }
            initViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back is consumed while the full-screen lock is on. Otherwise the player
        // drops to small screen mode and false is returned without calling super's onKeyDown. In
        // portrait the key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (vodPlayerView != null && vodPlayerView.isFullScreenLockScreen()) {
                return true;
            } else {
                if (vodPlayerView != null) {
                    vodPlayerView.changeScreenMode(AliyunScreenMode.Small);
                }
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private VideoPlayerHelper playerHelper;
    private String videoUrl = "";
    private String coverUrl = "";

    /**
     * 视频状态回调
     */
    private VideoPlayerHelper.PlayerCallback playerListener = new VideoPlayerHelper.PlayerCallback() {

        // Called once credentials for the vid have been fetched. It clears the spinner and reload
        // text, then updatePlayerStateView decides between playing and showing reload again.
        @Override
        public void onSuccess() {
            // Callbacks can arrive after the activity has finished, so they return early to avoid
            // touching its views.
            if (!ActivityUtils2.isActivityAlive(PreWarVideoDetailActivity.this)) {
                return;
            }
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.GONE);
            }

            if (reloadText != null) {
                reloadText.setVisibility(View.GONE);
            }

            updatePlayerStateView();
        }

        @Override
        public void onFailure() {
            if (!ActivityUtils2.isActivityAlive(PreWarVideoDetailActivity.this)) {
                return;
            }
            if (loadingProgress != null) {
                if (loadingProgress.getVisibility() == View.VISIBLE) {
                    loadingProgress.setVisibility(View.GONE);
                }
            }

            if (reloadText != null) {
                reloadText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Re-parents the player for the current orientation and then starts playback. Nothing happens
     * before setupPlayer has bound videoGroup, and without a player view the full-screen group is
     * just hidden.
     */
    public void initViews() {
        if (videoGroup == null) {
            return;
        }
        if (vodPlayerView != null) {
            // 根据横竖屏改变容器布局
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                videoGroup.setVisibility(View.GONE);
                // Every container is emptied before adding, because a view can have only one
                // parent. Adding the player while it still sits in videoGroup would throw.
                videoGroup.removeAllViews();
                if(rootLayout != null){
                    rootLayout.removeAllViews();
                }
                ViewGroup parent = (ViewGroup) vodPlayerView.getParent();
                if(parent!= null){
                    parent.removeAllViews();
                }
                if(rootLayout != null){
                    rootLayout.addView(vodPlayerView);
                }

                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) vodPlayerView.getLayoutParams();
                // The portrait player uses a 16:9 box across the screen width. For example, a 1080
                // px wide screen gives 1080*9/16 = 607 px.
                rlp.height = (int) ((ScreenUtils.getWidth(this) * 9.0f) / 16);
                rlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

                if (coverImage !=null) {
                    RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                    // The cover is 30 dp narrower than the screen before the 16:9 ratio is
                    // applied. At density 3, dp2px(30) = 90, so (1080-90)*9/16 truncates to 556
                    // px.
                    lps.height = (int) ((ScreenUtils.getWidth(this) - DensityUtil.dp2px(30.0f)) * 9.0f / 16.0f);
                    lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                if (shadowCoverImage !=null) {
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) shadowCoverImage.getLayoutParams();
                    param.height = (int)((ScreenUtils.getWidth(this) - DensityUtil.dp2px(30.0f)) * 9.0f / 16.0f);
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                // In player state 6 the cover, shadow and play layout are shown. In every other
                // state they are hidden, so they never sit over a playing video.
                if(vodPlayerView.getPlayerState() == 6){
                    coverImage.setVisibility(View.VISIBLE);
                    playLayout.setVisibility(View.VISIBLE);
                    shadowCoverImage.setVisibility(View.VISIBLE);
                } else {
                    coverImage.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    shadowCoverImage.setVisibility(View.GONE);
                }

                if(rootLayout != null){
                    // The cover layout goes back into the root after the player so it is drawn on
                    // top of the video.
                    rootLayout.addView(coverLayout);
                }

                videoGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                videoGroup.setVisibility(View.VISIBLE);
                ViewGroup parent = (ViewGroup) vodPlayerView.getParent();

                // A player with no parent has nothing to detach, so the landscape layout is
                // skipped entirely, including the start call below.
                if (parent == null) { return; }

                RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                parent.removeAllViews();
                videoGroup.addView(vodPlayerView);

                vlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                // In landscape the cover fills videoGroup and is centred, and the cover and shadow
                // images are stretched to match the parent.
                coverLayout.setLayoutParams(vlp);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                rlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                rlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) shadowCoverImage.getLayoutParams();
                param.height = ViewGroup.LayoutParams.MATCH_PARENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;

                if(vodPlayerView.getPlayerState() == 6){
                    coverImage.setVisibility(View.VISIBLE);
                    playLayout.setVisibility(View.VISIBLE);
                    shadowCoverImage.setVisibility(View.VISIBLE);
                } else {
                    coverImage.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    shadowCoverImage.setVisibility(View.GONE);
                }

                videoGroup.addView(coverLayout);
                videoGroup.setVisibility(View.VISIBLE);

                // Immersive flags hide both the status and navigation bars while in landscape. The
                // portrait branch only keeps the layout-stable and layout-fullscreen flags.
                videoGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                vodPlayerView.showControlTitleBar();
            } else {
                vodPlayerView.hideControlTitleBar();
            }
            // Playback is started after each re-layout, so a rotation also resumes a paused video.
            vodPlayerView.start();
        } else {
            videoGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Shared play step for the play text and the credential success path. When the helper reports
     * a ready source it plays and shows the spinner until prepare or seek completes. Otherwise it
     * shows the reload text.
     */
    private void updatePlayerStateView() {
        if (playerHelper.isSourceReady()) {
            playerHelper.play();
            coverLayoutcomm.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
        } else {
            coverLayoutcomm.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            reloadText.setVisibility(View.VISIBLE);
        }
        vodPlayerView.setmIsShowOutShadow(false);
    }

    /**
     * Called by the base class through parseList. Besides returning the page's comments, it hides
     * the empty layout, updates the comment count, liked users, like count and the input's like
     * status. It returns null when data or its comment list is missing, after the empty layout is
     * already hidden.
     */
    public List<KBCommentDataBean> getCommentList(TimelineUpdatingCommentBean dyCommentBean) {
        TimelineUpdatingCommentBean.AskMsgPageBean bean = dyCommentBean.getData();

        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

        if (bean == null) {
            return null;
        }

        KBCommentData msgPage = bean.getCommentList();

        if (msgPage == null) {
            return null;
        }

        msgCount = bean.getMsgCount();

        if (headerView != null) {
            setCommentCount(msgCount);
        }
        likeUsers = convertLikeUsers(bean.getLikeList());
        likeCount = bean.getLikeCount();
        setLikeUsers(likeUsers);
        setLikeCount(likeCount);

        // The reply input is reset to top-level comment mode: type 2 on this announceId, not a
        // reply.
        DeliverNoticeComment dyDeliver = new DeliverNoticeComment();
        dyDeliver.setType(2);
        dyDeliver.setAnnounceId(announceId);
        if(commentReplyView == null){
            commentReplyView = findViewById(R.id.commentReplyTimeLine);
        }
        commentReplyView.setNoticeDeliver(dyDeliver, false);

        int likeStatus = bean.getCurrentLike();
        commentReplyView.setLikeStatus(likeStatus);

        return msgPage.getList();
    }



    private CommentReplyView commentReplyView;
    private CommentUpVoteListView commentUpVoteList;
    private View headerView;
    /**
     * Set from the item id or from videoId. It keys every comment request, the reply input and the
     * comment-list paging parameters.
     */
    private int announceId;
    private int likeCount;// 点赞数量
    /**
     * Kept locally and adjusted by the add, delete and reply events so the header count changes
     * without a reload.
     */
    private int msgCount;// 评论，留言数量

    private List<TimelineLikeUserBean> likeUsers;// 点赞用户列表
    private KBActivityDetailAdapter detailAdapter;

    @Override
    public String getUrl() {
        return ApiUrls.getCommentListUrl;
    }

    /**
     * The current user id, a fixed type of 2 and announceId as typeId select the comment page for
     * this video.
     */
    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap hpm = new HttpParamsMap();
        hpm.put("userId", String.valueOf(userId));
        hpm.put("type", String.valueOf(2));
        hpm.put("typeId", String.valueOf(announceId));
        return hpm;
    }

    @Override
    public Object parseResponse(String strJson) {
        return parseCommentResponse(strJson);
    }

    public TimelineUpdatingCommentBean parseCommentResponse(String strJson) {
        return GsonProvider.getGson().fromJson(strJson, TimelineUpdatingCommentBean.class);
    }

    @Override
    public List parseList(Object resObj) {
        return getCommentList((TimelineUpdatingCommentBean) resObj);
    }

    @Override
    public boolean[] checkResponse(Object resObj) {
        return checkCommentResponse((TimelineUpdatingCommentBean) resObj);
    }


    /**
     * The first slot is true when the code is 1 or 20002. The second is always false. The third
     * copies the comment list's last-page flag and stays false when the response, its data or its
     * comment list is null.
     */
    public boolean[] checkCommentResponse(TimelineUpdatingCommentBean info) {
        boolean[] checks = new boolean[3];
        checks[0] = info != null
                && (info.getCode() == 1 || info.getCode() == 20002);

        checks[1] = false;

        if (info != null && info.getData() != null && info.getData().getCommentList() != null) {
            checks[2] = info.getData().getCommentList().isIsLastPage();
        }

        return checks;
    }

    private void initHeaderViews() {
        // Sets up the empty layout, binds the cover views, inflates the list header once, wires
        // the reply input and builds the share panel. Its reset action re-runs the player source
        // setup and the comment reload when the network is up.
        emptyLayout = findViewById(R.id.emptyLayoutVideoDetail);
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                if(NetworkUtil.isConnected()){
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                    if(playerHelper!=null){
                        playerHelper.setupWithVid(vodPlayerView, vid);
                        playerHelper.adjustForOrientation(0);
                    }
                    playerHelper.setUrl(videoUrl);
                    vodPlayerView.setCoverUri(coverUrl);
                    playerHelper.requestCredentials(vid, playerListener);
                    reload(false);
                } else {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
        if(NetworkUtil.isConnected()){
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
        backImage = findViewById(R.id.imgBackVideo);
        rootLayout = findViewById(R.id.relVideoRootPreWar);
        coverImage = findViewById(R.id.imgVideoCoverPreWar);
        shadowCoverImage = findViewById(R.id.imgShadowCoverPreWar);
        coverLayout = findViewById(R.id.relVideoCoverPreWar);
        playLayout = findViewById(R.id.linearVideoPlayPreWar);
        playLayout.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(PreWarVideoDetailActivity.this);
        // The header is inflated only once. The detail callback can run this method a second time,
        // and the adapter keeps the first header.
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.header_video_detail, null);
        }
        titleText = headerView.findViewById(R.id.tvTitleVideoDetail);
        tvViewCount = headerView.findViewById(R.id.tvLookVideoDetail);
        linearArticle = headerView.findViewById(R.id.linearArticleVideoDetail);
        linearShare = headerView.findViewById(R.id.linearShareVideoDetail);
        relEmpty = headerView.findViewById(R.id.relEmpty);

        commentUpVoteList = (CommentUpVoteListView) headerView.findViewById(R.id.commentUpVoteNotice);
        commentReplyView = findViewById(R.id.commentReplyTimeLine);
        commentReplyView.setCommentType(13);
        commentReplyView.setActivity(this);

        commentUpVoteList.hideLikeAll();
        DeliverNoticeComment dyDeliver = new DeliverNoticeComment();

        dyDeliver.setType(2);
        dyDeliver.setAnnounceId(announceId);
        commentReplyView.setNoticeDeliver(dyDeliver, false);
        // The reply input switches between its tap state and its typing state as the soft keyboard
        // hides and shows.
        SoftKeyboardHelper.register(this, new SoftKeyboardHelper.VisibilityListener() {
            @Override
            public void onKeyboardHidden() {
                commentReplyView.showClickOrInput(false);
            }

            @Override
            public void onKeyboardShown() {
                commentReplyView.showClickOrInput(true);
            }
        });
        if (!StringUtils2.isEmpty(title)) {
            titleText.setText(title);
        }
        tvViewCount.setText(viewCount + " 人已看");
        backImage.setOnClickListener(v -> finish());
        linearArticle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a non-empty describe opens WebHtmlActivity with fromType 1. Otherwise a
                // "暂无文稿" toast is shown.
                if (!StringUtils2.isEmpty(describe)) {
                    Intent intent = new Intent(PreWarVideoDetailActivity.this, WebHtmlActivity.class);
                    if (!StringUtils2.isEmpty(describe)) {
                        intent.putExtra("webHtml", describe);
                    }
                    if (!StringUtils2.isEmpty(PreWarVideoDetailActivity.this.title)) {
                        intent.putExtra("title", PreWarVideoDetailActivity.this.title);
                    }
                    intent.putExtra("fromType", 1);
                    startActivity(intent);
                } else {
                    ToastUtil.show(mContext, "暂无文稿");
                }
            }
        });

        shareBean = new ShareBean();
        // The share query carries type 2, appFlag 2 and three category ids from the application.
        // It also carries videoId and typeId, both set to the item's id, but only when videoItem
        // is present.
        HashMap<String, String> params=new HashMap<>();
        if(videoItem!=null){
            params.put("videoId", String.valueOf(videoItem.getId()));
        }
        params.put("type", "2");
        if(videoItem!=null){
            params.put("typeId", String.valueOf(videoItem.getId()));
        }
        params.put("appFlag",String.valueOf(2));
        int firstCategoryId = BaseApplication.getInstance().getFirstCategoryId();
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        int thirdCategoryId = BaseApplication.getInstance().getThirdCategoryId();
        params.put("firstCategoryId", String.valueOf(firstCategoryId));
        params.put("secondCategoryId", String.valueOf(secondCategoryId));
        params.put("thirdCategoryId", String.valueOf(thirdCategoryId));
        String shareUrl = UrlParamHelper.appendParams(ExperMuseUrls.Share_Test_url + "/xxOpenApp.html", params);
        String iconPath = ApiEndpoints.baseUrl + "/images/icons/app_icon_gse.png";
        shareBean.setIconUrl(iconPath);
        shareBean.setCode(1);
        shareBean.setShareUrl(shareUrl);
        // With an item, its title (or "" when empty) is used for all three share titles. Without
        // one, the activity's title is used and is set to "" when empty.
        if (videoItem!=null) {
            String shareTitle = videoItem.getTitle();
            if(StringUtils2.isEmpty(shareTitle)){
                shareTitle = "";
            }
            shareBean.setShowTitle(shareTitle);
            shareBean.setShowSubtitle("");
            shareBean.setWxTimelineTitle(shareTitle);
            shareBean.setLinkShowTitle(shareTitle);
        } else {
            if(StringUtils2.isEmpty(title)){
                title = "";
            }
            shareBean.setShowTitle(title);
            shareBean.setShowSubtitle("");
            shareBean.setWxTimelineTitle(title);
            shareBean.setLinkShowTitle(title);
        }
        shareBean.setShareUrl(shareUrl);
        shareModel = new ShareModel(shareBean, this);
        shareModel.setIsWeiBoOnlyPic(false);
        shareModel.showCopyLink();
        shareModel.setDismiss(true);
        linearShare.setOnClickListener(v -> {
            AnalyticsTracker.recordEvent("testexperience_videodetail_share_click");
            shareModel.show(linearShare);
        });
    }

    private ShareModel shareModel;

    private ShareBean shareBean;

    //播放速度
    private SpeedValue playSpeed = SpeedValue.One;
    private float playSpeedValue = 1.0f;

    /**
     * Binds the player views and registers all player listeners. It then passes the vid, URL and
     * cover to the helper and requests credentials, and the result arrives in playerListener.
     */
    private void setupPlayer() {
        examinationSave = new ExaminationVideoSaveBean();
        replyImage = (ImageView) findViewById(R.id.imgReplyPreWAr);
        videoGroup = findViewById(R.id.relVideoGroup);
        vodPlayerView = findViewById(R.id.videoViewPreWar);
        loadingProgress = findViewById(R.id.videoProgressPreWar);
        reloadText = findViewById(R.id.tvStsReloadPreWar);
        playText = findViewById(R.id.tvVideoPlayPreWar);
        coverLayoutcomm = findViewById(R.id.relVideoCoverPreWar);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vodPlayerView.getLayoutParams();
        lp.width = DensityUtil.getScreenWidth();
        // The initial player box is 12/16 of the screen width tall. For example, 1080 px gives 810
        // px, until initViews re-sizes it to 16:9.
        lp.height = (int) (DensityUtil.getScreenWidth() * 12 / 16.0f);

        vodPlayerView.getControlView().setShowSpeedSmall2(true);

        vodPlayerView.changeScreenMode(AliyunScreenMode.Small);
        //设置流量播放时显示的流量
        vodPlayerView.setTotalVideoFlow((int)(videoSize/(1024.0f*1024.0f)));

        vodPlayerView.setVisibility(View.VISIBLE);

        //配置恢复视频播放动作的回调
        vodPlayerView.setAutoPlay(true);
        vodPlayerView.setOnResumeNeedDataListener(() -> {
            playerHelper.loadSource(false);
            vodPlayerView.getTipsView().showNetLoadingTipView();
        });
        // The retry listener hands back the current position, which the prepared listener then
        // seeks to.
        vodPlayerView.setRetryCurrentPositionListener(currentPosition -> seekPosition = currentPosition);

        vodPlayerView.setOn4GListener(() -> {
            if (vodPlayerView == null) {
                return;
            }
            if(coverLayout == null){
                return;
            }
            long currentPosition = vodPlayerView.getCurrentPosition();
            // On a switch to mobile data the position is saved in whole seconds. For example,
            // 12345 ms gives 12.
            int second = (int) (currentPosition / 1000);
            if (examinationSave != null) {
                examinationSave.setExaminationProgress(second);
            }
        });

        reloadText.setOnClickListener(v -> {
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
            }
            playerHelper.requestCredentials(vid, playerListener);
        });

        playText.setOnClickListener(v -> {
            AudioPlayer.getInstance().stopAllPlayback();
            updatePlayerStateView();
        });

        playText.setVisibility(View.GONE);

        vodPlayerView.setOnPreparedListener(() -> {
            if (vodPlayerView == null) {
                return;
            }
            // A pending retry position takes priority. The method seeks there, clears it and
            // returns, so the duration and saved progress are not touched on that pass.
            if (seekPosition > 0) {
                vodPlayerView.seekTo(seekPosition);
                seekPosition = 0;
                return;
            }
            long duration = vodPlayerView.getDuration();
            // The duration is stored in seconds only when it is above zero. For example, 300000 ms
            // gives 300.
            long extra = duration / 1000;
            if (extra > 0) {
                examinationSave.setVideoDuration(extra);
            }
            int lastseek = examinationSave.getExaminationProgress();
            if (lastseek > 0) {
                // Saved progress equal to the duration means the video had reached the end, so it
                // restarts at 1 ms. Otherwise, for example, 95 s resumes at 95000 ms.
                if (lastseek == examinationSave.getVideoDuration()) {
                    vodPlayerView.seekTo(1);
                } else{
                    vodPlayerView.seekTo(lastseek * 1000);
                }
            } else {
                // With no saved progress the video simply starts, and the spinner is hidden here
                // because no seek-complete callback will come.
                vodPlayerView.start();
                loadingProgress.setVisibility(View.GONE);
            }
        });

        vodPlayerView.setOnSeekCompleteListener(() -> {
            if(loadingProgress.getVisibility() == View.VISIBLE){
                loadingProgress.setVisibility(View.GONE);
            }
        });

        // At the end of playback the cover and shadow are shown. Both orientation branches set the
        // same four views visible, and the play layout is hidden again below so only the replay
        // image is offered.
        vodPlayerView.setOnCompletionListener(() -> {
            //完成播放
            if (!ActivityUtils2.isActivityAlive(PreWarVideoDetailActivity.this)) {
                return;
            }
            vodPlayerView.onStop();
            if(screenOrientation == Configuration.ORIENTATION_PORTRAIT){
                coverLayout.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                shadowCoverImage.setVisibility(View.VISIBLE);
            } else if(screenOrientation == Configuration.ORIENTATION_LANDSCAPE){
                coverLayout.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.VISIBLE);
                shadowCoverImage.setVisibility(View.VISIBLE);
            }
            vodPlayerView.setmIsShowOutShadow(true);
            playText.setVisibility(View.GONE);
            replyImage.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
            vodPlayerView.getControlView().hide(ViewAction.HideType.End);

        });

        // Replay repeats the same steps as updatePlayerStateView: play when the source is ready,
        // otherwise show the reload text.
        replyImage.setOnClickListener(v -> {
            if (playerHelper.isSourceReady()) {
                playerHelper.play();
                coverLayoutcomm.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
            } else {
                coverLayoutcomm.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                reloadText.setVisibility(View.VISIBLE);
            }
            vodPlayerView.setmIsShowOutShadow(false);
        });

        vodPlayerView.setOnPlayStateBtnClickListener(playerState -> {
            // Player state 3 saves the current position in seconds. State 5 with a ready source
            // restarts playback and hides the play overlay and shadow.
            if (playerState == 3) {
                int currentPosition = vodPlayerView.getCurrentPosition();
                int seconds = currentPosition / 1000;
                examinationSave.setExaminationProgress(seconds);
            } else if (playerState == 5 && playerHelper.isSourceReady()) {
                playerHelper.play();
                playLayout.setVisibility(View.GONE);
                shadowCoverImage.setVisibility(View.GONE);

                loadingProgress.setVisibility(View.VISIBLE);
            }
        });

        vodPlayerView.setOnErrorListener(info -> {
            if (vodPlayerView == null) {
                return;
            }
            // The control view's position is saved in seconds before the error toast, so a later
            // prepare can resume from it.
            int videoPosition = vodPlayerView.getControlView().getVideoPosition();
            if(examinationSave != null){
                examinationSave.setExaminationProgress(videoPosition / 1000);
            }
            // The toast always carries "errorEvent:-1". Only the unknown server error asks for new
            // credentials, and the other codes just show the toast.
            String msg = "errorCode:" + info.getCode()
                    + "errorEvent:-1" + "erroMsg:" + info.getMsg();
            ToastUtil.show(this, msg);
            if (info.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()){
                if (playerHelper != null) {
                    playerHelper.requestCredentials(vid, playerListener);
                }
            }
        });

        vodPlayerView.setOnSpeedClickListener(() -> changePlaySpeed());
        vodPlayerView.setOnTitleBackListener(() -> {
        });

        // The helper is configured with the vid before the URL and cover are set, and credentials
        // are requested last, so playerListener fires only after the source is complete.
        if(playerHelper != null){
            playerHelper.setupWithVid(vodPlayerView, vid);
            playerHelper.adjustForOrientation(0);
        }

        playerHelper.setUrl(videoUrl);
        vodPlayerView.setCoverUri(coverUrl);
        playerHelper.requestCredentials(vid, playerListener);
    }



    /**
     * Cycles 1 → 1.25 → 1.5 → 2 → 1 and labels the control, for example "语速 1.25X". Nothing
     * changes until the player view and its underlying player exist.
     */
    private void changePlaySpeed() {

        if (vodPlayerView == null) { return; }

        if (vodPlayerView.getVodPlayer() == null) { return; }

        if (playSpeed == SpeedValue.One) {
            playSpeed = SpeedValue.OneQuartern;
            playSpeedValue = 1.25f;
        } else if (playSpeed == SpeedValue.OneQuartern) {
            playSpeed = SpeedValue.OneHalf;
            playSpeedValue = 1.5f;
        } else if (playSpeed == SpeedValue.OneHalf) {
            playSpeed = SpeedValue.Twice;
            playSpeedValue = 2.0f;
        } else if (playSpeed == SpeedValue.Twice) {
            playSpeed = SpeedValue.One;
            playSpeedValue = 1.0f;
        }
        vodPlayerView.changeSpeed(playSpeed);
        vodPlayerView.getControlView().setSpeedText("语速 " + playSpeedValue +"X");
    }

    /**
     * Keeps only the avatar and user id of each liker and skips null entries. A null list gives an
     * empty list, so later like updates always have a list to change.
     */
    private List<TimelineLikeUserBean> convertLikeUsers(List<TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean> likeList) {
        List<TimelineLikeUserBean> likeUserBeans = new ArrayList<>();
        if (likeList == null) {
            return likeUserBeans;
        }
        for (TimelineUpdatingCommentBean.AskMsgPageBean.PraiseBean likeUser : likeList) {
            if(likeUser == null){continue;}
            TimelineLikeUserBean userTopicInfo = new TimelineLikeUserBean();
            String avatar = likeUser.getAvatar();
            int userId = likeUser.getId();
            userTopicInfo.setAvatar(avatar);
            userTopicInfo.setUserId(userId);
            likeUserBeans.add(userTopicInfo);
        }
        return likeUserBeans;
    }

    /**
     * A share click stops playback and closes the share panel.
     */
    public void onEventMainThread(ShareClickEvent event){
        if(event != null){
            if(vodPlayerView != null){
                vodPlayerView.onStop();
            }
            if(shareModel != null){
                shareModel.dismiss();
            }
        }
    }

    /**
     * The isRegistered checks make registering and unregistering idempotent. onCreate registers
     * and onDestroy unregisters.
     */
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
     * A positive count marks the comment area as non-empty in the vote view and shows relEmpty.
     * Zero or a negative count does the reverse.
     */
    public void setCommentCount(int count) {

        if (count > 0) {
            commentUpVoteList.hideCommentEmpty(true);
            relEmpty.setVisibility(View.VISIBLE);
        } else {
            commentUpVoteList.hideCommentEmpty(false);
            relEmpty.setVisibility(View.GONE);
        }

        commentUpVoteList.updateCommentCount(count);

    }

    public void setLikeUsers(List<TimelineLikeUserBean> likeUserBeans) {
        commentUpVoteList.updateStretchListView(likeUserBeans);
    }

    public void setLikeCount(int likeCount) {
        commentUpVoteList.setLikeCount(likeCount);
    }

    /**
     * Only a new top-level comment (isReplay false) reloads the list, resets the input and scrolls
     * to row 1, the first comment after the header.
     */
    public void onEventMainThread(ReplyCommentSuccessEvent event) {
        if (!event.isReplay) {
            reload(false);
            commentReplyView.clearStatus(true, false);
            boolean secondReply = event != null && !event.isReplay;
            if (secondReply) {
                getRecyclerView().scrollToPosition(1);
            }
        }
    }

    /**
     * Adds a posted reply locally instead of reloading. The comment's adapter position minus 1
     * gives its index in the data list, because the header occupies row 0.
     */
    public void onEventMainThread(AddReplyCommentDeliverSuccessEvent event) {
        if (event != null) {
            commentReplyView.clearStatus(true, false);
            KBCommentBean replyItem = event.getReplySuccessData();
            if (replyItem == null) {
                return;
            }

            int commentAdapterPosition = replyItem.getCommentAdapterPosition();

            KBCommentDataBean commentDataBean = (KBCommentDataBean) getDataList().get(commentAdapterPosition - 1);
            if (commentDataBean != null) {
                List<KBCommentBean> replies = commentDataBean.getList();
                if (replies != null && replies.size() >= 0) {
                    int listSize = replies.size();
                    // When a more-replies marker exists, the reply goes one before the last entry.
                    // For example, [r1, r2, MORE] becomes [r1, r2, new, MORE]. Without a marker it
                    // is appended.
                    if (hasMoreComment(replies)) {
                        replies.add(listSize - 1, replyItem);
                    } else {
                        replies.add(listSize, replyItem);
                    }
                }
            }

            // The adapter is told to show the replies and refresh that row. The count rises by
            // one, and the input returns to top-level comment mode.
            detailAdapter.setForceShowMore(true);
            detailAdapter.notifyItemChanged(commentAdapterPosition);
            msgCount++;
            setCommentCount(msgCount);

            DeliverNoticeComment dyDeliver = new DeliverNoticeComment();
            dyDeliver.setType(2);
            dyDeliver.setAnnounceId(announceId);
            if(commentReplyView==null){
                commentReplyView = findViewById(R.id.commentReplyTimeLine);
            }

            commentReplyView.setNoticeDeliver(dyDeliver, false);
        }
    }

    /**
     * Returns true if any non-null entry has parent id MORE_COMMENT, wherever it sits in the list.
     */
    private boolean hasMoreComment(List<KBCommentBean> sourceList) {

        if (sourceList != null) {
            int size = sourceList.size();
            for (int i = 0; i < size; i++) {
                KBCommentBean items = sourceList.get(i);
                if (items != null && items.getParentId() == KBCommentBean.MORE_COMMENT) {
                    return true;
                }
            }
        }

        return false;
    }

    public void onEventMainThread(NewPraiseBottomEvent event) {

        int likeStatus = event.getLike();

        int praiseId = event.getPraiseId();

        User user = event.getUser();
        commentReplyView.setLikeStatus(likeStatus);
        updateLikeState(likeStatus, praiseId, user);
    }

    /**
     * A like (status 1) puts the user at the head of the list and raises the count. Any other
     * status removes the first entry with the same user id and lowers the count only when one is
     * found.
     */
    private void updateLikeState(int likeStatus, int praiseId, User user) {

        if (likeUsers == null) {
            return;
        }

        if (likeStatus != 1) {
            for (TimelineLikeUserBean likeUserBean : likeUsers) {
                if (likeUserBean == null) { continue; }

                if (likeUserBean.getUserId() == user.getId()) {
                    likeUsers.remove(likeUserBean);
                    likeCount--;
                    break;
                }
            }

        } else {
            TimelineLikeUserBean likeUserBean = new TimelineLikeUserBean();
            if (user != null) {
                likeUserBean.setAvatar(user.getAvatar());
                likeUserBean.setUserId(user.getId());
            }
            likeUsers.add(0, likeUserBean);
            likeCount++;
        }
        setLikeUsers(likeUsers);
        setLikeCount(likeCount);
    }

    /**
     * Finds the comment whose id matches and moves its like count by one, for example 4 to 5 on a
     * like. It updates the status and refreshes row index+1 to skip the header. A null entry ends
     * the search.
     */
    public void onEventMainThread(NewCommentPraiseEvent event) {

        int msgId = event.getPraiseId();

        int likeStatus = event.isLike() ? 1 : 0;

        List<KBCommentDataBean> dataList = getDataList();

        if (dataList == null) {
            return;
        }

        int size = dataList.size();

        for (int index = 0; index < size; index++) {

            KBCommentDataBean dyComment = dataList.get(index);

            if (dyComment == null) { return; }

            if (dyComment.getId() != msgId) {
                continue;
            }

            int h = dyComment.getLikeCount();

            if (likeStatus != 0) {
                h++;
                dyComment.setLikeCount(h);

            } else {
                h--;
                dyComment.setLikeCount(h);
            }

            dyComment.setLikeStatus(likeStatus);
            detailAdapter.notifyItemChanged(index + 1);
            break;
        }
    }

    /**
     * Removing a top-level comment also subtracts its replies from the total. For example, 10 with
     * a 3-reply comment gives 6. A null entry ends the search.
     */
    public void onEventMainThread(DeleteCommentSuccessEvent event) {

        List<KBCommentDataBean> dataList = getDataList();

        if (dataList == null) {
            return;
        }

        int id = event.getDeleteId();
        for (KBCommentDataBean dyComment : dataList) {

            if (dyComment == null) { return; }

            if (dyComment.getId() != id) {
                continue;
            }

            dataList.remove(dyComment);
            detailAdapter.notifyDataSetChanged();
            msgCount = msgCount - 1 - dyComment.getReplyCount();
            setCommentCount(msgCount);
            break;
        }
    }

    /**
     * Searches every comment's replies for the deleted id and lowers the count by one per removal.
     * The inner break only ends the reply loop, so the outer search continues.
     */
    public void onEventMainThread(DeleteCommentReplySuccessEvent event) {

        List<KBCommentDataBean> dataList = getDataList();

        if (dataList == null) {
            return;
        }

        int id = event.getDeleteId();
        for (KBCommentDataBean dyComment : dataList) {

            if (dyComment == null) { return; }

            List<KBCommentBean> commentReplyBeanList = dyComment.getList();
            for (KBCommentBean kbComment : commentReplyBeanList) {
                if (kbComment.getId() == id) {
                    commentReplyBeanList.remove(kbComment);
                    detailAdapter.notifyDataSetChanged();
                    msgCount--;
                    setCommentCount(msgCount);
                    break;
                }
            }
        }
    }

    /**
     * Puts the input in reply mode for a top-level comment. The message id is the comment's id and
     * the author is the one mentioned. The position is passed along with the delivery.
     */
    @Override
    public void clickComment(KBCommentDataBean comment, int groupPosition, int position) {
        if (comment != null) {
            int userId = comment.getId();
            int userId2 = comment.getUserId();
            String nickName = comment.getUserNickname();
            DeliverNoticeComment dyDeliver = new DeliverNoticeComment();
            dyDeliver.setAtUserId(userId2);
            dyDeliver.setMsgId(userId);
            dyDeliver.setAnnounceId(announceId);
            dyDeliver.setType(2);
            dyDeliver.setReply(true);
            dyDeliver.setPosition(position);
            if (!StringUtils2.isEmpty(nickName)) {
                dyDeliver.setToUserName(nickName);
            }
            commentReplyView.setNoticeDeliver(dyDeliver, true);
        }
    }

    /**
     * Reply to a reply: the message id is the parent comment, parentId is the reply's own id and
     * the mention goes to its replier.
     */
    @Override
    public void replyToComment(KBCommentBean commentReplyBean, int groupPosition, int position) {
        if (commentReplyBean != null) {
            int msgId = commentReplyBean.getCommentId();
            int replyer = commentReplyBean.getReplyer();
            String replyerNickname = commentReplyBean.getReplyerNickname();
            DeliverNoticeComment dyDeliver = new DeliverNoticeComment();
            dyDeliver.setAtUserId(replyer);
            dyDeliver.setMsgId(msgId);
            dyDeliver.setAnnounceId(announceId);
            dyDeliver.setType(2);
            dyDeliver.setReply(true);
            dyDeliver.setPosition(position);
            dyDeliver.setParentId(commentReplyBean.getId());
            if (!StringUtils2.isEmpty(replyerNickname)) {
                dyDeliver.setToUserName(replyerNickname);
            }
            commentReplyView.setNoticeDeliver(dyDeliver, true);
        }
    }

    /**
     * Loads the next page of replies for a comment. The create time of the reply just before the
     * last entry serves as the cursor. For example, a list of 4 reads index 2, and the list index
     * is position minus 1 for the header.
     */
    @Override
    public void viewMoreReplies(KBCommentBean comment, int groupPosition, int position) {
        List<KBCommentDataBean> dyCommentList = getDataList();

        // create time of the last shown reply, empty when it can't be found
        String req = "";
        if (dyCommentList != null) {
            KBCommentDataBean dataBean = dyCommentList.get(position - 1);
            if (dataBean != null) {
                List<KBCommentBean> list = dataBean.getList();
                if (list != null) {
                    KBCommentBean replyBean = list.get(list.size() - 2);
                    if (replyBean != null && !StringUtils2.isEmpty(replyBean.getCreateTime())) {
                        req = replyBean.getCreateTime();
                    }
                }
            }
        }
        DeliverNoticeComment dyDeliver = new DeliverNoticeComment();

        dyDeliver.setType(2);
        int forWhichId = comment.getCommentId();
        dyDeliver.setPage(comment.getPage());
        dyDeliver.setCreateTime(req);
        dyDeliver.setCommentId(comment.getCommentId());

        NoticeCommentModel.getCommentMore(dyDeliver, new NoticeCommentModel.OnCommentMoreListener() {
            @Override
            public void getCommentMoreSuccess(KBCommentReplyBean replies) {
                List<KBCommentBean> data = replies.getData();
                // Only a non-empty page is merged. An empty or null page just redraws the whole
                // adapter.
                if (data != null && (data == null || data.size() > 0)) {
                    List<KBCommentDataBean> dataList = getDataList();
                    if (dataList == null) {return;}

                    for (KBCommentDataBean dyComment : dataList) {

                        if (dyComment == null) {return;}

                        int id = dyComment.getId();

                        // forWhichId is the comment id of the tapped row, so only that comment's
                        // replies change. The loop stops after it either way.
                        if (id != forWhichId) {
                            continue;
                        }
                        List<KBCommentBean> headerViewList = dyComment.getList();
                        for (KBCommentBean headerView : headerViewList) {
                            int parentId = headerView.getParentId();
                            if (parentId == KBCommentBean.MORE_COMMENT) {
                                // The marker is replaced by the fetched page, and the adapter
                                // row at the same position is refreshed.
                                headerViewList.remove(headerView);
                                headerViewList.addAll(data);
                                detailAdapter.notifyItemChanged(position);
                                break;
                            }
                        }
                        break;
                    }

                }else {
                    detailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getCommentMoreCommentFailure() {

            }
        });
    }
}
