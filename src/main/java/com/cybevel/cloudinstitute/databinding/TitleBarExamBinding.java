/*
 * Exposes the title TextView as its one public final field; subclasses supply that view, which the
 * constructor stores after ViewDataBinding receives the component, root and observed-field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of the exam point title (title_bar_layout_exam).
 */
public abstract class TitleBarExamBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    protected TitleBarExamBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }
}
