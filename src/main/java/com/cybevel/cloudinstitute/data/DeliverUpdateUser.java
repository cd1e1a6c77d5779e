/*
 * Mutable holder of profile fields to update: avatar, birthday, college, an identity type,
 * introduction, major, nickname and sex. Strings default to null and ints to 0, so a receiver
 * cannot tell an unset int from a real 0.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverUpdateUser {

    private String avatar;
    /**
     * Kept as a String, so no date format is enforced here.
     */
    private String birthday;
    private String collegeName;
    private int identityType;
    /**
     * Exposed only by getIntroduce; with no setter in this class it reads null on an instance
     * built by the default constructor.
     */
    private String introduce;
    private String majorName;
    private String nickname;
    /**
     * An int code whose values this class gives no meaning to.
     */
    private int sex;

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

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
