/*
 * Binds download rows for an exam-point screen using only the inherited selectionMap, with no
 * separate edit mode. Each bind sets the row style, cover, name, selection look and status. It
 * then wires the cover to stop, start or open the video by its current download status. The select
 * button toggles the row's entry, and a tap on the whole row opens the exam point through
 * ToExamPointListener.
 */
package com.cybevel.cloudinstitute.adapter.loadvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.downloadvideo.LoadVideoListItemView;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.util.List;

public class ExamPointVideoListAdapter extends BaseVideoListAdapter {

    private ToExamPointListener toExamPointListener;
    private boolean fullStyle = false;
    /**
     * Overwritten on every bind, so it refers to the most recently bound row, not to any
     * particular item.
     */
    LoadVideoListItemView videoItemView;

    @Override
    protected void convert(BaseViewHolder holder, AliyunDownloadMediaInfo item) {
        bindVideoItem(holder, item);
    }

    public ExamPointVideoListAdapter(Context context, int layoutResId, @Nullable List<AliyunDownloadMediaInfo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void applySelectAll(boolean selectAll) {
        // Both branches touch only selectionMap and leave the refresh to setAllSelected.
        if (selectAll) {
            selectAll();
        } else {
            unselectAll();
        }

    }

    protected void bindVideoItem(BaseViewHolder holder, AliyunDownloadMediaInfo videoBean) {
        videoItemView = holder.getView(R.id.loadVideoItemView);

        Drawable downloadingDrawable = UiUtils.getDrawable(R.drawable.bg_progress_load_video);
        Drawable pauseDrawable = UiUtils.getDrawable(R.drawable.bg_progress_load_video_pause);
        Drawable failDrawable = UiUtils.getDrawable(R.drawable.bg_progress_load_video_failed);
        videoItemView.initProgressDrawable(downloadingDrawable, failDrawable, pauseDrawable);

        // fullStyle is read at bind time, so a change through setFullStyle affects only rows bound
        // after it.
        if (fullStyle) {
            videoItemView.setFullStyle();
        } else {
            videoItemView.setNormalStyle();
        }

        // 封面路径
        String coverUrl = videoBean.getCoverUrl();
        // 视频标题
        String title = videoBean.getName();
        // 下载状态
        AliyunDownloadMediaInfo.Status status = videoBean.getStatus();
        // 视频ID
        String vid = videoBean.getVideoBean().getVid();

        // The vid comes from the nested video bean; a row without a selectionMap entry reads as
        // unselected.
        boolean selected = isSelected(vid);

        // 设置UI
        videoItemView
                .setVideoCover(coverUrl) // 设置封面
                .setVideoName(title) // 设置名称
                .switchSelect(selected, status) // 切换选择/完成/其它状态的UI
                .setUIStatus(videoBean); // 设置状态

        // A Start tap stops the download directly through the manager, and only Complete opens the
        // exam point. Prepare falls through to the Wait toast, and any other status does nothing.
        videoItemView.getCoverView().setOnClickListener(v -> {
                    AliyunDownloadMediaInfo.Status currentStatus = videoBean.getStatus();
                    switch (currentStatus) {
                        case Start:
                            stopDownload(videoBean);
                            break;
                        case Stop:
                        case Error:
                        case Idle:
                            notifyStartLoad(videoBean, selected);
                            break;
                        case Prepare:

                        case Wait:
                            ToastUtils.show("该视频已提交下载", 0);
                            break;
                        case Complete:
                            notifyToExamPoint(videoBean);
                            break;
                        default:
                            break;
                    }
                }
        );

        bindSelectButton(status, vid);

        // A tap elsewhere on the row opens the exam point whatever the download status.
        holder.itemView.setOnClickListener(v -> {
            notifyToExamPoint(videoBean);
        });
    }

    private void notifyToExamPoint(AliyunDownloadMediaInfo videoBean) {
        if (toExamPointListener != null) {
            toExamPointListener.onToExamPointClick(videoBean);
        }
    }

    private void bindSelectButton(AliyunDownloadMediaInfo.Status status, String vid) {
        // Copied to a final local so the listener keeps this row's view after videoItemView moves
        // on to the next bound row.
        final LoadVideoListItemView rowView = videoItemView;
        rowView.getSelectBtn().setOnClickListener(v -> {
            // Reads the current entry at tap time, so repeated taps alternate. Example: no entry
            // reads false, put stores true, the icon turns checked, and the count and select-all
            // state are reported around the refresh.
            boolean isChecked = isSelected(vid);
            selectionMap.put(vid, !isChecked);

            rowView.setSelectIcon(!isChecked);
            notifySelectCount();
            notifyDataSetChanged();
            notifySelectAll();

        });
    }

    @Override
    public void setSelected(String vid, boolean select) {
        selectionMap.put(vid, select);
    }

    /**
     * Does not refresh by itself; visible rows keep their old style until they are rebound.
     */
    public void setFullStyle(boolean fullStyle) {
        this.fullStyle = fullStyle;
    }

    public interface ToExamPointListener {
        void onToExamPointClick(AliyunDownloadMediaInfo info);
    }

    public void setToExamPointListener(ToExamPointListener toExamPointListener) {
        this.toExamPointListener = toExamPointListener;
    }
}
