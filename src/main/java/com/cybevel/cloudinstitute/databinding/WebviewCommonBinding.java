/*
 * Abstract binding that exposes three views as public final fields: a JeaLightEmptyLayout, a
 * LinearLayout named rootLayout and a ProgressWebView, each set once by the protected constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Holds the views of the common web screen (activity_webview_common).
 */
public abstract class WebviewCommonBinding extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout errorView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ProgressWebView webView;

    /**
     * localFieldCount passes straight to ViewDataBinding; the three views are stored in the order
     * given and never reassigned.
     */
    protected WebviewCommonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaLightEmptyLayout errorView
        , LinearLayout rootLayout
        , ProgressWebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.errorView = errorView;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }
}
