/*
 * Converts app audio beans into music-library SongInfo entries, and builds audio beans from
 * notice-list data and learning-detail data. toSongInfo prefers a downloaded local file, sets the
 * song id to the article id, and stores the whole bean as JSON in temp_1; AudioPlayController
 * parses that JSON back with the same shared gson. Both builders keep only items with a non-empty
 * url and record each item's index in the source list as viewIndex.
 */
package com.cybevel.cloudinstitute.util.audio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.data.VideoBean;
import com.cybevel.cloudinstitute.data.bean.AudioBean;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.aidl.model.TempInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AudioUtils {
    public static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    public static List<SongInfo> toSongInfoList(List<AudioBean> audioBeanList) {
        List<SongInfo> songInfoList = new ArrayList<>();
        for (AudioBean audioBean : audioBeanList) {
            songInfoList.add(toSongInfo(audioBean));
        }
        return songInfoList;
    }

    /**
     * The local path is used only when the download flag is 1, the path is non-empty, and it names
     * an existing regular file; otherwise the remote url is used. The download url is the remote
     * url in every case.
     */
    public static SongInfo toSongInfo(AudioBean audioBean) {
        SongInfo songInfo = new SongInfo();
        if (audioBean.getDownloadCompleted() == 1 && !StringUtils2.isEmpty(audioBean.getFilePath())) {
            // 获取文件
            File file = new File(audioBean.getFilePath());
            if (file.exists() && file.isFile()) {
                songInfo.setSongUrl(audioBean.getFilePath());
            } else {
                songInfo.setSongUrl(audioBean.getUrl());
            }
        } else {
            songInfo.setSongUrl(audioBean.getUrl());
        }
        songInfo.setDownloadUrl(audioBean.getUrl());
        songInfo.setSongId(String.valueOf(audioBean.getArticleId()));
        songInfo.setArtist(audioBean.getAuthor());
        songInfo.setSongName(audioBean.getName());
        // The description field carries the duration string, for example "3:20".
        songInfo.setDescription(audioBean.getDuration());
        songInfo.setSongCover(audioBean.getAuthorImg());
        TempInfo tempInfo = new TempInfo();
        tempInfo.setTemp_1(gson.toJson(audioBean));
        songInfo.setTempInfo(tempInfo);
        return songInfo;
    }

    /**
     * Returns an empty list for null or empty input. Each item's audio is a JSON string, and
     * empty, "{}" or text not ending in '}' is skipped. If items 0 and 2 have audio, the beans get
     * viewIndex 0 and 2, so viewIndex points into the source list, not into the result.
     */
    public static List<AudioBean> fromNoticeList(List<NoticeListData.NoticeListBean> list) {
        List<AudioBean> audioBeans = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return audioBeans;
        }

        for (int i = 0; i < list.size(); i++) {
            NoticeListData.NoticeListBean data = list.get(i);
            String audio = data.getAudio();
            if (!StringUtils2.isEmpty(audio) && !"{}".equals(audio) && audio.endsWith("}")) {
                try {
                    JSONObject jsonobj = new JSONObject(audio);
                    AudioBean bean = new AudioBean();
                    bean.setDuration(jsonobj.optString("duration"));
                    bean.setSize(jsonobj.optLong("bsize"));
                    bean.setUrl(jsonobj.optString("url"));
                    bean.setVid(jsonobj.optString("vid"));
                    bean.setWebPageUrl(data.getUrl());
                    String img = data.getCover_img();
                    // A relative image path gets a fixed host prefix, while a null image stays
                    // null.
                    if (img != null && !img.startsWith("http")) {
                        img = "http://img.example" + img;
                    }
                    bean.setAuthor(data.getAuthor());
                    bean.setAuthorImg(img);
                    bean.setName(StringUtils2.isEmpty(data.getTitle()) ? "" : data.getTitle());
                    bean.setArticleId(data.getId());
                    bean.setViewIndex(i);
                    if (!StringUtils2.isEmpty(bean.getUrl())) {
                        audioBeans.add(bean);
                    }
                } catch (Exception e) {
                    // A failure skips only this item; the scan goes on with the rest.
                    e.printStackTrace();
                    continue;
                }
            }
        }
        return audioBeans;
    }

    /**
     * Items without audio or without a url are skipped; the web page url is the announcement
     * detail endpoint with the item id as a query.
     */
    public static List<AudioBean> fromLearningDetails(List<LearningDetailData> list) {
        List<AudioBean> audioBeans = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return audioBeans;
        }

        for (int i = 0; i < list.size(); i++) {
            LearningDetailData data = list.get(i);
            VideoBean.VideoJsonBean audio = data.getAudio();

            if (audio == null || StringUtils2.isEmpty(audio.getUrl())) {
                continue;
            }

            try {
                AudioBean bean = new AudioBean();
                bean.setDuration(audio.getDuration());
                bean.setSize(audio.getBsize());
                bean.setUrl(audio.getUrl());
                bean.setVid(audio.getVid());
                bean.setWebPageUrl(ApiEndpoints.announcementDetail + "?id=" + data.getId());
                String img = data.getImg();
                if (img != null && !img.startsWith("http")) {
                    img = "http://img.example" + img;
                }
                bean.setAuthor("");
                bean.setAuthorImg(img);
                bean.setName(StringUtils2.isEmpty(data.getTitle()) ? "" : data.getTitle());
                bean.setArticleId(data.getId());
                bean.setViewIndex(i);
                if (!StringUtils2.isEmpty(bean.getUrl())) {
                    audioBeans.add(bean);
                }
            } catch (Exception e) {
                // Unlike fromNoticeList, an exception here ends the scan and returns the beans
                // built so far.
                e.printStackTrace();
                return audioBeans;
            }
        }
        return audioBeans;
    }
}
