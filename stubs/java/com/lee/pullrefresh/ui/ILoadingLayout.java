// Stand-in for the pull-to-refresh library the app ships as com.lee.pullrefresh (not published): only the members the app calls.
package com.lee.pullrefresh.ui;

/** The states a header or footer loading layout shows. */
public interface ILoadingLayout {

    enum State {
        NONE,
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        LOADING,
        NO_MORE_DATA
    }

    void setState(State state);

    State getState();

    void setLastUpdatedLabel(CharSequence label);
}
