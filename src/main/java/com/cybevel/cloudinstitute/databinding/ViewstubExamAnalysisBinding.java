/*
 * Abstract binding that exposes a single WebView, webAnalysis, as a public final field fixed by
 * the protected constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

/**
 * Holds the analysis web view that the stub stubAnalysis of header_examination_detail inflates
 * (fragment_examination_point_detail_web_explain).
 */
public abstract class ViewstubExamAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final WebView webAnalysis;

    protected ViewstubExamAnalysisBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , WebView webAnalysis
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; it sets how many observable fields
        // the base class tracks for a subclass.
        super(bindingComponent, root, localFieldCount);
        this.webAnalysis = webAnalysis;
    }
}
