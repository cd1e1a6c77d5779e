/*
 * Response type wrapping ExpendDataList, whose items list holds ExpendData records. Callers reach
 * them through getData().getItems(), and neither getter replaces a null.
 */
package com.cybevel.cloudinstitute.data.exchangegold;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class GoldExpendBean extends BaseCodeMsg {

    private ExpendDataList data;

    public ExpendDataList getData() {
        return data;
    }

    public static class ExpendDataList {

        private List<ExpendData> items;

        public List<ExpendData> getItems() {
            return items;
        }
    }
}
