/*
 * Serves as an outer holder for VideoJsonBean, which describes one video by size, duration string,
 * URL and vid, all read-only.
 */
package com.cybevel.cloudinstitute.data;

public class VideoBean {

    public static class VideoJsonBean {

        /**
         * bsize is a long, so sizes beyond the int range fit without overflow.
         */
        private long bsize;
        private String duration;
        private String url;
        private String vid;

        public long getBsize() {
            return bsize;
        }

        public String getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }

        public String getVid() {
            return vid;
        }
    }
}
