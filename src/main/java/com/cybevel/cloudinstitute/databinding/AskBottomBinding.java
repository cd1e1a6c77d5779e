/*
 * Holds typed references to the views of an input panel: a rich text field, a submit area, title
 * and hint texts, an icon, an AddAskBottomView and a nested list binding. The protected
 * constructor stores the views a subclass collects and links the nested binding to this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.expand.AddAskBottomView;
import com.shuyu.textutillib.RichEditText;

public abstract class AskBottomBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * This nested binding keeps its own state, so the concrete class has to forward invalidation
     * and execution to it.
     */
    @NonNull
    public final RecyclerListBaseBinding askBottomInclude;

    @NonNull
    public final AddAskBottomView addAskBottomView;

    @NonNull
    public final RichEditText askEdit;

    @NonNull
    public final RelativeLayout submitLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    protected AskBottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout contentLayout, ImageView iconImage, RecyclerListBaseBinding askBottomInclude, AddAskBottomView addAskBottomView, RichEditText askEdit, RelativeLayout submitLayout, TextView titleText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.askBottomInclude = askBottomInclude;
        // Marks the nested list binding as contained in this one, so its rebind requests go
        // through this parent. The call reads the field, so it must follow the assignment.
        setContainedBinding(this.askBottomInclude);
        this.addAskBottomView = addAskBottomView;
        this.askEdit = askEdit;
        this.submitLayout = submitLayout;
        this.titleText = titleText;
        this.hintText = hintText;
    }
}
