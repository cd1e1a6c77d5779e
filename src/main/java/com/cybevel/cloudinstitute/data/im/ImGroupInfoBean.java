/*
 * Describes one group, its settings and its member list, inside a reply that also carries
 * BaseCodeMsg's code and message. Every nested class implements Serializable because Java
 * serialization writes the whole graph reachable from the bean: data, each member and each
 * member's user info. Writing stops with NotSerializableException at the first reached object that
 * does not implement it. Readers go through getData, getGroupUserList and getUserInfo, and each
 * step can return null. Int fields default to 0 and references to null, so a missing value looks
 * the same as a zero that was sent.
 */
package com.cybevel.cloudinstitute.data.im;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;
import java.util.ArrayList;

public class ImGroupInfoBean extends BaseCodeMsg implements Serializable {

    /**
     * Null until set. All group fields live only in this nested object, so callers go through
     * getData first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int createType;
        private int categoryId;
        private String groupPicture;
        /**
         * joined, like appFlag and groupStatus, is an int rather than a boolean and holds whatever
         * number was stored. Callers compare it against specific values instead of treating it as
         * true or false.
         */
        private int joined;
        private String groupDesc;
        private int appFlag;
        private int groupType;
        /**
         * updateTime and createTime are long, while the member times below are int. Copying a long
         * into one of those int fields needs an explicit cast that keeps only the low 32 bits: for
         * example, 4294967296L becomes 0.
         */
        private long updateTime;
        /**
         * The group id is a String while categoryId and userId are ints, so compare ids with
         * equals, not ==.
         */
        private String groupId;
        private long createTime;
        private int groupStatus;
        private String groupTitle;
        private int groupNum;
        private int userId;
        /**
         * The type is ArrayList rather than List, so the setter accepts only ArrayList instances.
         * ArrayList is itself Serializable, which keeps the member list writable.
         */
        private ArrayList<GroupUserListBean> groupUserList;

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public String getGroupPicture() {
            return groupPicture;
        }

        public void setGroupPicture(String groupPicture) {
            this.groupPicture = groupPicture;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public void setGroupDesc(String groupDesc) {
            this.groupDesc = groupDesc;
        }

        public int getJoined() {
            return joined;
        }

        public void setJoined(int joined) {
            this.joined = joined;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public int getCreateType() {
            return createType;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getAppFlag() {
            return appFlag;
        }

        public void setAppFlag(int appFlag) {
            this.appFlag = appFlag;
        }

        public int getGroupStatus() {
            return groupStatus;
        }

        public void setGroupStatus(int groupStatus) {
            this.groupStatus = groupStatus;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public ArrayList<GroupUserListBean> getGroupUserList() {
            return groupUserList;
        }

        public void setGroupUserList(ArrayList<GroupUserListBean> groupUserList) {
            this.groupUserList = groupUserList;
        }

        /**
         * Holds one member's entry. Its field names and types match MemberInfo's, except that
         * UserInfo here is the nested UserInfoBean.
         */
        public static class GroupUserListBean implements Serializable {

            /**
             * The capitalised fields give JavaBeans property names with a lowered first letter.
             * For example, getMember_Account gives member_Account and getShutUpUntil gives
             * shutUpUntil.
             */
            private String Role;
            /**
             * ShutUpUntil, LastSendMsgTime, JoinTime and MsgSeq are ints, so they hold at most
             * 2,147,483,647. A wider value has to be cast down and loses its high bits.
             */
            private int ShutUpUntil;
            private int LastSendMsgTime;
            private String MsgFlag;
            private int MsgSeq;
            private int JoinTime;
            /**
             * Null when absent. Its class must stay Serializable, or serializing any member that
             * has user info fails.
             */
            private UserInfoBean UserInfo;
            private String Member_Account;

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

            public UserInfoBean getUserInfo() {
                return UserInfo;
            }

            public void setUserInfo(UserInfoBean UserInfo) {
                this.UserInfo = UserInfo;
            }

            public String getMember_Account() {
                return Member_Account;
            }

            public void setMember_Account(String Member_Account) {
                this.Member_Account = Member_Account;
            }

            /**
             * Keeps its own int userId, separate from the group's userId and from the String
             * Member_Account.
             */
            public static class UserInfoBean implements Serializable {

                private String nickName;
                private String avatar;
                private int userId;
                /**
                 * isCertifiedTeacher and isVip are ints read through getIsX, so their bean
                 * property names keep the "is" prefix. A boolean field read through isX() would
                 * drop it.
                 */
                private int isCertifiedTeacher;
                private int isVip;

                public int getIsCertifiedTeacher() {
                    return isCertifiedTeacher;
                }

                public void setIsCertifiedTeacher(int isCertifiedTeacher) {
                    this.isCertifiedTeacher = isCertifiedTeacher;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public int getIsVip() {
                    return isVip;
                }

                public void setIsVip(int isVip) {
                    this.isVip = isVip;
                }
            }
        }
    }
}
