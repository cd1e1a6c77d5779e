/*
 * Level-1 node of the expandable video tree, placed under a FirstCategoryVideo and holding
 * ThirdCategoryVideo nodes as inherited sub-items. It carries a name and categoryParentId, which
 * the field's own comment ties to the second-level category ID. The list field is kept apart from
 * the sub-items, so setting it does not change what the adapter expands.
 */
package com.cybevel.cloudinstitute.data.classifyvideo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SecondCategoryVideo extends AbstractExpandableItem<ThirdCategoryVideo> implements MultiItemEntity ,Serializable {
    private ArrayList<ThirdCategoryVideo>list;
    private int categoryParentId;//二级分类ID
    private String mSecondCategoryName;
    /**
     * categoryParentId stays 0 with this constructor.
     */
    public SecondCategoryVideo(String secondCategoryName) {
        this.mSecondCategoryName=secondCategoryName;
    }

    public SecondCategoryVideo(String secondCategoryName,int categoryParentId) {
        this.mSecondCategoryName=secondCategoryName;
        this.categoryParentId=categoryParentId;
    }

    public int getCategoryParentId() {
        return categoryParentId;
    }

    public void setCategoryParentId(int categoryParentId) {
        this.categoryParentId = categoryParentId;
    }

    /**
     * Can return null, and so can getSecondCategoryName; the first- and third-level getters
     * instead substitute empty values.
     */
    public ArrayList<ThirdCategoryVideo> getList() {
        return list;
    }

    public void setList(ArrayList<ThirdCategoryVideo> list) {
        this.list = list;
    }

    public String getSecondCategoryName() {
        return mSecondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        mSecondCategoryName = secondCategoryName;
    }


    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
