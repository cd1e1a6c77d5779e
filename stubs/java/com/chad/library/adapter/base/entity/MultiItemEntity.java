// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library): only the members the app calls.
package com.chad.library.adapter.base.entity;

/** An item that names its own view type. */
public interface MultiItemEntity {
    int getItemType();
}
