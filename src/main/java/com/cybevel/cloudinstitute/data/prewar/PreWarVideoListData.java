/*
 * Response for a video list: data wraps items, each with purchase and lock state, text, a view
 * count and a nested VideoInfoBean. That VideoInfoBean holds the cover, duration, size, URL and
 * vid. The item and video-info classes are Serializable, while the outer holders are not.
 */
package com.cybevel.cloudinstitute.data.prewar;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;
import java.util.List;

public class PreWarVideoListData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.ItemsBean> items;

        public List<DataBean.ItemsBean> getItems() {
            return items;
        }

        /**
         * A static nested class carries no reference to its enclosing DataBean, so serializing one
         * item writes only the item and its videoInfo.
         */
        public static class ItemsBean implements Serializable {

            /**
             * Two access signals travel side by side, buy as a boolean and isLock as an int, and
             * this class does not combine them.
             */
            private boolean buy;
            private String coverUrl;
            private String describe;
            private int id;
            private int isLock;
            private String title;
            private DataBean.ItemsBean.VideoInfoBean videoInfo;
            private int viewCount;

            public boolean isBuy() {
                return buy;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getDescribe() {
                return describe;
            }

            public int getId() {
                return id;
            }

            public int getIsLock() {
                return isLock;
            }

            public String getTitle() {
                return title;
            }

            public DataBean.ItemsBean.VideoInfoBean getVideoInfo() {
                return videoInfo;
            }

            public int getViewCount() {
                return viewCount;
            }

            public static class VideoInfoBean implements Serializable {

                private String cover;
                /**
                 * Duration is a float and size is an int; neither states a unit here.
                 */
                private float duration;
                private int size;
                private String url;
                private String vid;

                public String getCover() {
                    return cover;
                }

                public float getDuration() {
                    return duration;
                }

                public int getSize() {
                    return size;
                }

                public String getUrl() {
                    return url;
                }

                public String getVid() {
                    return vid;
                }
            }
        }
    }
}
