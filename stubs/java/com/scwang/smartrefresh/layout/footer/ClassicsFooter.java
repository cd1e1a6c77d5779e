// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): only the members the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * A footer that shows one line of text for each load-more state, or the "no more data" text. The
 * texts are process-wide static fields; a null field falls back to the default text.
 */
public class ClassicsFooter extends InternalClassics implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLING = null;
    public static String REFRESH_FOOTER_RELEASE = null;
    public static String REFRESH_FOOTER_LOADING = null;
    public static String REFRESH_FOOTER_REFRESHING = null;
    public static String REFRESH_FOOTER_FINISH = null;
    public static String REFRESH_FOOTER_FAILED = null;
    public static String REFRESH_FOOTER_NOTHING = null;

    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitleText.setText(text(REFRESH_FOOTER_PULLING, "上拉加载更多"));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mTitleText.setText(noMoreData ? text(REFRESH_FOOTER_NOTHING, "没有更多数据了")
                    : text(REFRESH_FOOTER_PULLING, "上拉加载更多"));
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(text(REFRESH_FOOTER_PULLING, "上拉加载更多"));
                break;
            case ReleaseToLoad:
                mTitleText.setText(text(REFRESH_FOOTER_RELEASE, "释放立即加载"));
                break;
            case Loading:
                mTitleText.setText(text(REFRESH_FOOTER_LOADING, "正在加载..."));
                break;
            case Refreshing:
                mTitleText.setText(text(REFRESH_FOOTER_REFRESHING, "正在刷新..."));
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) {
            mTitleText.setText(success ? text(REFRESH_FOOTER_FINISH, "加载完成") : text(REFRESH_FOOTER_FAILED, "加载失败"));
        }
        // The 500 ms is fixed in this stub, and the footer only changes its text. The library's
        // footer returns its finish duration instead, which defaults to 500 ms and can be changed
        // with setFinishDuration, and it also stops its progress animation.
        return 500;
    }
}
