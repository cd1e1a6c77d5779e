/*
 * Holds three ImageView references as public final, non-null fields, set once in the constructor
 * after the component, root and local field count are passed to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * 三张图
 */
public abstract class ThreeImageBinding extends ViewDataBinding{

    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView  thirdImage;

    /**
     * The three ImageView arguments share one type, so callers must pass them in first, second,
     * third order.
     */
    protected ThreeImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
