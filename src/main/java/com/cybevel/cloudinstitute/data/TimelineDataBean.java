/*
 * Describes one timeline response and the entries nested in it. TimelineDataBean holds a code, a
 * paged FollowListBean whose list holds TimelineBean items, a separate notFollowList, a topic, a
 * recommended-user list and two int markers. Each TimelineBean carries an author, text, images,
 * counts and an optional ShareInfoBean, which may in turn hold a ShareInfoSummaryBean; praise
 * entries are FollowUserBean items. The two @SerializedName annotations show Gson binding, and
 * under it the other fields match JSON keys by their exact Java names. Every class here declares
 * Serializable, and Java serialization of the tree also needs TimelineTopicBean,
 * TimelineRecommendUserBean and TopicModelTemp to be serializable.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No field here has an initializer, so keys missing from the input leave lists and beans null.
 * Callers must null-check list, notFollowList, topic and userList before using them.
 */
public class TimelineDataBean implements Serializable {

    private int code;
    private FollowListBean list;
    /**
     * followBtn and rankingRedDot are plain ints kept as received. Each is 0 when its key is
     * absent, and nothing checks their range.
     */
    private int followBtn;
    private int rankingRedDot;
    /**
     * The elements are the NotFollowTimelineBean subclass, which shares every TimelineBean field,
     * so the same JSON entry shape fills either list.
     */
    private List<NotFollowTimelineBean> notFollowList;
    private TimelineTopicBean topic;
    private List<TimelineRecommendUserBean> userList;

    public TimelineTopicBean getTopic() {
        return topic;
    }

    public void setTopic(TimelineTopicBean topic) {
        this.topic = topic;
    }

    public int getRankingRedDot() {
        return rankingRedDot;
    }

    public void setRankingRedDot(int rankingRedDot) {
        this.rankingRedDot = rankingRedDot;
    }

    public int getFollowBtn() {
        return followBtn;
    }

    public void setFollowBtn(int followBtn) {
        this.followBtn = followBtn;
    }

