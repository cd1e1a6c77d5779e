/*
 * Holds the details of one product course, mostly as plain fields, but keeps the video, the cover
 * image and the preview image as JSON text. The getters for those three parse the text with a
 * fresh Gson on each call, and the setters serialize a bean back, so callers work with beans while
 * the object stores only strings. Because every read builds a new bean, editing a returned image
 * or video changes nothing here until it goes back through its setter. The original price appears
 * twice, as text and as a double, and the code never links the two.
 */
package com.cybevel.cloudinstitute.data.productlesson;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * Description  产品课介绍 数据
 */
public class ProductLessonIntroduceData {
    private String subtitle;//副标题
    private int groupType;//1系列组卷，0有效题目组卷
    private String groupName;//课程名字
    /**
     * A float holds whole cent amounts exactly only up to 16,777,216, so larger amounts can be
     * rounded.
     */
    private float sellingPrice;//出售价格（以分为单位）
    private int payType;//1绑定课，2准考证课
    private boolean buying;//是否参加
    private int member;//参加人数
    private int id;//关联的测试组卷库id
    private int virtualSellCount;//虚拟售卖量
    private int free;//是否免费(1免费;0付费)
    /**
     * Stored as JSON text rather than a bean, and getVideo and setVideo convert it in both
     * directions.
     */
    private String video;//第一个视频（JSON）
    /**
     * A plain string with no JSON conversion, unlike coverImg and videoImg below.
     */
    private String courseImg;//详情图
    private String coverImg;//封面图
    private String videoImg;//预览视频图片
    /**
     * originalPrices and originalPrice have separate accessors, and setting one leaves the other
     * unchanged, so whoever fills this object must set the one its reader uses.
     */
    private String originalPrices;//原始价格（以分为单位）
    private double originalPrice;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getOriginalPrices() {
        return originalPrices;
    }

    public void setOriginalPrices(String originalPrices) {
        this.originalPrices = originalPrices;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isBuying() {
        return buying;
    }

    public void setBuying(boolean buying) {
        this.buying = buying;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVirtualSellCount() {
        return virtualSellCount;
    }

    public void setVirtualSellCount(int virtualSellCount) {
        this.virtualSellCount = virtualSellCount;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    /**
     * Parses the stored JSON into a new VideoBean on every call and returns null when
     * StringUtils2.isEmpty reports the text empty; malformed JSON makes Gson throw instead of
     * returning null.
     */
    public SimulationTestListData.DataBean.SimulationTestListBean.VideoBean getVideo() {
        if (!StringUtils2.isEmpty(video)) {
            return new Gson().fromJson(video, SimulationTestListData.DataBean.SimulationTestListBean.VideoBean.class);
        }
        return null;
    }

    /**
     * A null bean is stored as an empty string; any other bean is stored as its Gson JSON text.
     */
    public void setVideo(SimulationTestListData.DataBean.SimulationTestListBean.VideoBean video) {
        Gson gson = new Gson();
        if (video != null) {
            this.video = gson.toJson(video);
        } else {
            this.video = "";
        }
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    /**
     * Same scheme as getVideo, but parses into ImageBean, the type the preview image also uses.
     */
    public ImageBean getCoverImg() {
        if (!StringUtils2.isEmpty(coverImg)) {
            return new Gson().fromJson(coverImg, ImageBean.class);
        }
        return null;
    }

    /**
     * Mirrors setVideo: null becomes an empty string, otherwise the ImageBean is kept as its JSON
     * text.
     */
    public void setCoverImg(ImageBean coverImg) {
        Gson gson = new Gson();
        if (coverImg != null) {
            this.coverImg = gson.toJson(coverImg);
        } else {
            this.coverImg = "";
        }
    }

    public ImageBean getVideoImg() {
        if (!StringUtils2.isEmpty(videoImg)) {
            return new Gson().fromJson(videoImg, ImageBean.class);
        }
        return null;
    }

    public void setVideoImg(ImageBean videoImg) {
        Gson gson = new Gson();
        if (videoImg != null) {
            this.videoImg = gson.toJson(videoImg);
        } else {
            this.videoImg = "";
        }
    }
}
