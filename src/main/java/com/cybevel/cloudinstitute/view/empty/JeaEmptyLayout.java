/*
 * Builds a white RelativeLayout that fills the view with a centred column of icon, progress bar,
 * tips text and retry button. setErrorType records the state in mErrorState and sets which of
 * those children show and what they say; the other setters reapply their change at once only when
 * the current state uses it, and otherwise it applies on the next setErrorType. The retry button
 * shows the loading state before calling the owner's callback. The view starts in the loading
 * state.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.interf.RetryCallback;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * The overlay of the list and detail screens that shows one state at a time, chosen with
 * setErrorType: 1 network error (with a retry button), 2 loading, 3 no data, 4 hidden, 5 no data.
 * It covers the screen below it and takes its taps while shown.
 */
public class JeaEmptyLayout extends FrameLayout {

    /**
     * These values are what setErrorType and getErrorState use; any other type passed to
     * setErrorType changes nothing.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;

    private final LinearLayout mContentLayout;
    private final ImageView mIcon;
    private final ProgressBar mProgress;
    private final TextView mTipsText;
    private final TextView mRetryButton;
    /**
     * Remembered so the error and no-data states can reapply it; loading always hides the icon.
     */
    private int mIconVisibility = VISIBLE;
    /**
     * Empty means the built-in no-data text is used.
     */
    private String mNoDataContent = "";
    private int mErrorState = HIDE_LAYOUT;
    private RetryCallback mRetryCallback;

    public JeaEmptyLayout(Context context) {
        this(context, null);
    }

    public JeaEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JeaEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout root = new RelativeLayout(context);
        root.setBackgroundColor(Color.WHITE);
        // The white root fills the overlay, so nothing of the screen below shows through while it
        // is visible.
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(mContentLayout, contentParams);

        mIcon = new ImageView(context);
        mContentLayout.addView(mIcon);
        mProgress = new ProgressBar(context);
        mContentLayout.addView(mProgress);
        mTipsText = new TextView(context);
        mTipsText.setTextColor(Color.GRAY);
        mTipsText.setGravity(Gravity.CENTER);
        mContentLayout.addView(mTipsText);
        mRetryButton = new TextView(context);
        mRetryButton.setText("重新加载");
        mRetryButton.setTextColor(Color.WHITE);
        mRetryButton.setBackgroundColor(0xFF2F80ED);
        // 8dp in pixels; the button gets twice that horizontally and as its top margin.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mRetryButton.setPadding(pad * 2, pad, pad * 2, pad);
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        retryParams.topMargin = pad * 2;
        mContentLayout.addView(mRetryButton, retryParams);
        mRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout shows loading before the callback, which may set another state.
                if (mRetryCallback != null) {
                    setErrorType(NETWORK_LOADING);
                    mRetryCallback.onRetry();
                }
            }
        });
        // Makes the overlay consume taps so they do not reach the views beneath it.
        setClickable(true);
        // Starts with the loading content; its visibility is the one the layout gives it.
        mErrorState = NETWORK_LOADING;
        mIcon.setVisibility(GONE);
        mTipsText.setText(R.string.error_view_loading);
        mRetryButton.setVisibility(GONE);
    }

    public void setErrorType(int type) {
        switch (type) {
            case NETWORK_ERROR:
                show(type);
                // Connectivity is checked at the time of the call: connected shows the load-failed
                // picture and text, disconnected the network picture and text.
                boolean connected = NetworkUtil.isNetworkConnected();
                mIcon.setImageResource(connected ? R.drawable.pagefailed_bg : R.drawable.page_icon_network);
                mTipsText.setText(connected ? R.string.error_view_load_error_click_to_refresh
                        : R.string.error_view_network_error_click_to_refresh);
                mIcon.setVisibility(mIconVisibility);
                mProgress.setVisibility(GONE);
                // The retry button only appears when a callback is set, since tapping it without
                // one does nothing.
                mRetryButton.setVisibility(mRetryCallback != null ? VISIBLE : GONE);
                break;
            case NETWORK_LOADING:
                show(type);
                // The icon is hidden here regardless of setIconVisibility.
                mIcon.setVisibility(GONE);
                mProgress.setVisibility(VISIBLE);
                mTipsText.setText(R.string.error_view_loading);
                mRetryButton.setVisibility(GONE);
                break;
            case NODATA:
            // Both no-data types are handled the same way here; only the stored state differs.
            case NODATA_ENABLE_CLICK:
                show(type);
                mIcon.setImageResource(R.drawable.page_icon_empty);
                mIcon.setVisibility(mIconVisibility);
                mProgress.setVisibility(GONE);
                // A custom text set through setNoDataContent replaces the default no-data text.
                if (StringUtils2.isEmpty(mNoDataContent)) {
                    mTipsText.setText(R.string.error_view_no_data);
                } else {
                    mTipsText.setText(mNoDataContent);
                }
                mRetryButton.setVisibility(GONE);
                break;
            case HIDE_LAYOUT:
                // Sets the state directly because show would make the view visible.
                mErrorState = HIDE_LAYOUT;
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Records the state and makes the overlay visible; each visible case calls it first.
     */
    private void show(int state) {
        mErrorState = state;
        setVisibility(VISIBLE);
    }

    public int getErrorState() {
        return mErrorState;
    }

    /**
     * The text of the no-data state; empty means the default text.
     */
    public void setNoDataContent(String noDataContent) {
        mNoDataContent = noDataContent == null ? "" : noDataContent;
        // Reapplies the no-data state so the new text shows at once when it is already on screen.
        if (mErrorState == NODATA || mErrorState == NODATA_ENABLE_CLICK) {
            setErrorType(mErrorState);
        }
    }

    /**
     * Replaces the text of the state shown now.
     */
    public void setErrorMessage(String message) {
        // The next setErrorType call replaces this text with the state's own.
        mTipsText.setText(message);
    }

    public void setIconVisibility(int visibility) {
        mIconVisibility = visibility;
        // While loading, the icon stays hidden; the stored value applies when the error or no-data
        // state is next set.
        if (mErrorState != NETWORK_LOADING) {
            mIcon.setVisibility(visibility);
        }
    }

    /**
     * The centred column of icon, progress and text; its parent is the white RelativeLayout that
     * fills this view.
     */
    public View getLLContentView() {
        return mContentLayout;
    }

    /**
     * Called when the retry button of the error state is tapped.
     */
    public void setOnResetListener(RetryCallback retryCallback) {
        mRetryCallback = retryCallback;
        // Only updates the button at once in the error state; other states keep it hidden and
        // setErrorType reads the callback next time.
        if (mErrorState == NETWORK_ERROR) {
            mRetryButton.setVisibility(retryCallback != null ? VISIBLE : GONE);
        }
    }

    /**
     * Same as setOnResetListener.
     */
    public void setOnRestListener(RetryCallback retryCallback) {
        setOnResetListener(retryCallback);
    }
}
