package com.cybevel.cloudinstitute.view.treerecyclerview.view;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;

import java.util.List;

/**
 * A row of the tree list that holds child rows, built from its data by initChildsList when the
 * data is set. A tap expands or collapses it, unless canExpandOrCollapse says it stays as it is.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private boolean isExpand;
    private List<? extends BaseItem> childs;

    @Override
    public void setData(D data) {
        super.setData(data);
        childs = initChildsList(data);
    }

    /**
     * The child rows for the data; null for none.
     */
    protected abstract List<? extends BaseItem> initChildsList(D data);

    public List<? extends BaseItem> getChilds() {
        return childs;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean canExpandOrCollapse() {
        return true;
    }

    @Override
    public void onClick() {
        if (canExpandOrCollapse()) {
            setExpand(!isExpand);
        }
    }
}
