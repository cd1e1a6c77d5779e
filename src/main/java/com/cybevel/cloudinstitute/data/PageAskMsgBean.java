package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * Carries one page of message items with its page number and size. Each ItemsBean is tied to an
 * ask by askId and holds the author, text, images, and like and accept state. Only the like and
 * accept fields and the image size list have setters, so those are the values that can change
 * after loading. The outer class, ItemsBean and ImgDeviler are all Serializable, so a page can be
 * serialized as long as its list implementations are too.
 */
public class PageAskMsgBean implements Serializable {

    private List<ItemsBean> items;
    private int page;
    private int size;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public static class ItemsBean implements Serializable {

        private int askId;
        private String avatar;
        private String content;
        /**
         * A long, so values past the int range, such as millisecond counts, fit without overflow;
         * nothing here converts it.
         */
        private long createTime;
        private List<ImgDeviler> fileWidthHeightDataList;
        private int id;
        /**
         * img is a single string, while fileWidthHeightDataList holds per-image sizes; this class
         * does not keep the two in step.
         */
        private String img;
        private int isAccept;
        private int isCertifiedTeacher;
        private int isMyLike;
        /**
         * likeCount and isMyLike are set separately, so a toggle must update both to keep them
         * matching: isMyLike going from 0 to 1 pairs with likeCount going from 4 to 5.
         */
        private int likeCount;
        private int toUserId;
        private int userId;
        private String userName;

        public int getAskId() {
            return askId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<ImgDeviler> getFileWidthHeightDataList() {
            return fileWidthHeightDataList;
        }

        public void setFileWidthHeightDataList(List<ImgDeviler> fileWidthHeightDataList) {
            this.fileWidthHeightDataList = fileWidthHeightDataList;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getIsAccept() {
            return isAccept;
        }

        public void setIsAccept(int isAccept) {
            this.isAccept = isAccept;
        }

        public int getIsCertifiedTeacher() {
            return isCertifiedTeacher;
        }

        public int getIsMyLike() {
            return isMyLike;
        }

        public void setIsMyLike(int isMyLike) {
            this.isMyLike = isMyLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getToUserId() {
            return toUserId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
