// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library): only the members the app calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item that can show or hide its sub items in the adapter's list. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth in the tree: 0 for top-level items. */
    int getLevel();
}
