/*
 * Holds the views of a timeline header as public final fields: a radio group with two radio
 * buttons, a bottom view and the root LinearLayout itself. Subclasses map the layout and pass each
 * view in. Because the root is stored here as rootLayout, subclasses reach it through this field
 * rather than through their own.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class TimeLineBaseBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton rbtAll;
    @NonNull
    public final RadioButton rbtAttention;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RadioGroup rgTimeLine;
    @NonNull
    public final View viewBottom;

    protected TimeLineBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RadioButton rbtAll
            , RadioButton rbtAttention
            , LinearLayout rootLayout
            , RadioGroup rgTimeLine
            , View viewBottom) {
        super(bindingComponent, root, localFieldCount);
        this.rbtAll = rbtAll;
        this.rbtAttention = rbtAttention;
        this.rootLayout = rootLayout;
        this.rgTimeLine = rgTimeLine;
        this.viewBottom = viewBottom;
    }
}
