/*
 * Holds a RichEditText and the LayoutShareBinding of an included layout as public final fields;
 * the constructor stores both after the base constructor runs.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.shuyu.textutillib.RichEditText;

/**
 * Holds the views of the post (share) dynamic screen (activity_new_dynamic).
 */
public abstract class PostTradeDynamicBinding extends ViewDataBinding {
    @NonNull
    public final RichEditText etContent;
    @NonNull
    public final LayoutShareBinding layoutShare;

    protected PostTradeDynamicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RichEditText etContent
        , LayoutShareBinding layoutShare
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etContent = etContent;
        this.layoutShare = layoutShare;
        // setContainedBinding makes layoutShare route its rebind requests through this binding, so
        // the two execute together; it must come after the field is set.
        setContainedBinding(this.layoutShare);
    }
}
