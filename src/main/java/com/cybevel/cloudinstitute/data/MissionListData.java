/*
 * Wraps a list of mission rows, each a MyMemberShipItemData, beside BaseCodeMsg's fields.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class MissionListData extends BaseCodeMsg {

    private List<MyMemberShipItemData> data;

    public List<MyMemberShipItemData> getData() {
        return data;
    }
}
