package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The pre-exam list screen (activity_prewar_list); the screen finds its views itself.
 */
public abstract class ActivityBinding extends ViewDataBinding {

    protected ActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
