/*
 * Holds four views as public final fields: a text view, an image button, a content frame and a
 * search-bar container. A subclass constructor finds the views and passes them in once, and
 * nothing here reassigns them.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityGoodsListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView editText;
    @NonNull
    public final ImageButton fbGoodsButton;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final RelativeLayout searchLayout;

    /**
     * localFieldCount goes straight to ViewDataBinding; SchoolSearchBindingImpl passes 0 here.
     */
    protected ActivityGoodsListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView editText
            , ImageButton fbGoodsButton
            , FrameLayout flContent
            , RelativeLayout searchLayout
            ) {
        // None of these fields is an included binding, so setContainedBinding() is never called here.
        super(bindingComponent, root, localFieldCount);
                this.editText = editText;
                this.fbGoodsButton = fbGoodsButton;
                this.flContent = flContent;
                this.searchLayout = searchLayout;
    }
}
