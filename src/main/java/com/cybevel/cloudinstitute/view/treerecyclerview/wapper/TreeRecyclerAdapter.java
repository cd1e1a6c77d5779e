package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of rows as a flat list: an expanded group is followed by its children. Tapping a
 * group expands or collapses it (when it allows that); the item click listener hears taps on
 * leaf rows only.
 */
public class TreeRecyclerAdapter extends BaseRecyclerAdapter<BaseItem> {

    private TreeRecyclerViewType type = TreeRecyclerViewType.SHOW_ALL;
    private final List<BaseItem> roots = new ArrayList<>();

    public void setType(TreeRecyclerViewType type) {
        this.type = type;
    }

    /**
     * Sets the top-level rows and opens the groups the type asks for.
     */
    public void setDatas(List<? extends BaseItem> datas) {
        roots.clear();
        if (datas != null) {
            roots.addAll(datas);
        }
        boolean[] firstOpened = {false};
        openGroups(roots, firstOpened);
        rebuild();
        notifyDataSetChanged();
    }

    private void openGroups(List<? extends BaseItem> items, boolean[] firstOpened) {
        for (BaseItem item : items) {
            if (!(item instanceof TreeItemGroup)) {
                continue;
            }
            TreeItemGroup group = (TreeItemGroup) item;
            if (!group.canExpandOrCollapse()) {
                group.setExpand(true);
            } else if (type == TreeRecyclerViewType.SHOW_ALL) {
                group.setExpand(true);
            } else {
                group.setExpand(!firstOpened[0]);
                firstOpened[0] = true;
            }
            if (group.getChilds() != null) {
                openGroups(group.getChilds(), firstOpened);
            }
        }
    }

    private void rebuild() {
        mDatas.clear();
        addVisible(roots);
    }

    private void addVisible(List<? extends BaseItem> items) {
        for (BaseItem item : items) {
            mDatas.add(item);
            if (item instanceof TreeItemGroup) {
                TreeItemGroup group = (TreeItemGroup) item;
                if (group.isExpand() && group.getChilds() != null) {
                    addVisible(group.getChilds());
                }
            }
        }
    }

    @Override
    protected void onItemClick(ViewHolder holder, int position) {
        BaseItem item = getItem(position);
        item.onClick();
        if (item instanceof TreeItemGroup) {
            rebuild();
            notifyDataSetChanged();
        } else if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder, item, position);
        }
    }
}
