// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** A view shown above the content while pulling down to refresh. */
public interface RefreshHeader extends RefreshInternal {
}
