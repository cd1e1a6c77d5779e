// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.utils.download;

import java.util.Locale;

/** A video of the download list: its place in the course, its vid and how far its download got. */
public class AliyunDownloadMediaInfo {

    /** Download states. */
    public enum Status {
        Idle,
        Prepare,
        Wait,
        Start,
        Stop,
        Complete,
        Error,
        Delete,
        File
    }

    /** The video as the server describes it. */
    public static class VideoBean {
        private String vid;
        private String cover;
        private int size;
        private Status loadStatus = Status.Idle;

        public String getVid() {
            return vid;
        }

        public String getCover() {
            return cover;
        }

        /** Size in bytes. */
        public int getSize() {
            return size;
        }

        public Status getLoadStatus() {
            return loadStatus;
        }
    }

    private int id;
    private String name;
    private int bookId;
    private String bookName;
    private int bookPackageId;
    private String bookPackageTitle;
    private int categoryId;
    private int categoryParentId;
    private int chapterId;
    private String chapterTitle;
    private String createTime;
    private int firstCategoryId;
    private String firstCategoryName;
    private String secondCategoryName;
    private String thirdCategoryName;
    private int isSection;
    private int sort;
    private String start;
    private String video;
    private VideoBean videoBean;
    private String vid;
    private String title;
    private String coverUrl;
    private String quality;
    private String qualityIndex;
    private String format;
    private int duration;
    private int size;
    private int progress;
    private Status status = Status.Idle;
    private String savePath;
    private String downloadIndex;
    private int encripted;
    private String trackInfo;
    private String vidSts;
    private String errorCode;
    private String errorMsg;
    private int mFileHandleProgress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBookPackageId() {
        return bookPackageId;
    }

    public void setBookPackageId(int bookPackageId) {
        this.bookPackageId = bookPackageId;
    }

    public String getBookPackageTitle() {
        return bookPackageTitle;
    }

    public void setBookPackageTitle(String bookPackageTitle) {
        this.bookPackageTitle = bookPackageTitle;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryParentId() {
        return categoryParentId;
    }

    public void setCategoryParentId(int categoryParentId) {
        this.categoryParentId = categoryParentId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getThirdCategoryName() {
        return thirdCategoryName;
    }

    public void setThirdCategoryName(String thirdCategoryName) {
        this.thirdCategoryName = thirdCategoryName;
    }

    public int getIsSection() {
        return isSection;
    }

    public void setIsSection(int isSection) {
        this.isSection = isSection;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getQualityIndex() {
        return qualityIndex;
    }

    public void setQualityIndex(String qualityIndex) {
        this.qualityIndex = qualityIndex;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(String downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public int isEncripted() {
        return encripted;
    }

    public void setEncripted(int encripted) {
        this.encripted = encripted;
    }

    public String getTrackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(String trackInfo) {
        this.trackInfo = trackInfo;
    }

    public String getVidSts() {
        return vidSts;
    }

    public void setVidSts(String vidSts) {
        this.vidSts = vidSts;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getmFileHandleProgress() {
        return mFileHandleProgress;
    }

    public void setmFileHandleProgress(int mFileHandleProgress) {
        this.mFileHandleProgress = mFileHandleProgress;
    }

    /** The size for display, e.g. "12.5M". */
    public String getSizeStr() {
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }
}
