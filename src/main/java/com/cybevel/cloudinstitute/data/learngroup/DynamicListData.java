/*
 * Response type wrapping DataEntity, whose items list holds DynamicData posts; callers reach the
 * list through getData().getItems().
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class DynamicListData extends BaseCodeMsg {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<DynamicData> items;

        public List<DynamicData> getItems() {
            return items;
        }
    }
}
