// Stand-in for HeaderViewPager (com.lzy.widget, jeasonlzy): only the members the app calls.
package com.lzy.widget;

import android.support.v4.view.ScrollingView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/** Tells whether the current page's scrollable view is scrolled to its top. */
public class HeaderScrollHelper {

    /** A page that shows a scrollable view (a list, a scroll view, a web view). */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /** true when the page has no scrollable view or it cannot scroll further up. */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView) {
            return !view.canScrollVertically(-1);
        }
        return true;
    }
}
