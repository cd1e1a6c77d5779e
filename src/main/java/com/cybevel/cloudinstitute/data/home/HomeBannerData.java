/*
 * Response type carrying a list of HomeBanner entries, each with an id, an image string, a title
 * and an href string. The list and its fields are exposed only through getters.
 */
package com.cybevel.cloudinstitute.data.home;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class HomeBannerData extends BaseCodeMsg {

    private List<HomeBanner> data;

    public List<HomeBanner> getData() {
        return data;
    }

    public static class HomeBanner {

        /**
         * Kept as a raw string; nothing here checks that it is a valid link.
         */
        private String href;
        private int id;
        private String img;
        private String title;

        public String getHref() {
            return href;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }
}
