/*
 * One question's content, author, image, reward and best answer. All seventeen fields have getters
 * and none has a setter, so after loading the object is read-only to other code. Unlike
 * AskInfoData, it is not Serializable and cannot be put into an Intent as a Serializable extra.
 */
package com.cybevel.cloudinstitute.data;

public class AskContentData {

    private int ask_count;
    /**
     * Null unless filled, so code showing the best answer must check it first.
     */
    private BestAskMsgBean bestAskMsg;
    private String content;
    private String create_time;
    private String img;
    /**
     * The image size comes as two ints beside the img path, so a view can be sized before the
     * picture loads.
     */
    private int img_height;
    private int img_width;
    private int isAssistant;
    private int isCertifiedTeacher;
    private int isVip;
    private int level;
    private int reward_gold;
    private int reward_status;
    private String testitemsName;
    private int user_id;
    private String user_img;
    private String user_name;

    public int getAsk_count() {
        return ask_count;
    }

    public BestAskMsgBean getBestAskMsg() {
        return bestAskMsg;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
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

    public int getIsCertifiedTeacher() {
        return isCertifiedTeacher;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLevel() {
        return level;
    }

    public int getReward_gold() {
        return reward_gold;
    }

    public int getReward_status() {
        return reward_status;
    }

    public String getTestitemsName() {
        return testitemsName;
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

    /**
     * BestAskMsgBean holds the best answer: its text, a follow_id and the names of the user and
     * the user answered to.
     */
    public static class BestAskMsgBean {

        private String content;
        private int follow_id;
        private String to_user_name;
        private String user_name;

        public String getContent() {
            return content;
        }

        public int getFollow_id() {
            return follow_id;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
