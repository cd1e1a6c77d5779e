/*
 * Response type whose payload sits under a field named date, which holds a list of PageTest items;
 * both levels are read only through getters.
 */
package com.cybevel.cloudinstitute.data.college;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.PageTest;

import java.util.List;

public class CollegeDataListData extends BaseCodeMsg {

    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {

        private List<PageTest> items;

        public List<PageTest> getItems() {
            return items;
        }
    }
}
