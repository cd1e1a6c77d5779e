/*
 * Shared base for the download-list fragments. It holds the select-all, manage-mode and
 * downloadable-count state, and implements starting a download, the confirmation dialog, finding
 * rows by vid, and copying row fields. Subclasses reach their adapter through the abstract hooks:
 * setSelectMode, getItems, refreshItem, removeItemByVid and the others. onViewCreated must run
 * first, because it obtains aliyunDownloadManager and styles the empty layout.
 */
package com.cybevel.cloudinstitute.ui.download.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.DownLoadVideoManager;
import com.blankj.utilcode.util.SizeUtils;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.ui.activity.LoadVideoActivity;
import com.cybevel.cloudinstitute.view.dialog.downloadvideo.LoadVideoTipDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseLoadVideoFragment extends BaseListFragment {

    // 全选或这取消全选
    protected boolean selectAll = false;
    // 是否在管理模式
    protected boolean manageMode = false;
    // 可以下载的数量
    protected int pendingCount = 0;

    /**
     * Assigned in onViewCreated; subclasses use it to save status changes and delete records, so
     * it is null before then.
     */
    AliyunDownloadManager aliyunDownloadManager;

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public boolean[] checkResponse(Object data) {
        return new boolean[0];
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aliyunDownloadManager = AliyunDownloadManager.getInstance(getActivity().getApplicationContext());
        initTipsView();

    }

    public void initTipsView() {
        // Sets NO_DATA, then restyles the tips view with a 15dp top margin and 16sp text. The cast
        // requires the tips view's layout params to be LinearLayout params.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        // move the tips view down and enlarge its text.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyLayout.getTipsView().getLayoutParams();
        layoutParams.setMargins(0, SizeUtils.dp2px(15), 0, 0);
        emptyLayout.getTipsView().setLayoutParams(layoutParams);
        emptyLayout.getTipsView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    /**
     * Delete downloading media data.
     *
     * @param imaginarySelections candidates to be deleted.
     */
    public void removeDownloads(ArrayList<AliyunDownloadMediaInfo> imaginarySelections) {
        // Calls removeItemByVid for each candidate, then notifyListChanged once for the whole list
        // rather than once per item.
        for (AliyunDownloadMediaInfo info : imaginarySelections) {
            removeItemByVid(info.getVid());
        }
        notifyListChanged();
    }

    public abstract void clearItems();

    /**
     * Switch  the manage state of this fragment.
     *
     * @return the new manage state
     */
    public boolean toggleManageMode() {
        // Entering or leaving manage mode always clears select-all and unselects every row before
        // the subclass updates its UI.
        manageMode = !manageMode;
        selectAll = false;
        setSelectMode(false);
        updateManageUi();
        return manageMode;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    /**
     * 全选或者全取消
     * @return
     */
    public boolean toggleSelectAll() {
        // Flips selectAll and applies it to every row. For example, from false all rows become
        // selected and true is returned. toggleSelectAllState behaves the same way.
        selectAll = !selectAll;
        setSelectMode(selectAll);
        return selectAll;
    }

    /**
     * 全选或者全不选状态的切换
     * @return
     */
    public boolean toggleSelectAllState() {
        selectAll = !selectAll;
        setSelectMode(selectAll);
        return  selectAll;
    }

    public boolean isManageMode() {
        return manageMode;
    }

    /**
     * to judge if have something can be loaded
     * @return yes, have. vice versa.
     */
    public boolean hasPendingItems() {
        // Returns true when at least one item is Idle, Stop or Error, that is, can still be
        // downloaded. The flag stops further checks after the first such item. For example,
        // Complete, Stop, Start gives true, while Complete, Wait gives false. A null list gives
        // false.
        List<AliyunDownloadMediaInfo> items = getItems();
        if (items == null) {
            return false;
        }
        boolean allPendingSelected = true;
        boolean hasPendingInVisibleItems = false;
        for (AliyunDownloadMediaInfo info : items) {
            if (allPendingSelected) {
                switch (info.getStatus()) {
                    case Idle:
                    case Stop:
                    case Error:
                        allPendingSelected = false;
                        hasPendingInVisibleItems = true;
                        break;
                    case Start:
                    case Wait:
                    case Prepare:
                    case Complete:
                        break;
                    default:
                        // ignore other states.
                }
            }
        }
        return hasPendingInVisibleItems;
    }

    /**
     * Select or unselect all items.
     *
     * @param selectAll
     */
    protected abstract void setSelectMode(boolean selectAll);

    protected abstract void updateManageUi();

    public abstract boolean isListEmpty();

    protected abstract void notifyListChanged();

    protected abstract void removeItemByVid(String vid);

    protected abstract List<AliyunDownloadMediaInfo> getItems();

    public abstract int getCheckedCount();

    public abstract int getVisibleCount();

    @Override
    public List parseList(Object data) {
        return null;
    }

    protected abstract void refreshItem(int pos, AliyunDownloadMediaInfo info);

    @Override
    public Object parseResponse(String response) {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    protected void showDownloadTipDialog(final AliyunDownloadMediaInfo info, final boolean isMultiple) {
        // The dialog gets 1 and the item's size. Confirming starts the download with the same
        // isMultiple flag and then dismisses the dialog.
        final LoadVideoTipDialog dialog = LoadVideoTipDialog.getInstance(1, info.getSize());
        dialog.setOnDownLoadOkListener(new LoadVideoTipDialog.OnDownLoadOkListener() {

            @Override
            public void OnDownLoadOk() {
                //开始下载
                startDownload(info, isMultiple);
                dialog.dismiss();

            }
        });
        dialog.show(getFragmentManager(), "LoadTipDialog");

    }

    /**
     * To download media
     *
     * @param info the item that what should be downloaded.
     * @param isMultiple 是否多个下载，true代表多个，false 代表只有一个文件
     */
    public void startDownload(AliyunDownloadMediaInfo info, boolean isMultiple) {
        // Hands a one-item list to the manager, then marks every row with the same vid as Start
        // and redraws it, without waiting for the manager's callback.
        ArrayList<AliyunDownloadMediaInfo> infos = new ArrayList<>();
        infos.add(info);
        DownLoadVideoManager.getInstance(getContext()).startDownLoad(infos);
        // 刷新UI
        List<Integer> positions = findPositionsByVid(info.getVid());
        AliyunDownloadMediaInfo infoItem;
        for (int pos : positions) {
            infoItem = getItems().get(pos);
            infoItem.setStatus(AliyunDownloadMediaInfo.Status.Start);
            refreshItem(pos, infoItem);
        }
        if (isMultiple) {//如果是多个刷新下载文字
            // For multiple downloads the remaining count drops by one but never below zero. For
            // example, 3 becomes 2 and the button shows the count, while 1 becomes 0 and the
            // button shows only the label.
            if (pendingCount > 0) {
                pendingCount--;
            }
            if (pendingCount <= 0) {
                ((LoadVideoActivity) getActivity()).getActionButton().setText("下载 ");
            } else {
                ((LoadVideoActivity) getActivity()).getActionButton().setText("下载 " + pendingCount);
            }
        }
    }

    /**
     * Copy media info from item data
     *
     * @param info information copied to.
     * @param pos position of the item where the info copied from.
     */
    protected void copyInfoFromItem(AliyunDownloadMediaInfo info, int pos) {
        // Copies names, ids, category and chapter fields, save path, video data, track info and
        // vidSts from the row at pos onto info. Status and progress are not copied, so info keeps
        // its own.
        AliyunDownloadMediaInfo infoOld = getItems().get(pos);
        info.setName(infoOld.getName());
        info.setBookName(infoOld.getBookName());
        info.setBookId(infoOld.getBookId());
        info.setBookPackageId(infoOld.getBookPackageId());
        info.setBookPackageTitle(infoOld.getBookPackageTitle());
        info.setCategoryId(infoOld.getCategoryId());
        info.setChapterId(infoOld.getChapterId());
        info.setChapterTitle(infoOld.getChapterTitle());
        info.setFirstCategoryId(infoOld.getFirstCategoryId());
        info.setFirstCategoryName(infoOld.getFirstCategoryName());
        info.setId(infoOld.getId());
        info.setIsSection(infoOld.getIsSection());
        info.setSavePath(infoOld.getSavePath());
        info.setSecondCategoryName(infoOld.getSecondCategoryName());
        info.setTitle(infoOld.getTitle());
        info.setThirdCategoryName(infoOld.getThirdCategoryName());
        info.setVideo(infoOld.getVideo());
        info.setVideoBean(infoOld.getVideoBean());
        info.setTrackInfo(infoOld.getTrackInfo());
        info.setVidSts(infoOld.getVidSts());
    }

    protected ArrayList<Integer> findPositionsByVid(String vid) {
        ArrayList<Integer> poses = new ArrayList<>();

        // Collects every index whose item has the given vid, skipping null items; an empty list
        // gives an empty result. The cast requires getItems to return an ArrayList.
        if (getItems().isEmpty()) {
            return poses;
        }
        ArrayList<AliyunDownloadMediaInfo> infos = (ArrayList<AliyunDownloadMediaInfo>) (getItems());
        if (infos.isEmpty()) {
            return poses;
        }
        for (int i = 0; i < infos.size(); i++) {
            AliyunDownloadMediaInfo info = infos.get(i);
            if (info != null) {
                if (info.getVid().equals(vid)) {
                    poses.add(i);
                }
            }
        }
        return poses;
    }

    /**
     * Lets the activity read and reset the downloadable count, which the select-count listener and
     * startDownload maintain.
     */
    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }
}
