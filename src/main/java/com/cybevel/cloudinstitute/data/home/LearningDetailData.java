/*
 * Flat model for one learning item that combines fields used by several kinds of content: ask
 * messages, audio, video, a cover image, a study group list, test item counts and value fields.
 * Three nested static types describe the ask messages, the test item counts and the video data.
 * After construction, only the two like fields of AskMsgListEntity can change, through its
 * setters; every other field is read only, through getters. toString returns the id alone, so
 * printing or string-matching an instance yields just that number.
 */
package com.cybevel.cloudinstitute.data.home;

import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.VideoBean;
import com.cybevel.cloudinstitute.data.learngroup.LearningGroupData;

import java.util.ArrayList;
import java.util.List;

public class LearningDetailData {

    private int askId;
    /**
     * The getter returns this same list object, so updating hasLike or like on one of its elements
     * changes what every later read of the list sees.
     */
    private ArrayList<AskMsgListEntity> askMsgList;
    /**
     * Reuses the VideoJsonBean type nested in VideoBean rather than declaring a type of its own.
     */
    private VideoBean.VideoJsonBean audio;
    private List<String> avatarList;
    private ImgDeviler coverImg;
    private String date;
    private int doCount;
    private ArrayList<LearningGroupData> groupList;
    private String groupName;
    private int id;
    private String img;
    private String imgPath;
    private String name;
    private int open;
    private String questionName;
    /**
     * A float, so a fractional rate such as 4.5 keeps its fraction.
     */
    private float rate;
    private int status;
    private String subtitle;
    private TestitemInfoEntity testitemInfo;
    private int testitemsSum;
    private String title;
    private int topCount;
    private int totalCount;
    private String valueDesc;
    private int valueId;
    private String valueImgPath;
    private String valueTitle;
    private VideoEntity video;
    private int videoWitch;
    private int virtualSellCount;

    public int getAskId() {
        return askId;
    }

    public ArrayList<AskMsgListEntity> getAskMsgList() {
        return askMsgList;
    }

    public VideoBean.VideoJsonBean getAudio() {
        return audio;
    }

    public List<String> getAvatarList() {
        return avatarList;
    }

    public ImgDeviler getCoverImg() {
        return coverImg;
    }

    public String getDate() {
        return date;
    }

    public int getDoCount() {
        return doCount;
    }

    public ArrayList<LearningGroupData> getGroupList() {
        return groupList;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    /** The id, which is the article id of this item's audio: AudioBaseAdapter matches rows by it. */
    @Override
    public String toString() {
        return String.valueOf(id);
    }

    public String getImg() {
        return img;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public int getOpen() {
        return open;
    }

    public String getQuestionName() {
        return questionName;
    }

    public float getRate() {
        return rate;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public TestitemInfoEntity getTestitemInfo() {
        return testitemInfo;
    }

    public int getTestitemsSum() {
        return testitemsSum;
    }

    public String getTitle() {
        return title;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getValueDesc() {
        return valueDesc;
    }

    public int getValueId() {
        return valueId;
    }

    public String getValueImgPath() {
        return valueImgPath;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public int getVideoWitch() {
        return videoWitch;
    }

    public int getVirtualSellCount() {
        return virtualSellCount;
    }

    public static class AskMsgListEntity {

        private int askMsgId;
        private String avatar;
        private String content;
        private int hasLike;
        private int like;
        private String nickName;
        private int userId;

        public int getAskMsgId() {
            return askMsgId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getHasLike() {
            return hasLike;
        }

        /**
         * The two setters are independent: changing hasLike does not touch like, so a caller that
         * updates one must update the other itself.
         */
        public void setHasLike(int hasLike) {
            this.hasLike = hasLike;
        }

        public int getLike() {
            return like;
        }

        /**
         * Stores the count exactly as given, with no range check.
         */
        public void setLike(int like) {
            this.like = like;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Holds two raw counts; a ratio such as 3 of 10 has to be computed by the caller, who must
     * also handle a count of zero.
     */
    public static class TestitemInfoEntity {

        private int count;
        private int graspCount;

        public int getCount() {
            return count;
        }

        public int getGraspCount() {
            return graspCount;
        }
    }

    /**
     * vid is an int id, while url and cover are strings.
     */
    public static class VideoEntity {

        private String cover;
        private String url;
        private int vid;

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public int getVid() {
            return vid;
        }
    }
}
