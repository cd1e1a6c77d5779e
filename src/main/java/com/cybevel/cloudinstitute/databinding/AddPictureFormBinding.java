/*
 * Declares typed, final references to the add-picture form's views and to one included layout's
 * binding. A subclass finds these views in the inflated hierarchy and passes them to the
 * constructor, which stores each one once. Callers then reach a view through its field instead of
 * looking it up by id.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public abstract class AddPictureFormBinding extends ViewDataBinding {

    @NonNull
    public final ContainsEmojiEditText contentEdit;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * This holds the binding of an included layout, not a plain view. The constructor registers it
     * as contained, so it rebinds together with this binding.
     */
    @NonNull
    public final RecyclerListBaseBinding addPictureInclude;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout layoutFirst;

    @NonNull
    public final RelativeLayout layoutSecond;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView picImage;


    /**
     * localFieldCount goes straight to the base class, which uses it to size its table of observed
     * fields.
     */
    protected AddPictureFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ContainsEmojiEditText contentEdit
            , RelativeLayout rootLayout
            , RecyclerListBaseBinding addPictureInclude
            , TextView titleText
            , RelativeLayout layoutFirst
            , RelativeLayout layoutSecond
            , TextView countText
            , ImageView picImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentEdit = contentEdit;
        this.rootLayout = rootLayout;
        this.addPictureInclude = addPictureInclude;
        // This must come after addPictureInclude is assigned. It makes this binding the container
        // of the included one, so the included binding's rebind requests go through this binding
        // instead of being scheduled separately.
        setContainedBinding(this.addPictureInclude);
        this.titleText = titleText;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.countText = countText;
        this.picImage = picImage;
    }
}
