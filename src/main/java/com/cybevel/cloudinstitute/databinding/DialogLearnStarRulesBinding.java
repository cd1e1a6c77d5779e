/*
 * Declares the fields of the learning star rules dialog binding, a rules text and a close image,
 * which a subclass fills through the protected constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the learning star rules dialog (dialog_learn_star_rules).
 */
public abstract class DialogLearnStarRulesBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRules;
    @NonNull
    public final ImageView viewClose;

    protected DialogLearnStarRulesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvRules
        , ImageView viewClose
    ) {
        // localFieldCount passes straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.tvRules = tvRules;
        this.viewClose = viewClose;
    }
}
