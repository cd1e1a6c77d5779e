package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The HTML text screen (activity_webview_text); the screen finds its views itself.
 */
public abstract class WebViewTextBinding extends ViewDataBinding {

    protected WebViewTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
