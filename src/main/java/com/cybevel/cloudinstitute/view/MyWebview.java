/*
 * Plain WebView subclass with no overrides or settings of its own; each constructor only passes
 * its arguments on to the matching WebView constructor.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that shows an exam point's rich-text analysis.
 */
public class MyWebview extends WebView {

    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
