/*
 * Holds the included title bar binding and the ViewPager of a screen layout, both handed in by a
 * subclass constructor that has already located them.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Holds the views of the intelligent investigation screen (activity_intelligence_investigative).
 */
public abstract class InvestigativeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TitlebarLayoutBinding titleLayout;
    @NonNull
    public final ViewPager viewPager;

    protected InvestigativeLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TitlebarLayoutBinding titleLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
        // Registering the title bar as a contained binding forwards its rebind requests to this
        // binding instead of letting it schedule its own.
        setContainedBinding(this.titleLayout);
        this.viewPager = viewPager;
    }
}
