/*
 * Holds one final WebView reference from an inflated layout, assigned once by a subclass through
 * the protected constructor, so callers use it without searching the view tree.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    protected WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
