/*
 * Holds two public final fields: the included topic square header, as a plain View, and the root
 * LinearLayout. The constructor stores both once, after ViewDataBinding receives the binding
 * component, root and local field count.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class TopicSquareBaseBinding extends ViewDataBinding {
    @NonNull
    public final View includeHeaderTopicSquare;
    @NonNull
    public final LinearLayout rootLayout;

    protected TopicSquareBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View includeHeaderTopicSquare
            , LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.includeHeaderTopicSquare = includeHeaderTopicSquare;
        this.rootLayout = rootLayout;
    }
}
