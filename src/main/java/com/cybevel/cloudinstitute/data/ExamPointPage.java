/*
 * Serializable page for one exam point: its content and analysis text, ratings, counts, an elite
 * flag, and the video offer with price, group buying id and purchase flag. Video playback data
 * sits in the nested VideoInner. VideoInner is also Serializable, so the whole page serializes as
 * one object.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ExamPointPage implements Serializable {

    private String analysis_content;
    /**
     * A boolean, while is_elite below is an int flag, so callers test the two differently.
     */
    private boolean buyVideo;
    private String content;
    private float difficulty;
    private String groupBuyingName;
    private int id;
    private int is_elite;
    private String name;
    private float rate;
    private int testitemsCount;
    /**
     * Null when never assigned, so check it before reading cover, url or vid.
     */
    private VideoInner video;
    private int videoCount;
    private int videoGroupBuyingId;
    private int videoPrice;

    public String getAnalysis_content() {
        return analysis_content;
    }

    public boolean isBuyVideo() {
        return buyVideo;
    }

    public String getContent() {
        return content;
    }

    public float getDifficulty() {
        return difficulty;
    }

    public String getGroupBuyingName() {
        return groupBuyingName;
    }

    public int getId() {
        return id;
    }

    public int getIs_elite() {
        return is_elite;
    }

    public String getName() {
        return name;
    }

    public float getRate() {
        return rate;
    }

    public int getTestitemsCount() {
        return testitemsCount;
    }

    public VideoInner getVideo() {
        return video;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getVideoGroupBuyingId() {
        return videoGroupBuyingId;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public static class VideoInner implements Serializable {

        private String cover;
        private String url;
        /**
         * vid and url are separate strings; this class does not derive one from the other.
         */
        private String vid;

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public String getVid() {
            return vid;
        }
    }
}
