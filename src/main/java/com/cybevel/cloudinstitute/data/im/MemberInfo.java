/*
 * Holds one group member's fields under the same names and types as ImGroupInfoBean's
 * GroupUserListBean, except that UserInfo is a User. Because the class is Serializable, writing it
 * also writes that User, which must then be serializable itself.
 */
package com.cybevel.cloudinstitute.data.im;

import com.cybevel.cloudinstitute.data.User;

import java.io.Serializable;

/**
 * @desc 用户信息
 */
public class MemberInfo implements Serializable {

    private String Role;
    private int ShutUpUntil;
    private int LastSendMsgTime;
    private String MsgFlag;
    private int MsgSeq;
    private int JoinTime;
    /**
     * Null until set. Its type is User, not the nested UserInfoBean, so converting between the two
     * member classes means copying field by field.
     */
    private User UserInfo;
    /**
     * The account is kept as a String. Its accessors give the JavaBeans property name
     * member_Account.
     */
    private String Member_Account;

    public User getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(User UserInfo) {
        this.UserInfo = UserInfo;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }

    public int getShutUpUntil() {
        return ShutUpUntil;
    }

    public void setShutUpUntil(int ShutUpUntil) {
        this.ShutUpUntil = ShutUpUntil;
    }

    public int getLastSendMsgTime() {
        return LastSendMsgTime;
    }

    public void setLastSendMsgTime(int LastSendMsgTime) {
        this.LastSendMsgTime = LastSendMsgTime;
    }

    public String getMsgFlag() {
        return MsgFlag;
    }

    public void setMsgFlag(String MsgFlag) {
        this.MsgFlag = MsgFlag;
    }

    public int getMsgSeq() {
        return MsgSeq;
    }

    public void setMsgSeq(int MsgSeq) {
        this.MsgSeq = MsgSeq;
    }

    public int getJoinTime() {
        return JoinTime;
    }

    public void setJoinTime(int JoinTime) {
        this.JoinTime = JoinTime;
    }

    public String getMember_Account() {
        return Member_Account;
    }

    public void setMember_Account(String Member_Account) {
        this.Member_Account = Member_Account;
    }
}
