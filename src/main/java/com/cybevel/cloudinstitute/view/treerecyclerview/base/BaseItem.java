package com.cybevel.cloudinstitute.view.treerecyclerview.base;

import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

/**
 * One row of the tree list: its data, the layout it is drawn with and how it binds that layout.
 */
public abstract class BaseItem<D> {

    protected D data;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    /**
     * The row's layout; rows with the same layout share a view type.
     */
    protected abstract int initLayoutId();

    public int getLayoutId() {
        return initLayoutId();
    }

    public abstract void onBindViewHolder(ViewHolder holder);

    /**
     * Called when the row is tapped, before the adapter's item click listener.
     */
    public void onClick() {
    }
}
