/*
 * Response type carrying a list of tutor entries. Each entry is a Serializable DataBean holding a
 * gender number, a name, a picture URL, research area and info strings, a title and a tutor level.
 */
package com.cybevel.cloudinstitute.data.college;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;
import java.util.List;

public class CollegeTutorListData extends BaseCodeMsg {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implements Serializable so an entry can be passed where Java serialization is required;
     * every field is a String or an int, so all of them serialize with no extra handling.
     */
    public static class DataBean implements Serializable {

        private int genderNum;
        private String name;
        private String picUrl;
        private String researchArea;
        private String researchInfo;
        /**
         * A separate string from researchInfo; each getter returns its own field unchanged.
         */
        private String researchInfoNon;
        private String title;
        private String tutorLevel;

        public int getGenderNum() {
            return genderNum;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getResearchArea() {
            return researchArea;
        }

        public String getResearchInfo() {
            return researchInfo;
        }

        public String getResearchInfoNon() {
            return researchInfoNon;
        }

        public String getTitle() {
            return title;
        }

        public String getTutorLevel() {
            return tutorLevel;
        }
    }
}
