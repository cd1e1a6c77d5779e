/*
 * A BaseCodeMsg response whose data is a list of pairs. Each pair is an int id and a video string.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class AffirmVideoExistData extends BaseCodeMsg {

    /**
     * null unless filled, so callers should check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String video;

        public int getId() {
            return id;
        }

        public String getVideo() {
            return video;
        }
    }
}
