/*
 * Loads the video list for a test item, asks the server in a second request which of those videos
 * still exist, and returns the list merged with any locally stored download records.
 * loadVideoListData stores the caller's listener in a field and posts the first request. A
 * non-empty list has its item ids joined into a comma string and handed to VideoExistModel. That
 * callback deletes local download data for videos the server no longer lists, then replaces each
 * item with its stored record where one exists. The final result goes to the field rather than the
 * original argument, so a newer call redirects an earlier pending result to the newer listener.
 */
package com.cybevel.cloudinstitute.model.loadvideo;

import android.content.Context;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.StringUtils;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AffirmVideoExistData;
import com.cybevel.cloudinstitute.data.examination.ExamVideoListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamPointVideoListModel {

    public interface LoadVideoListListener {
        void loadVideoListSuccess(ExamVideoListData data);
        void loadVideoListFailure();
    }
    public interface OnLoadVideoList {
        void loadVideoListSuccess(ArrayList<AliyunDownloadMediaInfo> videoList);
        void loadVideoListFailure(ArrayList<AliyunDownloadMediaInfo> videoList);
    }
    /**
     * Listener from the most recent loadVideoListData call; the existence-check callback reads it
     * when that request finishes.
     */
    OnLoadVideoList mOnLoadVideoList;
    /**
     * Download manager obtained from the context in the constructor; used both to delete stale
     * downloads and to look up stored records.
     */
    AliyunDownloadManager mAliyunDownloadManager;
    Context mContext;

    public ExamPointVideoListModel(Context mContext) {
        this.mContext = mContext;
        mAliyunDownloadManager = AliyunDownloadManager.getInstance(mContext);
    }

    /**
     * testitemsId is added only when positive, so 0 or a negative value leaves it out of the
     * request entirely, while type is always sent.
     */
    public void loadVideoListData(int testitemsId, int type, final OnLoadVideoList videoListListener) {
        mOnLoadVideoList = videoListListener;
        HttpParamsMap httpParams = new HttpParamsMap();
        if (testitemsId > 0) {
            httpParams.put("testitemsId", String.valueOf(testitemsId));
        }
        httpParams.put("type", String.valueOf(type));
        HttpUtil.post(ApiUrls.findByChapterIdUrl, httpParams, new HttpUtil.HttpCallback<ExamVideoListData>() {
            @Override
            public void onResponse(ExamVideoListData result) {
                // The null listener check runs only after the request has gone out, so the reply
                // is simply dropped.
                if (videoListListener == null) return;
                if (result != null && result.getCode() == 1) {
                    List<AliyunDownloadMediaInfo> videoList = result.getData();
                    // An empty or missing list goes to failure with a null list and skips the
                    // existence check.
                    if (videoList == null || videoList.isEmpty()) {
                        ToastUtils.show("", 0);
                        videoListListener.loadVideoListFailure(null);
                        return;
                    }
                    String videoIds = getVideoIds(videoList);
                    checkVideoExistInServer(videoIds, videoList);
                } else {
                    // A null reply or any code other than 1 also ends here; every failure path in
                    // this method passes a null list.
                    videoListListener.loadVideoListFailure(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (videoListListener == null) return;
                videoListListener.loadVideoListFailure(null);
            }
        });
    }

    /**
     * Appends each item id followed by a comma, so ids 3 and 7 give "3,7,", with a trailing comma.
     */
    private String getVideoIds(List<AliyunDownloadMediaInfo> videoList) {
        StringBuffer videoIds = new StringBuffer();
        for (AliyunDownloadMediaInfo mediaInfo : videoList) {
            videoIds.append(String.valueOf(mediaInfo.getId()));
            videoIds.append(",");
        }
        return videoIds.toString();
    }

    private void checkVideoExistInServer(String ids,List<AliyunDownloadMediaInfo> videoList) {
        VideoExistModel videoExistModel = new VideoExistModel();
        videoExistModel.affirmVideoExistence(ids, new VideoExistModel.OnVideoExistenceListener() {
            @Override
            public void loadVideoListSuccess(AffirmVideoExistData affirmVideoExistData) {
                // Collects the non-empty video ids the server returned; blank entries are dropped
                // so they can never match an item.
                List<AffirmVideoExistData.DataBean> data = affirmVideoExistData.getData();
                List<String> dataId = new ArrayList<>();
                for (AffirmVideoExistData.DataBean dataBean : data) {
                    String videoId = dataBean.getVideo();
                    if (!StringUtils.isEmpty(videoId)) {
                        dataId.add(videoId);
                    }
                }
                for (AliyunDownloadMediaInfo info : videoList) {
                    // The match uses the item's vid, not the item id that was sent in the request.
                    // Any item whose vid the server did not return has its local record and file
                    // deleted through the download manager.
                    if (!dataId.contains(info.getVideoBean().getVid())) {
                        mAliyunDownloadManager.deleteDBAndFileInfo(info);
                    }
                }
                // Every item stays in the returned list, including ones whose local data was just
                // deleted, each merged with its stored record if one remains.
                ArrayList<AliyunDownloadMediaInfo> testandexamVideoListData = new ArrayList<>();
                for (AliyunDownloadMediaInfo mediaInfo : videoList) {
                    testandexamVideoListData.add(appendVideoInfoFromDB(mediaInfo));
                }

                if (mOnLoadVideoList != null)
                    mOnLoadVideoList.loadVideoListSuccess(testandexamVideoListData);
            }

            @Override
            public void loadVideoListFailure() {
                // If the existence check fails, the list from the first request is delivered
                // through the success callback unchanged, with no deletions and no merging with
                // stored records.
                if (mOnLoadVideoList == null) return;
                mOnLoadVideoList.loadVideoListSuccess((ArrayList<AliyunDownloadMediaInfo>) videoList);
            }
        });
    }

    /*要判断是否本地已有记录，有的话，取出记录*/
    private AliyunDownloadMediaInfo appendVideoInfoFromDB(AliyunDownloadMediaInfo mediaInfo) {
        // Server-side size, cover and vid are read up front because both branches below copy them
        // onto the returned object.
        AliyunDownloadMediaInfo.VideoBean videoBean = mediaInfo.getVideoBean();
        AliyunDownloadMediaInfo.Status status = videoBean.getLoadStatus();
        String vid = videoBean.getVid();
        int examId = mediaInfo.getId();
        int videoSize = videoBean.getSize();
        String coverUrl = videoBean.getCover();
        // Looks up a stored record by the item id. With no record, the server item itself is
        // filled in and returned, taking its status from the video bean.
        AliyunDownloadMediaInfo videoInfoByExamId = mAliyunDownloadManager.getVideoInfoByExamId(examId);
        if (videoInfoByExamId == null) {
            mediaInfo.setVid(mediaInfo.getVideoBean().getVid());
            mediaInfo.setSize(videoSize);
            mediaInfo.setStatus(status);
            mediaInfo.setCoverUrl(coverUrl);
            return mediaInfo;
        } else {
            videoInfoByExamId.setFirstCategoryName(mediaInfo.getFirstCategoryName());
            videoInfoByExamId.setSecondCategoryName(mediaInfo.getSecondCategoryName());
            videoInfoByExamId.setChapterTitle(mediaInfo.getChapterTitle());
            videoInfoByExamId.setStart(mediaInfo.getStart());
            videoInfoByExamId.setSecondCategoryName(mediaInfo.getSecondCategoryName());
            videoInfoByExamId.setId(mediaInfo.getId());
            videoInfoByExamId.setChapterId(mediaInfo.getChapterId());
            videoInfoByExamId.setCategoryId(mediaInfo.getCategoryId());
            videoInfoByExamId.setCategoryParentId(mediaInfo.getCategoryParentId());
            videoInfoByExamId.setName(mediaInfo.getName());
            videoInfoByExamId.setSort(mediaInfo.getSort());
            videoInfoByExamId.setCreateTime(mediaInfo.getCreateTime());
            videoInfoByExamId.setVideo(mediaInfo.getVideo());
            videoInfoByExamId.setVideoBean(mediaInfo.getVideoBean());
            videoInfoByExamId.setIsSection(mediaInfo.getIsSection());
            videoInfoByExamId.setBookPackageTitle(mediaInfo.getBookPackageTitle());
            videoInfoByExamId.setBookName(mediaInfo.getBookName());
            videoInfoByExamId.setSize(videoSize);
            videoInfoByExamId.setCoverUrl(coverUrl);
            videoInfoByExamId.setVid(mediaInfo.getVideoBean().getVid());
            return videoInfoByExamId;
        }
    }
}
