/*
 * Holds the data for one chapter video row in an expandable multi-type list. It extends
 * AbstractExpandableItem with AliyunDownloadMediaInfo children, implements MultiItemEntity, and
 * reports a fixed item type and level. Apart from the two values the constructor sets, each field
 * is a plain property with no checks or derived values. chapterName has only a getter; every other
 * field has a getter and setter. Book, book package, category and chapter fields describe where
 * the video belongs. The m-prefixed fields hold download properties such as cover URL, duration,
 * progress, format, quality, save path, size, status, title and vid.
 */
package com.cybevel.cloudinstitute.data.classifyvideo;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Because it implements Serializable, Java serialization needs every non-transient field, mStatus
 * and videoBean included, to hold a serializable type at run time, or it throws
 * NotSerializableException. State kept in a non-serializable superclass is not written and is
 * rebuilt through that superclass's no-argument constructor.
 */
public class ChapterVideo extends AbstractExpandableItem<AliyunDownloadMediaInfo> implements MultiItemEntity, Serializable {

    private int bookId;
    private String bookName;
    private int bookPackageId;
    private String bookPackageTitle;
    private int categoryId;
    private int categoryParentId;
    private int chapterId;
    private String chapterName;
    private String chapterTitle;
    private String createTime;
    /**
     * errorCode and errorMsg are plain strings with setters, and nothing here clears them, so a
     * value stays until it is set again.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * firstCategoryId, firstCategoryName and secondCategoryName are set separately, so keeping ids
     * and names consistent is left to callers.
     */
    private int firstCategoryId;
    private String firstCategoryName;
    private int id;
    /**
     * isEncripted and isSection are int flags, not booleans, so checks compare numbers; the class
     * gives their values no meaning.
     */
    private int isEncripted;
    private int isSection;
    private String mCoverUrl;
    /**
     * mDownloadIndex and mQualityIndex are strings, not ints, so numeric comparison on them needs
     * parsing first.
     */
    private String mDownloadIndex;
    /**
     * mDuration is an int whose unit this class does not fix.
     */
    private int mDuration;
    /**
     * mFileHandleProgress and mProgress are separate ints with no range checks, so either may hold
     * any int, negatives included.
     */
    private int mFileHandleProgress;
    private String mFormat;
    private int mProgress;
    private String mQuality;
    private String mQualityIndex;
    private String mSavePath;
    /**
     * mSize is an int, so it tops out at Integer.MAX_VALUE (2147483647), unlike long sizes such as
     * AudioBean's size.
     */
    private int mSize;
    /**
     * mStatus uses the download library's Status type and starts as null, so code that reads it
     * before setmStatus runs must handle null.
     */
    private AliyunDownloadMediaInfo.Status mStatus;
    private String mTitle;
    private String mTrackInfo;
    private String mVid;
    private String mVidSts;
    private String name;
    private String secondCategoryName;
    private int sort;
    private String start;
    private String video;
    /**
     * This is AliyunDownloadMediaInfo.VideoBean, not com.cybevel.cloudinstitute.data.VideoBean;
     * the two are different types that share a simple name.
     */
    private AliyunDownloadMediaInfo.VideoBean videoBean;

    /**
     * Sets only chapterTitle and chapterId. This is the only constructor, so code building
     * instances must supply both, and every other field starts at null or 0 until its setter runs.
     */
    public ChapterVideo(String chapterTitle, int chapterId) {
        this.chapterTitle = chapterTitle;
        this.chapterId = chapterId;
    }

    /** Level and type 5: the child of BookPackageVideo, holding the downloaded videos. */
    @Override
    public int getItemType() {
        return 5;
    }

    /**
     * Returns the same constant as getItemType, so every ChapterVideo sits at one level whatever
     * its data; changing one method without the other makes the two disagree.
     */
    @Override
    public int getLevel() {
        return 5;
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

    public String getChapterName() {
        return chapterName;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsEncripted() {
        return isEncripted;
    }

    public void setIsEncripted(int isEncripted) {
        this.isEncripted = isEncripted;
    }

    public int getIsSection() {
        return isSection;
    }

    public void setIsSection(int isSection) {
        this.isSection = isSection;
    }

    public String getmCoverUrl() {
        return mCoverUrl;
    }

    public void setmCoverUrl(String mCoverUrl) {
        this.mCoverUrl = mCoverUrl;
    }

    public String getmDownloadIndex() {
        return mDownloadIndex;
    }

    public void setmDownloadIndex(String mDownloadIndex) {
        this.mDownloadIndex = mDownloadIndex;
    }

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public int getmFileHandleProgress() {
        return mFileHandleProgress;
    }

    public void setmFileHandleProgress(int mFileHandleProgress) {
        this.mFileHandleProgress = mFileHandleProgress;
    }

    public String getmFormat() {
        return mFormat;
    }

    public void setmFormat(String mFormat) {
        this.mFormat = mFormat;
    }

    public int getmProgress() {
        return mProgress;
    }

    public void setmProgress(int mProgress) {
        this.mProgress = mProgress;
    }

    public String getmQuality() {
        return mQuality;
    }

    public void setmQuality(String mQuality) {
        this.mQuality = mQuality;
    }

    public String getmQualityIndex() {
        return mQualityIndex;
    }

    public void setmQualityIndex(String mQualityIndex) {
        this.mQualityIndex = mQualityIndex;
    }

    public String getmSavePath() {
        return mSavePath;
    }

    public void setmSavePath(String mSavePath) {
        this.mSavePath = mSavePath;
    }

    public int getmSize() {
        return mSize;
    }

    public void setmSize(int mSize) {
        this.mSize = mSize;
    }

    public AliyunDownloadMediaInfo.Status getmStatus() {
        return mStatus;
    }

    public void setmStatus(AliyunDownloadMediaInfo.Status mStatus) {
        this.mStatus = mStatus;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmTrackInfo() {
        return mTrackInfo;
    }

    public void setmTrackInfo(String mTrackInfo) {
        this.mTrackInfo = mTrackInfo;
    }

    public String getmVid() {
        return mVid;
    }

    public void setmVid(String mVid) {
        this.mVid = mVid;
    }

    public String getmVidSts() {
        return mVidSts;
    }

    public void setmVidSts(String mVidSts) {
        this.mVidSts = mVidSts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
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

    public AliyunDownloadMediaInfo.VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(AliyunDownloadMediaInfo.VideoBean videoBean) {
        this.videoBean = videoBean;
    }
}
