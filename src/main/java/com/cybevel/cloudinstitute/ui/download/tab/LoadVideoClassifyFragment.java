/*
 * Shows the download list of LoadVideoActivity as an expandable tree and keeps its rows in step
 * with download events. The tree runs from first, second and third category, through book, to
 * package or chapter, and then to video. onViewCreated fetches the flat media list from the
 * activity, and buildCategoryTree groups it level by level into nested nodes. initAdapter then
 * hands the top nodes to the adapter and routes its selection, count and download-start callbacks
 * back to the activity. The shared download manager and a network listener feed status changes
 * into updateItem and updateActivityState. The tree lives in the adapter, while the base class's
 * position-based hooks work on the flat mediaInfos list, and reloadData repeats the build with a
 * new adapter.
 */
package com.cybevel.cloudinstitute.ui.download.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.DownLoadVideoManager;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cybevel.cloudinstitute.adapter.loadvideo.LoadVideoClassifyAdapter;
import com.cybevel.cloudinstitute.data.classifyvideo.BookPackageVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.BookVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.ChapterVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.FirstCategoryVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.SecondCategoryVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.ThirdCategoryVideo;
import com.cybevel.cloudinstitute.ui.activity.LoadVideoActivity;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.dorrivex.baselibrary.util.NetworkUtils2;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Is both the page fragment and a listener on the singleton download manager, added in
 * initDownloadManager and removed again in onDestroy.
 */
public class LoadVideoClassifyFragment extends BaseLoadVideoFragment implements DownLoadVideoManager.DownloadListener {

    /**
     * Replaced by a new instance on every reloadData, so every adapter call here acts on whichever
     * instance is current at the time.
     */
    LoadVideoClassifyAdapter classifyAdapter;
    /**
     * Holds only the first-level category nodes; deeper levels hang off them as sub-items, and the
     * list is cleared before each rebuild because buildCategoryTree appends to it.
     */
    private ArrayList<MultiItemEntity> items;
    /**
     * Flat list from the activity, the single source for the tree and for getItems,
     * findPositionsByVid and copyInfoFromItem; positions in those hooks index this list, not
     * adapter rows.
     */
    List<AliyunDownloadMediaInfo> mediaInfos;

    DownLoadVideoManager downloadManager;
    NetworkUtils.OnNetworkStatusChangedListener networkListener;

