/*
 * Response type for a learning group's base info. Its DataBean holds cover, intro and name
 * strings, one StudyBean, and two lists of MemberBean, one for students and one for teachers. Both
 * lists share the MemberBean type, which carries only an avatar string.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class LearnGroupBaseData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cover;
        private String intro;
        private String name;
        /**
         * Uses the same element type as teachers, so one avatar-rendering path can handle both
         * lists.
         */
        private List<DataBean.MemberBean> students;
        private DataBean.StudyBean study;
        private List<DataBean.MemberBean> teachers;

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public List<DataBean.MemberBean> getStudents() {
            return students;
        }

        public DataBean.StudyBean getStudy() {
            return study;
        }

        public List<DataBean.MemberBean> getTeachers() {
            return teachers;
        }

        public static class MemberBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }

        public static class StudyBean {

            /**
             * A float, so a fractional percent such as 42.5 keeps its fraction; this class does
             * not fix whether it spans 0 to 1 or 0 to 100.
             */
            private float percent;

            public float getPercent() {
                return percent;
            }
        }
    }
}
