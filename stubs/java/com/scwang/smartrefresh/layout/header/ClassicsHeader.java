// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): only the members the app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * A header that shows one line of text for each refresh state. The texts are process-wide: set
 * the static fields before the header is shown; a null field falls back to the default text.
 */
public class ClassicsHeader extends InternalClassics implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = null;
    public static String REFRESH_HEADER_REFRESHING = null;
    public static String REFRESH_HEADER_LOADING = null;
    public static String REFRESH_HEADER_RELEASE = null;
    public static String REFRESH_HEADER_FINISH = null;
    public static String REFRESH_HEADER_FAILED = null;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub shows only the title line. The library's ClassicsHeader also shows a last-update
     * time line and swaps an arrow and a progress icon as the state changes.
     */
    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitleText.setText(text(REFRESH_HEADER_PULLING, "下拉可以刷新"));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(text(REFRESH_HEADER_PULLING, "下拉可以刷新"));
                break;
            case ReleaseToRefresh:
                mTitleText.setText(text(REFRESH_HEADER_RELEASE, "释放立即刷新"));
                break;
            case Refreshing:
                mTitleText.setText(text(REFRESH_HEADER_REFRESHING, "正在刷新..."));
                break;
            case Loading:
                mTitleText.setText(text(REFRESH_HEADER_LOADING, "正在加载..."));
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mTitleText.setText(success ? text(REFRESH_HEADER_FINISH, "刷新完成") : text(REFRESH_HEADER_FAILED, "刷新失败"));
        // The 500 ms is fixed in this stub, unlike the library, which returns its settable finish
        // duration.
        return 500;
    }
}
