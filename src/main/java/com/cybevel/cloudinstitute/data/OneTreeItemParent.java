package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

/**
 * First level of the error-point tree on the test result: one row per error category. Its
 * chapters and items are listed flat by ErrorExamPointAdapter, so the group has no child rows.
 */
public class OneTreeItemParent extends TreeItemGroup<ErrorCategory> {

    @Override
    protected List<? extends BaseItem> initChildsList(ErrorCategory errorCategory) {
        return null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_group_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
    }
}
