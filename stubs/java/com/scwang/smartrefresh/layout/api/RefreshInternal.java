// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** What a header or footer hears from its refresh layout. */
public interface RefreshInternal {

    /** The layout moved from oldState to newState. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                        @NonNull RefreshState newState);

    /** Refresh or load finished; returns how long (ms) to keep showing the result before closing. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
