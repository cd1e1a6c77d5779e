/*
 * Top of the expandable video tree: it holds SecondCategoryVideo nodes as inherited sub-items,
 * while its own list field, ID and name are set through constructors and setters. Item type and
 * level 0 mark it as the outermost row for the adapter, with second-level nodes at 1 and deeper
 * nodes counting up to 4.
 */
package com.cybevel.cloudinstitute.data.classifyvideo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * Root of the expandable video tree at level 0. It does not implement Serializable.
 */
public class FirstCategoryVideo extends AbstractExpandableItem<SecondCategoryVideo>  implements MultiItemEntity {
    private ArrayList<SecondCategoryVideo>list;
    private String mFirstCategoryName;
    private int firstCategoryId;//一级分类ID
    public FirstCategoryVideo(String firstCategoryName) {
        this.mFirstCategoryName=firstCategoryName;
    }
    /**
     * The one-argument constructor leaves firstCategoryId at 0.
     */
    public FirstCategoryVideo(String firstCategoryName,int firstCategoryId ){
        this.mFirstCategoryName=firstCategoryName;
        this.firstCategoryId=firstCategoryId;
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    /**
     * Never returns null: a missing list yields a fresh empty ArrayList, so items added to that
     * result are not kept; call setList to store them.
     */
    public ArrayList<SecondCategoryVideo> getList() {
        if(list==null){
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(ArrayList<SecondCategoryVideo> list) {
        this.list = list;
    }

    public String getmFirstCategoryName() {
        // A null name becomes an empty string, so callers never receive null here.
        return mFirstCategoryName==null?"":mFirstCategoryName;
    }

    public void setmFirstCategoryName(String mFirstCategoryName) {
        this.mFirstCategoryName = mFirstCategoryName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
