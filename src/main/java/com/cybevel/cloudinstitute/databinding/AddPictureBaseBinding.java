/*
 * Holds the views of a layout as public final fields, one of which is a nested binding,
 * RecyclerListBaseBinding, for an included layout. A subclass resolves the views from its layout
 * and passes them to the protected constructor. The constructor stores each one and links the
 * nested binding to this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.textutillib.RichEditText;

/**
 * DataBinding
 */
public abstract class AddPictureBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerListBaseBinding addPictureInclude;
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout addImageLayout;
    @NonNull
    public final RelativeLayout anchorLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RichEditText contentEditText;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView titleText;

    /**
     * Subclasses must match this parameter order, which differs from the field order.
     * localFieldCount goes straight to ViewDataBinding, where it sizes the observer slots kept for
     * observed fields.
     */
    protected AddPictureBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout contentLayout
        , ImageView backImage
        , RecyclerListBaseBinding addPictureInclude
        , ImageView addImage
        , RichEditText contentEditText
        , RelativeLayout addImageLayout
        , RelativeLayout anchorLayout
        , TextView submitText
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.backImage = backImage;
        this.addPictureInclude = addPictureInclude;
        // The included binding is the only field that is passed to setContainedBinding().
        setContainedBinding(this.addPictureInclude);
        this.addImage = addImage;
        this.contentEditText = contentEditText;
        this.addImageLayout = addImageLayout;
        this.anchorLayout = anchorLayout;
        this.submitText = submitText;
        this.titleText = titleText;
    }
}
