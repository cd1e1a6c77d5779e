/*
 * Lesson list payload: each ProductLessonItemBean has an id, a name, an ImageBean, a grasp status,
 * a has-video flag as an int and a float rate.
 */
package com.cybevel.cloudinstitute.data.productlesson;

import java.util.List;

public class ProductLessonListData {

    private List<ProductLessonItemBean> list;

    public List<ProductLessonItemBean> getList() {
        return list;
    }

    public static class ProductLessonItemBean {

        private int graspStatus;
        private int hasVideo;
        private int id;
        private ImageBean image;
        private String name;
        /**
         * No range is enforced on rate here, so whatever value the payload sends is returned as it
         * is.
         */
        private float rate;

        public int getGraspStatus() {
            return graspStatus;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public int getId() {
            return id;
        }

        public ImageBean getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public float getRate() {
            return rate;
        }
    }
}
