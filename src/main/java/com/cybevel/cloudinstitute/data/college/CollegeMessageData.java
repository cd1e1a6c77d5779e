/*
 * Response type carrying one nested DataBean with a logo path, a major name and a name, each
 * exposed by a getter and none by a setter.
 */
package com.cybevel.cloudinstitute.data.college;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class CollegeMessageData extends BaseCodeMsg {

    /**
     * No constructor or setter here assigns this field, so it stays null unless something fills it
     * by reflection.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String logoPath;
        private String majorName;
        private String name;

        public String getLogoPath() {
            return logoPath;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getName() {
            return name;
        }
    }
}
