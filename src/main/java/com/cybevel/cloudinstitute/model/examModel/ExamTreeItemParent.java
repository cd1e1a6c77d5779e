/*
 * Top-level group row built from one CategoryListData: it shows the "parentName > name" path, the
 * chapter count and an expand indicator, and it decides which rows sit beneath it. When the
 * category already has book packages, its chapters are first appended to that package list.
 * Packages and chapters then all become ExamTreeSecondItemParent rows. When there are no packages,
 * the chapters become ExamSecondItem leaves directly.
 */
package com.cybevel.cloudinstitute.model.examModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BookPackageList;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

/**
 * 第一层级数据源模板
 */

public class ExamTreeItemParent extends TreeItemGroup<CategoryListData> {

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // A parent name of A and a name of B render as "A > B".
        holder.setText(R.id.parentName, getData().getParentName() + " > " + getData().getName());
        holder.setText(R.id.group_count, getData().getCountChapter() + "章节");
        // Only the bottom divider and the arrow icon depend on the expanded state; the texts are
        // the same in both states.
        if (isExpand()) {
            holder.setVisible(R.id.tvBottomLine, true);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_hig);
        } else {
            holder.setVisible(R.id.tvBottomLine, false);
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_pull_nor);
        }
    }

    @Override
    protected List<? extends BaseItem> initChildsList(CategoryListData categoryListData) {
        // A null package list and an empty one are treated alike, and the chapter list is tested
        // the same way.
        if (categoryListData.getRlBookPackageList() != null && categoryListData.getRlBookPackageList().size() > 0) {
            //解析章节列表
            if (categoryListData.getChapterList() != null && categoryListData.getChapterList().size() > 0) {
                // This mutates the bound data in place, so the appended chapters appear after the
                // existing packages: 2 packages and 3 chapters give 5 second-level rows.
                setBookPackage();
            }
            return ItemFactory.createTreeItemList(categoryListData.getRlBookPackageList(), ExamTreeSecondItemParent.class, this);
        } else if (categoryListData.getChapterList() != null && categoryListData.getChapterList().size() > 0) {
            return ItemFactory.createTreeItemList(categoryListData.getChapterList(), ExamSecondItem.class, this);
        }
        // Reached when neither list has an entry, so the group gets no children list.
        return null;
    }

    /**
     * Each chapter becomes a new BookPackageList carrying only its id, title and count, and is
     * added to the same list that initChildsList passes to the factory.
     */
    private void setBookPackage() {
        for (int i = 0; i < data.getChapterList().size(); i++) {
            BookPackageList bookPackageList = new BookPackageList();
            Chapter chapter = data.getChapterList().get(i);
            bookPackageList.setId(chapter.getId());
            bookPackageList.setTitle(chapter.getTitle());
            bookPackageList.setCountCollect(chapter.getCountCollect());
            data.getRlBookPackageList().add(bookPackageList);
        }
    }

    @Override
    public boolean canExpandOrCollapse() {
        return false;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_group_layout;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }
}
