/*
 * Holds typed references to three GifImageView views and a TextView of one layout. A subclass
 * supplies them through the protected constructor, which keeps them in final fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public abstract class GifLoadingBinding extends ViewDataBinding {
    @NonNull
    public final GifImageView gifOne;
    @NonNull
    public final GifImageView gifThree;
    @NonNull
    public final GifImageView gifTwo;
    @NonNull
    public final TextView tvText;

    /**
     * gifThree comes before gifTwo among the parameters, so a caller passing arguments by position
     * must follow this order, not the numbering.
     */
    protected GifLoadingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, GifImageView gifOne, GifImageView gifThree, GifImageView gifTwo, TextView tvText) {
        super(bindingComponent, root, localFieldCount);
        this.gifOne = gifOne;
        this.gifThree = gifThree;
        this.gifTwo = gifTwo;
        this.tvText = tvText;
    }
}
