/*
 * Holds the change-book icon and the index and name labels of a book bar as final fields. A
 * subclass finds these views and passes them in the order ivChangeBook, tvBookIndex, tvBookName,
 * after the binding component, root and localFieldCount that go to ViewDataBinding. The two labels
 * share a type, so the compiler does not check their order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the book bar (header_exampoint_view).
 */
public abstract class ExamPointHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivChangeBook;
    @NonNull
    public final TextView tvBookIndex;
    @NonNull
    public final TextView tvBookName;

    protected ExamPointHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivChangeBook
        , TextView tvBookIndex
        , TextView tvBookName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivChangeBook = ivChangeBook;
        this.tvBookIndex = tvBookIndex;
        this.tvBookName = tvBookName;
    }
}
