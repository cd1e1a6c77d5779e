package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import java.util.List;

public class LearnGroupBaseData extends BaseCodeMsg {

    private LearnGroupBaseData.DataBean data;

    public LearnGroupBaseData.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cover;
        private String intro;
        private String name;
        private List<LearnGroupBaseData.DataBean.MemberBean> students;
        private LearnGroupBaseData.DataBean.StudyBean study;
        private List<LearnGroupBaseData.DataBean.MemberBean> teachers;

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public List<LearnGroupBaseData.DataBean.MemberBean> getStudents() {
            return students;
        }

        public LearnGroupBaseData.DataBean.StudyBean getStudy() {
            return study;
        }

        public List<LearnGroupBaseData.DataBean.MemberBean> getTeachers() {
            return teachers;
        }

        public static class MemberBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }

        public static class StudyBean {

            private float percent;

            public float getPercent() {
                return percent;
            }
        }
    }
}
