package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebView;

/**
 * A VideoEnabledWebView with a thin loading bar along its top edge. The page's chrome client moves
 * the bar (mProgressBar) and hides it when the page is loaded.
 */
public class ProgressWebView extends VideoEnabledWebView {

    public ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        mProgressBar.setMax(100);
        addView(mProgressBar);
    }

    public int getProgressBarVisibility() {
        return mProgressBar == null ? GONE : mProgressBar.getVisibility();
    }
}
