/*
 * One section of learning content, holding an id, a name, a more flag, a type id and an ArrayList
 * of LearningDetailData items. It implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-type adapter can choose a layout for each
 * section.
 */
package com.cybevel.cloudinstitute.data.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class LearningListData implements MultiItemEntity {

    private ArrayList<LearningDetailData> detail;
    private int id;
    private int more;
    private String name;
    private int typeId;

    /** The section type decides the row layout. */
    @Override
    public int getItemType() {
        return typeId;
    }

    public ArrayList<LearningDetailData> getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    public int getMore() {
        return more;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same field as getItemType, so any change to what typeId means also changes
     * layout selection.
     */
    public int getTypeId() {
        return typeId;
    }
}
