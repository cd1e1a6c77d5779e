/*
 * Leaf row of the favourite-point tree: it binds one Chapter's title and its point count into
 * item_child_layout, with no attach-time work.
 */
package com.cybevel.cloudinstitute.model.favoritePointModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

/**
 * 第三层级数据源模板
 */

public class ExamSecondItem extends TreeItem<Chapter> {

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.child_name, getData().getTitle());
        // Unlike the exam leaf, the suffix here is 考点, so a count of 7 shows 共7考点.
        holder.setText(R.id.child_count, "共" + getData().getCountCollect() + "考点");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_child_layout;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }
}
