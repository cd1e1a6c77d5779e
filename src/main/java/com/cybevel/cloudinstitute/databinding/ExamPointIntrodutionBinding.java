/*
 * Pairs a JeaEmptyLayout with a WebView in final fields. A subclass supplies both views to the
 * protected constructor, which first forwards the binding component, root and localFieldCount to
 * ViewDataBinding. No page loading or switching between the two views happens in this class.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Holds the views of the exam point introduction screen (activity_exampoint_introdution).
 */
public abstract class ExamPointIntrodutionBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final WebView webView;

    protected ExamPointIntrodutionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaEmptyLayout errorLayout
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.webView = webView;
    }
}
