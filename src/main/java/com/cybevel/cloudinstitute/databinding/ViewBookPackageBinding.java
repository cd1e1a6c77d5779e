/*
 * Declares typed, final handles to the thirteen views of the book package layout: two ImageViews,
 * a RatingBar, four RelativeLayouts and six TextViews. The constructor only forwards the
 * component, root and field count to ViewDataBinding, then copies each view into its field.
 * Finding the views is left to the subclass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of layout view_book_package. rootLayout is public here, so the subclass reads its root
 * from this field instead of keeping its own.
 */
public abstract class ViewBookPackageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bookImage;

    @NonNull
    public final ImageView bookStoreImage;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RelativeLayout bookLayout1;

    @NonNull
    public final RelativeLayout bookLayout2;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout oneKeyLayout;

    /**
     * The six TextViews follow the constructor's parameter order, not the slot numbers used in the
     * subclass, e.g. bookDesc comes from slot 9 and bookName from slot 4.
     */
    @NonNull
    public final TextView bookDesc;

    @NonNull
    public final TextView bookExamPoint;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView bookPrice;

    @NonNull
    public final TextView bookStoreName;

    @NonNull
    public final TextView oneKeyText;

    /**
     * The subclass passes its thirteen slots in exactly this parameter order, so any new parameter
     * needs a matching cast there.
     */
    protected ViewBookPackageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView bookImage
        , ImageView bookStoreImage
        , RatingBar ratingBar
        , RelativeLayout bookLayout1
        , RelativeLayout bookLayout2
        , RelativeLayout rootLayout
        , RelativeLayout oneKeyLayout
        , TextView bookDesc
        , TextView bookExamPoint
        , TextView bookName
        , TextView bookPrice
        , TextView bookStoreName
        , TextView oneKeyText
    ) {
        // Fields are assigned only after ViewDataBinding's constructor returns, so any override
        // called from that constructor would still see them as null.
        super(bindingComponent, root, localFieldCount);
        this.bookImage = bookImage;
        this.bookStoreImage = bookStoreImage;
        this.ratingBar = ratingBar;
        this.bookLayout1 = bookLayout1;
        this.bookLayout2 = bookLayout2;
        // The subclass fills this with slot 0 of its bindings array, the layout's root view.
        this.rootLayout = rootLayout;
        this.oneKeyLayout = oneKeyLayout;
        this.bookDesc = bookDesc;
        this.bookExamPoint = bookExamPoint;
        this.bookName = bookName;
        this.bookPrice = bookPrice;
        this.bookStoreName = bookStoreName;
        this.oneKeyText = oneKeyText;
    }

}
