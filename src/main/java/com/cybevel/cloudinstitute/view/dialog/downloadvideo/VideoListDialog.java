/*
 * Shows a download list for exam-point videos: one "current" video in a separate row and the
 * remaining videos in a RecyclerView, each with a select toggle and a cover button that starts or
 * stops a single download. The dialog reads the video list, the current item id and the
 * full-screen flag from its arguments. It splits out the current video, wires adapter and button
 * callbacks, and sizes the window for full-screen or normal mode. It registers as a
 * DownLoadVideoManager listener, so download callbacks swap fresh info objects into the current
 * row and the list. Selection flags, the select-all icon and the download button's count are
 * recomputed after each change, mostly through updateBottomStatus.
 */
package com.cybevel.cloudinstitute.view.dialog.downloadvideo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.DownLoadVideoManager;
import com.blankj.utilcode.util.NetworkUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.loadvideo.BaseVideoListAdapter;
import com.cybevel.cloudinstitute.adapter.loadvideo.ExamPointVideoListAdapter;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.dorrivex.baselibrary.util.NetworkUtils2;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 视频下载列表弹框，包含，视频网络判断，加载，删除，点击跳转视频详情等功能
 */
public class VideoListDialog extends android.support.v4.app.DialogFragment implements DownLoadVideoManager.DownloadListener {
    /**
     * Heights and widths here are in dp and are converted with DensityUtil.dpToPx when the window
     * is laid out in initDialog.
     */
    private static final int DIALOG_HEIGHT_DP = 500;
    private static final int DIALOG_WIDTH_DP = 375;
    /**
     * Sentinel returned by getItemPositions for the current-video row, which lives outside the
     * adapter; real adapter indices are always 0 or more.
     */
    private static final int CUR_VIDEO_POSITION = -1;
    private ImageView mIvDismissDialog;
    private TextView mTvOtherVideoTitle;
    private TextView mTvCurVideoTitle;
    private LinearLayout mLlSelectAll;
    private TextView mTvSelectAll;
    private TextView mTvDownLoad;
    private RecyclerView mRvVideo;
    private LoadVideoListItemView mCurVideoView;
    private View mTopLine;
    private View mBottomLine;
    private View mRootView;

    /**
     * Read from the arguments; picks the window geometry, the close icon, the row styles and the
     * text colours.
     */
    private boolean mIsFullScreenMode = false;

    // mIsSelectCurVideo,是否选择当前视频,初次加载数据默认选择该项，不管什么状态，都展示单选按钮，且除已下载默认选中
    boolean mIsSelectCurVideo = true;
    boolean mIsSelectOtherVideos = false;// 是否选中其他视频,初次加载数据默认不选，不管什么状态，除已下载，都默认可以点击单选
    /**
     * After initData this list no longer holds the current video, because initData removes that
     * entry from the list it is given.
     */
    private List<AliyunDownloadMediaInfo> mVideoList;
    /**
     * Replaced by the callback object whenever a download callback matches its vid, so keep no
     * long-lived references to the old instance.
     */
    private AliyunDownloadMediaInfo mCurVideoInfo;
    private ExamPointVideoListAdapter mAdapter;
    private int mTestItemsId;
    private AliyunDownloadManager mAliDownloadManager;
    private DownLoadVideoManager mDownloadManager;
    /**
     * Cached count shown on the download button; updateBottomStatus recomputes it from the adapter
     * selection plus the current video, so other writers only give an interim value.
     */
    private int mSelectVideoCount = 1; // 默认选择当前视频1
    private DownLoadVideoManager downLoadVideoManager;
    /**
     * Kept so onDestroy can unregister the same listener instance that initListener registered.
     */
    private NetworkUtils.OnNetworkStatusChangedListener netListener;

