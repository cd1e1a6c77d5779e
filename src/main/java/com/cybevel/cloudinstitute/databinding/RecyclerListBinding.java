/*
 * Holds an image view, a RecyclerView and four text views as public final fields, which a subclass
 * constructor fills once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * There is no included binding here, so setContainedBinding() is never called. All six views are set once in the
 * constructor.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;

    /**
     * The arguments are stored in the order given. The four TextView parameters share a type, so a
     * swapped pair still compiles but lands in the wrong field.
     */
    protected RecyclerListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , RecyclerView recyclerList
            , TextView titleText
            , TextView subtitleText
            , TextView priceText
            , TextView timeText
            ) {
        // localFieldCount goes straight to ViewDataBinding, and nothing here reads it.
        super(bindingComponent, root, localFieldCount);
                this.avatarImage = avatarImage;
                this.recyclerList = recyclerList;
                this.titleText = titleText;
                this.subtitleText = subtitleText;
                this.priceText = priceText;
                this.timeText = timeText;
    }
}
