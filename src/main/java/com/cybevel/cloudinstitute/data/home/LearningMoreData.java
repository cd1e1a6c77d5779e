/*
 * Response type wrapping LearningMoreListData, whose items are LearningDetailData entries, the
 * same item model used inside LearningListData sections.
 */
package com.cybevel.cloudinstitute.data.home;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.ArrayList;

public class LearningMoreData extends BaseCodeMsg {

    private LearningMoreListData data;

    public LearningMoreListData getData() {
        return data;
    }

    public static class LearningMoreListData {

        private ArrayList<LearningDetailData> items;

        public ArrayList<LearningDetailData> getItems() {
            return items;
        }
    }
}
