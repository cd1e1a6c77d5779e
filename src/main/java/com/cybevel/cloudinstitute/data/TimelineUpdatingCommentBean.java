/*
 * Serializable holders model a paged response of message and comment data. An outer object pairs
 * an integer code with one page object. The page carries paging flags, a row total, lists of
 * message entries, praise and like lists with their counts, and optional question, group-buying
 * and test-paper details. Entries nest further entries of the same type, so a reply tree can be
 * any depth. Each entry can also turn its nickname and content fields into a styled span through
 * build, which must run with a Context before getCommentContentSpan returns anything but null.
 */
package com.cybevel.cloudinstitute.data;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.cybevel.cloudinstitute.util.span.SpannableUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level wrapper for one response: code and data are stored exactly as given, and data stays
 * null until setData assigns it.
 */
public class TimelineUpdatingCommentBean implements Serializable {

    /**
     * Kept as a plain int; no range or meaning is checked anywhere in these classes.
     */
    private int code;
    private AskMsgPageBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AskMsgPageBean getData() {
        return data;
    }

    public void setData(AskMsgPageBean data) {
        this.data = data;
    }

    /**
     * One page of messages. Every field starts at zero, false or null. Setters keep the passed
     * lists by reference, so later changes made through a caller's list are also seen by this
     * page.
     */
    public static class AskMsgPageBean implements Serializable {

        private KBCommentData commentList;
        /**
         * totalRow, firstPage and lastPage are independent stored values; nothing here derives
         * them from each other or from the size of list.
         */
        private int totalRow;
        private boolean firstPage;
        private boolean lastPage;
        private List<ListBean> list;
        private String begin_time;
        private int buy_status;

        /**
         * A second list of the same entry type, separate from list; filling one leaves the other
         * null.
         */
        private List<ListBean> note_msg_list;
        /**
         * isComment and is_comment are two distinct fields with their own accessors (getIsComment,
         * getIs_comment); setting one never changes the other.
         */
        private int isComment;
        private int adver_parise_status;
        private int is_comment;
        /**
         * pariseCount, likeCount and msgCount are stored counts, not derived from the sizes of
         * pariseList or likeList, so they can disagree with those lists.
         */
        private int pariseCount;
        private String title_name;
        private int announ_parise_status;
        /**
         * Declared as ArrayList rather than List, so the setters accept only an ArrayList;
         * likeList below uses the same element type but is a separate list.
         */
        private ArrayList<PraiseBean> pariseList;
        private ArrayList<PraiseBean> likeList;
        private int likeCount;
        private int msgCount;
        private int currentLike;
        private Question question;
        private GroupBuying group_buying;
        private TestPaper testpaper;

        public ArrayList<PraiseBean> getLikeList() {
            return likeList;
        }

