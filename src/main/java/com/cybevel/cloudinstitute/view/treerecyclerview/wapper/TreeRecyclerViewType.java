package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

/**
 * How a tree list opens: every group expanded, or only the first group that can be collapsed
 * (groups that cannot be collapsed always show their children).
 */
public enum TreeRecyclerViewType {
    SHOW_ALL,
    EXPAND_SHOW_FIRST
}
