/*
 * Holds the loading-state layout and the list view of a loading list screen as public final
 * fields, which a concrete binding fills in through the constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class LoadingListBaseBinding extends ViewDataBinding {

    /**
     * The fields are declared below the constructor, but each is still assigned exactly once here,
     * as a final field must be.
     */
    protected LoadingListBaseBinding(DataBindingComponent bindingComponent, View root,
                                     int localFieldCount, JeaLightEmptyLayout jel_loading, ListView lv_main) {
        super(bindingComponent, root, localFieldCount);
        this.jel_loading = jel_loading;
        this.lv_main = lv_main;
    }

    @NonNull
    public final JeaLightEmptyLayout jel_loading;
    @NonNull
    public final ListView lv_main;
}
