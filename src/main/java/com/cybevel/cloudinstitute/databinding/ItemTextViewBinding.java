/*
 * Declares the one public TextView of the item_text_view binding; a subclass finds the view and
 * passes it to the protected constructor, which stores it after the base setup.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the text of one subject item (item_text_view).
 */
public abstract class ItemTextViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSubjectText;

    protected ItemTextViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvSubjectText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvSubjectText = tvSubjectText;
    }
}
