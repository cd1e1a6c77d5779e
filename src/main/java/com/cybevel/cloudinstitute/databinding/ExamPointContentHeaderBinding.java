/*
 * Gives typed access to a header's two count labels, close icon and toggle label. A subclass
 * locates the views, and the protected constructor stores them after forwarding the binding
 * component, root and localFieldCount to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the exam point list header (fragment_exam_point_content_header).
 */
public abstract class ExamPointContentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView bookCountText;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final TextView toggleView;
    @NonNull
    public final TextView tvBookCount;

    /**
     * bookCountText, toggleView and tvBookCount are all TextView, so swapping two of them in the
     * call compiles but binds the wrong view to each field.
     */
    protected ExamPointContentHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView bookCountText
        , ImageView closeView
        , TextView toggleView
        , TextView tvBookCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bookCountText = bookCountText;
        this.closeView = closeView;
        this.toggleView = toggleView;
        this.tvBookCount = tvBookCount;
    }
}
