/*
 * Abstract layer between IncludedLayoutBinding and its concrete implementation. It adds no state
 * and hands the four child views and the local field count straight to the superclass, which
 * stores them as public fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count tab of the user home title bar (include_personal_dynamic).
 */
public abstract class IncludePersonalDynamicBinding extends IncludedLayoutBinding {

    protected IncludePersonalDynamicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout clickArea
        , TextView countText
        , View indicator
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount, clickArea, countText, indicator, titleText);
    }
}
