/*
 * One row in a multi-type list, made of a title, a list of timeline entries and an item type that
 * a MultiItemEntity-based adapter reads through getItemType to pick the row layout.
 */
package com.cybevel.cloudinstitute.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class IntelligentChangeDetailBean implements MultiItemEntity {
    public static final int ITEM_TYPE_INVOLVED_DETAIL = 1;
    public static final int ITEM_TYPE_ALL_NOTE = 2;
    public static final int ITEM_TYPE_XIAO_XI_VIEWS = 3;

    private List<TimeLineNewDataBean.DataBean.ListBean> listBeanList; //列表
    private String titleName;//标题
    /**
     * Starts at 0, which matches none of the three ITEM_TYPE constants, so set it before the
     * adapter reads it.
     */
    private int itemType;

    public List<TimeLineNewDataBean.DataBean.ListBean> getListBeanList() {
        return listBeanList;
    }

    public void setListBeanList(List<TimeLineNewDataBean.DataBean.ListBean> listBeanList) {
        this.listBeanList = listBeanList;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
