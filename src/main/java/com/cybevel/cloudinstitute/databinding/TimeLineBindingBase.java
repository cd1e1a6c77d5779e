/*
 * Holds final references to a tab container, an XTabLayout and a ViewPager, set once by a subclass
 * constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class TimeLineBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlTab;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final ViewPager vpRoot;

    /**
     * The tabLayoutTimeLine argument is stored in tabLayout; the other two arguments keep their
     * names. localFieldCount goes to ViewDataBinding.
     */
    protected TimeLineBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout rlTab
            , XTabLayout tabLayoutTimeLine
            , ViewPager vpRoot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rlTab = rlTab;
        this.tabLayout = tabLayoutTimeLine;
        this.vpRoot = vpRoot;
    }
}
