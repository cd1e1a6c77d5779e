/*
 * Binds rows of downloaded or downloading videos and keeps two selection tables keyed by vid. The
 * inherited selectionMap holds only items that were not Complete, Wait or Prepare when the adapter
 * was built, and selectedMap holds every item. The editMode flag decides which table a row reads,
 * which select-all branch runs and which count is reported. Outside edit mode, cover taps start or
 * stop downloads through the cover listener, and finished videos open after an unlock check. In
 * edit mode, every tap on a row only toggles its selectedMap entry.
 */
package com.cybevel.cloudinstitute.adapter.loadvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.model.ExamPointDetailModel;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.dialog.downloadvideo.LoadVideoListItemView;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AllLoadVideoListAdapter extends BaseVideoListAdapter {

    /**
     * Starts false and only toggleEditMode flips it; it decides both how rows are bound and which
     * selection table the select-all and count methods use.
     */
    protected boolean editMode = false;

    /**
     * Edit-mode selection with one entry per vid in the initial data, whatever the download
     * status; deleteSelected drops entries.
     */
    protected HashMap<String, Boolean> selectedMap;
    /**
     * Shared result buffer for getSelectedItems and getCheckedItems; each call clears and refills
     * it, and deleteSelected removes whatever it holds at that moment.
     */
    List<AliyunDownloadMediaInfo> selectedItems = new ArrayList<>();
    protected AllLoadVideoListAdapter.SelectAllStateListener selectAllStateListener;

    @Override
    protected void convert(BaseViewHolder holder, AliyunDownloadMediaInfo item) {
        bindVideoItem(holder, item);
    }

    public AllLoadVideoListAdapter(Context context, int layoutResId, @Nullable List<AliyunDownloadMediaInfo> data) {
        super(context, layoutResId, data);
        // The base constructor has already built selectionMap from the same list; this builds
        // selectedMap with every vid set to false.
        initSelectionMap(data);
    }

    @Override
    protected void applySelectAll(boolean selectAll) {
        // Dispatches on editMode so select-all touches only the table the current mode reads; no
        // branch refreshes the list, and setAllSelected does that after this returns.
        if (selectAll) {
            if (editMode)
                selectAll2();
            else
                selectAll();
        } else {
            if (editMode)
                clearSelection();
            else
                unselectAll();
        }
    }

    protected void bindVideoItem(BaseViewHolder holder, AliyunDownloadMediaInfo videoBean) {
        LoadVideoListItemView view = holder.getView(R.id.loadVideoItemView);
        view.setContentPaddingTopBottom(20);

        Drawable downloadingDrawable = UiUtils.getDrawable(R.drawable.bg_progress_load_video);
        Drawable pauseDrawable = UiUtils.getDrawable(R.drawable.bg_progress_load_video_pause);
        Drawable failDrawable = UiUtils.getDrawable(R.drawable.bg_progress_load_video_failed);
        view.initProgressDrawable(downloadingDrawable, failDrawable, pauseDrawable);
        view.hideLoadStatusViewBackground();

        // 封面路径
        String coverUrl = videoBean.getCoverUrl();
        // 视频标题
        String title = videoBean.getName();
        // 下载状态
        AliyunDownloadMediaInfo.Status status = videoBean.getStatus();
        // 视频ID
        String vid = videoBean.getVid();

        // 设置UI
        view
                .setVideoCover(coverUrl) // 设置封面
                .setVideoName(title) // 设置名称
                .setUIStatus(videoBean); // 设置状态
        // In edit mode the row reads selectedMap and every tap only toggles selection; otherwise
        // it reads selectionMap, where items with no entry count as unselected, and taps start or
        // stop downloads or open the video.
        if (editMode) {
            bindSelectMode(holder, vid, view, isItemSelected(vid));
        } else {
            boolean selected = isSelected(vid);
            view.switchSelect(selected, status).setSelectIcon(selected);
            bindClickListeners(holder, videoBean, view, selected);
        }
    }

    private void initSelectionMap(List<AliyunDownloadMediaInfo> data) {
        int size = data.size();
        // Load factor 1 sizes the table to the item count; duplicate vids collapse to one entry,
        // so the map can be smaller than the list.
        selectedMap = new HashMap<>(size, 1);
        for (int i = 0; i < size; i++) {
            String vid = data.get(i).getVid();
            selectedMap.put(vid, false);
        }
    }

    private void bindClickListeners(BaseViewHolder holder, AliyunDownloadMediaInfo videoBean, LoadVideoListItemView view, boolean selected) {

        // Flips the selectionMap entry; put creates an entry for a vid that had none, so that vid
        // then joins later counts and select-all checks. Count and select-all state are reported
        // before the full refresh rebinds the icon.
        view.getSelectBtn().setOnClickListener(v -> {
            // 小析统计
            XiaoxiAnalytics.recordXiaoxiEvent("mine_video_download_all_tab_edit_choose_click", String.valueOf(videoBean.getId()));

            String vid = videoBean.getVid();
            boolean isChecked = isSelected(vid);
            selectionMap.put(vid, !isChecked);

            notifySelectCount();
            notifySelectAll();
            notifyDataSetChanged();
        });

        // Status is read at tap time, not bind time, so the tap acts on the current download
        // state; the selected flag passed to start-load is the value captured at bind. Example: a
        // Stop item calls onCoverClickStartLoad, a Wait item only shows a toast, and Complete or
        // any unlisted status goes through the unlock check.
        view.getCoverView().setOnClickListener(v -> {
            AliyunDownloadMediaInfo.Status status = videoBean.getStatus();
            switch (status) {
                case Start:
                    if (coverClickListener != null) {
                        coverClickListener.onCoverClickStopLoad(videoBean);
                    }
                    break;
                case Stop:
                case Error:
                case Idle:
                    if (coverClickListener != null) {
                        coverClickListener.onCoverClickStartLoad(videoBean, selected);
                    }
                    break;
                case Prepare:
                case Wait:
                    ToastUtils.show("该视频已提交下载", 0);
                    break;
                case Complete:
                default:
                    checkUnlockAndOpen(videoBean);
                    break;
            }
        });

        // A tap elsewhere on the row always runs the unlock check, whatever the download status.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(videoBean);
        });
    }

    private void checkUnlockAndOpen(AliyunDownloadMediaInfo videoBean) {
        ExamPointDetailModel examPointDetailModel = new ExamPointDetailModel();
        // Requests the video's detail by id and routes on the asynchronous reply.
        examPointDetailModel.loadCustomListData(false, videoBean.getId(), 0, new ExamPointDetailModel.LoadCustomListListener() {
            @Override
            public void loadCustomListSuccess(@Nullable ExamPointPageBean examPointPageBean) {
                /**
                 * 1、先判断当前视频是否解锁
                 * 2、视频已解锁，跳转到知识点页面
                 * 3、没有解锁提示用户去解锁，跳转解锁引导新页面
                 * 4、进入新页面需要2个参数，type和groupbying
                 */
                if (examPointPageBean != null && examPointPageBean.getCode() == 1) {
                    // Only a reply with code 1 is acted on; a null page or any other code leaves
                    // the user on this screen.
                    boolean unlock = examPointPageBean.isUnlock();
                    if (unlock) {
                        openExamPointActivity(videoBean);
                    } else {
                        // A locked video leads to the group-buying page with type 1 and the
                        // groupBuyingId read from SpUtils, the same as a failed request below.
                        int groupBuyingId = SpUtils.getInt(mContext, "groupBuyingId");
                        Intent intent = new Intent(mContext, GroupBuyingActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("groupBuyingId", groupBuyingId);
                        mContext.startActivity(intent);
                    }
                }

            }

            @Override
            public void loadCustomListFailure() {
                // A failed request is handled like a locked video rather than opening the video.
                int groupBuyingId = SpUtils.getInt(mContext, "groupBuyingId");
                Intent intent = new Intent(mContext, GroupBuyingActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("groupBuyingId", groupBuyingId);
                mContext.startActivity(intent);
            }
        });
    }

    private void openExamPointActivity(AliyunDownloadMediaInfo videoBean) {

        // ExamPointActivity gets a one-element list holding only this video's id, with index 0 and
        // examCount 1, so the list, index and count all describe this single video.
        List<Integer> listTestItemId = new ArrayList<>();
        listTestItemId.add(videoBean.getId());
        // 尝试跳转到当前小节所属的知识点列表页
        Intent intent = new Intent(mContext, ExamPointActivity.class);
        intent.putExtra("moduleType", 1);
        intent.putExtra("id", videoBean.getId());
        intent.putExtra("examCount", 1);
        intent.putIntegerArrayListExtra("testitemsIdList", (ArrayList<Integer>) listTestItemId);
        intent.putExtra("index", 0);
        mContext.startActivity(intent);
    }

    /**
     * selected is the value at bind time; each toggle ends in notifyDataSetChanged, which rebinds
     * the row and captures the new value, so repeated taps alternate correctly.
     */
    private void bindSelectMode(BaseViewHolder holder, String vid, LoadVideoListItemView view, boolean selected) {
        view.setSelectVisible();
        view.setSelectIcon(selected);

        holder.itemView.setOnClickListener(v -> toggleSelect(vid, view, selected));
        view.getSelectBtn().setOnClickListener(v -> toggleSelect(vid, view, selected));
        view.getCoverView().setOnClickListener(v -> toggleSelect(vid, view, selected));
    }

    private void onItemClick(AliyunDownloadMediaInfo videoBean) {
        checkUnlockAndOpen(videoBean);
    }

    /**
     * Writes the opposite of the bound value rather than rereading the map, and updates the icon
     * at once before the full refresh. Example: a row bound with false stores true, shows the
     * checked icon, then reports select-all state and a count from selectedMap.
     */
    private void toggleSelect(String vid, LoadVideoListItemView view, boolean isChecked) {
        selectedMap.put(vid, !isChecked);

        view.setSelectIcon(!isChecked);
        notifyDataSetChanged();
        updateSelectAllState();
        notifySelectCount2();
    }

    /**
     * Reports countChecked from selectedMap in edit mode and getSelectedCount from selectionMap
     * otherwise, so the number matches the table the rows show.
     */
    protected void notifySelectCount2() {
        if (selectCountListener != null) {
            if (editMode) {
                selectCountListener.OnSelectCount(countChecked());
            } else {
                selectCountListener.OnSelectCount(getSelectedCount());
            }
        }
    }

    /**
     * Counts vids, not rows, so duplicate vids in the list count once.
     */
    public int countChecked() {
        int count = 0;
        Set<Map.Entry<String, Boolean>> entries = selectedMap.entrySet();

        for (Map.Entry<String, Boolean> entry : entries) {
            if (entry.getValue().equals(true)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Walks getData in list order, keeping rows whose selectionMap entry is true; rows with no
     * entry are skipped. Returns the shared buffer, so the caller's list changes on the next call
     * to this or getCheckedItems.
     */
    public List<AliyunDownloadMediaInfo> getSelectedItems() {
        selectedItems.clear();
        for (AliyunDownloadMediaInfo item : getData()) {
            String vid = item.getVid();
            if (selectionMap.get(vid) != null && selectionMap.get(vid)) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * Same as getSelectedItems but reads the edit-mode selectedMap.
     */
    public List<AliyunDownloadMediaInfo> getCheckedItems() {
        selectedItems.clear();
        for (AliyunDownloadMediaInfo item : getData()) {
            String vid = item.getVid();
            if (selectedMap.get(vid) != null && selectedMap.get(vid)) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * Deletes the rows currently in the buffer, so getSelectedItems or getCheckedItems must run
     * first; with an empty buffer no row is removed but the list is still refreshed. Each deleted
     * vid leaves both tables, so counts and select-all no longer see it.
     */
    public void deleteSelected() {
        getData().removeAll(selectedItems);
        for (AliyunDownloadMediaInfo item : selectedItems) {
            removeFromSelection(item.getVid());
            selectedMap.remove(item.getVid());
        }
        notifyDataSetChanged();
    }

    @Override
    public void setSelected(String vid, boolean select) {
        selectionMap.put(vid, select);
    }

    public interface SelectAllStateListener {
        void onSelectAllStateChanged(boolean allSelected);
    }

    public void setSelectAllStateListener(AllLoadVideoListAdapter.SelectAllStateListener selectAllStateListener) {
        this.selectAllStateListener = selectAllStateListener;
    }

    /**
     * Flips the mode and clears selectionMap only; selectedMap keeps its values across mode
     * switches. The range starts after any header rows so only data rows rebind.
     */
    public void toggleEditMode() {
        editMode ^= true;
        unselectAll();
        notifyItemRangeChanged(getHeaderLayoutCount(), getData().size());
    }

    /**
     * Edit-mode counterparts of unselectAll and selectAll: they change only existing selectedMap
     * entries and do not refresh the list.
     */
    public void clearSelection() {
        Set<Map.Entry<String, Boolean>> entries = selectedMap.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            entry.setValue(false);
        }
    }

    public void selectAll2() {
        Set<Map.Entry<String, Boolean>> entries = selectedMap.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            entry.setValue(true);
        }
    }

    /**
     * A vid with no selectedMap entry reads as unselected instead of unboxing a null.
     */
    protected boolean isItemSelected(String vid) {
        if (selectedMap.get(vid) == null) {
            return false;
        }

        return selectedMap.get(vid);
    }

    /**
     * Reports true only when no selectedMap entry is false, so an empty map reports true.
     */
    public void updateSelectAllState() {
        if (selectAllStateListener != null) {
            if (selectedMap.containsValue(false)) {
                selectAllStateListener.onSelectAllStateChanged(false);
            } else {
                selectAllStateListener.onSelectAllStateChanged(true);
            }
        }
    }

}
