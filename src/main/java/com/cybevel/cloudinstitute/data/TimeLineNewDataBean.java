/*
 * Nested model for a timeline entry: the outer class and DataBean hold no fields and only scope
 * the types, while ListBean is the Serializable entry record with author, content, counters and
 * flags. ListBean owns ArrayLists of AtUserBean and TopicBean and one ShareInfoBean, which in turn
 * owns a ShareSummaryBean. Every type reachable from ListBean's fields is a String, a primitive,
 * an ArrayList or one of these Serializable nested classes, so a ListBean can be written whole
 * through Java serialization.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class TimeLineNewDataBean {

    /**
     * Static nested scope with no members; its name is the prefix in qualified references such as
     * DataBean.ListBean.AtUserBean used throughout ListBean.
     */
    public static class DataBean {

        /**
         * All fields except at and localIsFollow have a getter and a setter, so an entry can be
         * edited in place after it is built. No serialVersionUID is declared, so adding or
         * removing a field changes the computed one, and a copy serialized before that change
         * fails to read back with InvalidClassException.
         */
        public static class ListBean implements Serializable {

            private String ask_title;
            /**
             * at has a getter but no setter, so it can't be changed through this class; the
             * AtUserBean list is held separately in atsUserList, and nothing here keeps the two in
             * step.
             */
            private String at;
            private ArrayList<DataBean.ListBean.AtUserBean> atsUserList;
            private String avatar;
            private String college_name;
            /**
             * commentCount is a String while praiseCount is an int, so raising the comment count
             * takes a parse and a format back, e.g. "4" to 4 to "5", whereas praiseCount can be
             * bumped with setPraiseCount(getPraiseCount() + 1).
             */
            private String commentCount;
            /**
             * create_time is kept as a String; ordering or age calculations need parsing first.
             */
            private String create_time;
            /**
             * dtype, identity_type, note_type, role, showStatus and top_status are int codes whose
             * values this class never checks; each reads 0 when unset.
             */
            private int dtype;
            private int id;
            private int identity_type;
            /**
             * img, img_info and video_info are plain Strings stored as given; this class neither
             * parses them nor checks that they agree.
             */
            private String img;
            private String img_info;
            /**
             * isAssistant, isCertifiedTeacher, isVip and is_follow are ints despite their
             * is-prefix, so tests compare numbers; unset reads 0.
             */
            private int isAssistant;
            private int isCertifiedTeacher;
            private int isVip;
            private int is_follow;
            private String levels;
            /**
             * Public with no accessors and kept apart from is_follow: writing one leaves the other
             * unchanged, so code that reads both sees them differ unless it updates both. It is
             * not transient, so it is serialized with the rest.
             */
            public boolean localIsFollow;
            private String major_name;
            private int member;
            private String nick_name;
            private int note_type;
            private int praiseCount;
            private int role;
            private String second_category;
            private DataBean.ListBean.ShareInfoBean shareInfo;
            private int showStatus;
            private int top_status;
            private ArrayList<DataBean.ListBean.TopicBean> topic_list;
            private int user_id;
            private String video_info;

            public String getAsk_title() {
                return ask_title;
            }

            public void setAsk_title(String ask_title) {
                this.ask_title = ask_title;
            }

            public String getAt() {
                return at;
            }

            /**
             * Returns the stored list itself, so adding to or removing from it changes this entry.
             */
            public ArrayList<DataBean.ListBean.AtUserBean> getAtsUserList() {
                return atsUserList;
            }

            /**
             * Keeps the caller's list rather than a copy and accepts null, after which
             * getAtsUserList returns null.
             */
            public void setAtsUserList(ArrayList<DataBean.ListBean.AtUserBean> atsUserList) {
                this.atsUserList = atsUserList;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCollege_name() {
                return college_name;
            }

            public void setCollege_name(String college_name) {
                this.college_name = college_name;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getDtype() {
                return dtype;
            }

            public void setDtype(int dtype) {
                this.dtype = dtype;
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

            public void setIdentity_type(int identity_type) {
                this.identity_type = identity_type;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImg_info() {
                return img_info;
            }

            public void setImg_info(String img_info) {
                this.img_info = img_info;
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

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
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

            public void setMember(int member) {
                this.member = member;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getNote_type() {
                return note_type;
            }

            public void setNote_type(int note_type) {
                this.note_type = note_type;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getSecond_category() {
                return second_category;
            }

            public void setSecond_category(String second_category) {
                this.second_category = second_category;
            }

            public DataBean.ListBean.ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            /**
             * Replaces the whole ShareInfoBean; passing null clears it, so readers of getShareInfo
             * need a null check.
             */
            public void setShareInfo(DataBean.ListBean.ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }

            public int getTop_status() {
                return top_status;
            }

            public void setTop_status(int top_status) {
                this.top_status = top_status;
            }

            public ArrayList<DataBean.ListBean.TopicBean> getTopic_list() {
                return topic_list;
            }

            /**
             * Keeps the caller's list itself; later changes to it show through getTopic_list, and
             * null is stored as given.
             */
            public void setTopic_list(ArrayList<DataBean.ListBean.TopicBean> topic_list) {
                this.topic_list = topic_list;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getVideo_info() {
                return video_info;
            }

            public void setVideo_info(String video_info) {
                this.video_info = video_info;
            }

            /**
             * Serializable pair of id and nick_name for one entry of atsUserList; both are mutable
             * through setters.
             */
            public static class AtUserBean implements Serializable {

                private int id;
                private String nick_name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }
            }

            /**
             * Serializable share block attached to an entry: key_id, msg, title, type, an unlock
             * flag and a ShareSummaryBean, each with a getter and setter; timeline_id is the one
             * public field without accessors.
             */
            public static class ShareInfoBean implements Serializable {

                private int key_id;
                private String msg;
                private DataBean.ListBean.ShareInfoBean.ShareSummaryBean shareSummary;
                /**
                 * Public and accessor-free, unlike the other ShareInfoBean fields; nothing here
                 * ties it to ListBean's id, so the two can hold different values.
                 */
                public int timeline_id;
                private String title;
                private int type;
                private boolean unlock;

                public int getKey_id() {
                    return key_id;
                }

                public void setKey_id(int key_id) {
                    this.key_id = key_id;
                }

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public DataBean.ListBean.ShareInfoBean.ShareSummaryBean getShareSummary() {
                    return shareSummary;
                }

                public void setShareSummary(DataBean.ListBean.ShareInfoBean.ShareSummaryBean shareSummary) {
                    this.shareSummary = shareSummary;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public boolean isUnlock() {
                    return unlock;
                }

                /**
                 * Changes only this flag; shareSummary, msg and title stay as they were.
                 */
                public void setUnlock(boolean unlock) {
                    this.unlock = unlock;
                }

                /**
                 * Holds img, price and sale as Strings, so a price such as "9.90" keeps its
                 * formatting but needs parsing for any arithmetic.
                 */
                public static class ShareSummaryBean implements Serializable {

                    private String img;
                    private String price;
                    private String sale;

                    public String getImg() {
                        return img;
                    }

                    public void setImg(String img) {
                        this.img = img;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getSale() {
                        return sale;
                    }

                    public void setSale(String sale) {
                        this.sale = sale;
                    }
                }
            }

            /**
             * Serializable topicId and topicName pair for one entry of topic_list; both are
             * mutable through setters.
             */
            public static class TopicBean implements Serializable {

                private int topicId;
                private String topicName;

                public int getTopicId() {
                    return topicId;
                }

                public void setTopicId(int topicId) {
                    this.topicId = topicId;
                }

                public String getTopicName() {
                    return topicName;
                }

                public void setTopicName(String topicName) {
                    this.topicName = topicName;
                }
            }
        }
    }
}
