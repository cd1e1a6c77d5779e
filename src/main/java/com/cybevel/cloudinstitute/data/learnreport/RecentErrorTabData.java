/*
 * Response carrying a list of tabs, each an id, a display name and a count. The list stays null,
 * and the fields stay null or zero, until they are filled.
 */
package com.cybevel.cloudinstitute.data.learnreport;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class RecentErrorTabData extends BaseCodeMsg {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int count;
        private int id;
        private String name;

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
