/*
 * Carries the detail of one timeline post together with the inherited code and message fields. The
 * post's fields sit in a nested AskBean. Alongside it are comment, message and top counts, a top
 * state and a topPage list of TimelineLikeUserBean entries. Nothing is computed: values only pass
 * through getters and setters. Unset ints read as 0 and unset object fields as null. AskBean
 * reuses the at-user and share types nested in TimelineDataBean, and holds topic entries of type
 * TopicModelTemp.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;
import java.util.List;

public class TimelineDetailBean extends BaseCodeMsg {

    /**
     * ask is null until setAsk is called or the field is filled from outside the class, so reading
     * any post field through getAsk needs a null check first.
     */
    private AskBean ask;
    /**
     * commentSum and topSum are stored counts, not derived from any list here; for example, topSum
     * can be 5 while topPage holds only 2 entries.
     */
    private int commentSum;
    private int msgSum;
    /**
     * setTopPage keeps the caller's list reference and getTopPage hands back that same list, so a
     * list changed elsewhere changes what this bean reports.
     */
    private List<TimelineLikeUserBean> topPage;
    /**
     * topState has a getter but no setter in this class, so it reads 0 unless filled from outside
     * the class; this class gives no meaning to its values.
     */
    private int topState;
    private int topSum;

    public AskBean getAsk() {
        return ask;
    }

    public void setAsk(AskBean ask) {
        this.ask = ask;
    }

    public int getCommentSum() {
        return commentSum;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public void setMsgSum(int msgSum) {
        this.msgSum = msgSum;
    }

    public List<TimelineLikeUserBean> getTopPage() {
        return topPage;
    }

    public void setTopPage(List<TimelineLikeUserBean> topPage) {
        this.topPage = topPage;
    }

    public int getTopState() {
        return topState;
    }

    public int getTopSum() {
        return topSum;
    }

    public void setTopSum(int topSum) {
        this.topSum = topSum;
    }

    /**
     * Flat record of one post, with field names kept as they stand. askShare, atsUserList,
     * shareInfo, topic_list and video_info have only getters here, so they keep their defaults
     * unless filled from outside the class.
     */
    public static class AskBean {

        /**
         * Read through isAskShare; false both when unset and when explicitly false.
         */
        private boolean askShare;
        /**
         * The element type is nested in TimelineDataBean.TimelineBean, so a change to that type
         * changes what this list holds; the list is null when absent.
         */
        private ArrayList<TimelineDataBean.TimelineBean.AtUser> atsUserList;
        private String college_name;
        private String content;
        /**
         * Kept as a String; no parsing happens here, so its format is whatever the source
         * supplies.
         */
        private String create_time;
        private int follow_state;
        private int id;
        private String img;
        /**
         * img_height and img_width are plain ints, so an unset size reads as 0 and can't be told
         * apart from a real 0.
         */
        private int img_height;
        private String img_info;
        private int img_width;
        /**
         * isAssistant, isCertifiedTeacher and isVip are ints rather than booleans, and this class
         * defines no meaning for their values.
         */
        private int isAssistant;
        private int isCertifiedTeacher;
        private int isVip;
        /**
         * level (int) and levels (String) are separate fields; neither is derived from the other.
         */
        private int level;
        private String levels;
        private String major_name;
        private int member;
        private int msg_count;
        private String note_title;
        private int note_type;
        /**
         * question_id and testitems_id are ids separate from id, and each reads 0 when unset.
         */
        private int question_id;
        private String second_category;
        /**
         * shareInfo's type is nested in TimelineDataBean and has no setter here, so it stays null
         * unless filled from outside the class.
         */
        private TimelineDataBean.ShareInfoBean shareInfo;
        private int show_status;
        private String small_img;
        private int status;
        private int testitems_id;
        private int top_count;
        private int top_status;
        /**
         * getTopic_list returns this list itself, so edits made through it alter the bean; it is
         * null when absent.
         */
        private ArrayList<TopicModelTemp> topic_list;
        private int user_id;
        private String user_img;
        private String user_name;
        private String video_info;

        public boolean isAskShare() {
            return askShare;
        }

        public ArrayList<TimelineDataBean.TimelineBean.AtUser> getAtsUserList() {
            return atsUserList;
        }

        public String getCollege_name() {
            return college_name;
        }

        public void setCollege_name(String college_name) {
            this.college_name = college_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getFollow_state() {
            return follow_state;
        }

        public void setFollow_state(int follow_state) {
            this.follow_state = follow_state;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg_height(int img_height) {
            this.img_height = img_height;
        }

        public String getImg_info() {
            return img_info;
        }

        public void setImg_info(String img_info) {
            this.img_info = img_info;
        }

        public void setImg_width(int img_width) {
            this.img_width = img_width;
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

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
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

        public void setMsg_count(int msg_count) {
            this.msg_count = msg_count;
        }

        public String getNote_title() {
            return note_title;
        }

        public void setNote_title(String note_title) {
            this.note_title = note_title;
        }

        public int getNote_type() {
            return note_type;
        }

        public void setNote_type(int note_type) {
            this.note_type = note_type;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public String getSecond_category() {
            return second_category;
        }

        public void setSecond_category(String second_category) {
            this.second_category = second_category;
        }

        public TimelineDataBean.ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTestitems_id() {
            return testitems_id;
        }

        public void setTestitems_id(int testitems_id) {
            this.testitems_id = testitems_id;
        }

        public void setTop_count(int top_count) {
            this.top_count = top_count;
        }

        public int getTop_status() {
            return top_status;
        }

        public void setTop_status(int top_status) {
            this.top_status = top_status;
        }

        public ArrayList<TopicModelTemp> getTopic_list() {
            return topic_list;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getVideo_info() {
            return video_info;
        }
    }
}
