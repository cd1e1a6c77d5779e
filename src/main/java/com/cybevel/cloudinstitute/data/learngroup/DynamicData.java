/*
 * One post in a learning group feed, holding author details, content, images, counts and the
 * current praise state. Most fields are read only, but isPraise and praiseNum have setters so a
 * praise toggle can update the object in place. Images are held as a list of ImgDeviler plus a
 * separate imgCount integer.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.ImgDeviler;

import java.util.List;

public class DynamicData {

    private String collegeName;
    private int commentNum;
    private String content;
    /** Epoch milliseconds (LearningGroupUserInfoView shows it as a time or a date). */
    private long createTime;
    private String headImage;
    private int id;
    private List<ImgDeviler> img;
    /**
     * Stored separately from the img list, so it is not recomputed from that list's size.
     */
    private int imgCount;
    private int isPraise;
    private int isTeacher;
    private String majorName;
    private String nickName;
    private int praiseNum;
    private int userId;

    public String getCollegeName() {
        return collegeName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getId() {
        return id;
    }

    public List<ImgDeviler> getImg() {
        return img;
    }

    public int getImgCount() {
        return imgCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Independent of setPraiseNum, so a praise toggle changes both values only if the caller calls
     * both setters; for example, isPraise goes from 0 to 1 while praiseNum goes from 5 to 6.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getUserId() {
        return userId;
    }
}
