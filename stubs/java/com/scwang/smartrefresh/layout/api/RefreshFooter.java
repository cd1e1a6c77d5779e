// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** A view shown below the content while pulling up to load more. */
public interface RefreshFooter extends RefreshInternal {

    /** Shows (or stops showing) the "no more data" text; returns whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
