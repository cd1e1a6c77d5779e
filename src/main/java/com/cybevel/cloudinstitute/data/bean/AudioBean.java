/*
 * Holds one audio item, with a getter and setter for each property: article id, author and author
 * image, duration, file path, name, save type, size, URL, vid, view index and web page URL, plus a
 * download-completed value. It implements Serializable, so Java serialization can write the whole
 * object out and read it back. That works because every field here is a primitive, a String or a
 * Long.
 */
package com.cybevel.cloudinstitute.data.bean;

import java.io.Serializable;

public class AudioBean implements Serializable {

    private int articleId;
    private String author;
    private String authorImg;
    /**
     * downloadCompleted is an int, not a boolean, and the class gives no meaning to its values.
     */
    private int downloadCompleted;
    private String duration;
    private String filePath;
    /**
     * id is a boxed Long, so unlike the primitive fields it can be null. Unboxing a null id into a
     * long throws NullPointerException.
     */
    private Long id;
    private String name;
    private int saveType;
    /**
     * size is a long, so values beyond the int range fit.
     */
    private long size;
    private String url;
    private String vid;
    /**
     * viewIndex is a plain int, and its setter accepts any value, negatives included.
     */
    private int viewIndex;
    private String webPageUrl;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    public int getDownloadCompleted() {
        return downloadCompleted;
    }

    public void setDownloadCompleted(int downloadCompleted) {
        this.downloadCompleted = downloadCompleted;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
