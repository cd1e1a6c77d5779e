/*
 * Keeps two ImageViews and a GifImageView as public final fields; the constructor hands the
 * component, root and observed-field count to ViewDataBinding, then stores each view as given.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the views of the gift package dialog (dialog_pakage).
 */
public abstract class PackageDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivButton;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final GifImageView ivGif;

    /**
     * ivButton and ivClose share a type, so swapped arguments compile but cross the two fields.
     */
    protected PackageDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivButton
        , ImageView ivClose
        , GifImageView ivGif
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivButton = ivButton;
        this.ivClose = ivClose;
        this.ivGif = ivGif;
    }
}
