/*
 * Response type for the detail of one learning group post. Its DynamicDetail mirrors the feed post
 * fields and adds isAttention, isVip and level, but has no praise count and no setters. Its images
 * are FileWidthHeightData entries from the com.cybevel.cloudinstitute2.data package rather than
 * the ImgDeviler type the feed post uses, so code that moves data between the two must convert the
 * image entries.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;

import java.util.List;

public class DynamicDetailData extends BaseCodeMsg {

    private DynamicDetail data;

    public DynamicDetail getData() {
        return data;
    }

    public static class DynamicDetail {

        private String collegeName;
        private int commentNum;
        private String content;
        /** Epoch milliseconds (DynamicDetailConverter formats it). */
        private long createTime;
        private String headImage;
        private int id;
        /**
         * Uses a type from a different package root, cloudinstitute2, than the rest of this model.
         */
        private List<FileWidthHeightData> img;
        private int imgCount;
        /**
         * isAttention, isPraise, isTeacher and isVip are ints rather than booleans, and each is
         * returned exactly as received.
         */
        private int isAttention;
        private int isPraise;
        private int isTeacher;
        private int isVip;
        private int level;
        private String majorName;
        private String nickName;
        private int userId;

        public String getCollegeName() {
            return collegeName;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public int getId() {
            return id;
        }

        public List<FileWidthHeightData> getImg() {
            return img;
        }

        public int getImgCount() {
            return imgCount;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public int getIsTeacher() {
            return isTeacher;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getLevel() {
            return level;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserId() {
            return userId;
        }
    }
}
