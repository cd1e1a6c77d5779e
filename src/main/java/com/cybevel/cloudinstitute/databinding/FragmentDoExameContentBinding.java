package com.cybevel.cloudinstitute.databinding;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * The name DoExameContentPagerFragment casts the binding of activity_do_exame_content to. It adds
 * no views to TimeLineBindingBase; TimeLineBinding, which the mapper creates for that layout,
 * extends it.
 */
public abstract class FragmentDoExameContentBinding extends TimeLineBindingBase {

    protected FragmentDoExameContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout rlTab
            , XTabLayout tabLayoutTimeLine
            , ViewPager vpRoot
    ) {
        super(bindingComponent, root, localFieldCount, rlTab, tabLayoutTimeLine, vpRoot);
    }
}
