/*
 * Holds one user's profile, account state and activity counts as one Serializable object, so a
 * whole User can be written out and read back. Most fields have getter and setter pairs that only
 * store and return values; nothing is validated or derived. Unset ints read 0, booleans false and
 * object fields null. The nested StudyPlanBean is also Serializable, because study_plan is
 * serialized together with the user.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * appKey and the token string are plain Strings stored as given, with no checking or
     * formatting.
     */
    private String appKey;
    private int attentionAskCount;
    private String avatar;
    /**
     * birthday is a String, so no date parsing or validation happens here.
     */
    private String birthday;
    /**
     * buyed_count, publish_count, saled_count and wait_comment_count are independent ints, each 0
     * until set; none is computed from another.
     */
    private int buyed_count;
    private String college_name;
    private String coverImage;
    private String cybevel_token;
    /**
     * dynamicCount, fansCount and followerCount live on this object only. UserHomeData holds its
     * own dynamicCount and fansCount, and this code never syncs the two.
     */
    private int dynamicCount;
    private int fansCount;
    private int followerCount;
    /**
     * hasAddress has only a getter, so it stays false unless filled from outside the class;
     * UserAddressBean's address list is not consulted.
     */
    private boolean hasAddress;
    private int id;
    /**
     * identity_type, member and needBind have getters only, so each reads 0 unless filled from
     * outside the class.
     */
    private int identity_type;
    /**
     * isAssistant, isCertifiedTeacher and isVip are ints, while is_phd and newAccount are
     * booleans; this class gives no meaning to the int values.
     */
    private int isAssistant;
    private int isCertifiedTeacher;
    private int isVip;
    private boolean is_phd;
    private int is_wechat_or_qq;
    private String levels;
    private String major_name;
    private int member;
    private String mobile;
    private int myReply;
    private int needBind;
    private boolean newAccount;
    private String nick_name;
    private String password;
    /**
     * planId and planName are set separately from study_plan, so they can disagree with
     * study_plan's id.
     */
    private int planId;
    private String planName;
    private int publish_count;
    private boolean rememberMe;
    private int saled_count;
    private String second_category;
    /**
     * sex is stored as an int code, and this class doesn't define its values.
     */
    private int sex;
    private int shop_enter_status;
    /**
     * study_plan has no setter and stays null unless filled from outside the class, so
     * getStudy_plan().getId() needs a null check first.
     */
    private StudyPlanBean study_plan;
    private int userGold;
    private int wait_comment_count;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getAttentionAskCount() {
        return attentionAskCount;
    }

    public void setAttentionAskCount(int attentionAskCount) {
        this.attentionAskCount = attentionAskCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBuyed_count() {
        return buyed_count;
    }

    public void setBuyed_count(int buyed_count) {
        this.buyed_count = buyed_count;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCybevel_token() {
        return cybevel_token;
    }

    public void setCybevel_token(String cybevel_token) {
        this.cybevel_token = cybevel_token;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public boolean isHasAddress() {
        return hasAddress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdentity_type() {
        return identity_type;
    }

    public int getIsAssistant() {
        return isAssistant;
    }

    public void setIsAssistant(int isAssistant) {
        this.isAssistant = isAssistant;
    }

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public void setIsCertifiedTeacher(int isCertifiedTeacher) {
        this.isCertifiedTeacher = isCertifiedTeacher;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public boolean isIs_phd() {
        return is_phd;
    }

    public void setIs_phd(boolean is_phd) {
        this.is_phd = is_phd;
    }

    public int getIs_wechat_or_qq() {
        return is_wechat_or_qq;
    }

    public void setIs_wechat_or_qq(int is_wechat_or_qq) {
        this.is_wechat_or_qq = is_wechat_or_qq;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public int getMember() {
        return member;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMyReply() {
        return myReply;
    }

    public void setMyReply(int myReply) {
        this.myReply = myReply;
    }

    public int getNeedBind() {
        return needBind;
    }

    public boolean isNewAccount() {
        return newAccount;
    }

    public void setNewAccount(boolean newAccount) {
        this.newAccount = newAccount;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getPublish_count() {
        return publish_count;
    }

    public void setPublish_count(int publish_count) {
        this.publish_count = publish_count;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public int getSaled_count() {
        return saled_count;
    }

    public void setSaled_count(int saled_count) {
        this.saled_count = saled_count;
    }

    public String getSecond_category() {
        return second_category;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getShop_enter_status() {
        return shop_enter_status;
    }

    public void setShop_enter_status(int shop_enter_status) {
        this.shop_enter_status = shop_enter_status;
    }

    public StudyPlanBean getStudy_plan() {
        return study_plan;
    }

    public int getUserGold() {
        return userGold;
    }

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }

    public int getWait_comment_count() {
        return wait_comment_count;
    }

    public void setWait_comment_count(int wait_comment_count) {
        this.wait_comment_count = wait_comment_count;
    }

    /**
     * Must stay Serializable because User is: serializing a User whose study_plan is non-null
     * would otherwise throw NotSerializableException.
     */
    public static class StudyPlanBean implements Serializable {

        private int id;

        public int getId() {
            return id;
        }
    }
}
