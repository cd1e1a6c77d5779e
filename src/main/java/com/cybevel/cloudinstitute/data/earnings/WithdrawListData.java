/*
 * Response type wrapping a WithdrawData whose items are an ArrayList of Withdraw records. Callers
 * reach the list through getData().getItems(), and neither getter substitutes an empty list for
 * null.
 */
package com.cybevel.cloudinstitute.data.earnings;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.ArrayList;

public class WithdrawListData extends BaseCodeMsg {

    private WithdrawData data;

    public WithdrawData getData() {
        return data;
    }

    public static class WithdrawData {

        private ArrayList<Withdraw> items;

        public ArrayList<Withdraw> getItems() {
            return items;
        }
    }
}
