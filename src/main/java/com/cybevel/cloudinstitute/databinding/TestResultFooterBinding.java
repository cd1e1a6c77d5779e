/*
 * Keeps two LinearLayouts of the footer as public final fields; the constructor passes the
 * component, root and observed-field count to ViewDataBinding, then stores them in order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds the views of the test result footer (footer_test_result).
 */
public abstract class TestResultFooterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout errorPointLayout;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Both parameters are LinearLayouts, so swapped arguments compile but cross the two fields.
     */
    protected TestResultFooterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout errorPointLayout
        , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.errorPointLayout = errorPointLayout;
        this.rootLayout = rootLayout;
    }
}
