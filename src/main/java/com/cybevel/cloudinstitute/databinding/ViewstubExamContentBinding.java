/*
 * Abstract binding that holds one WebView, webContent, in a public final field assigned once by
 * the protected constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

/**
 * Holds the content web view that the stub stubContent of header_examination_detail inflates
 * (fragment_examination_point_detail_web_detail).
 */
public abstract class ViewstubExamContentBinding extends ViewDataBinding {
    @NonNull
    public final WebView webContent;

    protected ViewstubExamContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , WebView webContent
    ) {
        // The subclass chooses localFieldCount, and ViewDataBinding uses it to size its tracking
        // of observable fields.
        super(bindingComponent, root, localFieldCount);
        this.webContent = webContent;
    }
}
