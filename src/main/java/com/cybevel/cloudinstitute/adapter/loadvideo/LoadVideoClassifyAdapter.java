/*
 * Drives a RecyclerView tree of downloadable course videos on top of the multi-item quick adapter,
 * which expands and collapses groups. The rows nest as first, second and third category, book,
 * book package, chapter and video. setMediaInfos must run before rows are bound, since it creates
 * the two check maps: chapterCheckStates for normal mode and videoCheckStates for edit mode,
 * switched by toggleEditMode. Binding a video or leaf chapter records its vid in positionMap plus
 * chapterVideoMap or mediaInfoMap, so updateDownloadStatus can later write download status back
 * into the data and refresh the list. Row taps start or stop downloads or run an unlock check
 * through ExamPointDetailModel before opening the exam point or group buying screen, and listeners
 * receive the selected count and select-all state.
 */
package com.cybevel.cloudinstitute.adapter.loadvideo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.DownLoadVideoManager;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.data.classifyvideo.BookPackageVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.BookVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.ChapterVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.FirstCategoryVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.SecondCategoryVideo;
import com.cybevel.cloudinstitute.data.classifyvideo.ThirdCategoryVideo;
import com.cybevel.cloudinstitute.model.ExamPointDetailModel;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtils;
import com.cybevel.cloudinstitute.view.dialog.downloadvideo.LoadVideoListItemView;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Selection lives in two parallel places: the check maps, keyed by vid, drive each row's icon,
 * while selectedList holds the media objects that the count listener and getSelectedVideos report;
 * the select-all methods change only the maps.
 */