    /**
     * Packs the arguments under the keys onCreateView reads back; the list must contain at least
     * one entry because initData removes the current item from it.
     */
    public static VideoListDialog getInstance(ArrayList<AliyunDownloadMediaInfo> list, int testItemsId, boolean isFull) {
        VideoListDialog videoListDialog = new VideoListDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY_TEST_ITEM_ID", testItemsId);
        bundle.putBoolean("isPlayVideoModeFull", isFull);
        bundle.putSerializable("VideoList",list);
        videoListDialog.setArguments(bundle);
        return videoListDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog window is shown, which is why it happens here rather than in
        // onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 下载初始化
        mAliDownloadManager = AliyunDownloadManager.getInstance(getContext());
        mDownloadManager = DownLoadVideoManager.getInstance(getContext());
        // 获取参数
        mTestItemsId = getArguments().getInt("INTENT_KEY_TEST_ITEM_ID");
        mIsFullScreenMode = getArguments().getBoolean("isPlayVideoModeFull");
        mVideoList =(List<AliyunDownloadMediaInfo>)getArguments().getSerializable("VideoList");
        // Views are looked up before initData, initDialog and the style setters, which all touch
        // them.
        initView(inflater);
        initCloseIcon();

        // From this point download callbacks can arrive; they rely on mAdapter and mCurVideoInfo,
        // which initData fills right after.
        downLoadVideoManager = DownLoadVideoManager.getInstance(getContext());
        downLoadVideoManager.addLoadListener(this);

        // 2.2、初始数据化列表
        initData(mVideoList);
        // 2.3、全选，多选状态
        if (mVideoList == null || mVideoList.isEmpty() || !mAdapter.hasSelectionEntries()) {
            // With no other videos, or nothing selectable in the adapter, the "others" half of
            // select-all counts as satisfied, so the icon depends only on the current video (for
            // example checked when the current one is selected).
            mIsSelectOtherVideos = true;
            changeSelectAllType();
        }
        // 3 监听
        initDialog(); // 设置弹框窗口配置
        // Runs after initData because both style setters call mAdapter.setFullStyle.
        if (mIsFullScreenMode) {
            setFullStyle();
        } else {
            setNormalStyle();
        }
        // Registered last so that clicks and network events only arrive once data, adapter and
        // window are set up.
        initListener();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void registerNetworkStatusChangedListener() {
        // Only a disconnect is acted on; reconnecting does not resume the stopped downloads.
        netListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // Moves every queued or running download to Stop in the UI and in the download
                // manager's stored status.
                setAllStatusStop();
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(netListener);
    }

    private void unRegisterNetworkStatusChangedListener() {
        if (netListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(netListener);
        }
    }

    /**
     * 网络断开时，把所有Wait，Start，Prepare视频都变成Stop状态
     */
    private void setAllStatusStop() {
        // Returns early if a network event arrives before initData has created the adapter.
        if (mAdapter == null) return;
        switch (mCurVideoInfo.getStatus()) {
            case Wait:
            case Start:
            case Prepare:
                mCurVideoInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                mCurVideoView.setUIStatus(mCurVideoInfo);
                mCurVideoView.setSelectIcon(false);
                mAliDownloadManager.updateInfoStatus(mCurVideoInfo);
                break;
            default:
                break;
        }
        // The adapter list is updated in place and refreshed once with notifyDataSetChanged after
        // the loop.
        for (AliyunDownloadMediaInfo info : mAdapter.getData()) {
            switch (info.getStatus()) {
                case Wait:
                case Start:
                case Prepare:
                    info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                    mAliDownloadManager.updateInfoStatus(info);
                    break;
                default:
                    break;
            }
        }
        // Runs after all statuses are set to Stop, so the manager's bookkeeping is cleared only
        // once the stored statuses match.
        mAdapter.notifyDataSetChanged();
        mDownloadManager.clearMap();
    }

    private static ArrayList<AliyunDownloadMediaInfo> removeDuplication(List<AliyunDownloadMediaInfo> arrayList) {
        Set<AliyunDownloadMediaInfo> set = new TreeSet<>((o1, o2) -> o1.getVideoBean().getVid().compareTo(o2.getVideoBean().getVid()));
        set.addAll(arrayList);
        return new ArrayList<>(set);
    }

    private void initData(List<AliyunDownloadMediaInfo> otherVideos) {
        // 只有当前一个视频时，隐藏其他视频列表
        if (otherVideos.size() <= 1) {
            // With a single video there is nothing left to list once the current one is removed
            // below.
            mRvVideo.setVisibility(View.GONE);
            mTvOtherVideoTitle.setVisibility(View.GONE);
        }
        // getCurVideoIndex falls back to index 0, so some entry is always taken as current; the
        // adapter then receives only the remaining items.
        mCurVideoInfo = otherVideos.remove(getCurVideoIndex());
        initCurVideoItem(mCurVideoInfo);
        // The adapter is given the same list object that just lost its current entry, so
        // mVideoList and the adapter data start as the same list.
        mAdapter = new ExamPointVideoListAdapter(getContext(), R.layout.item_exam_point_load_video, otherVideos);
        adapterListener();
        initDownLoadBtn();
        // 3.加载其他视频列表
        mRvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvVideo.setAdapter(mAdapter);
        // Checks for files deleted outside the dialog, then refreshes the bottom bar so the first
        // frame already shows a correct count.
        updateDeleteLoadStatus();
        updateBottomStatus();
    }

    /**
     * 对Adapter的点击事件监听
     */
    private void adapterListener() {
        // 1、监听全部按钮状态
        mAdapter.setSelectAllListener(selected -> {
            // The adapter reports whether all of its selectable items are selected; the select-all
            // icon also depends on the current video, so it is recomputed here.
            mIsSelectOtherVideos = selected;
            changeSelectAllType();
            updateBottomStatus();
        });
        // 2、点击封面，开始或者停止加载其他视频
        mAdapter.setCoverClickListener(new BaseVideoListAdapter.CoverClickListener() {
            @Override
            public void onCoverClickStartLoad(AliyunDownloadMediaInfo info,boolean mIsSelectCurVideo) {
                if (info.getVid() == null) {
                    ToastUtils.show("视频异常，请联系客服",Toast.LENGTH_SHORT);
                } else {
                    loadOneVideo(info,mIsSelectCurVideo);
                }
            }

            @Override
            public void onCoverClickStopLoad(AliyunDownloadMediaInfo info) {
                stopLoadOneVideo(info,false);
            }
        });
        // 3、获得已选择视频数量
        mAdapter.setSelectCountListener((selectCount) -> {
            // The adapter counts only its own rows; the current video is added on top when it is
            // selected, for example 2 list rows plus the current one shows "下载 3".
            if (mIsSelectCurVideo) {
                selectCount++;
            }
            // A count of zero shows the bare label without a number.
            String downLoadText = (selectCount == 0) ? "下载" : "下载 " + selectCount + "";
            mSelectVideoCount = selectCount;
            mTvDownLoad.setText(downLoadText);
        });
        // 5. 点击跳转视频详情
        mAdapter.setToExamPointListener(info -> {
            toExamPointDetail(info);
        });
    }

    /**
     * 初次加载当前数据，设置下载按钮个数
     */
    private void initDownLoadBtn() {
        // A completed current video cannot be downloaded again, so the initial count is 0 instead
        // of the default 1.
        if (mCurVideoInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
            mTvDownLoad.setText("下载");
        } else {
            mTvDownLoad.setText("下载 1");
        }
    }

    /**
     * 找到View
     */
    private void initView(LayoutInflater inflater) {
        // Inflated without a parent; the dialog window provides the layout params later in
        // initDialog.
        mRootView = inflater.inflate(R.layout.dialog_video_list, null);
        mIvDismissDialog = mRootView.findViewById(R.id.ivDismissDialog);
        mTvOtherVideoTitle = mRootView.findViewById(R.id.tvOtherVideoTitle);
        mLlSelectAll = mRootView.findViewById(R.id.llSelectAll);
        mTvSelectAll = mRootView.findViewById(R.id.tvSelectAll);
        mTvDownLoad = mRootView.findViewById(R.id.tvDownLoad);
        mRvVideo = mRootView.findViewById(R.id.rvOtherExamPointVideos);
        mCurVideoView = mRootView.findViewById(R.id.itemCurVideo);
        Drawable loadProgress = UiUtils.getDrawable(R.drawable.bg_progress_load_video);
        Drawable pauseProgress = UiUtils.getDrawable(R.drawable.bg_progress_load_video_pause);
        Drawable failedProgress = UiUtils.getDrawable(R.drawable.bg_progress_load_video_failed);
        // The current-video row draws its progress bar with different drawables for running,
        // failed and paused states.
        mCurVideoView.initProgressDrawable(loadProgress, failedProgress, pauseProgress);
        mTopLine = mRootView.findViewById(R.id.line);
        mTvCurVideoTitle = mRootView.findViewById(R.id.tvCurVideoTitle);
        mBottomLine = mRootView.findViewById(R.id.lineBottom);
    }

    /**
     * 监听
     */
    private void initListener() {
        // 监听全选按钮
        mLlSelectAll.setOnClickListener((view) -> {
            AnalyticsUtil.recordEvent("testitems_learn_video_download_list_click");
            // The toggle behaves differently depending on whether the current video can be
            // selected, meaning its status is Idle, Error or Stop.
            if (isCanSelect(mCurVideoInfo)) {
                // 1、当前视频可以选择
                // 1.1、当前 且 全部，都选择
                if (mIsSelectCurVideo && mIsSelectOtherVideos) {
                    // 取消全选
                    mIsSelectCurVideo = false;
                    mIsSelectOtherVideos = false;
                    mSelectVideoCount = 0;
                } else {
                    mIsSelectCurVideo = true;
                    mIsSelectOtherVideos = true;
                }
            } else {
                // 2、当前视频不能选择
                // 2.1 只点击了其他视频的全部按钮
                mIsSelectOtherVideos = !mIsSelectOtherVideos;
            }
            // Both rows are pushed to match the new flags, then the button text and the bottom bar
            // are recomputed from the adapter's updated selection.
            changeSelectAllType();
            mCurVideoView.setSelectIcon(mIsSelectCurVideo);
            mAdapter.setAllSelected(mIsSelectOtherVideos);
            setSelectCountText();
            updateBottomStatus();
        });

        // 监听下载按钮
        mTvDownLoad.setOnClickListener((view) -> {
            // Wi-Fi downloads start at once; on mobile data the user first confirms the count and
            // total size; with neither, only a toast is shown.
            if (NetworkUtils2.isWifiConnected(getContext())) {
                downLoadVideos();
                updateBottomStatus();
            } else if (NetworkUtil.isMobileDataAllowed()){
                showAffirmDialog();
            } else {
               ToastUtils.show("数据加载失败",Toast.LENGTH_SHORT);
            }
        });
        // 监听关闭按钮
        mIvDismissDialog.setOnClickListener((view) -> dismiss());

        // Registered here, and unregistered in onDestroy.
        registerNetworkStatusChangedListener();
    }

    /**
     * 重新设置选择个数
     */
    private void setSelectCountText() {
        // Unlike the adapter's count listener, the current video is added only if its status is
        // still selectable.
        int count = mAdapter.getSelectedCount();
        if (isCanSelect(mCurVideoInfo) && mIsSelectCurVideo) {
            count++;
        }
        String downLoadText = (count == 0) ? "下载" : "下载 " + count + "";
        mTvDownLoad.setText(downLoadText);
    }

    /**
     * 判断当前视频是否可以选择
     */
    private boolean isCanSelect(AliyunDownloadMediaInfo info) {
        // Idle, Error and Stop are the only states that can be picked for download; queued,
        // running and complete states cannot.
        switch (info.getStatus()) {
            case Idle:
            case Error:
            case Stop:
                return true;
            default:
                return false;
        }
    }

    /**
     * 下载所选择的视频，并把所有选中置为false
     */
    private void downLoadVideos() {
        // getSelectVideoInfo includes the current video only when it is selected and has a vid.
        DownLoadVideoManager mDownloadManager = DownLoadVideoManager.getInstance(getContext());
        ArrayList<AliyunDownloadMediaInfo> selectVideos = getSelectVideoInfo();
        // An empty selection leaves all state untouched.
        if (selectVideos.isEmpty()) {
            ToastUtils.show("请选择要下载的视频",Toast.LENGTH_SHORT);
            return;
        }
        // Selection is cleared before the download starts so that manager callbacks, which also
        // clear selection, find nothing left to remove.
        setMapFlagFalse(selectVideos);
        setSelectStartDownLoadStatus();
        mDownloadManager.startDownLoad(selectVideos);
    }

    /**
     * 设置选中中这部分加入加载任务，adapter置为false等
     */
    private void setMapFlagFalse(ArrayList<AliyunDownloadMediaInfo> selectVideos) {
        // Selection is cleared by vid, so every row sharing that vid is deselected.
        for (AliyunDownloadMediaInfo info : selectVideos) {
            mAdapter.removeFromSelection(info.getVid());
        }
    }

    /**
     * 设置选中中这部分加入加载任务
     */
    private void setSelectStartDownLoadStatus() {
        // 1、当前视频下载后，一定要置为false
        if (mIsSelectCurVideo) {
            // The current video is shown as Prepare straight away and its select icon is hidden,
            // so it cannot be selected again while queued.
            mIsSelectCurVideo = false;
            mCurVideoInfo.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
            mCurVideoView
                    .setUIStatus(mCurVideoInfo)
                    .showSelectIcon(false)
                    .setSelectIcon(false);
        }
        // 2、其他视频不管加载多少个，只要下载之后就都置为false
        mAdapter.setAllSelected(false);
        // Every other row is deselected whether or not it was part of this batch.
        mIsSelectOtherVideos = false;
        changeSelectAllType();
        // 加载中按钮设置
        mTvDownLoad.setText("下载");
    }

    /**
     * 设置单个下载
     */
    private void setSingleStartDownLoadStatus(AliyunDownloadMediaInfo info) {
        // The status is set on the passed object before the branch, so a list item's new state is
        // visible when its rows are refreshed.
        info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        if (info == mCurVideoInfo) {
            mIsSelectCurVideo = false;
            mCurVideoInfo.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
            mCurVideoView
                    .setUIStatus(mCurVideoInfo)
                    .showSelectIcon(false)
                    .setSelectIcon(false);
        } else {
            // A vid can appear in several rows, so each matching position is refreshed.
            ArrayList<Integer> positionsInList = getItemPositions(info.getVid());
            mAdapter.setSelected(info.getVid(), false);
            for (int i : positionsInList) {
                mAdapter.notifyItemChanged(i, info);
            }
        }
    }

    /**
     * 获取选中的视频信息列表，包含当前视频
     */
    private ArrayList<AliyunDownloadMediaInfo> getSelectVideoInfo() {
        // Current video first, then the adapter's selected rows, in the order the manager will
        // receive them.
        ArrayList<AliyunDownloadMediaInfo> videos = new ArrayList<>();
        if (mCurVideoInfo != null) {
            if (mIsSelectCurVideo) {
                // 加载当前逻辑
                if (mCurVideoInfo.getVid() != null) {
                    videos.add(mCurVideoInfo);
                    // Resets the cached count once the current video is taken into a batch;
                    // updateBottomStatus recomputes it afterwards.
                    mSelectVideoCount = 0;
                } else {
                    ToastUtils.show("视频异常，请联系客服",Toast.LENGTH_SHORT);
                }
            }
        }
        videos.addAll(mAdapter.getSelectedInfos());
        return videos;
    }

    /**
     * 获取选中的视频信息列表，包含当前视频，用于获取大小
     */
    private ArrayList<AliyunDownloadMediaInfo> getSelectVideoSizeInfo() {
        // Same selection as getSelectVideoInfo, but without the toast or the count reset, so it
        // can be called just to add up sizes before the user confirms.
        ArrayList<AliyunDownloadMediaInfo> videos = new ArrayList<>();
        if (mCurVideoInfo != null) {
            if (mIsSelectCurVideo) {
                // 加载当前逻辑
                if (mCurVideoInfo.getVid() != null) {
                    videos.add(mCurVideoInfo);
                }
            }
        }
        videos.addAll(mAdapter.getSelectedInfos());
        return videos;
    }

    /**
     * 关闭按钮样式，根据大小窗口显示
     */
    private void initCloseIcon() {
        // The close icon has a separate asset for the dark full-screen panel and the light bottom
        // sheet.
        if (mIsFullScreenMode) {
            mIvDismissDialog.setImageDrawable(UiUtils.getDrawable(R.drawable.video_close_full_screen));
        } else {
            mIvDismissDialog.setImageDrawable(UiUtils.getDrawable(R.drawable.video_close_small_screen));
        }
    }

    /**
     * 设置窗口样式大小
     */
    private void initDialog() {
        // Padding on the decor view is cleared so the content reaches the window edges set by the
        // width and height below.
        Window window = getDialog().getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.AnimBottom);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        // Set once here and then overridden in both branches, so the value that counts is the one
        // in each branch.
        window.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.bg_dialog_full_video_list));
        if (mIsFullScreenMode) {
            window.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.bg_dialog_full_video_list));
            params.gravity = Gravity.RIGHT; // 全屏大小下
            params.width = DensityUtil.dpToPx(DIALOG_WIDTH_DP);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;  // 竖向满屏
        } else {
            window.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.bg_dialog_video_list));
            // At this point mVideoList no longer holds the current video, so an empty list means
            // only one video was passed in, and the sheet shrinks to the current row.
            boolean videoListNull = mVideoList == null;
            boolean videoListEmpty = !videoListNull && mVideoList.isEmpty();
            if (videoListNull || videoListEmpty) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                mTvOtherVideoTitle.setVisibility(View.GONE);
                mTopLine.setVisibility(View.GONE);
                mRvVideo.setVisibility(View.GONE);
            } else {
                // With other videos present the sheet has a fixed 500 dp height and the
                // RecyclerView scrolls inside it.
                params.height = DensityUtil.dpToPx(DIALOG_HEIGHT_DP);
                params.width = WindowManager.LayoutParams.MATCH_PARENT; // 横向满屏
            }
            params.gravity = Gravity.BOTTOM; // 屏幕底部
        }
        window.setAttributes(params);
    }

    /**
     * 加载当前点击的视频，单独拿出来，是因为他需要处理点击，切换为当前视频状态
     */
    private void initCurVideoItem(AliyunDownloadMediaInfo curInfo) {
        // 根据大小屏设置横竖屏样式
        if (mIsFullScreenMode) {
            mCurVideoView.setFullStyle();
        } else {
            mCurVideoView.setNormalStyle();
        }
        // 初始化当前视频item图标
        // 1、如果当前视频状态为完成，不管视频位置是否在集合，都要把当前选中状态置为false，之后全选逻辑方案为：与当前视频情况无关，只判断其他视频是否选中
        // 只有不是完成状态下，才需要判断当前视频的选中状态
        if (curInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
            // A completed current video starts unselected, so select-all depends only on the other
            // rows.
            mIsSelectCurVideo = false;
        }
        String cover = curInfo.getCoverUrl();
        String videoName = curInfo.getName();
        AliyunDownloadMediaInfo.Status currentVideoStatus = curInfo.getStatus();
        mCurVideoView
                .setVideoCover(cover)
                .setVideoName(videoName)
                .switchSelect(true,currentVideoStatus)
                .setUIStatus(curInfo);

        // The toggle changes the cached count by one for immediate text; updateBottomStatus then
        // recomputes it from the real selection state.
        mCurVideoView.getSelectBtn().setOnClickListener((v) -> {
            mIsSelectCurVideo = !mIsSelectCurVideo;
            if (mIsSelectCurVideo) {
                mSelectVideoCount++;
            } else {
                mSelectVideoCount--;
            }
            if (mSelectVideoCount == 0) {
                mTvDownLoad.setText("下载");
            } else {
                mTvDownLoad.setText("下载 " + mSelectVideoCount);
            }
            mCurVideoView.setSelectIcon(mIsSelectCurVideo);
            changeSelectAllType();
            updateBottomStatus();
        });
        // 跳转视频详情
        mCurVideoView.setOnClickListener((v) -> toExamPointDetail(mCurVideoInfo));
        mCurVideoView.getCoverView().setOnClickListener((v) -> {
            // Cover taps follow the status: queued shows a toast, running stops, stoppable states
            // start a download, and any other status (such as Complete) opens the detail screen.
            switch (mCurVideoInfo.getStatus()) {
                case Wait:
                case Prepare:
                    ToastUtils.show("该视频已提交下载",Toast.LENGTH_SHORT);
                    break;
                case Start:
                    stopLoadOneVideo(mCurVideoInfo,true);
                    break;
                case Idle:
                case Error:
                case Stop:
                    if (curInfo.getVid() == null) {
                        ToastUtils.show("视频异常，请联系客服",Toast.LENGTH_SHORT);
                    } else {
                        loadOneVideo(mCurVideoInfo,mIsSelectCurVideo);
                    }
                    break;
                default:
                    toExamPointDetail(mCurVideoInfo);
                    break;
            }
        });
    }

    /**
     * 加载一条视频，判断网络网络
     * @param info //视频信息
     * @param fromSelect //是否从选择项加载
     */
    private void loadOneVideo(AliyunDownloadMediaInfo info,boolean fromSelect) {
        // No network shows a toast; Wi-Fi starts at once; mobile data opens a confirmation dialog
        // with this video's size.
        if (NetworkUtils2.isNetworkAvailable(getContext().getApplicationContext())) {
            if (NetworkUtils2.isWifiConnected(getContext().getApplicationContext())) {
                startLoadVideo(info);
                setSingleStartDownLoadStatus(info);
            } else {
                showAffirmDialog(info);
            }
        } else {
            ToastUtils.show("数据下载失败",Toast.LENGTH_SHORT);
        }
        // Only taps that came from a selected item lower the count; the updateBottomStatus call
        // below recomputes it in any case.
        if (fromSelect) {
            if(mSelectVideoCount > 0) {
                mSelectVideoCount--;
                if (mSelectVideoCount <= 0) {
                    mTvDownLoad.setText("下载");
                } else {
                    mTvDownLoad.setText("下载 " + mSelectVideoCount);
                }
            }
        }
        updateBottomStatus();
    }

    private void toExamPointDetail(AliyunDownloadMediaInfo mCurVideoInfo) {
        // The detail screen gets a one-element id list and index 0, so it opens with only this
        // video.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(mCurVideoInfo.getId());
        Intent intent = new Intent(getContext(), ExamPointActivity.class);
        intent.putExtra("moduleType", 1);
        intent.putExtra("id", mCurVideoInfo.getId());
        intent.putExtra("examCount", 1);
        intent.putIntegerArrayListExtra("testitemsIdList", ids);
        intent.putExtra("index", 0);
        getContext().startActivity(intent);
        dismiss();
    }

    /**
     * 停止加载某个视频
     * @param fromItem //是否来自当前播放的item
     */
    private void stopLoadOneVideo(AliyunDownloadMediaInfo info, boolean fromItem) {
        // The current row switches to Stop at once; list rows are deselected and refreshed, and
        // their status is updated later by the onStop callback.
        if (fromItem) {
           mCurVideoInfo = info;
           mCurVideoInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
           mCurVideoView.setUIStatus(info);
        } else {
            // 列表点击的情况
            ArrayList<Integer> listPositions = getItemPositions(info.getVid());
            for (int i : listPositions) {
                if (mAdapter != null) {
                    mAdapter.setSelected(info.getVid(), false);
                    mAdapter.notifyItemChanged(i, info);
                }
            }
        }
        // The manager is told to stop in both cases, after the UI has been changed.
        mDownloadManager.stopDownLoad(info);
    }

    /**
     * 开始加载视频
     */
    private void startLoadVideo(AliyunDownloadMediaInfo info) {
        // A single-item batch, so one download can go through the same startDownLoad path as a
        // multi-select download.
        ArrayList<AliyunDownloadMediaInfo> selectVideos = new ArrayList<>();
        selectVideos.add(info);
        setSingleStartDownLoadStatus(info);
        mDownloadManager.startDownLoad(selectVideos);
        // Lowers the cached count for immediate text; the updateBottomStatus call below recomputes
        // it from selection state.
        if (mSelectVideoCount > 0) {
            mSelectVideoCount--;
            if (mSelectVideoCount == 0) {
                mTvDownLoad.setText("下载");
            } else if (mSelectVideoCount > 0) {
                mTvDownLoad.setText("下载 " + mSelectVideoCount);
            }
        }
        updateBottomStatus();
    }

    /**
     * Returns the first entry whose id equals mTestItemsId, or 0 when none does; for ids [7, 12,
     * 9] and id 12 the result is 1, and for id 15 it is 0.
     */
    private int getCurVideoIndex() {
        int index = 0;
        int size = mVideoList.size();
        for (int i = 0; i < size; i++) {
            if (mVideoList.get(i).getId() == mTestItemsId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 根据是否选中全部，更改左边文字type
     */
    private void changeSelectAllType() {
        // The icon is checked when all other rows are selected and the current video is either
        // selected or cannot be selected, for example a Complete current video with all rows
        // selected.
        boolean canSelect = isCanSelect(mCurVideoInfo);
        boolean equal = false;

        if (mIsSelectOtherVideos) {
            if (mIsSelectCurVideo) {
                equal = true;
            } else if (!canSelect) {
                equal = true;
            }
        }
        if (equal) {
            UiUtils.setLeftDrawable(mTvSelectAll, R.drawable.icon_video_list_select);
        } else {
            UiUtils.setLeftDrawable(mTvSelectAll, R.drawable.icon_video_list_unselect);
        }
    }

    /**
     * 弹框提示Wifi流量
     */
    private void showAffirmDialog() {
        // A confirmation dialog is built only when something is selected; its numbers come from
        // the selected infos.
        ArrayList<AliyunDownloadMediaInfo> selectVideos = getSelectVideoSizeInfo();
        int count = selectVideos.size();
        if (count <= 0) {
            ToastUtils.show("请选择要下载的视频",Toast.LENGTH_SHORT);
            return;
        }
        // Sizes are added in a long, so a video of 30 and one of 45 give count 2 and total 75 in
        // whatever unit getSize returns.
        long sumSize = 0;
        for (AliyunDownloadMediaInfo info : selectVideos) {
            sumSize += info.getSize();
        }
        // On confirm, downLoadVideos reads the selection again, so changes made while the dialog
        // is open are what gets downloaded.
        LoadVideoTipDialog loadVideoTipDialog = LoadVideoTipDialog.getInstance(count, sumSize);
        loadVideoTipDialog.setOnDownLoadOkListener(() -> {
            downLoadVideos();
            updateBottomStatus();
            loadVideoTipDialog.dismiss();
        });
        loadVideoTipDialog.show(getFragmentManager(), "LoadTipDialog");
    }

    /**
     * 弹框提示Wifi流量
     */
    private void showAffirmDialog(AliyunDownloadMediaInfo info) {
        // Single-video version of the confirmation, used by cover taps when not on Wi-Fi.
        int count = 1;
        long infoSize = info.getSize();
        LoadVideoTipDialog loadVideoTipDialog = LoadVideoTipDialog.getInstance(count, infoSize);
        loadVideoTipDialog.setOnDownLoadOkListener(() -> {
            startLoadVideo(info);
            loadVideoTipDialog.dismiss();
        });
        loadVideoTipDialog.show(getFragmentManager(), "LoadTipDialog");
    }

    /**
     * 根据vid找到在adapter或者当前item的位置
     */
    private ArrayList<Integer> getItemPositions(String vid) {
        // Returns CUR_VIDEO_POSITION first if the vid matches the current video, then every
        // adapter index whose vid matches; a vid that is both current and at index 3 gives [-1,
        // 3].
        ArrayList<Integer> positions = new ArrayList<>();
        if (mCurVideoInfo != null) {
            String curVid = mCurVideoInfo.getVid();
            if (!StringUtils2.isEmpty(vid)) {
                if (vid.equals(curVid)) {
                    positions.add(CUR_VIDEO_POSITION);
                }
            }
        }
        // Callbacks can arrive before initData builds the adapter; then only the current-row
        // match, if any, is returned.
        if (mAdapter == null) return positions;
        ArrayList<AliyunDownloadMediaInfo> dataList = (ArrayList<AliyunDownloadMediaInfo>) mAdapter.getList();
        if (!dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                if (vid != null && vid.equals(dataList.get(i).getVid())) {
                    positions.add(i);
                }
            }
        }
        return positions;
    }

    // region DownloadListener
    @Override
    public void onAdd(AliyunDownloadMediaInfo info) {
        // A download added to the manager's queue is no longer selectable, so its selection entry
        // is dropped before the row is redrawn.
        mAdapter.removeFromSelection(info.getVid());
        updateLoadStatus(info,info.getProgress());
        updateBottomStatus();
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
        // Redraws the matching rows with the callback's status and progress, then recomputes the
        // button.
        updateLoadStatus(info,info.getProgress());
        updateBottomStatus();
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int progress) {
        // Positions are looked up before any replacement, while the rows still hold the old
        // objects with the same vid.
        ArrayList<Integer> listPositions = getItemPositions(info.getVid());
        info.setProgress(progress);
        for (int i : listPositions) {
            if (i == CUR_VIDEO_POSITION) {
                // Progress 100 is treated as completion here, before the manager's completion
                // callback arrives.
                if (100 == progress) {
                    info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                }
                mIsSelectCurVideo = false;
                mCurVideoView.setUIStatus(info);
                // 将新回调的数据更改到自定义的数据
                updateInfo(info, mCurVideoInfo);
                mCurVideoInfo = info;
            } else {
                // Guards against the -1 sentinel reaching adapter indexing.
                if (i >= 0) {
                    if (100 == progress) {
                        mAdapter.removeFromSelection(info.getVid());
                        info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                    }
                    info.setProgress(progress);
                    // 将新回调的数据更改到自定义的数据
                    updateInfo(info, mAdapter.getData().get(i));
                    mAdapter.getData().set(i, info);
                    mAdapter.notifyItemChanged(i, info);
                }
            }
        }
        updateBottomStatus();
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        // The status is forced to Stop on the callback object before it replaces the stored rows.
        info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        mAdapter.setSelected(info.getVid(), false);
        updateLoadStatus(info,info.getProgress());
        updateBottomStatus();
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
        // Only the selection is cleared here; the row's Complete state comes from onProgress at
        // 100.
        mAdapter.removeFromSelection(info.getVid());
    }

    @Override
    public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
        // Failed downloads become unselected, and the row shows the Error state through
        // updateLoadStatus.
        mAdapter.setSelected(info.getVid(), false);
        updateLoadStatus(info,info.getProgress());
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
        // Queued downloads are removed from selection, in the same way onAdd does.
        mAdapter.removeFromSelection(info.getVid());
        updateLoadStatus(info,info.getProgress());
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo info) {
        // A deleted download is redrawn from the callback's status, which makes it selectable
        // again if that status is Idle, Error or Stop.
        updateLoadStatus(info,info.getProgress());
        updateBottomStatus();
    }

    @Override
    public void onDeleteAll() {

    }
    // endregion

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo fileInfo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the download listener, the network listener and any pending delayed file
        // checks, so none of them reach this dialog's views after it is destroyed.
        downLoadVideoManager.removeLoadListener(this);
        unRegisterNetworkStatusChangedListener();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stays true until the first onResume returns; the delete checks use it to reset items missing
     * from the download records only then.
     */
    boolean isFirstOnResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // initData has already run the same check once, and both runs see isFirstOnResume as true.
        updateDeleteLoadStatus(); // 更新是否删除成功
        isFirstOnResume = false;
    }

    /**
     * Callback objects replace the stored ones at every matching position after the local metadata
     * is copied onto them, so later reads see the manager's status and progress.
     */
    private void updateLoadStatus(AliyunDownloadMediaInfo fileInfo,int progress){
        ArrayList<Integer> listPositions = getItemPositions(fileInfo.getVid());
        for (int i : listPositions) {
            if (i == CUR_VIDEO_POSITION) {
                updateInfo(fileInfo, mCurVideoInfo);
                mCurVideoInfo = fileInfo;
                mCurVideoView.setUIStatus(mCurVideoInfo);
            } else {
                fileInfo.setProgress(progress);
                updateInfo(fileInfo,mAdapter.getData().get(i));
                mAdapter.getData().set(i, fileInfo);
                mAdapter.notifyItemChanged(i, fileInfo);
            }
        }
    }

    /**
     * 把原有数据的字段复制到新回调的数据上
     */
    private void updateInfo(AliyunDownloadMediaInfo fileInfo,AliyunDownloadMediaInfo info){
        // Copies metadata from the stored info onto the callback object; status and progress are
        // not among the copied fields, so the callback's values survive the swap.
        fileInfo.setName(info.getName());
        fileInfo.setBookName(info.getBookName());
        fileInfo.setBookId(info.getBookId());
        fileInfo.setBookPackageId(info.getBookPackageId());
        fileInfo.setBookPackageTitle(info.getBookPackageTitle());
        fileInfo.setCategoryId(info.getCategoryId());
        fileInfo.setChapterId(info.getChapterId());
        fileInfo.setChapterTitle(info.getChapterTitle());
        fileInfo.setFirstCategoryId(info.getFirstCategoryId());
        fileInfo.setFirstCategoryName(info.getFirstCategoryName());
        fileInfo.setId(info.getId());
        fileInfo.setIsSection(info.getIsSection());
        fileInfo.setSavePath(info.getSavePath());
        fileInfo.setSecondCategoryName(info.getSecondCategoryName());
        fileInfo.setTitle(info.getTitle());
        fileInfo.setThirdCategoryName(info.getThirdCategoryName());
        fileInfo.setVideo(info.getVideo());
        fileInfo.setVideoBean(info.getVideoBean());
        fileInfo.setTrackInfo(info.getTrackInfo());
        fileInfo.setVidSts(info.getVidSts());
    }

    /**
     * Current row first, then the list; both need the download manager from onCreateView.
     */
    public void updateDeleteLoadStatus() {
        updateDeleteCurLoadStatus();
        updateDeleteOtherLoadStatus();
    }

    /**
     * Created when the dialog object is constructed, so it posts to the Looper of that thread;
     * onDestroy clears all of its pending callbacks.
     */
    private Handler mHandler = new Handler();

    /**
     * 如果一个已下载完成的视频文件被删除了，需要把当前状态恢复为未下载
     */
    private void updateDeleteCurLoadStatus() {
        // Also reached from onResume, which can run before initData has set the current video.
        if (mCurVideoInfo == null) return;
        AliyunDownloadMediaInfo vid = mAliDownloadManager.getVideoInfo(mCurVideoInfo.getVid());
        if (vid == null) {
            // DB中没有当前视频，只在首次onResume时恢复
            if (isFirstOnResume) {
                changeCurStatusWhenDelete();
            }
        } else {
            // An entry in the download records with a save path and Complete status triggers a
            // file check 1.5 seconds later; if the file is gone, the record is deleted and the row
            // is reset.
            final String path = vid.getSavePath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                AliyunDownloadMediaInfo.Status status = vid.getStatus();
                if (status == AliyunDownloadMediaInfo.Status.Complete) {
                    // 延迟后再查看文件存在否
                    mHandler.postDelayed(() -> {
                        if (!file.exists()) {
                            Log.d("koo---- file", "exists: " + file.exists() + "    path:" + path);
                            mAliDownloadManager.deleteDBAndFileInfo(vid);
                            changeCurStatusWhenDelete();
                        }
                    }, 1500);// 1.5秒之后再查询
                }
            }
        }
    }

    /**
     * 改变当前item的状态，只要当前视频被删除了，就要把选中态给置为true
     */
    private void changeCurStatusWhenDelete() {
        // Resets to Idle with zero progress and selects the video, so it is again ready to be
        // downloaded.
        mCurVideoInfo.setStatus(AliyunDownloadMediaInfo.Status.Idle);
        mCurVideoInfo.setProgress(0);
        mCurVideoView.setUIStatus(mCurVideoInfo);
        mIsSelectCurVideo = true;
        mCurVideoView.setSelectIcon(true);
    }

    private void updateDeleteOtherLoadStatus() {
        // Runs only after the adapter exists, since it reads and refreshes adapter rows.
        if (mAdapter == null) return;
        List<AliyunDownloadMediaInfo> videoInfos = mAdapter.getData();
        int size = videoInfos.size();
        for (int i = 0; i < size; i++) {
            AliyunDownloadMediaInfo info = videoInfos.get(i);
            AliyunDownloadMediaInfo vid = mAliDownloadManager.getVideoInfo(info.getVid());
            // An item missing from the download records is reset to Idle every time, but its row
            // is redrawn only on the first resume.
            if (vid == null) {
                info.setStatus(AliyunDownloadMediaInfo.Status.Idle);
                info.setProgress(0);
                if (isFirstOnResume) {
                    updateListStatus(i, info);
                }
            } else {
                final String path = vid.getSavePath();
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    AliyunDownloadMediaInfo.Status status = info.getStatus();
                    // Here the adapter's own status is checked, not the stored record's, so only
                    // rows that already show Complete are rechecked after the delay.
                    if (status == AliyunDownloadMediaInfo.Status.Complete) {
                        final int finalI = i;
                        mHandler.postDelayed(() -> {
                            if (!file.exists()) {
                                Log.d("koo---- file", "exists: " + file.exists() + "    path:" + path);
                                mAliDownloadManager.deleteDBAndFileInfo(vid);
                                info.setStatus(AliyunDownloadMediaInfo.Status.Idle);
                                info.setProgress(0);
                                updateListStatus(finalI, info);
                            }
                        }, 1500);// 1.5秒之后再查询
                    }
                }
            }
        }
    }

    /**
     * Deselects and redraws the row, then asks the adapter to report its select-all state again.
     */
    private void updateListStatus(int i, AliyunDownloadMediaInfo info) {
        mAdapter.setSelected(info.getVid(), false);
        mAdapter.notifyItemChanged(i, info);
        mAdapter.notifySelectAll();
    }

    public void setFullStyle() {
        // Dark dividers and white titles for the full-screen panel; the adapter gets the same mode
        // for its rows.
        mTopLine.setBackgroundColor(UiUtils.parseColor("#2D2D2D"));
        mBottomLine.setBackgroundColor(UiUtils.parseColor("#2D2D2D"));
        mTvCurVideoTitle.setTextColor(UiUtils.getColor(R.color.white));
        mTvOtherVideoTitle.setTextColor(UiUtils.getColor(R.color.white));
        mAdapter.setFullStyle(true);
    }

    public void setNormalStyle() {
        mTopLine.setBackgroundColor(UiUtils.parseColor("#F5F5F5"));
        mBottomLine.setBackgroundColor(UiUtils.parseColor("#EEEEEE"));
        mTvCurVideoTitle.setTextColor(UiUtils.getColor(R.color.black));
        mTvOtherVideoTitle.setTextColor(UiUtils.getColor(R.color.black));
        mAdapter.setFullStyle(false);
    }

    /**
     * 判断是否有可点击的下载按钮，可以选中
     */
    public boolean hasListCanSelectLoad() {
        // A null adapter list returns false without looking at the current video.
        List<AliyunDownloadMediaInfo> data = mAdapter.getData();
        if (data == null) {
            return false;
        }
        boolean equal = false;
        for (AliyunDownloadMediaInfo data1 : data) {
            equal = hasCanSelectLoad(data1.getStatus());
            if (equal) break;
        }
        // True if the current video or any list row is in Idle, Error or Stop, which means the
        // select-all and download controls can stay enabled.
        return hasCanSelectLoad(mCurVideoInfo.getStatus()) || equal;
    }

    /**
     * 根据状态，判断当前按钮是否可以选中
     */
    public boolean hasCanSelectLoad(AliyunDownloadMediaInfo.Status status) {
        boolean equal = false;
        // Same set of states as isCanSelect; every other status leaves the result false.
        switch (status) {
            case Idle:
            case Error:
            case Stop:
                equal = true;
                break;
        }
        return equal;
    }

    /**
     * 更改下载按钮文字和颜色，现在文字依据是否选择，改为根据是否有可选择的下载按钮
     */
    private void updateBottomStatus() {
        // The count is rebuilt from scratch: the adapter's selected rows plus the current video
        // when it is both selected and in a selectable state, for example 2 plus 1 gives "下载 3".
        mSelectVideoCount = mAdapter.getSelectedCount();
        if (mIsSelectCurVideo) {
            if (isCanSelect(mCurVideoInfo)) {
                mSelectVideoCount++;
            }
        }
        // 如果下载个数小于等于0
        int loadTextColor;
        int SelectTextColor;
        // At zero, the controls stay enabled with a plain label if something could still be
        // selected; otherwise select-all and download are disabled, greyed, and the select-all
        // icon is forced off.
        if (mSelectVideoCount <= 0) {
            if (hasListCanSelectLoad()) {
                mLlSelectAll.setEnabled(true);
                mTvDownLoad.setEnabled(true);
                loadTextColor = UiUtils.getColor(R.color.video_can_select_load_text_color);
                SelectTextColor = mIsFullScreenMode ?
                        UiUtils.getColor(R.color.white) : UiUtils.getColor(R.color.video_can_select_select_text_color);
                mTvDownLoad.setText("下载");
            } else {
                // 全部按钮及图标设置禁用
                mLlSelectAll.setEnabled(false);
                mTvDownLoad.setEnabled(false);
                SelectTextColor = mIsFullScreenMode ? UiUtils.parseColor("#495255") : UiUtils.getColor(R.color.video_no_select_select_text_color);
                loadTextColor = mIsFullScreenMode ? UiUtils.parseColor("#495255") : UiUtils.getColor(R.color.video_no_select_load_text_color) ;
                UiUtils.setLeftDrawable(mTvSelectAll, R.drawable.icon_video_list_unselect);
                mTvDownLoad.setText("下载");
            }
        } else {
            loadTextColor = UiUtils.getColor(R.color.video_select_load_text_color);
            SelectTextColor = mIsFullScreenMode ? UiUtils.getColor(R.color.white) :
                    UiUtils.getColor(R.color.video_can_select_select_text_color);
            mTvDownLoad.setText("下载 " + mSelectVideoCount);
        }
        mTvSelectAll.setTextColor(SelectTextColor);
        mTvDownLoad.setTextColor(loadTextColor);
    }
}
