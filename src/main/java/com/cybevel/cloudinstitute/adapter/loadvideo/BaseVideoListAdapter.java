/*
 * Shared base for download-list adapters: keeps selectionMap, a table from vid to a checked flag,
 * and offers select-all, counting, lookup and listener hooks on it. Subclasses bind rows in
 * convert and decide in applySelectAll which table select-all changes; setAllSelected calls that
 * hook and then refreshes. The select-all, count and cover listeners are optional, and each
 * notifier does nothing while its listener is unset. Download stops go straight to the download
 * manager, while starts are handed to the cover listener.
 */
package com.cybevel.cloudinstitute.adapter.loadvideo;

import android.content.Context;
import android.support.annotation.Nullable;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.DownLoadVideoManager;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseVideoListAdapter extends CommonRecyclerAdapter<AliyunDownloadMediaInfo> {

    /**
     * Only items not Complete, Wait or Prepare at construction get an entry; setSelected or a
     * direct put can add more, and removeFromSelection drops them.
     */
    protected HashMap<String, Boolean> selectionMap;
    protected SelectAllListener selectAllListener;
    CoverClickListener coverClickListener;
    DownLoadVideoManager downloadManager;
    SelectCountListener selectCountListener;

    public BaseVideoListAdapter(Context context, int layoutResId, @Nullable List<AliyunDownloadMediaInfo> data) {
        super(context, layoutResId, data);
        initSelectionMap(data);
        // mContext is set by the super constructor, so the manager lookup must come after it.
        downloadManager = DownLoadVideoManager.getInstance(mContext.getApplicationContext());
    }

    public void stopDownload(AliyunDownloadMediaInfo videoBean) {
        downloadManager.stopDownLoad(videoBean);
    }

    public void notifyStartLoad(AliyunDownloadMediaInfo videoBean, boolean selected) {
        if (coverClickListener != null) {
            coverClickListener.onCoverClickStartLoad(videoBean, selected);
        }
    }

    private void initSelectionMap(List<AliyunDownloadMediaInfo> data) {
        // A null list gives an empty table. Finished, waiting and preparing items are left out so
        // select-all and counts skip them; example: statuses Complete, Stop, Idle give two
        // entries, both false.
        int size = data == null ? 0 : data.size();
        selectionMap = new HashMap<>(size, 1);
        for (int i = 0; i < size; i++) {
            String vid = data.get(i).getVid();
            switch (data.get(i).getStatus()) {
                case Complete:
                case Wait:
                case Prepare:
                    break;
                default:
                    selectionMap.put(vid, false);
                    break;
            }
        }
    }

    /**
     * Both bulk setters change only existing entries, never add vids, and do not refresh;
     * setAllSelected refreshes afterwards.
     */
    public void unselectAll() {
        Set<Map.Entry<String, Boolean>> entries = selectionMap.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            entry.setValue(false);
        }
    }

    /**
     * True when at least one row was selectable at construction or has been added since.
     */
    public boolean hasSelectionEntries() {
        return selectionMap.size() > 0;
    }

    public void selectAll() {
        Set<Map.Entry<String, Boolean>> entries = selectionMap.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            entry.setValue(true);
        }
    }

    public void setAllSelected(boolean selected) {
        applySelectAll(selected);
        notifyDataSetChanged();
    }

    /**
     * Results follow HashMap iteration order, not list order, and a checked vid no longer in
     * getData is skipped.
     */
    public ArrayList<AliyunDownloadMediaInfo> getSelectedInfos() {
        ArrayList<AliyunDownloadMediaInfo> infos = new ArrayList<>();
        Set<Map.Entry<String, Boolean>> entries = selectionMap.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            if (entry.getValue().equals(true)) {
                String key = entry.getKey();
                AliyunDownloadMediaInfo info = findInfoByVid(key);
                if (info != null) {
                    infos.add(info);
                }
            }
        }

        return infos;
    }

    /**
     * An empty vid returns null before scanning; the scan does not stop at the first hit, so with
     * duplicate vids the last matching row is returned.
     */
    protected AliyunDownloadMediaInfo findInfoByVid(String vid) {
        List<AliyunDownloadMediaInfo> data = getData();
        int size = getData().size();
        if (StringUtils2.isEmpty(vid)) {
            return null;
        }
        AliyunDownloadMediaInfo returnInfo = null;
        for (int i = 0; i < size; i++) {
            if (data.get(i).getVid().equals(vid)) {
                returnInfo = data.get(i);
            }
        }
        return returnInfo;
    }

    protected abstract void applySelectAll(boolean selectAll);

    /**
     * Counts only true entries in selectionMap; rows without an entry never count.
     */
    public int getSelectedCount() {
        Set<Map.Entry<String, Boolean>> entries = selectionMap.entrySet();
        int count = 0;
        for (Map.Entry<String, Boolean> entry : entries) {
            if (entry.getValue()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Reports true when no entry is false, which includes an empty table.
     */
    public void notifySelectAll() {
        if (selectAllListener != null) {
            if (selectionMap.containsValue(false)) {
                selectAllListener.onSelectAll(false);
            } else {
                selectAllListener.onSelectAll(true);
            }
        }
    }

    protected void notifySelectCount() {
        if (selectCountListener != null) {
            selectCountListener.OnSelectCount(getSelectedCount());
        }
    }

    public interface SelectAllListener {
        void onSelectAll(boolean isAll);
    }

    public interface SelectCountListener {
        void OnSelectCount(int selectedCount);
    }

    /**
     * Missing entries, such as rows that were Complete at construction, read as unselected.
     */
    protected boolean isSelected(String vid) {
        if (selectionMap.get(vid) == null) {
            return false;
        }

        return selectionMap.get(vid);
    }

    public void removeFromSelection(String vid) {
        selectionMap.remove(vid);
    }

    /**
     * put adds the vid if it had no entry, so this can make a row left out at construction
     * selectable.
     */
    public void setSelected(String vid, boolean select) {
        selectionMap.put(vid, select);
    }

    public void setSelectAllListener(SelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }

    public void setSelectCountListener(SelectCountListener selectCountListener) {
        this.selectCountListener = selectCountListener;
    }

    public void setCoverClickListener(CoverClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
    }

    /**
     * onCoverClickStartLoad receives the selected flag captured when the row was bound.
     */
    public interface CoverClickListener {
        void onCoverClickStartLoad(AliyunDownloadMediaInfo info, boolean selected);

        void onCoverClickStopLoad(AliyunDownloadMediaInfo info);
    }
}
