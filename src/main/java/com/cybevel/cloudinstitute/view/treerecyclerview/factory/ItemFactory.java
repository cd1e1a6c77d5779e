package com.cybevel.cloudinstitute.view.treerecyclerview.factory;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds tree rows from data: one row of the given class per data element.
 */
public class ItemFactory {

    /**
     * Top-level rows; a null list gives an empty one.
     */
    public static List<BaseItem> createItemList(List<?> list, Class<? extends BaseItem> itemClass) {
        return createTreeItemList(list, itemClass, null);
    }

    /**
     * Child rows of parent (null for top-level rows).
     */
    @SuppressWarnings("unchecked")
    public static List<BaseItem> createTreeItemList(List<?> list, Class<? extends BaseItem> itemClass, TreeItemGroup parent) {
        List<BaseItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object data : list) {
            BaseItem item;
            try {
                item = itemClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + itemClass, e);
            }
            if (item instanceof TreeItem) {
                ((TreeItem) item).setParentItem(parent);
            }
            item.setData(data);
            items.add(item);
        }
        return items;
    }
}
