// Stand-in for the pull-to-refresh library the app ships as com.lee.pullrefresh (not published): only the members the app calls.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header or footer row of fixed height with one line for the state text and one for the last
 * update time (header only).
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final boolean mHeader;
    private final TextView mHintView;
    private final TextView mTimeView;
    private State mState = State.NONE;
    private String mNoMoreText;
    private boolean mShowNoMoreData = true;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        mHeader = header;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        mHintView = new TextView(context);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHintView.setTextColor(0xff666666);
        mHintView.setGravity(Gravity.CENTER);
        mTimeView = new TextView(context);
        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimeView.setTextColor(0xff999999);
        mTimeView.setGravity(Gravity.CENTER);
        mTimeView.setVisibility(GONE);
        column.addView(mHintView);
        column.addView(mTimeView);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, getContentSize(), Gravity.CENTER));
        setState(State.RESET);
    }

    /** Height of the row in px. */
    public int getContentSize() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    /** Text shown in the NO_MORE_DATA state (null keeps the default), or no row at all when show is false. */
    public void setNoMoreDataText(boolean show, String text) {
        mShowNoMoreData = show;
        mNoMoreText = text;
        setState(mState);
    }

    private String noMoreText() {
        return mNoMoreText != null ? mNoMoreText : "没有更多数据了";
    }

    @Override
    public void setState(State state) {
        mState = state;
        mHintView.setVisibility(state == State.NO_MORE_DATA && !mShowNoMoreData ? INVISIBLE : VISIBLE);
        switch (state) {
            case RESET:
            case NONE:
            case PULL_TO_REFRESH:
                mHintView.setText(mHeader ? "下拉可以刷新" : "上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                mHintView.setText(mHeader ? "松开可以刷新" : "松开加载更多");
                break;
            case REFRESHING:
                mHintView.setText("正在刷新...");
                break;
            case LOADING:
                mHintView.setText("正在加载...");
                break;
            case NO_MORE_DATA:
                mHintView.setText(noMoreText());
                break;
            default:
                break;
        }
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mTimeView.setText(label);
        mTimeView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }
}
