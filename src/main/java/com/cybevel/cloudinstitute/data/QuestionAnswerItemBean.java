/*
 * Serializable entry in QuestionAnswerData's items list: user fields (userId, userName, avatar,
 * collegeName), content with img and imgList, reward values, an answer count, a testitems id and
 * name, and a nested AskMsgBean. img is the only field with a setter, so it is the only value a
 * caller can replace after the object is built. Because AskMsgBean is Serializable too, the whole
 * object graph can go through Java serialization together.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class QuestionAnswerItemBean implements Serializable {

    private int answerNum;
    private AskMsgBean askMsg;
    private String avatar;
    private String collegeName;
    private String content;
    private int id;
    private String img;
    private String imgList;
    private int rewardGold;
    private int rewardStatus;
    private int testitemsId;
    private String testitemsName;
    private int userId;
    private String userName;

    public int getAnswerNum() {
        return answerNum;
    }

    public AskMsgBean getAskMsg() {
        return askMsg;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Replaces img in place; imgList is a separate String and isn't touched, so the two can
     * disagree after this call.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getImgList() {
        return imgList;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    public int getTestitemsId() {
        return testitemsId;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Static nested Serializable type, so it needs no outer instance and serializes along with its
     * parent; it carries content plus a userId/userName pair and a toUserId/toUserName pair, all
     * read-only.
     */
    public static class AskMsgBean implements Serializable {

        private String avatar;
        private String content;
        private int isCertifiedTeacher;
        private int toUserId;
        private String toUserName;
        private int userId;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        /**
         * isCertifiedTeacher is an int, not a boolean, so tests compare numbers; it reads 0 when
         * unset.
         */
        public int getIsCertifiedTeacher() {
            return isCertifiedTeacher;
        }

        public int getToUserId() {
            return toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
