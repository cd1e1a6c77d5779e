/*
 * Holds the views of an empty-state layout as public final fields: an empty layout, a container,
 * two text views and a plain view. A subclass constructor supplies each view after mapping the
 * layout. This constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores each reference once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final View view;

    protected EmptyStateBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , JeaLightEmptyLayout errorLayout
            , LinearLayout linearLayout2
            , TextView textView3
            , TextView textView4
            , View view) {
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.linearLayout2 = linearLayout2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.view = view;
    }
}
