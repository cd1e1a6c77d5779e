package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class MajorListData extends BaseCodeMsg {

    private ArrayList<MajorListData.MajorBean> major;

    public ArrayList<MajorListData.MajorBean> getMajor() {
        return major;
    }

    public static class MajorBean {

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
