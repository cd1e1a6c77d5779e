/*
 * Gives code typed access to the title bar's back button, right-hand anchor image and tab strip,
 * each held in a final field that the constructor sets once. A subclass finds the views in the
 * inflated layout and passes them in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Holds the views of the tabbed title bar (titlebar_layout).
 */
public abstract class TitlebarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView rightTopAnchor;
    @NonNull
    public final SmartTabLayout tabLayout;

    /**
     * Subclasses must pass the three views in this parameter order, because two of them share the
     * type ImageView.
     */
    protected TitlebarLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backButton
        , ImageView rightTopAnchor
        , SmartTabLayout tabLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.rightTopAnchor = rightTopAnchor;
        this.tabLayout = tabLayout;
    }
}
