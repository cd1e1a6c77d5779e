/*
 * Gives callers typed handles on six views of one screen: an AutoCompleteTextView, an ImageView, a
 * plain View and three TextViews. A subclass looks the views up in the inflated layout and passes
 * them in through the protected constructor, which keeps each one in a final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AlipayBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView etAccount;
    @NonNull
    public final ImageView ivZfb;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvBinding;
    @NonNull
    public final TextView tvTip;

    /**
     * localFieldCount goes unchanged to ViewDataBinding and sets how many observable fields it
     * tracks. Each view argument is stored in the field with the same name.
     */
    protected AlipayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AutoCompleteTextView etAccount, ImageView ivZfb, View line, TextView tvAccount, TextView tvBinding, TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.etAccount = etAccount;
        this.ivZfb = ivZfb;
        this.line = line;
        this.tvAccount = tvAccount;
        this.tvBinding = tvBinding;
        this.tvTip = tvTip;
    }
}
