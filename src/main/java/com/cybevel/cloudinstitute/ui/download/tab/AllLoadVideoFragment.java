/*
 * Shows the download list handed over by LoadVideoActivity, lets the user select rows and start or
 * stop downloads, and keeps each row in step with the download manager's callbacks. onViewCreated
 * builds the adapter from the activity's list, registers this fragment as a DownLoadVideoManager
 * listener and as a network-status listener, then adds spacing views. If the list was empty, no
 * adapter is created, and every method checks for that before touching rows. Download callbacks
 * update the adapter's selection, swap the callback's info into matching rows through
 * refreshItemInfo, and push the new state to the activity through refreshDownloadState. Both
 * listeners are removed in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.download.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.DownLoadVideoManager;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.loadvideo.AllLoadVideoListAdapter;
import com.cybevel.cloudinstitute.adapter.loadvideo.BaseVideoListAdapter;
import com.cybevel.cloudinstitute.ui.activity.LoadVideoActivity;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.dorrivex.baselibrary.util.NetworkUtils2;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class AllLoadVideoFragment extends BaseLoadVideoFragment implements
        DownLoadVideoManager.DownloadListener {

    /**
     * Stays null when the activity's download list was empty at creation, so each method below
     * checks it before use.
     */
    private AllLoadVideoListAdapter adapter;
    private DownLoadVideoManager downloadManager;
    /**
     * The network-status listener currently registered; it is replaced on each
     * registerNetworkListener call and unregistered in onDestroy.
     */
    NetworkUtils.OnNetworkStatusChangedListener networkListener;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rows come from the activity rather than from a paged request, so pull-to-refresh and
        // load-more are turned off.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        // init the adapter
        initListAdapter();
        registerDownloadListener();
        registerNetworkListener();
        // Runs after initListAdapter so the adapter exists; with an empty list it returns early
        // and no spacing is added.
        addSpacingHeaders();
    }

    private void addSpacingHeaders() {
        if (adapter == null) {
            return;
        }
        // One blank 10dp view goes above the rows and one below. Because the header takes adapter
        // position 0, every row notify in this class uses data index + 1.
        final View header = new View(context);
        final View footer = new View(context);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);

        // The params are read only after the views are added to the adapter; a view never given
        // params returns null here.
        ViewGroup.LayoutParams headerLayoutParams = header.getLayoutParams();
        ViewGroup.LayoutParams footerLayoutParams = footer.getLayoutParams();
        headerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        headerLayoutParams.height = SizeUtils.dp2px(10);
        footerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        footerLayoutParams.height = SizeUtils.dp2px(10);

        header.setLayoutParams(headerLayoutParams);
        footer.setLayoutParams(footerLayoutParams);
    }

    @Override
    public void clearItems() {
        if (adapter != null) {
            // Unselects every row and zeroes the downloadable count; with no adapter the count is
            // left as it was.
            adapter.unselectAll();
            pendingCount = 0;
        }
    }

    private void updateActivityState() {
        ((LoadVideoActivity) getActivity()).updateButtonsState();
    }

    @Override
    public boolean[] checkResponse(Object data) {
        return new boolean[0];
    }

    @Override
    protected void setSelectMode(boolean selectState) {
        if (adapter != null) {
            adapter.setAllSelected(selectState);
        }
    }

    @Override
    protected void updateManageUi() {
        if (adapter != null) {
            adapter.toggleEditMode();
        }
    }

    @Override
    public boolean isListEmpty() {
        if (adapter != null) {
            return adapter.getData().isEmpty();
        }
        return true;
    }

    public List<AliyunDownloadMediaInfo> getSelectedItems() {
        if (adapter != null) {
            // In manage mode this returns the checked rows, otherwise the rows selected for
            // download; without an adapter it returns null, so callers must check.
            if (manageMode) {
                return adapter.getCheckedItems();
            } else {
                return adapter.getSelectedItems();
            }
        }
        return null;
    }

    @Override
    protected void notifyListChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void removeItemByVid(String vid) {
        if (adapter != null) {
            adapter.removeFromSelection(vid);
        }
    }

    @Override
    protected List<AliyunDownloadMediaInfo> getItems() {
        if (adapter != null) {
            return adapter.getData();
        }
        return null;
    }

    @Override
    public int getCheckedCount() {
        if (adapter != null) {
            return adapter.getSelectedCount();
        }
        return 0;
    }

    @Override
    public int getVisibleCount() {
        if (adapter != null) {
            return adapter.countChecked();
        }
        return 0;
    }

    @Override
    protected void refreshItem(int position, AliyunDownloadMediaInfo info) {
        if (adapter != null) {
            // Shifted by one for the header view: data index 3 is adapter position 4.
            adapter.notifyItemChanged(position + 1, info);
        }
    }

    public void refreshList() {
        if (adapter == null) {
            return;
        }
        // Removes the selected rows, then shows the no-data layout if nothing remains.
        adapter.deleteSelected();

        // check empty view
        if (isListEmpty()) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        }
    }

    protected void initListAdapter() {
        // The host must be LoadVideoActivity; the cast throws for any other activity.
        List<AliyunDownloadMediaInfo> list = ((LoadVideoActivity) getActivity()).getDownloadList();
        // Leaves the empty layout hidden and sets its no-data text now, so any later NO_DATA state
        // shows that text.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        emptyLayout.setNoDataContent("暂无数据");
        // With no items the adapter is never created, and the activity's right button is disabled.
        if (list.isEmpty()) {
            ((LoadVideoActivity) getActivity()).setRightButtonEnabled(false);
            showEmptyState();
            return;
        }
        adapter = new AllLoadVideoListAdapter(getContext(), R.layout.item_all_load_video, list);
        // Both select-all callbacks copy the adapter's all-selected flag into selectAll and into
        // the activity's select icon, keeping the two in agreement.
        adapter.setSelectAllListener(new BaseVideoListAdapter.SelectAllListener() {
            @Override
            public void onSelectAll(boolean isAllSelected) {
                selectAll = isAllSelected;
                ((LoadVideoActivity) getActivity()).setSelectIcon(isAllSelected);

            }
        });
        adapter.setSelectAllStateListener(new AllLoadVideoListAdapter.SelectAllStateListener() {
            @Override
            public void onSelectAllStateChanged(boolean isAllSelected) {
                selectAll = isAllSelected;
                ((LoadVideoActivity) getActivity()).setSelectIcon(isAllSelected);
            }
        });
        adapter.setCoverClickListener(new BaseVideoListAdapter.CoverClickListener() {
            @Override
            public void onCoverClickStartLoad(AliyunDownloadMediaInfo info, final boolean isMultiple) {
                // On Wi-Fi the download starts at once. On another connection the tip dialog asks
                // first. With no network only a toast is shown and nothing starts.
                if (NetworkUtils2.isNetworkAvailable(getContext().getApplicationContext())) {
                    if (NetworkUtils2.isWifiConnected(getContext().getApplicationContext())) {
                        startDownload(info, isMultiple);
                    } else {
                        showDownloadTipDialog(info, isMultiple);
                    }
                } else {
                    ToastUtils.show("数据下载失败", Toast.LENGTH_SHORT);

                }

            }

            @Override
            public void onCoverClickStopLoad(AliyunDownloadMediaInfo info) {
                stopItemDownload(info);


            }
        });
        // 监听有多少能下载的item
        adapter.setSelectCountListener(new BaseVideoListAdapter.SelectCountListener() {
            @Override
            public void OnSelectCount(int count) {
                // Stores how many rows can be downloaded, so the activity can redraw its action
                // button from this count.
                pendingCount = count;
                ((LoadVideoActivity) getActivity()).updateActionButton();

            }
        });
        // The adapter is attached before refreshDownloadState runs, so hasPendingItems reads the
        // filled list.
        setAdapter(adapter);

        // 显示有多少能下载的
        refreshDownloadState();
    }


    private void stopItemDownload(AliyunDownloadMediaInfo info) {
        // The same vid can appear at several positions, so each matching row is unselected and
        // redrawn before the manager stops the task.
        List<Integer> positions = findPositionsByVid(info.getVid());
        for (int pos : positions) {
            //将停止的任务设为非选中
            if (adapter != null) {
                // 设为非选中
                adapter.setSelected(info.getVid(), false);
                // 刷新item
                adapter.notifyItemChanged(pos + 1, info);
            }
        }
        // stop the task.
        DownLoadVideoManager.getInstance(context).stopDownLoad(info);
    }

    private void showEmptyState() {
        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        updateActivityState();
    }

    private void registerDownloadListener() {
        downloadManager = DownLoadVideoManager.getInstance(getContext());
        downloadManager.addLoadListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // downloadManager is assigned in onViewCreated; this relies on that having run.
        downloadManager.removeLoadListener(this);
        unregisterNetworkListener();
    }

    @Override
    public void onAdd(AliyunDownloadMediaInfo info) {
        if (adapter != null) {
            // A newly queued item leaves the selection, then the activity buttons are recomputed.
            adapter.removeFromSelection(info.getVid());
        }
        refreshDownloadState();

    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
        if (adapter != null) {
            adapter.removeFromSelection(info.getVid());
        }
        refreshItemInfo(info);

    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int percent) {
        // The percent is written onto the callback's info before that info replaces the row, so
        // the row shows the new value.
        info.setProgress(percent);
        refreshItemInfo(info);

    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        if (adapter != null) {
            // A stopped item can be downloaded again, so it is unselected and the pending state is
            // recomputed; onError does the same for failed items.
            adapter.setSelected(info.getVid(), false);
        }
        refreshItemInfo(info);
        refreshDownloadState();

    }

    @Override
    public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
        if (adapter != null) {
            adapter.setSelected(info.getVid(), false);
        }
        refreshItemInfo(info);
        refreshDownloadState();

    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
        // A waiting item stays selected; only its row and the activity buttons are refreshed.
        refreshItemInfo(info);
        refreshDownloadState();

    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo info) {
    }

    @Override
    public void onDelete(AliyunDownloadMediaInfo info) {
        // Only the selection is updated here; the row itself is not removed.
        if (info != null && adapter != null) {
            adapter.removeFromSelection(info.getVid());
        }
    }

    @Override
    public void onFileProgress(AliyunDownloadMediaInfo info) {
        refreshItemInfo(info);
    }

    @Override
    public void onDeleteAll() {
    }

    /**
     * When no item is Idle, Stop or Error, this clears the activity's select-all state. The
     * buttons are updated in both cases.
     */
    private void refreshDownloadState() {
        // refresh download button text and state
        if (!hasPendingItems()) {
            ((LoadVideoActivity) getActivity()).setAllSelected(false);
        }
        ((LoadVideoActivity) getActivity()).updateButtonsState();
    }


    private void refreshItemInfo(AliyunDownloadMediaInfo info) {
        if (adapter == null) {
            return;
        }
        // Each matching row is replaced by the callback's info. copyInfoFromItem first copies that
        // row's titles, ids, category names, save path and video data onto info, so those fields
        // survive the swap.
        List<Integer> positions = findPositionsByVid(info.getVid());
        for (int pos : positions) {
            if (pos < 0) {
                return;
            }
            copyInfoFromItem(info, pos);
            // 更新item
            getItems().set(pos, info);
            // 刷新item
            adapter.notifyItemChanged(pos + 1, info);
        }
    }

    /**
     * Check if the video file of each completed item exists. If not, remove the item.
     */
    public void removeDeletedFiles() {
        if (adapter == null) {
            return;
        }

        // Only items with status Complete and a non-empty save path whose file no longer exists
        // are handled. Each is reset to Idle at progress 0, removed from the database and file
        // records, taken out of the selection, and removed from the list.
        int size = adapter.getData().size();

        List<AliyunDownloadMediaInfo> infos = adapter.getData();

        // iterate backwards so removing an item does not shift the ones still to check
        for (int i = size - 1; i >= 0; i--) {
            AliyunDownloadMediaInfo info = infos.get(i);
            String path = info.getSavePath();

            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (!file.exists() && info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                    info.setProgress(0);
                    info.setStatus(AliyunDownloadMediaInfo.Status.Idle);
                    // delete the info.
                    aliyunDownloadManager.deleteDBAndFileInfo(info);
                    adapter.removeFromSelection(info.getVid());
                    adapter.remove(i);
                }
            }
        }
        // check if empty or not
        if (isListEmpty()) {
            ((LoadVideoActivity) getActivity()).updateButtonsState();
            ((LoadVideoActivity) getActivity()).setEditMode(false, false);
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        }
        // A single full refresh covers all the removals made in the loop.
        adapter.notifyDataSetChanged();

    }

    public void replaceData(List<AliyunDownloadMediaInfo> myDownloadInfoList) {
        // Requires an adapter, which exists only if the initial list was non-empty. Rows are
        // replaced in place in the adapter's own list.
        adapter.getData().clear();
        adapter.addData(myDownloadInfoList);
        adapter.notifyDataSetChanged();
    }

    public void registerNetworkListener() {
        // Drops any earlier listener first, so repeated calls leave only one registered.
        unregisterNetworkListener();
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // On disconnect, active items are marked stopped, the activity state is refreshed
                // and the manager's map is cleared. Reconnecting does nothing.
                pauseWaitingItems();
                refreshDownloadState();
                DownLoadVideoManager.getInstance(context.getApplicationContext()).clearMap();
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    public void unregisterNetworkListener() {
        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }
    }

    public void pauseWaitingItems() {
        if (adapter == null) {
            return;
        }
        for (AliyunDownloadMediaInfo info : adapter.getData()) {
            // Wait, Start and Prepare become Stop and are saved through aliyunDownloadManager;
            // every other status is left unchanged.
            switch (info.getStatus()) {
                case Wait:
                case Start:
                case Prepare:

                    info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                    aliyunDownloadManager.updateInfoStatus(info);
                    break;
                case Idle:
                case Stop:
                case Complete:
                case Error:
                default:
                    // do nothing here.
            }
        }
        // update the UI, notify data set changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing is loaded over the network, so these request hooks return null or false.
     */
    @Override
    public List parseList(Object data) {
        return null;
    }

    @Override
    public Object parseResponse(String response) {
        return null;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public HashMap<String, String> getParams() {
        return null;
    }

}
