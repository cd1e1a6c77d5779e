/*
 * Holds the two views of the merchandise introduction layout, the image list container and the
 * introduction text, as final fields set once by the subclass constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MerchandiseIntroBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout imgListLayout;
    @NonNull
    public final TextView introduceText;

    protected MerchandiseIntroBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout imgListLayout, TextView introduceText) {
        super(bindingComponent, root, localFieldCount);
        this.imgListLayout = imgListLayout;
        this.introduceText = introduceText;
    }
}
