package com.cybevel.cloudinstitute.view.treerecyclerview.view;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

/**
 * A row of the tree list that knows the group it belongs to (null for a top-level row).
 */
public abstract class TreeItem<D> extends BaseItem<D> {

    protected TreeItemGroup parentItem;

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    /**
     * Called when the row's view is attached to the window.
     */
    public void onViewAttachedToWindow(ViewHolder holder) {
    }
}