public class LoadVideoClassifyAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Initially filled by setMediaInfos only for vids not yet Complete, Wait or Prepare; read by
     * normal-mode binding and by the chapter select-all calls.
     */
    protected HashMap<String, Boolean> chapterCheckStates;//key = vid  value = false --未选中   value = true--选中
    /**
     * Created by setMediaInfos with every vid set to false and read in edit mode; it stays null
     * until setMediaInfos runs.
     */
    protected HashMap<String, Boolean> videoCheckStates;//key = vid  value = false --未选中   value = true--选中
    protected AllSelectListener allSelectListener;
    /**
     * Maps a vid to its parent's adapter position at its last bind; updateDownloadStatus reads
     * only the keys, to tell whether a vid has been bound as a downloadable row.
     */
    private HashMap<String, Integer> positionMap = new HashMap<>();
    /**
     * Maps a vid to the ChapterVideo of a leaf chapter row, the object the next bind copies into a
     * fresh media info, so status written here shows up on rebind.
     */
    private HashMap<String, ChapterVideo> chapterVideoMap = new HashMap<>();
    /**
     * Maps a vid to the media info bound as a plain video row; updateDownloadStatus uses it only
     * while chapterVideoMap is empty.
     */
    private HashMap<String, AliyunDownloadMediaInfo> mediaInfoMap = new HashMap<>();
    /**
     * The full list given to setMediaInfos; getSelectedVideos returns it whole when select-all is
     * on and selectedList is shorter.
     */
    List<AliyunDownloadMediaInfo> mediaInfoList;
    DownloadStartListener downloadStartListener;
    CountChangeListener countChangeListener;
    SelectStateListener selectStateListener;

    /**
     * Media objects picked with the select buttons in either mode, in tap order; its size is the
     * count reported to countChangeListener.
     */
    private ArrayList<AliyunDownloadMediaInfo> selectedList = new ArrayList<>();
    /**
     * Set only by setAllSelected; lets getSelectedVideos stand in the whole list, because
     * select-all does not fill selectedList.
     */
    private boolean allSelected = false;
    /**
     * false shows the download and play controls bound by bindEditListeners; true shows the pick
     * controls bound by bindSelectableItem.
     */
    protected boolean editable = false;
    /**
     * Time of the last throttled refresh in notifyStatusChanged; it starts at 0, so the first
     * check always passes.
     */
    private long lastNotifyTime;
    /**
     * Obtained once in the constructor; used only by stopDownload.
     */
    DownLoadVideoManager downloadManager;

    /**
     * Called by the base adapter for each row; every item in the data is expected to be a
     * MultiItemEntity.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    /**
     * Types 2, 3 and 4 share one layout, since third category, book and book package rows differ
     * only in text, indent and tap handling.
     */
    public LoadVideoClassifyAdapter(@Nullable List data) {
        super(data);
        // item types: 0 first category, 1 second category, 2 third category, 3 book, 4 book package, 5 chapter, 6 video
        addItemType(0, R.layout.item_download_tree_layout);
        addItemType(1, R.layout.item_download_second_layout);
        addItemType(2, R.layout.item_download_third_layout);
        addItemType(3, R.layout.item_download_third_layout);
        addItemType(4, R.layout.item_download_third_layout);
        addItemType(5, R.layout.item_download_fouth_layout);
        addItemType(6, R.layout.item_all_load_video);
        downloadManager = DownLoadVideoManager.getInstance(BaseApplication.getInstance().getApplicationContext());
    }

    @Override
    public void addData(@NonNull Collection newData) {
        super.addData(newData);
    }

    /**
     * Every vid, completed ones included, starts unchecked; capacity equals the list size with
     * load factor 1, and repeated vids collapse into one entry.
     */
    private void initVideoCheckStates(List<AliyunDownloadMediaInfo> mediaInfoList) {
        int itemCount = mediaInfoList.size();
        videoCheckStates = new HashMap<>(itemCount, 1f);
        for (int i = 0; i < itemCount; i++) {
            AliyunDownloadMediaInfo item = mediaInfoList.get(i);
            String itemId = item.getVid();
            videoCheckStates.put(itemId, false);
        }

    }

    /**
     * Example: five infos, two Complete and one Wait, give chapterCheckStates two false entries
     * and videoCheckStates five. Both maps are replaced, so earlier checks are lost, while
     * selectedList is left as it was.
     */
    public void setMediaInfos(List<AliyunDownloadMediaInfo> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
        chapterCheckStates = new HashMap<>(mediaInfoList.size(), 1f);
        updateCheckStates(false, mediaInfoList);
        initVideoCheckStates(mediaInfoList);
    }

    /**
     * Resets values without rebinding rows or telling any listener; callers refresh afterwards, as
     * toggleEditMode does.
     */
    public void clearChapterChecks() {
        Set<Map.Entry<String, Boolean>> entrySet = chapterCheckStates.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {
            entry.setValue(false);
        }
    }

    /**
     * Entering edit mode keeps chapter checks; leaving it clears them, while selectedList and
     * videoCheckStates keep their contents. Both paths rebind every row so the row controls
     * switch.
     */
    public void toggleEditMode() {
        editable = !editable;
        if (editable) {
            notifyDataSetChanged();
        } else {
            clearChapterChecks();
            notifyDataSetChanged();
        }

    }

    /**
     * Edit mode targets videoCheckStates, normal mode chapterCheckStates.
     */
    private void applySelectAll(boolean select) {
        if (select) {
            if (editable) {
                selectAllVideos();
            } else {
                selectAllChapters();
            }
        } else {
            if (editable) {
                unselectAllVideos();
            } else {
                unselectAllChapters();
            }
        }
    }


    /**
     * These four methods only rewrite map values and rebind; selectedList and the count listener
     * are not touched.
     */
    public void unselectAllChapters() {
        Set<Map.Entry<String, Boolean>> entrySet = chapterCheckStates.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {
            entry.setValue(false);
        }
        notifyDataSetChanged();
    }

    public void selectAllChapters() {
        Set<Map.Entry<String, Boolean>> entrySet = chapterCheckStates.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {
            entry.setValue(true);
        }
        notifyDataSetChanged();
    }

    public void unselectAllVideos() {
        Set<Map.Entry<String, Boolean>> entrySet = videoCheckStates.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {
            entry.setValue(false);
        }
        notifyDataSetChanged();
    }

    public void selectAllVideos() {
        Set<Map.Entry<String, Boolean>> entrySet = videoCheckStates.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {
            entry.setValue(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Called only from setMediaInfos; adds or overwrites an entry for each vid that can still be
     * downloaded.
     */
    private void updateCheckStates(boolean checkState, List<AliyunDownloadMediaInfo> mediaInfoList) {
        if (mediaInfoList != null) {
            for (AliyunDownloadMediaInfo mediaInfo : mediaInfoList) {
                String id = mediaInfo.getVid();
                AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
                // Complete, Wait and Prepare fall through to the break, so finished or queued
                // videos get no chapter entry and chapter select-all does not reach them.
                switch (status) {
                    case Complete:

                    case Wait:

                    case Prepare:
                        break;
                    default:
                        chapterCheckStates.put(id, checkState);
                        break;
                }
            }
        }
    }

    /**
     * True when the map has any entry at all, whatever its value.
     */
    public boolean hasChapters() {
        Collection<Boolean> values = chapterCheckStates.values();
        values.contains(true);
        return chapterCheckStates.size() > 0;

    }

    /**
     * The flag is kept for getSelectedVideos; applySelectAll changes the current mode's map and
     * every row rebinds.
     */
    public void setAllSelected(boolean isAllSelected) {
        allSelected = isAllSelected;
        applySelectAll(allSelected);
    }


    public void setAllSelectListener(AllSelectListener allSelectListener) {
        this.allSelectListener = allSelectListener;
    }

    /**
     * Both the whole row and the select button flip the same video, so a tap anywhere on the row
     * toggles it.
     */
    private void bindSelectableItem(final BaseViewHolder holder, final AliyunDownloadMediaInfo mediaInfo, final LoadVideoListItemView itemView, boolean selected) {
        itemView.setSelectVisible();
        itemView.setSelectIcon(selected);
        holder.itemView.setOnClickListener(v -> toggleVideoSelect(mediaInfo, itemView));
        itemView.getSelectBtn().setOnClickListener(v -> toggleVideoSelect(mediaInfo, itemView));
    }

    /**
     * Map, list and icon change together so the icon shows at once; updateAllVideoCheck then
     * reports whether any video is still false, and the count listener gets the new list size.
     */
    private void toggleVideoSelect(AliyunDownloadMediaInfo mediaInfo, LoadVideoListItemView itemView) {
        String id = mediaInfo.getVid();
        boolean checked = isVideoChecked(id);
        videoCheckStates.put(id, !checked);
        if (checked) {
            selectedList.remove(mediaInfo);
        } else {
            selectedList.add(mediaInfo);
        }
        itemView.setSelectIcon(!checked);
        notifyDataSetChanged();
        updateAllVideoCheck();
        notifyCountChanged();
    }


    /**
     * Playback goes through the unlock check, the same path as a tap on a completed cover.
     */
    private void openVideo(AliyunDownloadMediaInfo mediaInfo) {
        checkUnlockAndPlay(mediaInfo);
    }


    /**
     * Loads data for the item's id: result code 1 with unlock opens the exam point screen, code 1
     * without unlock opens group buying, and a load failure opens group buying too. A null result
     * or any other code does nothing.
     */
    private void checkUnlockAndPlay(AliyunDownloadMediaInfo mediaInfo) {
        ExamPointDetailModel mModel = new ExamPointDetailModel();
        mModel.loadCustomListData(false, mediaInfo.getId(), 0, new ExamPointDetailModel.LoadCustomListListener() {
            @Override
            public void loadCustomListSuccess(ExamPointPageBean data) {
                if (data != null) {
                    if (data.getCode() == 1) {
                        if (data.isUnlock()) {
                            openExamPoint(mediaInfo);
                        } else {
                            // The group buying id is read from stored preferences at tap time.
                            int principalId = SpUtils.getInt(mContext, "groupBuyingId");
                            Intent intent = new Intent(mContext, GroupBuyingActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("groupBuyingId", principalId);
                            mContext.startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void loadCustomListFailure() {
                int principalId = SpUtils.getInt(mContext, "groupBuyingId");
                Intent intent = new Intent(mContext, GroupBuyingActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("groupBuyingId", principalId);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * An empty map contains no false value, so in that case the listener hears true.
     */
    public void updateAllChapterCheck() {
        if (allSelectListener != null) {
            if (chapterCheckStates.containsValue(false)) {
                allSelectListener.onAllSelectChanged(false);
            } else {
                allSelectListener.onAllSelectChanged(true);
            }
        }
    }

    /**
     * Same rule applied to videoCheckStates; runs after each edit-mode toggle.
     */
    public void updateAllVideoCheck() {
        if (allSelectListener != null) {
            if (videoCheckStates.containsValue(false)) {
                allSelectListener.onAllSelectChanged(false);
            } else {
                allSelectListener.onAllSelectChanged(true);
            }
        }
    }


    /**
     * Missing vids count as unchecked, which also avoids unboxing a null Boolean; isChapterChecked
     * below reads the same map the same way.
     */
    protected boolean isChecked(String id) {
        boolean isChecked;
        if (chapterCheckStates.get(id) == null) {
            isChecked = false;
        } else {
            isChecked = chapterCheckStates.get(id);
        }
        return isChecked;
    }

    /**
     * Dispatches on the view type registered in the constructor; type 6 items are cast straight to
     * AliyunDownloadMediaInfo, so video rows must hold those objects.
     */
    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                bindFirstCategoryItem(helper, item);
                break;
            case 1:
                if (item == null) {
                    break;
                }
                bindSecondCategoryItem(helper, item);
                break;
            case 2:
                if (item == null) {
                    break;
                }

                bindThirdCategoryItem(helper, item);

                break;
            case 3:
                if (item == null) {
                    break;
                }
                bindBookItem(helper, item);

                break;
            case 4:
                if (item == null) {
                    break;
                }
                bindBookPackageItem(helper, item);
                break;

            case 5:

                if (item == null) {
                    break;
                }

                bindChapterItem(helper, item);
                break;

            case 6:
                if (item == null) {
                    break;
                }

                bindVideoItem(helper, (AliyunDownloadMediaInfo) item);
                break;
        }
    }


    /**
     * Shared by real video rows and by leaf chapter rows, whose chapter is first copied into a
     * media info.
     */
    private void bindVideoItem(final BaseViewHolder holder, AliyunDownloadMediaInfo item) {
        if (item == null) {
            return;
        }
        // This local holds the single item, shadowing the field of the same name.
        AliyunDownloadMediaInfo mediaInfoList;
        LoadVideoListItemView itemView;
        // Items with an id of 0 or below are hidden through the root view and skip all further
        // binding.
        if (item.getId() <= 0) {
            holder.itemView.getRootView().setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.getRootView().setVisibility(View.VISIBLE);
            itemView = holder.getView(R.id.loadVideoItemView);
            itemView.setContentPaddingTopBottom(20);
            Drawable loadingDrawable = UiUtils.getDrawable(R.drawable.bg_progress_load_video);
            Drawable pausedDrawable = UiUtils.getDrawable(R.drawable.bg_progress_load_video_pause);
            // Drawables go in the order loading, failed, paused.
            itemView.initProgressDrawable(loadingDrawable,
                    UiUtils.getDrawable(R.drawable.bg_progress_load_video_failed), pausedDrawable);
            mediaInfoList = item;
        }

        String coverPath = mediaInfoList.getCoverUrl();
        String title = mediaInfoList.getName();
        com.lzx.musiclibrary.utils.LogUtil.d("----------->   getParentPosition  handleChileLevel " + getParentPosition(mediaInfoList));
        // A vid is recorded for later status updates only when the item has a parent row and a
        // chapterCheckStates entry, so vids without one, such as those Complete, Wait or Prepare
        // at setMediaInfos, are not recorded.
        if (getParentPosition(mediaInfoList) > -1) {
            if (chapterCheckStates.containsKey(mediaInfoList.getVid())) {
                int position = getParentPosition(mediaInfoList);
                positionMap.put(mediaInfoList.getVid(), position);
                mediaInfoMap.put(mediaInfoList.getVid(), mediaInfoList);
                com.lzx.musiclibrary.utils.LogUtil.d("----------->   getParentPosition  handleChileLevel " + String.valueOf(getData().get(getParentPosition(mediaInfoList))));
            }

        }
        AliyunDownloadMediaInfo.Status mStatus = mediaInfoList.getStatus();
        String itemId = mediaInfoList.getVid();
        // Binds content with the select control first switched on; the mode-specific lines below
        // set it again from the check maps.
        itemView.setVideoCover(coverPath)
                .setVideoName(title)
                .switchSelect(true, mStatus)
                .setUIStatus(mediaInfoList);
        // The chapter map sets the base look in both modes; in edit mode the select icon is then
        // set from videoCheckStates.
        boolean selected = isChecked(itemId);
        if (editable) {
            itemView.switchEditableSelect(selected);
        } else {
            itemView.switchSelect(selected, mStatus);
        }
        // Edit mode wires row and button to toggleVideoSelect; normal mode reapplies the chapter
        // check and wires the download, play and chapter-select listeners.
        if (editable) {
            boolean videoSelected = isVideoChecked(itemId);
            bindSelectableItem(holder, mediaInfoList, itemView, videoSelected);
        } else {
            boolean isVisible = isChapterChecked(itemId);
            itemView.switchSelect(isVisible, mStatus)
                    .setUIStatus(mediaInfoList)
                    .setSelectIcon(isVisible);
            bindEditListeners(holder, mediaInfoList, itemView, isVisible);
        }
    }

    /**
     * A chapter with bookPackageId above 0 is an expandable group; otherwise it is itself a video
     * and is bound as one.
     */
    private void bindChapterItem(BaseViewHolder helper, MultiItemEntity item) {
        if (item == null) {
            return;
        }

        final ChapterVideo chapter = (ChapterVideo) item;

        helper.setText(R.id.parentName, chapter.getChapterName());
        // Indents step 15 dp per level: 15 first category, 30 second, 45 third, 60 book, 75 book
        // package, 90 chapter.
        helper.getView(R.id.parentName).setPadding(ConvertUtils.dp2px(90), 0, 0, 0);
        if (chapter.getBookPackageId() > 0) {
            helper.getView(R.id.Rlclassify).setVisibility(View.VISIBLE);
            helper.getView(R.id.llLoadVideoItemView).setVisibility(View.GONE);
            if (chapter.isExpanded()) {
                helper.setBackgroundRes(R.id.iv_switch, R.drawable.icon_arrow_down_2);
            } else {
                helper.setBackgroundRes(R.id.iv_switch, R.drawable.icon_next);
            }
            // Expanding or collapsing tells selectStateListener true or false together with
            // hasChapters, so the listener must be set before rows are tapped.
            helper.itemView.setOnClickListener(v -> {
                int position = helper.getAdapterPosition();
                if (chapter.isExpanded()) {
                    collapse(position);
                    selectStateListener.onSelectStateChanged(false, hasChapters());
                } else {
                    expand(position);
                    selectStateListener.onSelectStateChanged(true, hasChapters());
                    AnalyticsUtils.recordEvent("mine_video_download_class_tab_chapter_click", String.valueOf(chapter.getChapterId()));
                }
            });
        } else {
            helper.getView(R.id.Rlclassify).setVisibility(View.GONE);
            // A new media info is built on every bind, so state set on it does not last; lasting
            // download state goes into the ChapterVideo, which is why the chapter, not this copy,
            // is stored in chapterVideoMap.
            AliyunDownloadMediaInfo mediaInfo = new AliyunDownloadMediaInfo();
            mediaInfo.setName(chapter.getName());
            mediaInfo.setId(chapter.getId());
            mediaInfo.setBookId(chapter.getBookId());
            mediaInfo.setBookName(chapter.getBookName());
            mediaInfo.setBookPackageId(chapter.getBookPackageId());
            mediaInfo.setBookPackageTitle(chapter.getBookPackageTitle());
            mediaInfo.setCategoryId(chapter.getCategoryId());
            mediaInfo.setCategoryParentId(chapter.getCategoryParentId());
            mediaInfo.setChapterId(chapter.getChapterId());
            mediaInfo.setChapterTitle(chapter.getChapterTitle());
            mediaInfo.setCreateTime(chapter.getCreateTime());
            mediaInfo.setFirstCategoryId(chapter.getFirstCategoryId());
            mediaInfo.setFirstCategoryName(chapter.getFirstCategoryName());
            mediaInfo.setIsSection(chapter.getIsSection());
            mediaInfo.setSecondCategoryName(chapter.getSecondCategoryName());
            mediaInfo.setSort(chapter.getSort());
            mediaInfo.setStart(chapter.getStart());
            mediaInfo.setVideo(chapter.getVideo());
            mediaInfo.setVideoBean(chapter.getVideoBean());
            mediaInfo.setVid(chapter.getmVid());
            mediaInfo.setQuality(chapter.getmQuality());
            mediaInfo.setProgress(chapter.getmProgress());
            mediaInfo.setSavePath(chapter.getmSavePath());
            mediaInfo.setTitle(chapter.getmTitle());
            mediaInfo.setCoverUrl(chapter.getmCoverUrl());
            mediaInfo.setDuration(chapter.getmDuration());
            mediaInfo.setStatus(chapter.getmStatus());
            mediaInfo.setSize(chapter.getmSize());
            mediaInfo.setFormat(chapter.getmFormat());
            mediaInfo.setDownloadIndex(chapter.getmDownloadIndex());
            mediaInfo.setEncripted(chapter.getIsEncripted());
            mediaInfo.setTrackInfo(chapter.getmTrackInfo());
            mediaInfo.setVidSts(chapter.getmVidSts());
            mediaInfo.setErrorCode(chapter.getErrorCode());
            mediaInfo.setErrorMsg(chapter.getErrorMsg());
            mediaInfo.setmFileHandleProgress(chapter.getmFileHandleProgress());
            mediaInfo.setQualityIndex(chapter.getmQualityIndex());
            // Recorded under the same rule as video rows: a parent row exists and the vid has a
            // chapter entry.
            if (getParentPosition(chapter) > -1) {
                if (chapterCheckStates.containsKey(chapter.getmVid())) {
                    int position = getParentPosition(chapter);
                    positionMap.put(chapter.getmVid(), position);
                    chapterVideoMap.put(chapter.getmVid(), chapter);
                }
            }
            bindVideoItem(helper, mediaInfo);
        }
    }

    /**
     * Both the level label and the whole row toggle the group; only the row handler also recolors
     * the label and logs the expand.
     */
    private void bindFirstCategoryItem(BaseViewHolder holder, MultiItemEntity item) {
        if (item == null) {
            return;
        }
        final FirstCategoryVideo firstCategoryVideo = (FirstCategoryVideo) item;
        holder.setText(R.id.parentName, firstCategoryVideo.getmFirstCategoryName());
        holder.getView(R.id.parentName).setPadding(ConvertUtils.dp2px(15), 0, 0, 0);
        if (firstCategoryVideo.isExpanded()) {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_arrow_down_2);
        } else {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_next);
        }
        holder.getView(R.id.tvLevel1).setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (firstCategoryVideo.isExpanded()) {
                collapse(position);
            } else {
                expand(position);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (firstCategoryVideo.isExpanded()) {
                collapse(position);
                // Collapsing gives the label the gray background, expanding gives it white.
                holder.getView(R.id.tvLevel1).setBackgroundColor(UiUtils.getColor(R.color.c_gray_bg_05));
            } else {
                holder.getView(R.id.tvLevel1).setBackgroundColor(Color.WHITE);
                AnalyticsUtils.recordEvent("mine_video_download_class_tab_kemu_click", String.valueOf(firstCategoryVideo.getFirstCategoryId()));
                expand(position);
            }
        });
    }


    /**
     * No null check here, as bindItem already skips null items; the analytics event logs the
     * category name rather than an id.
     */
    private void bindThirdCategoryItem(BaseViewHolder holder, MultiItemEntity item) {
        final ThirdCategoryVideo thirdCategoryVideo = (ThirdCategoryVideo) item;
        holder.setText(R.id.parentName, thirdCategoryVideo.getmThirdCategoryName());
        holder.getView(R.id.parentName).setPadding(ConvertUtils.dp2px(45), 0, 0, 0);
        if (thirdCategoryVideo.isExpanded()) {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_arrow_down_2);
        } else {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_next);
        }
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (thirdCategoryVideo.isExpanded()) {
                collapse(position);
            } else {
                AnalyticsUtils.recordEvent("mine_video_download_class_tab_kemu_click", String.valueOf(thirdCategoryVideo.getmThirdCategoryName()));
                expand(position);
            }
        });
    }

    /**
     * On collapse the listener hears false before the rows are removed; on expand it hears true
     * only when the package holds chapters.
     */
    private void bindBookPackageItem(BaseViewHolder helper, MultiItemEntity item) {
        final BookPackageVideo bookPackageVideo = (BookPackageVideo) item;
        helper.setText(R.id.parentName, bookPackageVideo.getBookPackageName());
        helper.getView(R.id.parentName).setPadding(ConvertUtils.dp2px(75), 0, 0, 0);
        if (bookPackageVideo.isExpanded()) {
            helper.setBackgroundRes(R.id.iv_switch, R.drawable.icon_arrow_down_2);
        } else {
            helper.setBackgroundRes(R.id.iv_switch, R.drawable.icon_next);
        }
        helper.itemView.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            if (bookPackageVideo.isExpanded()) {
                selectStateListener.onSelectStateChanged(false, hasChapters());
                collapse(position);
            } else {
                if (bookPackageVideo.isChapter()) {
                    selectStateListener.onSelectStateChanged(true, hasChapters());
                }
                AnalyticsUtils.recordEvent("mine_video_download_class_tab_chapter_click", String.valueOf(bookPackageVideo.getBookPackageId()));
                expand(position);
            }
        });
    }

    /**
     * Book rows toggle like category rows and log the book id on expand.
     */
    private void bindBookItem(BaseViewHolder helper, MultiItemEntity item) {
        if (item == null) {
            return;
        }
        final BookVideo bookVideo = (BookVideo) item;
        helper.setText(R.id.parentName, bookVideo.getBookName());
        helper.getView(R.id.parentName).setPadding(ConvertUtils.dp2px(60), 0, 0, 0);
        if (bookVideo.isExpanded()) {
            helper.setBackgroundRes(R.id.iv_switch, R.drawable.icon_arrow_down_2);
        } else {
            helper.setBackgroundRes(R.id.iv_switch, R.drawable.icon_next);
        }
        helper.itemView.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            if (bookVideo.isExpanded()) {
                collapse(position);
            } else {
                AnalyticsUtils.recordEvent("mine_video_download_class_tab_book_click", String.valueOf(bookVideo.getBookId()));
                expand(position);
            }
        });

    }

    /**
     * Second category rows only toggle, with no analytics.
     */
    private void bindSecondCategoryItem(BaseViewHolder holder, MultiItemEntity item) {
        if (item == null) {
            return;
        }
        final SecondCategoryVideo secondCategoryVideo = (SecondCategoryVideo) item;
        holder.setText(R.id.parentName, secondCategoryVideo.getSecondCategoryName());
        holder.getView(R.id.parentName).setPadding(ConvertUtils.dp2px(30), 0, 0, 0);
        if (secondCategoryVideo.isExpanded()) {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_arrow_down_2);
        } else {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_next);
        }
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (secondCategoryVideo.isExpanded()) {
                collapse(position);
            } else {
                expand(position);
            }
        });
    }


    /**
     * Example: select-all on with ten media infos and three picked by hand returns all ten; with
     * all ten picked it returns selectedList. Either way it returns the adapter's own list object.
     */
    public List<AliyunDownloadMediaInfo> getSelectedVideos() {
        if (allSelected) {
            if (selectedList.size() == mediaInfoList.size()) {
                return selectedList;
            } else {
                return mediaInfoList;
            }
        } else {
            return selectedList;
        }
    }

    /**
     * Normal-mode handlers: the select button toggles the chapter check, the cover drives
     * downloading by status, and a row tap goes to playback.
     */
    private void bindEditListeners(final BaseViewHolder holder, final AliyunDownloadMediaInfo item, final LoadVideoListItemView itemView, final boolean isVisible) {
        itemView.getSelectBtn().setOnClickListener(v -> {
            AnalyticsUtils.recordEvent("mine_video_download_class_tab_edit_choose_click", String.valueOf(item.getId()));
            String id = item.getVid();
            // The list and map change before the count and select-all listeners read them, and
            // rows rebind last.
            boolean checked = isChecked(id);
            chapterCheckStates.put(id, !checked);
            if (!checked) {
                selectedList.add(item);
            } else {
                selectedList.remove(item);
            }
            notifyCountChanged();
            updateAllChapterCheck();
            notifyDataSetChanged();
        });
        itemView.getCoverView().setOnClickListener(v -> {
            AliyunDownloadMediaInfo.Status status = item.getStatus();
            // Wait and Prepare only show a toast that the video was already submitted; Stop, Error
            // and Idle fall through to starting a download.
            switch (status) {
                case Wait:

                case Prepare:
                    ToastUtils.show("该视频已提交下载", Toast.LENGTH_SHORT);
                    break;
                case Stop:

                case Error:

                case Idle:
                    // Without a downloadStartListener the tap does nothing; otherwise the status
                    // becomes Start before updateDownloadStatus, so the stored entry and the
                    // refresh show downloading at once.
                    if (downloadStartListener != null) {
                        downloadStartListener.onStartDownload(item, isVisible);
                        item.setStatus(AliyunDownloadMediaInfo.Status.Start);
                        updateDownloadStatus(item);
                    }
                    break;


                case Start:
                    // Reads the live record from AliyunDownloadManager by vid; if none exists the
                    // tap is ignored.
                    AliyunDownloadMediaInfo boss = AliyunDownloadManager.getInstance(mContext).getDownloadInfo(item.getVid());
                    //当图片处于正在下载中时,点击图片的情况
                    if (boss != null) {
                        boss.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                        // Stopping goes through DownLoadVideoManager, while the lookup above uses
                        // AliyunDownloadManager.
                        stopDownload(boss);
                        updateDownloadStatus(boss);
                    }
                    break;
                // Complete and any other status open playback through the unlock check.
                case Complete:
                default:
                    checkUnlockAndPlay(item);
                    break;
            }
        });
        holder.itemView.setOnClickListener(v -> {
            AnalyticsUtils.recordEvent("mine_video_download_all_tab_edit_choose_click", String.valueOf(item.getId()));
            openVideo(item);
        });
    }

    /**
     * Launches the exam point screen for a single item: the id list holds only this id, index 0
     * points at it, and examCount is 1.
     */
    private void openExamPoint(AliyunDownloadMediaInfo mediaInfo) {
        ArrayList<Integer> testitemsIdList = new ArrayList<>();
        testitemsIdList.add(mediaInfo.getId());
        Intent intent = new Intent(mContext, ExamPointActivity.class);
        intent.putExtra("moduleType", 1);
        intent.putExtra("id", mediaInfo.getId());
        intent.putExtra("examCount", 1);
        intent.putIntegerArrayListExtra("testitemsIdList", testitemsIdList);
        intent.putExtra("index", 0);
        mContext.startActivity(intent);
    }

    public void stopDownload(AliyunDownloadMediaInfo downloadMediaInfo) {
        downloadManager.stopDownLoad(downloadMediaInfo);
    }


    /**
     * Counts hand-picked items only; select-all does not change it.
     */
    public int getSelectedCount() {
        return selectedList.size();

    }

    /**
     * Counts true values; entries created by setMediaInfos start false.
     */
    public int getCheckedChapterCount() {
        int count = 0;
        Set<Map.Entry<String, Boolean>> entrySet = chapterCheckStates.entrySet();
        for (Map.Entry<String, Boolean> entry : entrySet) {
            if (entry.getValue().equals(true)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only the check entry is removed; positionMap and the stored rows keep the vid, and
     * selectedList is unchanged.
     */
    public void removeCheckState(String vid) {
        chapterCheckStates.remove(vid);
    }


    /**
     * Returns 0 before setMediaInfos has created the map.
     */
    public int getCheckedVideoCount() {
        int count = 0;
        if (videoCheckStates != null) {
            Set<Map.Entry<String, Boolean>> entrySet = videoCheckStates.entrySet();
            for (Map.Entry<String, Boolean> entry : entrySet) {
                if (entry.getValue().equals(true)) {
                    count++;
                }
            }
        }
        return count;
    }

    protected boolean isChapterChecked(String id) {
        boolean isChecked;
        if (chapterCheckStates.get(id) == null) {
            isChecked = false;
        } else {
            isChecked = chapterCheckStates.get(id);
        }
        return isChecked;
    }

    /**
     * Same null rule as isChecked, on the edit-mode map.
     */
    protected boolean isVideoChecked(String id) {
        boolean isChecked;
        if (videoCheckStates.get(id) == null) {
            isChecked = false;
        } else {
            isChecked = videoCheckStates.get(id);
        }
        return isChecked;
    }

    /**
     * Reports the selectedList size, not the number of true map values.
     */
    protected void notifyCountChanged() {
        if (countChangeListener != null) {
            countChangeListener.onCountChanged(getSelectedCount());
        }
    }

    public void setDownloadStartListener(
            DownloadStartListener downloadStartListener) {
        this.downloadStartListener = downloadStartListener;
    }

    public void setCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public void setSelectStateListener(SelectStateListener selectStateListener) {
        this.selectStateListener = selectStateListener;
    }

    /**
     * Receives true when the current mode's map holds no false value.
     */
    public interface AllSelectListener {
        void onAllSelectChanged(boolean isAllSelected);
    }

    /**
     * isSelected is true on expand and false on collapse; isChecked carries hasChapters.
     */
    public interface SelectStateListener {
        void onSelectStateChanged(boolean isSelected, boolean isChecked);
    }

    /**
     * isChecked carries the row's chapter check as it was at bind time.
     */
    public interface DownloadStartListener {
        void onStartDownload(AliyunDownloadMediaInfo mediaInfo, boolean isChecked);
    }

    public interface CountChangeListener {
        void onCountChanged(int count);
    }


    /**
     * Writes the new status, progress and vid into the child entry recorded for this vid at bind
     * time: a ChapterVideo if any chapter rows were recorded, otherwise a media info. The entry is
     * its parent's own sub item, so the change holds whether or not that row is shown or has moved.
     */
    public void updateDownloadStatus(AliyunDownloadMediaInfo mediaInfo) {

        // The outer loop finds the vid among bound rows and the inner loop matches it again in the
        // chosen map, so once any chapter row has been bound, a vid bound only as a plain video
        // row is not updated.
        Set<Map.Entry<String, Integer>> entrySet = positionMap.entrySet();

        for (Map.Entry<String, Integer> entry : entrySet) {
            if (entry.getKey().equals(mediaInfo.getVid())) {

                if (chapterVideoMap.size() > 0) {

                    Set<Map.Entry<String, ChapterVideo>> entryChapterSet = chapterVideoMap.entrySet();

                    for (Map.Entry<String, ChapterVideo> entryChapter : entryChapterSet) {
                        if (entry.getKey().equals(entryChapter.getKey())) {


                            ChapterVideo chapterVideo = entryChapter.getValue();
                            // Status and progress set on the chapter are copied into the fresh
                            // media info on its next bind.
                            chapterVideo.setmStatus(mediaInfo.getStatus());
                            chapterVideo.setmProgress(mediaInfo.getProgress());
                            chapterVideo.setmVid(mediaInfo.getVid());
                            notifyStatusChanged(mediaInfo);
                        }
                    }
                } else {

                    Set<Map.Entry<String, AliyunDownloadMediaInfo>> entryChapterListSet = mediaInfoMap.entrySet();

                    for (Map.Entry<String, AliyunDownloadMediaInfo> entryChapter : entryChapterListSet) {
                        if (entry.getKey().equals(entryChapter.getKey())) {

                            AliyunDownloadMediaInfo videoInfo = entryChapter.getValue();
                            videoInfo.setStatus(mediaInfo.getStatus());
                            videoInfo.setProgress(mediaInfo.getProgress());
                            videoInfo.setVid(mediaInfo.getVid());
                            notifyStatusChanged(mediaInfo);

                        }
                    }
                }
            }
        }

    }


    /**
     * Complete, Wait, Prepare and Stop rebind at once; every status then also passes the throttle
     * below, so one of those can cause two rebinds.
     */
    private void notifyStatusChanged(AliyunDownloadMediaInfo mediaInfo) {
        switch (mediaInfo.getStatus()) {
            case Complete:

            case Wait:

            case Prepare:

            case Stop:
                notifyDataSetChanged();
                break;
            case Error:

            case Idle:
                break;
            case Start:
                break;
        }
        // throttle progress refreshes to at most one every 250 ms
        if (System.currentTimeMillis() - lastNotifyTime >= 250) {
            // Example: with the last refresh at 1000 ms, an update at 1100 ms is skipped, and one
            // at 1250 ms rebinds and resets the time.
            notifyDataSetChanged();
            lastNotifyTime = System.currentTimeMillis();
        }
    }

    /**
     * Sets the mode without rebinding or clearing checks, unlike toggleEditMode.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
