/*
 * Keeps six views of the title bar as public final fields, among them an XTabLayout from the
 * com.cybevel.yidian view package; the constructor gives the component, root and observed-field
 * count to ViewDataBinding, then stores each view as given.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * Holds the views of the practice title bar (titlebar_point).
 */
public abstract class TitleBarPointBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final LinearLayout layoutTab;
    @NonNull
    public final LinearLayout layoutTitle;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final TextView tvTitleName;
    @NonNull
    public final TextView tvTitlePage;

    /**
     * layoutTab and layoutTitle are both LinearLayouts, and tvTitleName and tvTitlePage are both
     * TextViews, so swapping either pair compiles but crosses their fields.
     */
    protected TitleBarPointBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivPreview
        , LinearLayout layoutTab
        , LinearLayout layoutTitle
        , XTabLayout tabLayout
        , TextView tvTitleName
        , TextView tvTitlePage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivPreview = ivPreview;
        this.layoutTab = layoutTab;
        this.layoutTitle = layoutTitle;
        this.tabLayout = tabLayout;
        this.tvTitleName = tvTitleName;
        this.tvTitlePage = tvTitlePage;
    }
}
