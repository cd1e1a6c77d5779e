/*
 * Abstract holder for a follow-list row: two TextViews and the row's RelativeLayout, stored in
 * final public fields from the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FollowItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout followLayout;
    @NonNull
    public final TextView statusText;

    /**
     * Parameters are stored by position: the first TextView becomes nameText and the second
     * statusText, so a subclass must pass them in that order.
     */
    protected FollowItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View view, int i, TextView textView, RelativeLayout relativeLayout, TextView textView2) {
        super(bindingComponent, view, i);
        this.nameText = textView;
        this.followLayout = relativeLayout;
        this.statusText = textView2;
    }
}
