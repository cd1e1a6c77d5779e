/*
 * Abstract binding base for a bottom buy bar. A subclass finds twelve views in its inflated layout
 * and hands them to the constructor, which stores each in a public final field for screen code to
 * read or change. The component, root and local field count go to ViewDataBinding, which runs the
 * rebind cycle. No binding logic lives here. One view is published under two names.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the buy bar blance_bottom2, included by the exam point purchase screens.
 */
public abstract class BlanceBottom2Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout llGroupbuy;
    @NonNull
    public final LinearLayout llOriginal;
    @NonNull
    public final RelativeLayout rlAnswer;
    @NonNull
    public final RelativeLayout buyButton;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView buyText;
    @NonNull
    public final TextView inviteText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView inviteCountText;
    @NonNull
    public final TextView countEdit;
    @NonNull
    public final TextView testItemsCountText;
    /** testItemsCountText under the name ExamPointBuyFragment uses. */
    @NonNull
    public final TextView examPointCountText;

    protected BlanceBottom2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , LinearLayout llGroupbuy
        , LinearLayout llOriginal
        , RelativeLayout rlAnswer
        , RelativeLayout buyButton
        , TextView priceText
        , TextView buyText
        , TextView inviteText
        , TextView originalPriceText
        , TextView inviteCountText
        , TextView countEdit
        , TextView testItemsCountText
    ) {
        // ViewDataBinding has to be built first. The assignments that follow only keep references
        // and do not touch the view tree, so their order among themselves does not matter.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.llGroupbuy = llGroupbuy;
        this.llOriginal = llOriginal;
        this.rlAnswer = rlAnswer;
        this.buyButton = buyButton;
        this.priceText = priceText;
        this.buyText = buyText;
        this.inviteText = inviteText;
        this.originalPriceText = originalPriceText;
        this.inviteCountText = inviteCountText;
        this.countEdit = countEdit;
        this.testItemsCountText = testItemsCountText;
        // Both fields hold the same TextView object, not a copy: text set through
        // examPointCountText is what testItemsCountText shows, and being final, neither can later
        // be pointed at another view.
        this.examPointCountText = testItemsCountText;
    }
}
