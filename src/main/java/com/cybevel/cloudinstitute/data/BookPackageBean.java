/*
 * Group header for an expandable list. It extends the adapter library's AbstractExpandableItem
 * over PackagePageList children and holds a title and a packageList.
 */
package com.cybevel.cloudinstitute.data;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BookPackageBean extends AbstractExpandableItem<PackagePageList> implements MultiItemEntity {

    private List<PackagePageList> packageList;
    private String title;

    /**
     * Every instance reports item type 0 and level 0, so all groups share one view type at the top
     * level.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public List<PackagePageList> getPackageList() {
        return packageList;
    }

    public String getTitle() {
        return title;
    }
}
