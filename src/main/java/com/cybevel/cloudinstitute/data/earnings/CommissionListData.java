/*
 * Response type wrapping a CommissionData whose items are an ArrayList of Commission records.
 * Callers reach the list through getData().getItems(), and neither getter substitutes an empty
 * list for null.
 */
package com.cybevel.cloudinstitute.data.earnings;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.ArrayList;

public class CommissionListData extends BaseCodeMsg {

    private CommissionData data;

    public CommissionData getData() {
        return data;
    }

    public static class CommissionData {

        private ArrayList<Commission> items;

        public ArrayList<Commission> getItems() {
            return items;
        }
    }
}
