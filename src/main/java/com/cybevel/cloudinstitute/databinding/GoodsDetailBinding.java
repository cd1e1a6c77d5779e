/*
 * Exposes the views of view_merchandise_detail as public final fields, along with the binding of
 * its included description layout. A subclass finds the twelve views and the included
 * MerchandiseIntroBinding and passes them to the protected constructor. The constructor hands the
 * bindingComponent, root and local field count to ViewDataBinding and stores each view unchanged.
 * It then registers the included binding as contained by this one, and exposes it under a second
 * field name that points to the same object.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Holds the views of the shop item detail header (view_merchandise_detail).
 */
public abstract class GoodsDetailBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final ImageView ivCommentEmpty;
    @NonNull
    public final ImageView sellerAvatar;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final RelativeLayout msgCountHint;
    @NonNull
    public final TextView tvCommentEmpty;
    @NonNull
    public final TextView msgCountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView origPriceText;
    @NonNull
    public final TextView salePriceText;
    @NonNull
    public final TextView sellerNameText;
    @NonNull
    public final TextView soldCountText;
    /**
     * Holds a binding, not a view, so its views are reached through this object rather than
     * directly.
     */
    @NonNull
    public final MerchandiseIntroBinding descLayout;
    /** descLayout under the name GoodsDetailBindingImpl uses. */
    @NonNull
    public final MerchandiseIntroBinding includedBinding;

    /**
     * Many parameters share the TextView type, so a misordered call from a subclass compiles yet
     * binds, say, origPriceText to the sale price view.
     */
    protected GoodsDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaEmptyLayout emptyLayout
        , ImageView ivCommentEmpty
        , ImageView sellerAvatar
        , LinearLayout llComment
        , RelativeLayout msgCountHint
        , TextView tvCommentEmpty
        , TextView msgCountText
        , TextView titleText
        , TextView origPriceText
        , TextView salePriceText
        , TextView sellerNameText
        , TextView soldCountText
        , MerchandiseIntroBinding descLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.ivCommentEmpty = ivCommentEmpty;
        this.sellerAvatar = sellerAvatar;
        this.llComment = llComment;
        this.msgCountHint = msgCountHint;
        this.tvCommentEmpty = tvCommentEmpty;
        this.msgCountText = msgCountText;
        this.titleText = titleText;
        this.origPriceText = origPriceText;
        this.salePriceText = salePriceText;
        this.sellerNameText = sellerNameText;
        this.soldCountText = soldCountText;
        this.descLayout = descLayout;
        // setContainedBinding marks this binding as the container of descLayout, so the library
        // routes the included layout's rebind requests through this parent instead of handling
        // them separately.
        setContainedBinding(this.descLayout);
        // Assigned after registration and to the same instance, so descLayout and includedBinding
        // always refer to one binding and need no separate setContainedBinding call.
        this.includedBinding = descLayout;
    }
}
