/*
 * A question as listed, with author, school, major, category, test item and paper names, and
 * reward and image data. Serializable lets it be passed whole between screens. Of its twenty-five
 * fields, only isAttention has a setter, so that flag is the one thing code can change in place.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Every field is a primitive or String, so serializing it needs no other class to be Serializable.
 */
public class AskInfoData implements Serializable {

    private int ask_count;
    private String college_name;
    private String content;
    private int editStatus;
    private int id;
    /**
     * img and small_img are two separate paths; code picks which one to load.
     */
    private String img;
    private int img_height;
    private int img_width;
    private int isAssistant;
    private int isAttention;
    private int isCertifiedTeacher;
    private int isVip;
    private int level;
    private String major_name;
    private int reward_gold;
    private int reward_status;
    private String second_category;
    private String small_img;
    private String testitemsName;
    private int testitems_id;
    private String testpaperName;
    private int type;
    private int user_id;
    private String user_img;
    private String user_name;

    public int getAsk_count() {
        return ask_count;
    }

    public String getCollege_name() {
        return college_name;
    }

    public String getContent() {
        return content;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public int getIsAttention() {
        return isAttention;
    }

    /**
     * Lets a follow or unfollow be shown at once by changing the loaded object instead of loading
     * it again.
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLevel() {
        return level;
    }

    public String getMajor_name() {
        return major_name;
    }

    public int getReward_gold() {
        return reward_gold;
    }

    public int getReward_status() {
        return reward_status;
    }

    public String getSecond_category() {
        return second_category;
    }

    public String getSmall_img() {
        return small_img;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public int getTestitems_id() {
        return testitems_id;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }
}
