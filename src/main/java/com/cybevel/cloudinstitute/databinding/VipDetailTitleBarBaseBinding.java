/*
 * Abstract binding that gives screens typed, public final access to six title-bar views: a back
 * image, a bar container, two text views and two plain views. The protected constructor takes them
 * from a subclass and stores each one once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the VIP detail title bar (view_activity_titlebar).
 */
public abstract class VipDetailTitleBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgVipTitleBarBack;
    @NonNull
    public final LinearLayout linearVipDetailBar;
    @NonNull
    public final TextView tvCategoryName;
    @NonNull
    public final TextView tvSingleTitle;
    @NonNull
    public final View viewTitleBarBack;
    @NonNull
    public final View viewVipDetailStatusBar;

    /**
     * Parameters are assigned by position, so a subclass must pass them in this order; the two
     * TextViews share a type and so do the two Views, and swapping either pair would compile but
     * wire the wrong view.
     */
    protected VipDetailTitleBarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imgVipTitleBarBack
        , LinearLayout linearVipDetailBar
        , TextView tvCategoryName
        , TextView tvSingleTitle
        , View viewTitleBarBack
        , View viewVipDetailStatusBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imgVipTitleBarBack = imgVipTitleBarBack;
        this.linearVipDetailBar = linearVipDetailBar;
        this.tvCategoryName = tvCategoryName;
        this.tvSingleTitle = tvSingleTitle;
        this.viewTitleBarBack = viewTitleBarBack;
        this.viewVipDetailStatusBar = viewVipDetailStatusBar;
    }
}
