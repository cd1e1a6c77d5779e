/*
 * Mutable holder of one EssentialListData.DataBean.ListBean item, null until setItem stores it and
 * returned as stored by getItem.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.EssentialListData;

public class EssentialItemUpdateEvent {

    private EssentialListData.DataBean.ListBean item;

    public EssentialListData.DataBean.ListBean getItem() {
        return item;
    }

    public void setItem(EssentialListData.DataBean.ListBean item) {
        this.item = item;
    }
}
