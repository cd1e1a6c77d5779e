/*
 * Holds typed references to a tabbed screen: a fixed indicator strip, a ViewPager for the content,
 * a divider view and an empty-state layout. Subclasses such as TabMainBindingImpl supply the views
 * to the protected constructor, which only stores them.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class ActivityPersonalAskLayoutBinding extends ViewDataBinding {

    @NonNull
    public final JeaEmptyLayout emptyLayout;

    @NonNull
    public final FixedIndicatorView tabIndicator;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final ViewPager vpContentCenter;

    /**
     * Stores the views as given, without checks, so a subclass must pass non-null views to honour
     * the field annotations.
     */
    protected ActivityPersonalAskLayoutBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, JeaEmptyLayout emptyLayout,
        FixedIndicatorView tabIndicator, View viewBottom, ViewPager vpContentCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.tabIndicator = tabIndicator;
        this.viewBottom = viewBottom;
        this.vpContentCenter = vpContentCenter;
    }
}
