/*
 * Abstract holder for a tabbed pager screen: two tab strips, a pager, a VIP row with try-count and
 * open-VIP texts, and a light empty layout. A subclass sets these public final fields through the
 * constructor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.viewpager.NoScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class TabbedViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final SmartTabLayout smartTabLayout;
    @NonNull
    public final SmartTabLayout subjectSmartTabLayout;
    @NonNull
    public final TextView openVipText;
    @NonNull
    public final TextView tryCountText;
    @NonNull
    public final NoScrollViewPager viewPager;
    @NonNull
    public final RelativeLayout vipLayout;

    /**
     * smartTabLayout and subjectSmartTabLayout share a type, as do openVipText and tryCountText,
     * so the compiler will not catch a swap. openVipText comes before tryCountText here.
     */
    protected TabbedViewPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , JeaLightEmptyLayout emptyLayout, SmartTabLayout smartTabLayout, SmartTabLayout subjectSmartTabLayout
            , TextView openVipText, TextView tryCountText, NoScrollViewPager viewPager, RelativeLayout vipLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.smartTabLayout = smartTabLayout;
        this.subjectSmartTabLayout = subjectSmartTabLayout;
        this.openVipText = openVipText;
        this.tryCountText = tryCountText;
        this.viewPager = viewPager;
        this.vipLayout = vipLayout;
    }
}
