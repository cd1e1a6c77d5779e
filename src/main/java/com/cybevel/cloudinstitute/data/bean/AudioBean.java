package com.cybevel.cloudinstitute.data.bean;

import java.io.Serializable;

public class AudioBean implements Serializable {

    private int articleId;
    private String author;
    private String authorImg;
    private long downloadCompleted;
    private String duration;
    private String filePath;
    private long id;
    private String name;
    private long saveType;
    private long size;
    private String url;
    private String vid;
    private long viewIndex;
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

    public long getDownloadCompleted() {
        return downloadCompleted;
    }

    public void setDownloadCompleted(long downloadCompleted) {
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSaveType() {
        return saveType;
    }

    public void setSaveType(long saveType) {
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

    public long getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(long viewIndex) {
        this.viewIndex = viewIndex;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
