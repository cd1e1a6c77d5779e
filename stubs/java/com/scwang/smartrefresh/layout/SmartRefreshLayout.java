// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout around one content view, with an optional header child (a {@link RefreshHeader}) and
 * footer child (a {@link RefreshFooter}). Pulling the content down past the header's height calls
 * the refresh listener; pulling it up past the footer (or scrolling to the end, with auto load
 * more) calls the load-more listener. finishRefresh / finishLoadMore close them again.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private View mHeaderView;
    private View mFooterView;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private Interpolator mReboundInterpolator = new DecelerateInterpolator();
    private int mReboundDuration = 300;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private int mDragDirection;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeaderView == null) {
                mHeaderView = child;
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooterView == null) {
                mFooterView = child;
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (!mManualLoadMore) {
            mEnableLoadMore = mFooterView != null;
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(mNoMoreData);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontal = getPaddingLeft() + getPaddingRight();
        int vertical = getPaddingTop() + getPaddingBottom();
        int contentHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeaderView || child == mFooterView) {
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, horizontal, LayoutParams.MATCH_PARENT);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                LayoutParams lp = child.getLayoutParams();
                if (lp != null && lp.height > 0) {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                }
                child.measure(childWidthSpec, childHeightSpec);
            } else {
                LayoutParams lp = child.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, horizontal,
                        lp == null ? LayoutParams.MATCH_PARENT : lp.width);
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, vertical,
                        lp == null ? LayoutParams.MATCH_PARENT : lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + horizontal, widthMeasureSpec),
                resolveSize(contentHeight + vertical, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeaderView) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooterView) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        applySpinner();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && canPullDown()) {
                        startDrag(1, ev.getY());
                    } else if (dy < 0 && canPullUp()) {
                        startDrag(-1, ev.getY());
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dy = ev.getY() - mDownY;
                    if (dy > mTouchSlop && canPullDown()) {
                        startDrag(1, ev.getY());
                    } else if (dy < -mTouchSlop && canPullUp()) {
                        startDrag(-1, ev.getY());
                    }
                }
                if (mDragging) {
                    // The offset is half the finger's travel and has no upper limit, so a 200 px
                    // drag gives a 100 px offset and 800 px gives 400 px. The library damps the
                    // pull beyond the header height, so the offset approaches a maximum instead of
                    // growing with the finger.
                    int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                    offset = mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                    moveSpinner(offset);
                    if (mDragDirection > 0) {
                        setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh
                                : RefreshState.PullDownToRefresh);
                    } else {
                        setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad
                                : RefreshState.PullUpToLoad);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefreshing(mReboundDuration);
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoading();
                    } else {
                        setState(RefreshState.None);
                        animateSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(int direction, float y) {
        mDragging = true;
        mDragDirection = direction;
        mDownY = y;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean canPullDown() {
        return mEnableRefresh && mState == RefreshState.None && !canScroll(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None && !canScroll(1);
    }

    /** Whether the scrolling view in the content can still scroll in this direction (-1 up, 1 down). */
    private boolean canScroll(int direction) {
        View target = findScrollingView(mContent);
        return target != null && target.canScrollVertically(direction);
    }

    private static View findScrollingView(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof android.support.v4.view.ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** With auto load more, reaching the end of a scrolled list starts loading. */
    private void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && mLoadMoreListener != null && canPullUp() && canScroll(-1)) {
            startLoading();
        }
    }

    // ---- spinner ----

    private int headerHeight() {
        int h = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        int h = mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void applySpinner() {
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(Math.max(0, mSpinner));
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(Math.min(0, mSpinner));
        }
        if (mContent != null) {
            boolean move = mSpinner > 0
                    || (mSpinner < 0 && mEnableFooterTranslationContent);
            mContent.setTranslationY(move ? mSpinner : 0);
        }
    }

    private void animateSpinner(int target) {
        animateSpinner(target, mReboundDuration);
    }

    private void animateSpinner(int target, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(mReboundInterpolator);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    private void startRefreshing(int duration) {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight(), duration);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void finish(RefreshInternal internal, RefreshState finishState) {
        if (internal != null) {
            // The value onFinish returns is ignored, and the state passes through the finish state
            // to None in the same call, so the rebound starts at once. In the library that value
            // is a delay in ms that the header or footer asks for to show its finished state
            // before closing.
            internal.onFinish(this, true);
        }
        setState(finishState);
        setState(RefreshState.None);
        animateSpinner(0);
    }

    // ---- RefreshLayout ----

    public SmartRefreshLayout setReboundInterpolator(@NonNull Interpolator interpolator) {
        mReboundInterpolator = interpolator;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        applySpinner();
        return this;
    }

    /** Bounce when a fling reaches an end of the content; this stand-in does not bounce either way. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        if (mState.isHeader()) {
            finish(mRefreshHeader, RefreshState.RefreshFinish);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mState.isFooter()) {
            finish(mRefreshFooter, RefreshState.LoadFinish);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
        return this;
    }

    /** Shows the header and calls the refresh listener after delayed ms. */
    @Override
    public boolean autoRefresh(int delayed, final int duration, float dragRate) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        // dragRate is not used, so the header animates straight to its own height and refreshing
        // starts. The library first pulls the header open to dragRate times its height and then
        // releases it into refreshing.
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None) {
                    return;
                }
                startRefreshing(duration > 0 ? duration : mReboundDuration);
            }
        };
        if (delayed > 0) {
            postDelayed(start, delayed);
        } else {
            start.run();
        }
        return true;
    }
}
