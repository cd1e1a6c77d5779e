/*
 * Keeps four views, a ListView, two TextViews and an ImageView, as final public fields set once
 * from constructor arguments. A subclass locates the views, passes them in and adds any further
 * fields itself.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Holds the views of the category choice screens (activity_selected).
 */
public abstract class ActivitySelectedBinding2 extends ViewDataBinding {
    @NonNull
    public final ListView listView;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView zhuce1Back;

    /**
     * Arguments must come in field order; localFieldCount goes unchanged to ViewDataBinding.
     */
    protected ActivitySelectedBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ListView listView
        , TextView tvSave
        , TextView tvTitle
        , ImageView zhuce1Back
    ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.zhuce1Back = zhuce1Back;
    }
}
