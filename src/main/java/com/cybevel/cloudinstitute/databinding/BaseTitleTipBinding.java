/*
 * Abstract binding base for a title bar with a tip: back and close icons, an option label, the tip
 * text and the title, stored once as public final fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseTitleTipBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCloseTip;

    @NonNull
    public final TextView mTvOption;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters come in the same order as the fields: back, close, option, tip, title.
     */
    protected BaseTitleTipBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView ivBack
            , ImageView ivCloseTip
            , TextView mTvOption
            , TextView tvTip
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivCloseTip = ivCloseTip;
        this.mTvOption = mTvOption;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }
}
