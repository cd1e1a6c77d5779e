/*
 * Abstract binding that keeps four child views of an included layout as public final fields,
 * filled once by the constructor from whichever subclass looked them up. It does not map views or
 * bind variables; the concrete binding supplies the views and the rebind logic.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one count tab of the user home title bar.
 */
public abstract class IncludedLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clickArea;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View indicator;
    @NonNull
    public final TextView titleText;

    protected IncludedLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout clickArea
        , TextView countText
        , View indicator
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clickArea = clickArea;
        this.countText = countText;
        this.indicator = indicator;
        this.titleText = titleText;
    }
}
