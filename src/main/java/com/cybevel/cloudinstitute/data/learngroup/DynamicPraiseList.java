/*
 * Response type wrapping DynamicPraiseData, whose items are an ArrayList of TimelineLikeUserBean
 * entries. Callers reach them through getData().getItems(), and neither getter substitutes an
 * empty list.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;

import java.util.ArrayList;

public class DynamicPraiseList extends BaseCodeMsg {

    private DynamicPraiseData data;

    public DynamicPraiseData getData() {
        return data;
    }

    public static class DynamicPraiseData {

        private ArrayList<TimelineLikeUserBean> items;

        public ArrayList<TimelineLikeUserBean> getItems() {
            return items;
        }
    }
}
