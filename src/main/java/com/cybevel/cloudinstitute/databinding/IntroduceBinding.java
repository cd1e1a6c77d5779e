/*
 * Holds typed references to the four non-root views of the introduce layout, so callers reach them
 * without lookups or casts. IntroduceBindingImpl supplies them from its mapped view array.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.view.CountDownView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * 简介
 */
public abstract class IntroduceBinding extends ViewDataBinding {
    @NonNull
    public final CountDownView countDownView;
    @NonNull
    public final JeaLightEmptyLayout emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The constructor first passes the component, root and local field count to ViewDataBinding.
     * It then stores each view argument once, and the fields are never reassigned.
     */
    protected IntroduceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                               , CountDownView countDownView, JeaLightEmptyLayout emptyView, RecyclerView recyclerView, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.countDownView = countDownView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
