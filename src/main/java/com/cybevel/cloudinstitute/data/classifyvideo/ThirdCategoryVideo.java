/*
 * Category node whose list, name and categoryId are filled through its two constructors and
 * setters; categoryId stays 0 with the one-argument form. Its getters replace null with empty
 * values in the same way as FirstCategoryVideo. getItemType and getLevel both return 2, which
 * places it between the level-1 and level-3 rows. As in the other nodes, the list field is
 * separate from the inherited sub-items.
 */
package com.cybevel.cloudinstitute.data.classifyvideo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Level 2 of the tree, holding BookVideo children under a SecondCategoryVideo.
 */
public class ThirdCategoryVideo extends AbstractExpandableItem<BookVideo> implements MultiItemEntity,Serializable{
    private ArrayList<BookVideo>list;
    private String mThirdCategoryName;
    private int categoryId;//三级分类ID
    public ThirdCategoryVideo(String thirdCategoryName) {
        this.mThirdCategoryName=thirdCategoryName;
    }
    public ThirdCategoryVideo(String thirdCategoryName,int categoryId ){
        this.mThirdCategoryName=thirdCategoryName;
        this.categoryId=categoryId;
    }

    /**
     * Returns a new empty list when none was set; additions to that list are lost, so store a list
     * with setList first.
     */
    public ArrayList<BookVideo> getList() {
        if(list==null)
        {
            return  new ArrayList<>();
        }
        return list;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setList(ArrayList<BookVideo> list) {
        this.list = list;
    }

    public String getmThirdCategoryName() {
        // Maps a null name to an empty string.
        return mThirdCategoryName==null?"":mThirdCategoryName;
    }

    public void setmThirdCategoryName(String mThirdCategoryName) {
        this.mThirdCategoryName = mThirdCategoryName;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 2;
    }
}
