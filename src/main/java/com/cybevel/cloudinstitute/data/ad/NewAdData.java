/*
 * Describes one advertisement entry on top of the BaseCodeMsg fields: an id, an image, a title, a
 * url and an int versionValue, all read through getters.
 */
package com.cybevel.cloudinstitute.data.ad;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class NewAdData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String img;
        private String title;
        private String url;
        /**
         * versionValue is an int, so comparing it numerically needs no parsing.
         */
        private int versionValue;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionValue() {
            return versionValue;
        }
    }
}
