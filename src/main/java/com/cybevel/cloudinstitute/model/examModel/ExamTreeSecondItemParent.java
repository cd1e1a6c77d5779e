/*
 * Second-level row for a BookPackageList whose shape depends on whether it carries a chapter list.
 * With one, it is a group header with a title and an arrow, and its chapters become ExamSecondItem
 * leaves. Without one, it renders like a leaf with a title and a question count. Every click runs
 * the base handling and then posts an ErrorExamEvent carrying the package id and title.
 */
package com.cybevel.cloudinstitute.model.examModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.event.ErrorExamEvent;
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
        // The layout choice and onBindViewHolder test the same condition, and each branch sets
        // view ids from only its own layout. A non-null but empty chapter list still selects the
        // group layout.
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
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_hig);
            } else {
                // The bottom divider is shown in both states; only the arrow drawable changes.
                holder.setVisible(R.id.tvBottomLine, true);
                holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull2_nor);
            }
        } else {
            holder.setText(R.id.child_name, getData().getTitle());
            // The label reads "共N题", matching the chapter leaf rows.
            holder.setText(R.id.child_count, "共" + getData().getCountCollect() + "题");
        }
    }

    @Override
    protected List<? extends BaseItem> initChildsList(BookPackageList bookPackageList) {
        // Packages converted from chapters by the top-level row get leaf children only if their
        // chapter list is non-null.
        if (bookPackageList.getChapterList() != null) {
            return ItemFactory.createTreeItemList(bookPackageList.getChapterList(), ExamSecondItem.class, this);
        }
        return null;
    }

    @Override
    public void onClick() {
        super.onClick();
        // The event is posted for group-style and leaf-style rows alike, after super.onClick().
        EventBus.getDefault().post(new ErrorExamEvent(data.getId(), data.getTitle()));
    }
}
