/*
 * Second-level row of the favourite-point tree for a BookPackageList. A non-null chapter list
 * makes it a group header with a title, dividers and an arrow, with ExamSecondItem children. A
 * null list makes it a leaf-style row with a title and a point count. Only leaf-style rows post a
 * FavoritePointEvent when clicked.
 */
package com.cybevel.cloudinstitute.model.favoritePointModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.event.FavoritePointEvent;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 第二层级数据源模板一
 */

public class ExamTreeSecondItemParent extends TreeItemGroup<BookPackageList> {

    @Override
    protected int initLayoutId() {
        // This test must agree with onBindViewHolder, which sets view ids that exist only in the
        // chosen layout.
        return data.getChapterList() != null ? R.layout.item_secondgroup_layout : R.layout.item_child_layout;
    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        if (data.getChapterList() != null) {
            holder.setText(R.id.parentTitle, getData().getTitle());
            if (isExpand()) {
                // Both dividers stay visible whatever the state; only the arrow drawable
                // distinguishes expanded from collapsed.
                holder.setVisible(R.id.tvTopLine, true);
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_hig);
            } else {
                holder.setVisible(R.id.tvTopLine, true);
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_nor);
            }
        } else {
            holder.setText(R.id.child_name, getData().getTitle());
            holder.setText(R.id.child_count, "共" + getData().getCountCollect() + "考点");
        }
    }

    @Override
    public void onClick() {
        super.onClick();
        // Group-style rows get only the base click handling; leaf-style rows, such as chapters
        // converted by the top-level row, also post their id and title.
        if (data.getChapterList() == null) {
            EventBus.getDefault().post(new FavoritePointEvent(data.getId(), data.getTitle()));
        }
    }

    @Override
    protected List<? extends BaseItem> initChildsList(BookPackageList bookPackageList) {
        if (bookPackageList.getChapterList() != null) {
            // Chapters become ExamSecondItem leaves whose suffix is 考点.
            return ItemFactory.createTreeItemList(bookPackageList.getChapterList(), ExamSecondItem.class, this);
        }
        return null;
    }
}
