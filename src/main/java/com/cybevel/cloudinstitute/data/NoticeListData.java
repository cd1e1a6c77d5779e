/*
 * Lists notices; each has an id, title, author, type, top flag, cover image, audio, URL, comment
 * count and update time.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class NoticeListData {

    private List<NoticeListBean> list;

    public List<NoticeListBean> getList() {
        return list;
    }

    public static class NoticeListBean {

        private String audio;
        private String author;
        private int comment_sum;
        private String cover_img;
        private int id;
        private String title;
        /**
         * top and type are plain ints that default to 0 when absent; no named values are given
         * here.
         */
        private int top;
        private int type;
        /**
         * Kept as text, not as a parsed time.
         */
        private String update_time;
        private String url;

        public String getAudio() {
            return audio;
        }

        public String getAuthor() {
            return author;
        }

        public int getComment_sum() {
            return comment_sum;
        }

        public String getCover_img() {
            return cover_img;
        }

        public int getId() {
            return id;
        }

        /** The id, which is the article id of this notice's audio: AudioBaseAdapter matches rows by it. */
        @Override
        public String toString() {
            // Uses only the id, so two notices with id 42 both print as "42" and look the same to
            // any lookup by this string.
            return String.valueOf(id);
        }

        public String getTitle() {
            return title;
        }

        public int getTop() {
            return top;
        }

        public int getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUrl() {
            return url;
        }
    }
}