    public List<TimelineRecommendUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<TimelineRecommendUserBean> userList) {
        this.userList = userList;
    }

    public FollowListBean getList() {
        return list;
    }

    public void setList(FollowListBean list) {
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<NotFollowTimelineBean> getNotFollowList() {
        return notFollowList;
    }

    public void setNotFollowList(List<NotFollowTimelineBean> notFollowList) {
        this.notFollowList = notFollowList;
    }

    /**
     * Holds one page of followed entries together with its paging values. Nothing here checks that
     * pageNumber, totalPage, firstPage, lastPage and totalRow agree with each other or with
     * list.size(), so callers read them as sent.
     */
    public static class FollowListBean implements Serializable {

        private int totalPage;
        private boolean lastPage;
        private int pageSize;
        private int pageNumber;
        private boolean firstPage;
        private int totalRow;
        /**
         * Left null, not empty, when the key is absent.
         */
        private List<TimelineBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<TimelineBean> getList() {
            return list;
        }

        public void setList(List<TimelineBean> list) {
            this.list = list;
        }


    }

    /**
     * One timeline entry. Most fields bind by their own name, and the two annotated ones take keys
     * with different names. Two fields carry non-zero defaults that survive a missing key, because
     * Gson builds the object through the implicit no-arg constructor, which runs the field
     * initializers first.
     */
    public static class TimelineBean implements Serializable{

        private String answerUserName;
        /**
         * Bound to the JSON key answer; a key named answerOrComment does not fill this field.
         */
        @SerializedName("answer")
        private String answerOrComment;
        /**
         * Bound to the key ask_title. Renaming the field leaves the binding intact, while changing
         * the annotation value changes which key fills it.
         */
        @SerializedName("ask_title")
        private String questionOrContent;
        private int id;
        private int dtype;
        private int user_id;
        private int isAssistant;
        private int isCertifiedTeacher;
        private String avatar;
        private String nick_name;
        private String levels;
        private int identity_type;
        private int question_id;
        private String video_info;
        /**
         * Starts at -1 rather than 0, so when the input has no note_type key the getter returns
         * -1, which differs from an explicit 0.
         */
        private int note_type=-1;
        private int praiseCount;
        private int ask_count;
        private int status;
        private String begin_time;
        private String content;
        private String note_title;
        /**
         * img_width and img_height default to 0 when absent, so a caller that divides one by the
         * other must guard against 0.
         */
        private int img_width;
        private int img_height;
        private String create_time;
        /**
         * Kept as a String, unlike praiseCount and ask_count, so arithmetic or sorting needs a
         * parse first, and that parse must handle null or non-numeric text.
         */
        private String commentCount;
        private String testitems_name;
        private int testitems_id;
        private String img;
        private String img_info;
        private String small_img;
        private int isVip;
        private String at;
        /**
         * at and atsUserList are separate fields with nothing linking them, so updating one leaves
         * the other unchanged.
         */
        private List<AtUser> atsUserList;
        /**
         * Declared as ArrayList rather than List, so Gson fills it with an ArrayList, and
         * setTopic_list accepts only ArrayList instances.
         */
        private ArrayList<TopicModelTemp> topic_list;
        private int top_status;
        private int essential;

        /**
         * college_name, major_name and second_category are plain Strings with no tie to the
         * numeric ids above, and each is null when absent.
         */
        private String college_name;
        private String major_name;
        private String second_category;

        /**
         * The key that fills this field is isAskShare, taken from the field name, even though the
         * accessors are named isAskShare and setAskShare.
         */
        private boolean isAskShare;

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        private int member;
        private int role;

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getVideo_info() {
            return video_info;
        }

        public void setVideo_info(String video_info) {
            this.video_info = video_info;
        }

        public String getImg_info() {
            return img_info;
        }

        public void setImg_info(String img_info) {
            this.img_info = img_info;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public int getNoteId() {
            return noteId;
        }

        public void setNoteId(int noteId) {
            this.noteId = noteId;
        }

        /**
         * The matching key is noteId in camel case, taken from the field name, unlike note_id in
         * FollowUserBean.
         */
        private int noteId;

        public int getShow_status() {
            return show_status;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }

        private int show_status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public int getNote_type() {
            return note_type;
        }

        public void setNote_type(int note_type) {
            this.note_type = note_type;
        }

        public String getNote_title() {
            return note_title;
        }

        public void setNote_title(String note_title) {
            this.note_title = note_title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public String getCollege_name() {
            return college_name;
        }

        public void setCollege_name(String college_name) {
            this.college_name = college_name;
        }

        public String getMajor_name() {
            return major_name;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public String getSecond_category() {
            return second_category;
        }

        public void setSecond_category(String second_category) {
            this.second_category = second_category;
        }

        public boolean isAskShare() {
            return isAskShare;
        }

        public void setAskShare(boolean askShare) {
            isAskShare = askShare;
        }
        public int getEssential() {
            return essential;
        }

        public void setEssential(int essential) {
            this.essential = essential;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
        /**
         * Null unless the entry carries share data. getShareInfo returns it unchanged, so callers
         * must null-check it before reading its url, title or summary.
         */
        private ShareInfoBean shareInfo;
        /**
         * Public and initialized to true, so a missing key yields true, not false. Code may also
         * write the field directly without setFollow; both paths change the same field.
         */
        public boolean follow = true;

        public ArrayList<TopicModelTemp> getTopic_list() {
            return topic_list;
        }

        public void setTopic_list(ArrayList<TopicModelTemp> topic_list) {
            this.topic_list = topic_list;
        }

        public int getTop_status() {
            return top_status;
        }

        public void setTop_status(int top_status) {
            this.top_status = top_status;
        }

        public List<AtUser> getAtsUserList() {
            return atsUserList;
        }

        public void setAtsUserList(List<AtUser> atsUserList) {
            this.atsUserList = atsUserList;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getAt() {
            return at;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public String getSmall_img() {
            return small_img;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }
        /**
         * Each element of atsUserList holds only the id and nick_name of one mentioned user;
         * duplicates are not filtered here.
         */
        public static class AtUser implements Serializable{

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

        public String getAnswerUserName() {
            return answerUserName;
        }

        public void setAnswerUserName(String answerUserName) {
            this.answerUserName = answerUserName;
        }

        /**
         * Nothing here keeps praiseCount equal to the size of this list, and the list is null when
         * the key is absent.
         */
        private List<FollowUserBean> praiseList;

        public List<FollowUserBean> getPraiseList() {
            return praiseList;
        }

        public void setPraiseList(List<FollowUserBean> praiseList) {
            this.praiseList = praiseList;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getImg_height() {
            return img_height;
        }

        public void setImg_height(int img_height) {
            this.img_height = img_height;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getTestitems_name() {
            return testitems_name;
        }

        public void setTestitems_name(String testitems_name) {
            this.testitems_name = testitems_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAsk_count() {
            return ask_count;
        }

        public void setAsk_count(int ask_count) {
            this.ask_count = ask_count;
        }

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

        public String getLevels() {
            return levels;
        }

        public void setLevels(String levels) {
            this.levels = levels;
        }

        public int getIdentity_type() {
            return identity_type;
        }

        public void setIdentity_type(int identity_type) {
            this.identity_type = identity_type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getDtype() {
            return dtype;
        }

        public void setDtype(int dtype) {
            this.dtype = dtype;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getTestitems_id() {
            return testitems_id;
        }

        public void setTestitems_id(int testitems_id) {
            this.testitems_id = testitems_id;
        }

        public int getImg_width() {
            return img_width;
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

        public String getAnswerOrComment() {
            return answerOrComment;
        }

        public void setAnswerOrComment(String answerOrComment) {
            this.answerOrComment = answerOrComment;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getQuestionOrContent() {
            return questionOrContent;
        }

        public void setQuestionOrContent(String questionOrContent) {
            this.questionOrContent = questionOrContent;
        }
    }

    /**
     * One praise record: a user's id, user_id, user_name and avatar, plus note_id and create_time.
     * create_time stays a String and is not parsed here.
     */
    public static class FollowUserBean implements Serializable {

        private int id;
        private int note_id;
        private int user_id;
        private String user_name;
        private String avatar;
        private String create_time;

        public int getNote_id() {
            return note_id;
        }

        public void setNote_id(int note_id) {
            this.note_id = note_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
    /**
     * Adds no members and inherits every TimelineBean field with its defaults, including note_type
     * -1 and follow true. Its separate type is the only thing that sets notFollowList entries
     * apart. Declaring Serializable again has no extra effect, because TimelineBean already
     * implements it.
     */
    public static class NotFollowTimelineBean extends TimelineBean implements Serializable{
    }

    /**
     * Optional share payload of a TimelineBean. Most fields are private with accessors, but msg
     * and timeline_id are public, and timeline_id has no getter or setter, so only direct field
     * access reads or writes it.
     */
    public static class ShareInfoBean implements Serializable{

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * A long, so values beyond the int range fit; it is 0 when the key is absent.
         */
        private long time;

        public int getTagId() {

            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        private int tagId;



        /**
         * group_type, key_id and type are ints read as sent, and each is 0 when its key is
         * missing.
         */
        private int group_type;

        public int getGroup_type() {
            return group_type;
        }

        public void setGroup_type(int group_type) {
            this.group_type = group_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String url;

        public ShareInfoSummaryBean getShareSummary() {
            return shareSummary;
        }

        public void setShareSummary(ShareInfoSummaryBean shareSummary) {
            this.shareSummary = shareSummary;
        }

        /**
         * Null when no summary was sent; otherwise it holds img, sale and price.
         */
        private ShareInfoSummaryBean shareSummary;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String msg;
        public int timeline_id;

        public int getKey_id() {
            return key_id;
        }

        public void setKey_id(int key_id) {
            this.key_id = key_id;
        }

        private int key_id;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        private int type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;

        /**
         * Returns false when the input had no unlock key, since boolean fields start as false.
         */
        public boolean getUnlock() {
            return unlock;
        }

        public void setUnlock(boolean unlock) {
            this.unlock = unlock;
        }

        private boolean unlock;
    }
    /**
     * sale and price are Strings, so any numeric comparison or formatting needs a parse by the
     * caller, and both are null when their keys are absent.
     */
    public static class ShareInfoSummaryBean implements Serializable{
        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        private String img;

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }

        private String sale;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        private String price;

    }

}