    /**
     * Returns false so the base class leaves the empty view alone; initAdapter and reloadData set
     * emptyLayout themselves from whether mediaInfos is empty.
     */
    @Override
    public boolean shouldShowEmptyView() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole list comes from the activity in one call, so pull-to-refresh and paging have
        // nothing to load and are switched off.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        // Must come before buildCategoryTree, which iterates this list; the cast requires the host
        // activity to be LoadVideoActivity.
        mediaInfos = ((LoadVideoActivity) getActivity()).getDownloadList();
        items = new ArrayList<>();
        buildCategoryTree();
        // Runs after the tree is built, because the adapter is filled from items, and before the
        // listeners are registered, because their callbacks reach into classifyAdapter.
        initAdapter();
        initDownloadManager();
        registerNetworkListener();
        emptyLayout.setNoDataContent("暂无数据");
    }

    private void initDownloadManager() {
        // A shared instance that outlives this fragment, so the listener added here is removed in
        // onDestroy.
        downloadManager = DownLoadVideoManager.getInstance(getContext());
        downloadManager.addLoadListener(this);
    }

    /**
     * 监听网络状态更新
     */
    public void registerNetworkListener() {
        // Dropping any earlier listener first keeps repeated calls from leaving two listeners
        // registered, each of which would stop downloads on the same disconnect.
        unregisterNetworkListener();
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // 停止其他
                stopPendingDownloads();
                // Runs after stopPendingDownloads so the activity sees the Stop statuses just
                // written; the manager's map is then cleared through the application context
                // rather than the fragment's.
                updateActivityState();
                DownLoadVideoManager.getInstance(context.getApplicationContext()).clearMap();
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {

            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    /**
     * 取消监听
     */
    public void unregisterNetworkListener() {
        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners were registered on objects that outlive the fragment, so both are removed
        // here.
        downloadManager.removeLoadListener(this);
        unregisterNetworkListener();
    }

    @Override
    public void clearItems() {
        if (classifyAdapter != null) {
            // Only the chapter checkboxes are reset; the tree, the adapter rows and mediaInfos
            // stay as they are.
            classifyAdapter.clearChapterChecks();
        }
    }

    @Override
    protected void setSelectMode(boolean isAll) {
        // Needs onViewCreated to have run first, since classifyAdapter is used here without a null
        // check.
        classifyAdapter.setAllSelected(isAll);
    }

    @Override
    protected void updateManageUi() {
        // Flips the adapter's edit mode on each call, so two calls in a row return to the starting
        // mode.
        classifyAdapter.toggleEditMode();
    }

    @Override
    public boolean isListEmpty() {
        // Checks the adapter's rows, not mediaInfos, so after clearData it reports empty even
        // while mediaInfos still holds entries.
        return classifyAdapter.getData().isEmpty();
    }

    public List<AliyunDownloadMediaInfo> getSelectedVideos() {
        if (classifyAdapter != null) {
            return classifyAdapter.getSelectedVideos();
        }
        // Before the adapter exists this returns null rather than an empty list, so callers must
        // check for null.
        return null;
    }

    @Override
    protected void notifyListChanged() {
        if (classifyAdapter != null) {
            classifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void removeItemByVid(String playVid) {
        if (classifyAdapter != null) {
            // Only the check state for that vid is dropped; the rows and mediaInfos are unchanged.
            classifyAdapter.removeCheckState(playVid);
        }
    }

    @Override
    protected List<AliyunDownloadMediaInfo> getItems() {
        return mediaInfos;
    }

    @Override
    protected void refreshItem(int position, AliyunDownloadMediaInfo info) {

    }

    @Override
    public int getCheckedCount() {
        if (classifyAdapter != null) {
            // Counts checked chapters, the unit the adapter selects in; the result is 0 before the
            // adapter exists.
            return classifyAdapter.getCheckedChapterCount();
        }
        return 0;
    }

    @Override
    public int getVisibleCount() {
        if (classifyAdapter != null) {
            // Returns the adapter's count of checked videos, not a count of rows on screen; the
            // result is 0 before the adapter exists.
            return classifyAdapter.getCheckedVideoCount();
        }
        return 0;
    }

    /**
     * 构建分类树
     */
    private void buildCategoryTree() {
        // Builds the tree in six passes, one per level, and each pass rescans all of mediaInfos
        // for every node of the level above, so the cost grows with nodes times videos. The id
        // lists are shared across all parents, so an id is placed once in the whole tree, under
        // the first parent whose loop reaches it.
        ArrayList<FirstCategoryVideo> levelOnes = new ArrayList<>();
        ArrayList<Integer> levelTwoIds = new ArrayList<>();
        ArrayList<Integer> levelThreeIds = new ArrayList<>();
        ArrayList<Integer> bookPackageIds = new ArrayList<>();
        ArrayList<Integer> chapterIds = new ArrayList<>();
        ArrayList<Integer> bookIds = new ArrayList<>();
        ArrayList<Integer> firstCategoryIds = new ArrayList<>();

        // 收集一级目录数据
        for (AliyunDownloadMediaInfo info : mediaInfos) {
            int firstCategoryId = info.getFirstCategoryId();
            // ArrayList.contains is a linear scan, so each duplicate check costs time in
            // proportion to the ids already seen.
            if (!firstCategoryIds.contains(firstCategoryId)) {
                firstCategoryIds.add(firstCategoryId);
                FirstCategoryVideo firstCategoryVideo = new FirstCategoryVideo(info.getFirstCategoryName(), info.getFirstCategoryId());
                levelOnes.add(firstCategoryVideo);
            }
        }
        // 为一级目录添加二级目录集合数据
        for (FirstCategoryVideo firstCategoryVideo : levelOnes) {
            for (AliyunDownloadMediaInfo info : mediaInfos) {
                // Second-level nodes are keyed by getCategoryParentId, and because levelTwoIds is
                // shared, a parent id already placed under an earlier first category is not added
                // again here.
                if (firstCategoryVideo.getFirstCategoryId() == info.getFirstCategoryId()) {
                    int categoryParentId = info.getCategoryParentId();
                    if (!levelTwoIds.contains(categoryParentId)) {
                        levelTwoIds.add(categoryParentId);
                        SecondCategoryVideo levelThreeVideo = new SecondCategoryVideo(info.getSecondCategoryName(), info.getCategoryParentId());
                        firstCategoryVideo.addSubItem(levelThreeVideo);
                    }
                }
            }
        }
        // 为二级目录添加三级目录集合数据
        for (FirstCategoryVideo firstCategoryVideo : levelOnes) {
            List<SecondCategoryVideo> subItems = firstCategoryVideo.getSubItems();
            for (SecondCategoryVideo secondCategoryVideo : subItems) {
                for (AliyunDownloadMediaInfo info : mediaInfos) {
                    // Third-level nodes are keyed by getCategoryId and are reached from their
                    // second-level node through the shared parent id.
                    if (secondCategoryVideo.getCategoryParentId() == info.getCategoryParentId()) {
                        int categoryId = info.getCategoryId();
                        if (!levelThreeIds.contains(categoryId)) {
                            levelThreeIds.add(categoryId);
                            ThirdCategoryVideo levelVideo = new ThirdCategoryVideo(info.getThirdCategoryName(), info.getCategoryId());
                            secondCategoryVideo.addSubItem(levelVideo);
                        }
                    }
                }
            }
        }

        // 为三级目录添加书籍集合数据
        for (FirstCategoryVideo firstCategoryVideo : levelOnes) {
            List<SecondCategoryVideo> subItems = firstCategoryVideo.getSubItems();
            for (SecondCategoryVideo secondCategoryVideo : subItems) {
                List<ThirdCategoryVideo> levelVideos = secondCategoryVideo.getSubItems();
                for (ThirdCategoryVideo bookVideo : levelVideos) {
                    for (AliyunDownloadMediaInfo info : mediaInfos) {
                        // Books are matched by category id and kept once per book id across the
                        // whole tree.
                        if (bookVideo.getCategoryId() == info.getCategoryId()) {
                            int bookId = info.getBookId();
                            if (!bookIds.contains(bookId)) {
                                bookIds.add(bookId);
                                BookVideo bookVideo1 = new BookVideo(info.getBookName(), info.getBookId());
                                bookVideo.addSubItem(bookVideo1);
                            }

                        }
                    }
                }
            }
        }

        // 为书籍title添加书籍套餐和章节集合数据
        for (FirstCategoryVideo firstCategoryVideo : levelOnes) {
            List<SecondCategoryVideo> subItems = firstCategoryVideo.getSubItems();
            for (SecondCategoryVideo secondCategoryVideo : subItems) {
                List<ThirdCategoryVideo> levelVidedos = secondCategoryVideo.getSubItems();
                for (ThirdCategoryVideo bookVideo : levelVidedos) {
                    List<BookVideo> subItems1 = bookVideo.getSubItems();
                    for (BookVideo bookVideo1 : subItems1) {
                        for (AliyunDownloadMediaInfo info : mediaInfos) {
                            // Under each book, a positive package id yields one node per package
                            // id, and a zero or negative one yields one node per chapter id. Both
                            // kinds are BookPackageVideo, told apart by setChapter. Example: book
                            // 5 with one video in package 7 and another with package 0 in chapter
                            // 4 gets a package node 7 (setChapter false) and a chapter node 4
                            // (setChapter true).
                            if (bookVideo1.getBookId() == info.getBookId()) {
                                // 如果是书籍套餐章节
                                if (info.getBookPackageId() > 0) {
                                    // 书籍套餐
                                    int bookPackageId = info.getBookPackageId();
                                    if (!bookPackageIds.contains(bookPackageId)) {
                                        bookPackageIds.add(bookPackageId);
                                        BookPackageVideo parantVideo = new BookPackageVideo(info.getBookPackageTitle(), info.getBookPackageId());
                                        parantVideo.setChapter(false);
                                        bookVideo1.addSubItem(parantVideo);
                                    }
                                } else {
                                    // 普通章节
                                    int chapterId = info.getChapterId();
                                    // chapterIds is consulted again by the next pass for chapters
                                    // inside packages, so plain chapters and package chapters
                                    // share one id space.
                                    if (!chapterIds.contains(chapterId)) {
                                        chapterIds.add(chapterId);
                                        BookPackageVideo parantVideo = new BookPackageVideo(info.getChapterTitle(), info.getChapterId());
                                        parantVideo.setChapter(true);
                                        bookVideo1.addSubItem(parantVideo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 为书籍套餐添加章节集合数据
        for (FirstCategoryVideo firstCategoryVideo : levelOnes) {
            List<SecondCategoryVideo> subItems = firstCategoryVideo.getSubItems();
            for (SecondCategoryVideo secondCategoryVideo : subItems) {
                List<ThirdCategoryVideo> thirdCategoryVideos = secondCategoryVideo.getSubItems();
                for (ThirdCategoryVideo thirdCategoryVideo : thirdCategoryVideos) {
                    List<BookVideo> bookVideos = thirdCategoryVideo.getSubItems();
                    for (BookVideo bookVideo : bookVideos) {
                        List<BookPackageVideo> bookPackageVideos = bookVideo.getSubItems();
                        for (BookPackageVideo bookPackageVideo : bookPackageVideos) {
                            for (AliyunDownloadMediaInfo info : mediaInfos) {
                                // 如果是书籍套餐的章节
                                if (bookPackageVideo.getBookPackageId() == info.getBookPackageId()) {
                                    // A chapter is added under a package only when the video
                                    // carries a non-empty package title, and chapterIds keeps each
                                    // chapter id once across the tree.
                                    if (!StringUtils2.isEmpty(info.getBookPackageTitle())) {
                                        int chapterId = info.getChapterId();
                                        if (!chapterIds.contains(chapterId)) {
                                            chapterIds.add(chapterId);
                                            ChapterVideo chapterVideo = new ChapterVideo(info.getChapterTitle(), info.getChapterId());
                                            chapterVideo.setBookPackageId(info.getBookPackageId());
                                            bookPackageVideo.addSubItem(chapterVideo);
                                        }
                                    }
                                } else {

                                    // 如果是普通章节
                                    String bookPackageName = bookPackageVideo.getBookPackageName();
                                    // This branch matches by book and text. The node name must equal
                                    // the video's chapter title. Every matching video becomes its own
                                    // leaf, with no duplicate check, and each leaf is a
                                    // field-by-field copy of the video info.
                                    if (bookVideo.getBookId() == info.getBookId() && bookPackageName.equals(info.getChapterTitle())) {
                                        ChapterVideo chapterVideo = new ChapterVideo(info.getName(), info.getId());
                                        chapterVideo.setName(info.getName());
                                        chapterVideo.setId(info.getId());
                                        chapterVideo.setBookId(info.getBookId());
                                        chapterVideo.setBookName(info.getBookName());
                                        chapterVideo.setBookPackageId(info.getBookPackageId());
                                        chapterVideo.setBookPackageTitle(info.getBookPackageTitle());
                                        chapterVideo.setCategoryId(info.getCategoryId());
                                        chapterVideo.setCategoryParentId(info.getCategoryParentId());
                                        chapterVideo.setChapterId(info.getChapterId());
                                        chapterVideo.setChapterTitle(info.getChapterTitle());
                                        chapterVideo.setCreateTime(info.getCreateTime());
                                        chapterVideo.setFirstCategoryId(info.getFirstCategoryId());
                                        chapterVideo.setFirstCategoryName(info.getFirstCategoryName());
                                        chapterVideo.setIsSection(info.getIsSection());
                                        chapterVideo.setSecondCategoryName(info.getSecondCategoryName());
                                        chapterVideo.setSort(info.getSort());
                                        chapterVideo.setStart(info.getStart());
                                        chapterVideo.setVideo(info.getVideo());
                                        chapterVideo.setVideoBean(info.getVideoBean());
                                        chapterVideo.setmVid(info.getVid());
                                        chapterVideo.setmQuality(info.getQuality());
                                        chapterVideo.setmProgress(info.getProgress());
                                        chapterVideo.setmSavePath(info.getSavePath());
                                        chapterVideo.setmTitle(info.getTitle());
                                        chapterVideo.setmCoverUrl(info.getCoverUrl());
                                        chapterVideo.setmDuration(info.getDuration());
                                        chapterVideo.setmStatus(info.getStatus());
                                        chapterVideo.setmSize(info.getSize());
                                        chapterVideo.setmFormat(info.getFormat());
                                        chapterVideo.setmDownloadIndex(info.getDownloadIndex());
                                        chapterVideo.setIsEncripted(info.isEncripted());
                                        chapterVideo.setmTrackInfo(info.getTrackInfo());
                                        chapterVideo.setmVidSts(info.getVidSts());
                                        chapterVideo.setErrorCode(info.getErrorCode());
                                        chapterVideo.setErrorMsg(info.getErrorMsg());
                                        chapterVideo.setmFileHandleProgress(info.getmFileHandleProgress());
                                        chapterVideo.setmQualityIndex(info.getQualityIndex());
                                        bookPackageVideo.addSubItem(chapterVideo);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }

        // 为章节添加视频数据
        for (FirstCategoryVideo firstCategoryVideo : levelOnes) {
            List<SecondCategoryVideo> subItems = firstCategoryVideo.getSubItems();
            for (SecondCategoryVideo secondCategoryVideo : subItems) {
                List<ThirdCategoryVideo> thirdCategoryVideos = secondCategoryVideo.getSubItems();
                for (ThirdCategoryVideo thirdCategoryVideo : thirdCategoryVideos) {
                    List<BookVideo> bookVideos = thirdCategoryVideo.getSubItems();
                    for (BookVideo bookVideo : bookVideos) {
                        List<BookPackageVideo> bookPackageVideos = bookVideo.getSubItems();
                        for (BookPackageVideo bookPackageVideo : bookPackageVideos) {
                            List<ChapterVideo> chapterVideos = bookPackageVideo.getSubItems();
                            for (ChapterVideo chapterVideo : chapterVideos) {
                                for (AliyunDownloadMediaInfo info : mediaInfos) {
                                    // Only videos with a positive package id are attached, matched
                                    // by chapter id, and the leaves are the same objects held in
                                    // mediaInfos, not copies.
                                    if (info.getBookPackageId() > 0) {
                                        if (chapterVideo.getChapterId() == info.getChapterId()) {
                                            chapterVideo.addSubItem(info);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Only the first-level nodes go into items; the nested levels reach the adapter as their
        // sub-items.
        items.addAll(levelOnes);
    }

    public void initAdapter() {
        // The adapter starts empty and receives the tree through addData, while setMediaInfos
        // passes it the flat list alongside.
        classifyAdapter = new LoadVideoClassifyAdapter(new ArrayList<MultiItemEntity>());
        classifyAdapter.setMediaInfos(mediaInfos);
        classifyAdapter.getData().clear();
        classifyAdapter.addData(items);

        // Existing child views are removed before the adapter is attached.
        getRecyclerView().removeAllViews();
        setAdapter(classifyAdapter);
        classifyAdapter.setAllSelectListener(isAll -> {
            // selectAll and pendingCount are base-fragment fields, updated here so the base class
            // sees the adapter's latest selection and count.
            selectAll = isAll;
            ((LoadVideoActivity) getActivity()).setSelectIcon(isAll);
        });
        // 下载数量改变监听
        classifyAdapter.setCountChangeListener(count -> {
            pendingCount = count;
            ((LoadVideoActivity) getActivity()).updateActionButton();
        });
        // 开始下载监听
        classifyAdapter.setDownloadStartListener((mediaInfo, isStart) -> {
            // Wi-Fi starts the download at once, and any other connection shows the tip dialog
            // with the same arguments. With no connection, only a failure toast is shown and
            // nothing changes.
            if (NetworkUtils2.isNetworkAvailable(getContext().getApplicationContext())) {
                if (NetworkUtils2.isWifiConnected(getContext().getApplicationContext())) {
                    startDownload(mediaInfo, isStart);
                } else {
                    showDownloadTipDialog(mediaInfo, isStart);
                }
            } else {
                ToastUtils.show("数据下载失败", Toast.LENGTH_SHORT);
            }
        });
        // 编辑状态改变
        classifyAdapter.setSelectStateListener((isEnable, isEditable) -> {
            ((LoadVideoActivity) getActivity()).setRightButtonEnabled(isEditable);
            ((LoadVideoActivity) getActivity()).setBottomEnabled(isEnable);
        });
        // The empty state follows mediaInfos, the flat list, rather than the adapter rows.
        if (mediaInfos.isEmpty()) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        }
    }

    public void reloadData(boolean isEditable) {
        // getActivity returns null once the fragment is detached, so a late reload does nothing.
        LoadVideoActivity activity = (LoadVideoActivity) getActivity();
        if (activity == null) {
            return;
        }
        mediaInfos = activity.getDownloadList();
        items.clear();
        buildCategoryTree();
        // A fresh adapter rather than a refill, so no check state carries over from the old one;
        // setEditable then applies the edit mode the caller passes in.
        classifyAdapter = new LoadVideoClassifyAdapter(new ArrayList<MultiItemEntity>());
        classifyAdapter.setMediaInfos(mediaInfos);
        classifyAdapter.addData(items);
        classifyAdapter.setEditable(isEditable);
        // With true, RecyclerView removes and recycles the old views. The old adapter's listeners
        // leave with it, so all four are wired again below and must stay identical to those in
        // initAdapter.
        getRecyclerView().swapAdapter(classifyAdapter, true);
        // Unlike initAdapter, this shows the rebuilt tree fully expanded.
        classifyAdapter.expandAll();
        classifyAdapter.setAllSelectListener(isAll -> {
            selectAll = isAll;
            ((LoadVideoActivity) getActivity()).setSelectIcon(isAll);
        });
        classifyAdapter.setCountChangeListener(count -> {
            pendingCount = count;
            ((LoadVideoActivity) getActivity()).updateActionButton();
        });
        classifyAdapter.setDownloadStartListener((mediaInfo, isStart) -> {
            if (NetworkUtils2.isNetworkAvailable(getContext().getApplicationContext())) {
                if (NetworkUtils2.isWifiConnected(getContext().getApplicationContext())) {
                    startDownload(mediaInfo, isStart);
                } else {
                    showDownloadTipDialog(mediaInfo, isStart);
                }
            } else {
                ToastUtils.show("数据下载失败", Toast.LENGTH_SHORT);
            }
        });
        classifyAdapter.setSelectStateListener((isEnable, editable) -> {
            ((LoadVideoActivity) getActivity()).setRightButtonEnabled(editable);
            ((LoadVideoActivity) getActivity()).setBottomEnabled(isEnable);
        });

        if (mediaInfos.isEmpty()) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        }

    }

    public void clearData() {
        // Empties only the adapter's backing list and sends no notify; mediaInfos and items keep
        // their entries, and the screen changes at the next notify.
        classifyAdapter.getData().clear();
    }

    @Override
    protected void copyInfoFromItem(AliyunDownloadMediaInfo mediaInfo, int position) {
        // position indexes mediaInfos. The course and catalogue fields, save path, title, video
        // data, track info and vidSts are copied, but status, progress, size and quality are not,
        // so the target keeps its own download state.
        AliyunDownloadMediaInfo info = mediaInfos.get(position);
        mediaInfo.setName(info.getName());
        mediaInfo.setBookName(info.getBookName());
        mediaInfo.setBookId(info.getBookId());
        mediaInfo.setBookPackageId(info.getBookPackageId());
        mediaInfo.setBookPackageTitle(info.getBookPackageTitle());
        mediaInfo.setCategoryId(info.getCategoryId());
        mediaInfo.setChapterId(info.getChapterId());
        mediaInfo.setChapterTitle(info.getChapterTitle());
        mediaInfo.setFirstCategoryId(info.getFirstCategoryId());
        mediaInfo.setFirstCategoryName(info.getFirstCategoryName());
        mediaInfo.setId(info.getId());
        mediaInfo.setIsSection(info.getIsSection());
        mediaInfo.setSavePath(info.getSavePath());
        mediaInfo.setSecondCategoryName(info.getSecondCategoryName());
        mediaInfo.setTitle(info.getTitle());
        mediaInfo.setThirdCategoryName(info.getThirdCategoryName());
        mediaInfo.setVideo(info.getVideo());
        mediaInfo.setVideoBean(info.getVideoBean());
        mediaInfo.setTrackInfo(info.getTrackInfo());
        mediaInfo.setVidSts(info.getVidSts());
    }

    @Override
    protected ArrayList<Integer> findPositionsByVid(String vid) {
        ArrayList<Integer> positions = new ArrayList<>();
        // Returns an empty list when the adapter is missing or mediaInfos is empty. Otherwise it
        // returns every index whose vid equals the argument, skipping null entries, so a vid
        // listed twice gives two positions.
        if (classifyAdapter == null) return positions;
        List<AliyunDownloadMediaInfo> items = mediaInfos;
        if (items.isEmpty()) return positions;
        for (int i = 0; i < items.size(); i++) {
            AliyunDownloadMediaInfo mediaInfo = items.get(i);
            if (mediaInfo != null) {
                String itemVid = mediaInfo.getVid();
                if (itemVid.equals(vid)) {
                    positions.add(i);
                }
            }
        }
        return positions;
    }

    public void stopPendingDownloads() {
        // Does nothing until initAdapter has run.
        if (classifyAdapter == null) return;
        List<AliyunDownloadMediaInfo> items = mediaInfos;
        for (AliyunDownloadMediaInfo item : items) {
            AliyunDownloadMediaInfo.Status status = item.getStatus();
            // Prepare, Start and Wait become Stop and are written back through the base class's
            // aliyunDownloadManager, and any other status is kept. For example, two items in Wait
            // and Stop both end up as Stop, with only the first written back.
            switch (status) {
                case Prepare:
                case Start:
                case Wait:
                    item.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                    aliyunDownloadManager.updateInfoStatus(item);
                    break;
            }
        }
        // A single full refresh after the loop rather than one per item.
        classifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo mediaInfo) {
        // Adding a download changes what is pending, so the activity buttons are refreshed along
        // with the row.
        updateItem(mediaInfo);
        updateActivityState();
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo mediaInfo) {
        // Start, like file progress, redraws only the row; activity state is refreshed on add,
        // stop, completion, error, wait, or progress reaching 100.
        updateItem(mediaInfo);
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo mediaInfo, int progress) {
        // The progress is stored on the info before the row refresh so the adapter draws the new
        // value; 99 only redraws the row, while 100 also refreshes the activity buttons.
        mediaInfo.setProgress(progress);
        updateItem(mediaInfo);
        if (progress == 100) {
            updateActivityState();
        }
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo mediaInfo) {
        updateItem(mediaInfo);
        updateActivityState();
    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {
        updateItem(mediaInfo);
        updateActivityState();
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo mediaInfo) {

    }

    @Override
    public void onDeleteAll() {

    }

    @Override
    public void onError(AliyunDownloadMediaInfo mediaInfo, ErrorCode errorCode, String errorMsg, String requestId) {
        updateItem(mediaInfo);
        updateActivityState();
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo mediaInfo) {
        updateItem(mediaInfo);
        updateActivityState();
    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo mediaInfo) {
        updateItem(mediaInfo);
    }

    private void updateActivityState() {
        // When nothing is pending any more, select-all is cleared in the activity, and the buttons
        // are refreshed in either case; both casts need the fragment to still be attached.
        if (!hasPendingItems()) ((LoadVideoActivity) getActivity()).setAllSelected(false);
        ((LoadVideoActivity) getActivity()).updateButtonsState();
    }

    private void updateItem(AliyunDownloadMediaInfo mediaInfo) {
        // Download events that arrive before initAdapter has run are ignored.
        if (classifyAdapter == null) return;
        classifyAdapter.updateDownloadStatus(mediaInfo);
    }
}
