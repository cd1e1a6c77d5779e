/*
 * Declares typed fields for a group-buying header: a banner ImageView, a RecyclerView and five
 * TextViews. A subclass supplies the views through the protected constructor, which passes the
 * binding component, root and observable field count to ViewDataBinding and stores the rest.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewGroupbuyingHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView groupBanner;

    @NonNull
    public final RecyclerView groupBuyingList;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView examPointCountText;

    @NonNull
    public final TextView goodsTypeText;

    @NonNull
    public final TextView highFrequencyText;

    @NonNull
    public final TextView packageText;

    /**
     * The text arguments come in a fixed order: category, exam point count, goods type, high
     * frequency, package. Because all are TextView, a subclass that swaps two of them gets no
     * compile error but fills the wrong fields.
     */
    protected ViewGroupbuyingHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView groupBanner
        , RecyclerView groupBuyingList
        , TextView categoryText
        , TextView examPointCountText
        , TextView goodsTypeText
        , TextView highFrequencyText
        , TextView packageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.groupBanner = groupBanner;
        this.groupBuyingList = groupBuyingList;
        this.categoryText = categoryText;
        this.examPointCountText = examPointCountText;
        this.goodsTypeText = goodsTypeText;
        this.highFrequencyText = highFrequencyText;
        this.packageText = packageText;
    }

}
