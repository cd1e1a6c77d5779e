/*
 * Lists majors, each with an id and a name, beside BaseCodeMsg's fields.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MajorListData extends BaseCodeMsg {

    private ArrayList<MajorBean> major;

    public ArrayList<MajorBean> getMajor() {
        return major;
    }

    /**
     * Shadows the top-level MajorBean inside this class, so getMajor returns these id-and-name
     * rows, not the detailed MajorBean.
     */
    public static class MajorBean implements Serializable {

        private long id;
        private String major_name;

        public long getId() {
            return id;
        }

        public String getMajor_name() {
            return major_name;
        }
    }
}
