// Stand-in for the pull-to-refresh library the app ships as com.lee.pullrefresh (not published): only the members the app calls.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lee.pullrefresh.ui.ILoadingLayout.State;

/**
 * A vertical layout of header row, refreshable view and footer row. Pulling the view down past the
 * header calls {@link OnRefreshListener#onPullDownToRefresh}; pulling it up past the footer (when
 * pull load is enabled) calls {@link OnRefreshListener#onPullUpToRefresh}. The owner ends either
 * with onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float OFFSET_RADIO = 2.5f;
    private static final int SCROLL_DURATION = 150;

    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final FrameLayout mRefreshableViewWrapper;
    private final T mRefreshableView;

    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;

    private State mPullDownState = State.NONE;
    private State mPullUpState = State.NONE;

    private final int mTouchSlop;
    private final Scroller mScroller;
    private float mLastMotionY = -1;
    private boolean mIsBeingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderLayout.getContentSize()));
        addView(mRefreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 10));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterLayout.getContentSize()));
        // The header and footer sit outside the visible area until pulled in.
        setPadding(0, -mHeaderLayout.getContentSize(), 0, -mFooterLayout.getContentSize());
    }

    /** Builds the view that the layout refreshes (a ListView, a RecyclerView, ...). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first row, so a downward pull means refresh. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the view shows its last row, so an upward pull means load more. */
    protected abstract boolean isReadyForPullUp();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewGroup.LayoutParams lp = mRefreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            mRefreshableViewWrapper.requestLayout();
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public final void setOrientation(int orientation) {
        super.setOrientation(VERTICAL);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    protected boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setLastUpdatedLabel(label);
    }

    protected boolean isPullRefreshing() {
        return mPullDownState == State.REFRESHING;
    }

    protected boolean isPullLoading() {
        return mPullUpState == State.REFRESHING;
    }

    /** Ends a refresh: the header scrolls away. */
    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            mPullDownState = State.RESET;
            mHeaderLayout.setState(State.RESET);
            smoothScrollTo(0);
        }
    }

    /** Ends a load: the footer scrolls away. */
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            mPullUpState = State.RESET;
            if (mFooterLayout.getState() != State.NO_MORE_DATA) {
                mFooterLayout.setState(State.RESET);
            }
            smoothScrollTo(0);
        }
    }

    /** Shows the header and starts a refresh after delayMillis. */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int target = -mHeaderLayout.getContentSize();
                if (smoothScroll) {
                    smoothScrollTo(target);
                } else {
                    scrollTo(0, target);
                }
                startRefreshing();
            }
        }, delayMillis);
    }

    protected void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        mPullDownState = State.REFRESHING;
        mHeaderLayout.setState(State.REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    protected void startLoading() {
        if (isPullLoading()) {
            return;
        }
        mPullUpState = State.REFRESHING;
        mFooterLayout.setState(State.LOADING);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mPullRefreshEnabled && !mPullLoadEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                if (!mIsBeingDragged && Math.abs(deltaY) > mTouchSlop) {
                    if (mPullRefreshEnabled && isReadyForPullDown() && (deltaY > 0 || getScrollY() < 0)) {
                        mIsBeingDragged = !isPullRefreshing() && !isPullLoading();
                    } else if (mPullLoadEnabled && isReadyForPullUp() && (deltaY < 0 || getScrollY() > 0)) {
                        mIsBeingDragged = !isPullRefreshing() && !isPullLoading();
                    }
                    if (mIsBeingDragged) {
                        mLastMotionY = event.getY();
                    }
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                return mIsBeingDragged;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    return false;
                }
                float deltaY = ev.getY() - mLastMotionY;
                mLastMotionY = ev.getY();
                int newScroll = getScrollY() - (int) (deltaY / OFFSET_RADIO);
                if (getScrollY() <= 0 && newScroll <= 0 && mPullRefreshEnabled) {
                    scrollTo(0, newScroll);
                    mPullDownState = -newScroll > mHeaderLayout.getContentSize()
                            ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    mHeaderLayout.setState(mPullDownState);
                } else if (getScrollY() >= 0 && newScroll >= 0 && mPullLoadEnabled) {
                    scrollTo(0, newScroll);
                    if (mFooterLayout.getState() != State.NO_MORE_DATA) {
                        mPullUpState = newScroll > mFooterLayout.getContentSize()
                                ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                        mFooterLayout.setState(mPullUpState);
                    }
                } else {
                    scrollTo(0, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                if (getScrollY() < 0) {
                    if (mPullDownState == State.RELEASE_TO_REFRESH) {
                        smoothScrollTo(-mHeaderLayout.getContentSize());
                        startRefreshing();
                    } else {
                        mPullDownState = State.RESET;
                        mHeaderLayout.setState(State.RESET);
                        smoothScrollTo(0);
                    }
                } else if (getScrollY() > 0) {
                    if (mPullUpState == State.RELEASE_TO_REFRESH) {
                        smoothScrollTo(mFooterLayout.getContentSize());
                        startLoading();
                    } else {
                        mPullUpState = State.RESET;
                        smoothScrollTo(0);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void smoothScrollTo(int y) {
        mScroller.forceFinished(true);
        mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), SCROLL_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
