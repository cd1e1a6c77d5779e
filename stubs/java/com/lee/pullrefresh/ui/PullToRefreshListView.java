// Stand-in for the pull-to-refresh library the app ships as com.lee.pullrefresh (not published): only the members the app calls.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.lee.pullrefresh.ui.ILoadingLayout.State;

/**
 * Pull-to-refresh around an {@link AudioListView}. With scroll load enabled, a footer row is
 * added to the list and reaching the end of the list loads more by itself.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements OnScrollListener {

    private ListView mListView;
    private LoadingLayout mLoadMoreFooterLayout;
    private OnScrollListener mScrollListener;
    private boolean mHasMoreData = true;
    private boolean mShowNoMoreData = true;
    private String mNoMoreDataText;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullLoadEnabled(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new AudioListView(context);
        listView.setOnScrollListener(this);
        mListView = listView;
        return listView;
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        State state = hasMoreData ? State.RESET : State.NO_MORE_DATA;
        if (mLoadMoreFooterLayout != null) {
            mLoadMoreFooterLayout.setState(state);
        }
        super.getFooterLoadingLayout().setState(state);
    }

    /**
     * What the footer shows once there is no more data: the text (null keeps the default) when
     * show is true, nothing when it is false.
     */
    public void setNoMoreDataText(boolean show, String text) {
        mShowNoMoreData = show;
        mNoMoreDataText = text;
        super.getFooterLoadingLayout().setNoMoreDataText(show, text);
        if (mLoadMoreFooterLayout != null) {
            mLoadMoreFooterLayout.setNoMoreDataText(show, text);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        if (isScrollLoadEnabled() == scrollLoadEnabled) {
            return;
        }
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            if (mLoadMoreFooterLayout == null) {
                mLoadMoreFooterLayout = new LoadingLayout(getContext(), false);
                mLoadMoreFooterLayout.setNoMoreDataText(mShowNoMoreData, mNoMoreDataText);
                mLoadMoreFooterLayout.setState(mHasMoreData ? State.RESET : State.NO_MORE_DATA);
            }
            if (mLoadMoreFooterLayout.getParent() == null) {
                mListView.addFooterView(mLoadMoreFooterLayout, null, false);
            }
        } else if (mLoadMoreFooterLayout != null) {
            mListView.removeFooterView(mLoadMoreFooterLayout);
        }
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        if (isScrollLoadEnabled()) {
            return mLoadMoreFooterLayout;
        }
        return super.getFooterLoadingLayout();
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        if (mLoadMoreFooterLayout != null) {
            mLoadMoreFooterLayout.setState(State.LOADING);
        }
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        if (mLoadMoreFooterLayout != null && mHasMoreData) {
            mLoadMoreFooterLayout.setState(State.RESET);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        return !mListView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !mListView.canScrollVertically(1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isScrollLoadEnabled() && mHasMoreData && !isPullLoading() && !isPullRefreshing()
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isReadyForPullUp()) {
            startLoading();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
