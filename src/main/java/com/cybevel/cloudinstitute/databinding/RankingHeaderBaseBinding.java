/*
 * Holds a ranking header's title text and a nested ranking item binding. Registering the nested
 * binding as contained ties its rebind requests to this header.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class RankingHeaderBaseBinding extends ViewDataBinding {

    @NonNull
    public final RankingItemBaseBinding ranking_item;
    @NonNull
    public final TextView tvHeaderTitle;

    protected RankingHeaderBaseBinding(DataBindingComponent bindingComponent, View root,
                                       int localFieldCount,
                                       RankingItemBaseBinding ranking_item, TextView tvHeaderTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ranking_item = ranking_item;
        // setContainedBinding makes the item's requestRebind go through this binding, so both
        // rebind in one pass. Without it, the item would schedule its own pass.
        setContainedBinding(this.ranking_item);
        this.tvHeaderTitle = tvHeaderTitle;
    }
}
