/*
 * Holds the views of a news screen, an empty-state layout, a tab layout and a ViewPager, which a
 * subclass finds and passes in once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class NewsBinding extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Each view is stored as passed and localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    protected NewsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                JeaLightEmptyLayout emptyLayout, XTabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