        public void setLikeList(ArrayList<PraiseBean> likeList) {
            this.likeList = likeList;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public int getCurrentLike() {
            return currentLike;
        }

        public void setCurrentLike(int currentLike) {
            this.currentLike = currentLike;
        }

        public KBCommentData getCommentList() {
            return commentList;
        }

        public void setCommentList(KBCommentData commentList) {
            this.commentList = commentList;
        }

        public int getAdver_parise_status() {
            return adver_parise_status;
        }

        public void setAdver_parise_status(int adver_parise_status) {
            this.adver_parise_status = adver_parise_status;
        }

        public int getBuy_status() {
            return buy_status;
        }

        public void setBuy_status(int buy_status) {
            this.buy_status = buy_status;
        }

        public GroupBuying getGroup_buying() {
            return group_buying;
        }

        public void setGroup_buying(GroupBuying group_buying) {
            this.group_buying = group_buying;
        }

        public TestPaper getTestpaper() {
            return testpaper;
        }

        public void setTestpaper(TestPaper testpaper) {
            this.testpaper = testpaper;
        }

        public String getTitle_name() {
            return title_name;
        }

        public void setTitle_name(String title_name) {
            this.title_name = title_name;
        }

        /**
         * Group-buying details. The time fields are kept as unparsed strings. The prices are
         * binary floats, so a value such as 0.1 is not held exactly and sums can drift by small
         * amounts.
         */
        public static class GroupBuying implements Serializable {
            private String content;
            private String cover_img;
            private String end_time;
            private String group_name;
            private int id;
            private float original_price;
            private String pay_time;
            private float selling_price;
            private String start_time;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public float getSelling_price() {
                return selling_price;
            }

            public void setSelling_price(float selling_price) {
                this.selling_price = selling_price;
            }

            public float getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(float original_price) {
                this.original_price = original_price;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }
        }

        /**
         * Test-paper details: an id, a name and an integer integral value, all stored as given.
         */
        public static class TestPaper implements Serializable {
            private int id;
            private int integral;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public int getPariseCount() {
            return pariseCount;
        }

        public void setPariseCount(int pariseCount) {
            this.pariseCount = pariseCount;
        }

        public int getAnnoun_parise_status() {
            return announ_parise_status;
        }

        public void setAnnoun_parise_status(int announ_parise_status) {
            this.announ_parise_status = announ_parise_status;
        }

        public ArrayList<PraiseBean> getPariseList() {
            return pariseList;
        }

        public void setPariseList(ArrayList<PraiseBean> pariseList) {
            this.pariseList = pariseList;
        }

        public Question getQuestion() {
            return question;
        }

        public void setQuestion(Question question) {
            this.question = question;
        }

        /**
         * Question details; type is a plain int whose values are not interpreted anywhere in this
         * class.
         */
        public static class Question implements Serializable {
            private int id;
            private String title;
            private int type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }

        /**
         * Praise or like entry whose accessor names cross over its two int fields. setUserId and
         * getUserId work on id, while setId writes userId and getId reads userId first.
         */
        public static class PraiseBean implements Serializable {

            private int userId;
            private String avatar;
            private int id;
            private String nickname;

            /**
             * Reads the id field, which setUserId writes; the userId field is written only by
             * setId.
             */
            public int getUserId() {
                return id;
            }

            public void setUserId(int userId) {
                this.id = userId;
            }

            /**
             * Prefers userId when it is positive and falls back to id otherwise. After setId(7)
             * this returns 7. If setId was never called, userId is 0, so after setUserId(5) this
             * returns 5. A negative userId such as -1 also falls back to id.
             */
            public int getId() {
                return userId > 0 ? userId : id;
            }

            /**
             * The parameter is named userId and it writes the userId field, the one getId checks
             * first.
             */
            public void setId(int userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * The accessor names use Nick_name while the field itself is nickname; both methods
             * read and write that one field.
             */
            public String getNick_name() {
                return nickname;
            }

            public void setNick_name(String nickname) {
                this.nickname = nickname;
            }
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public List<ListBean> getNote_msg_list() {
            return note_msg_list;
        }

        public void setNote_msg_list(List<ListBean> note_msg_list) {
            this.note_msg_list = note_msg_list;
        }

        /**
         * One message entry. It can hold child entries of its own type in note_msg_list, giving a
         * reply tree. It also holds a separate page of KBCommentBean in list, with its own
         * isLastPage flag.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String user_img;
            private int note_id;
            private int isVip;
            private int isCertifiedTeacher;
            private int user_id;
            private String content;
            private int child_count;
            private int goods_id;
            private int link_id;
            private int type;
            private int status;
            private String create_time;
            private int to_user_id;
            private int parent_id;
            private int level;
            private List<ListBean> note_msg_list;
            private String college_name;
            private String major_name;
            private String user_name;
            private int f_id;
            private boolean isOwn;
            private int isAssistant;
            private boolean isSeller;
            private boolean toIsSeller;
            private String t_avatar;
            private int t_id;
            private int top_count;
            private String levels;
            private int parise_status;
            private String second_category;
            private String begin_time;
            private String f_avatar;
            private String img;
            private int ask_id;
            private int is_accept;
            private int follow_id;
            private String app_key;
            private int first_id;

            /**
             * isShowMore and replyCount change only through their setters; nothing here updates
             * them from child_count or the sizes of the nested lists.
             */
            private boolean isShowMore;
            private int replyCount;

            public boolean isShowMore() {
                return isShowMore;
            }

            public void setShowMore(boolean showMore) {
                isShowMore = showMore;
            }

            private int member;
            private List<KBCommentBean> list;
            /**
             * Paging flag for this entry's own list of KBCommentBean, separate from the outer
             * page's lastPage.
             */
            private boolean isLastPage;

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public int getMember() {
                return member;
            }

            public void setMember(int member) {
                this.member = member;
            }

            public List<KBCommentBean> getList() {
                return list;
            }

            public void setList(List<KBCommentBean> list) {
                this.list = list;
            }

            public boolean isLastPage() {
                return isLastPage;
            }

            public void setLastPage(boolean lastPage) {
                isLastPage = lastPage;
            }

            /**
             * commentType picks the span form in build. It defaults to 0, which selects the
             * single-user form; any other value selects the reply form.
             */
            public int getCommentType() {
                return commentType;
            }

            public void setCommentType(int commentType) {
                this.commentType = commentType;
            }

            /**
             * Returns null until build has run. It is null again after Java deserialization,
             * because the field is transient.
             */
            public SpannableStringBuilder getCommentContentSpan() {
                return commentContentSpan;
            }

            /**
             * With commentType 0 the span is made from replyerNickname and content; with
             * commentType 1 (or any non-zero value) it is made from userNickname, replyerNickname
             * and content, in that order. The span is a snapshot. Setters never rebuild it, so
             * build must be called again after the nicknames, content or commentType change. Null
             * nicknames are passed to SpannableUtils as they are.
             */
            public void build(Context context) {
                if (commentType == 0) {
                    commentContentSpan = SpannableUtils.createUserSpan(context, replyerNickname, content);
                } else {
                    commentContentSpan = SpannableUtils.createReplySpan(context, userNickname, replyerNickname, content);
                }
            }

            /**
             * transient, so Java serialization skips it and a deserialized entry has no span until
             * build runs again.
             */
            private transient SpannableStringBuilder commentContentSpan;
            private int commentType;

            /**
             * commentUser and replyer are plain int ids. The nickname fields below are the ones
             * build reads.
             */
            private int commentUser;
            private String createTime;
            private int replyer;
            private String replyerNickname;
            private String userNickname;

            /**
             * A separate field from id; setting one never changes the other.
             */
            private int commentId;

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getCommentUser() {
                return commentUser;
            }

            public void setCommentUser(int commentUser) {
                this.commentUser = commentUser;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getReplyer() {
                return replyer;
            }

            public void setReplyer(int replyer) {
                this.replyer = replyer;
            }

            public String getReplyerNickname() {
                return replyerNickname;
            }

            public void setReplyerNickname(String replyerNickname) {
                this.replyerNickname = replyerNickname;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            /**
             * Reads the f_avatar field; setF_avatar does not write this field but user_img, so the
             * two methods do not pair.
             */
            public String getF_avatar() {
                return f_avatar;
            }

            public int getParise_status() {
                return parise_status;
            }

            public void setParise_status(int parise_status) {
                this.parise_status = parise_status;
            }

            public String getSecond_category() {
                return second_category;
            }

            public void setSecond_category(String second_category) {
                this.second_category = second_category;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public List<ListBean> getNote_msg_list() {
                return note_msg_list;
            }

            public void setNote_msg_list(List<ListBean> note_msg_list) {
                this.note_msg_list = note_msg_list;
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

            public int getLink_id() {
                return link_id;
            }

            public void setLink_id(int link_id) {
                this.link_id = link_id;
            }

            /**
             * to_content is declared further down; in Java, where a field is declared has no
             * effect on these accessors.
             */
            public String getTo_content() {
                return to_content;
            }

            public void setTo_content(String to_content) {
                this.to_content = to_content;
            }

            public int getNote_id() {
                return note_id;
            }

            public void setNote_id(int note_id) {
                this.note_id = note_id;
            }

            private String to_content;

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public String getLevels() {
                return levels;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIsAssistant() {
                return isAssistant;
            }

            public void setIsAssistant(int isAssistant) {
                this.isAssistant = isAssistant;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getIsCertifiedTeacher() {
                return isCertifiedTeacher;
            }

            public void setIsCertifiedTeacher(int isCertifiedTeacher) {
                this.isCertifiedTeacher = isCertifiedTeacher;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getChild_count() {
                return child_count;
            }

            public void setChild_count(int child_count) {
                this.child_count = child_count;
            }

            public int getTop_count() {
                return top_count;
            }

            public void setTop_count(int top_count) {
                this.top_count = top_count;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getAsk_id() {
                return ask_id;
            }

            public void setAsk_id(int ask_id) {
                this.ask_id = ask_id;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public int getIs_accept() {
                return is_accept;
            }

            public void setIs_accept(int is_accept) {
                this.is_accept = is_accept;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getFollow_id() {
                return follow_id;
            }

            public void setFollow_id(int follow_id) {
                this.follow_id = follow_id;
            }

            public String getApp_key() {
                return app_key;
            }

            public void setApp_key(String app_key) {
                this.app_key = app_key;
            }

            public int getFirst_id() {
                return first_id;
            }

            public void setFirst_id(int first_id) {
                this.first_id = first_id;
            }

            /**
             * Typed as Object, so callers must check and cast the runtime type before using it.
             */
            private Object at;

            public Object getAt() {
                return at;
            }

            public void setAt(Object at) {
                this.at = at;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getTo_user_id() {
                return to_user_id;
            }

            public void setTo_user_id(int to_user_id) {
                this.to_user_id = to_user_id;
            }

            private String to_user_name;

            public String getTo_user_name() {
                return to_user_name;
            }

            public void setTo_user_name(String to_user_name) {
                this.to_user_name = to_user_name;
            }

            /**
             * The entry's own id, distinct from note_id, ask_id, f_id, first_id, parent_id and
             * commentId.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Stores the value into user_img, so getUser_img returns it and getF_avatar does not.
             */
            public void setF_avatar(String f_avatar) {
                this.user_img = f_avatar;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            /**
             * Never returns null: a null t_avatar is replaced with an empty string, so callers can
             * call String methods on the result without a null check.
             */
            public String getT_avatar() {
                return t_avatar == null ? "" : t_avatar;
            }

            public void setT_avatar(String t_avatar) {
                this.t_avatar = t_avatar;
            }

            public int getT_id() {
                return t_id;
            }

            public void setT_id(int t_id) {
                this.t_id = t_id;
            }

            public int getParent_id() {
                return parent_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            /**
             * Writes user_name, the same field setUser_name sets, so whichever of the two is
             * called last wins; there is no f_name field.
             */
            public void setF_name(String f_name) {
                this.user_name = f_name;
            }

            public int getF_id() {
                return f_id;
            }

            public void setF_id(int f_id) {
                this.f_id = f_id;
            }

            /**
             * Writes user_id, the same field setUser_id sets; the later call decides the value.
             */
            public void setFrom_user_id(int from_user_id) {
                this.user_id = from_user_id;
            }

            public boolean isOwn() {
                return isOwn;
            }

            public void setOwn(boolean own) {
                isOwn = own;
            }

            public boolean isSeller() {
                return isSeller;
            }

            public void setSeller(boolean seller) {
                isSeller = seller;
            }

            /**
             * toIsSeller is stored apart from isSeller; setting one leaves the other unchanged.
             */
            public boolean isToIsSeller() {
                return toIsSeller;
            }

            public void setToIsSeller(boolean isSeller) {
                toIsSeller = isSeller;
            }

        }
    }
}
