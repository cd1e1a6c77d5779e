/*
 * Keeps final references to a tab title bar's views: two ImageViews, a LinearLayout, two plain
 * Views and a SmartTabLayout. A subclass looks them up and hands them to the protected
 * constructor. The constructor forwards the binding component, root and field count to
 * ViewDataBinding and stores each view once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class VipTabBarBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView rightTopMenuImage;

    @NonNull
    public final ImageView titleBarBackImage;

    @NonNull
    public final LinearLayout detailBarLayout;

    @NonNull
    public final View titleBarBackView;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final SmartTabLayout tabLayout;

    /**
     * titleBarBackView and statusBarView are typed only as View, so the layout may use any view
     * class for them.
     */
    protected VipTabBarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView rightTopMenuImage
        , ImageView titleBarBackImage
        , LinearLayout detailBarLayout
        , View titleBarBackView
        , View statusBarView
        , SmartTabLayout tabLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rightTopMenuImage = rightTopMenuImage;
        this.titleBarBackImage = titleBarBackImage;
        this.detailBarLayout = detailBarLayout;
        this.titleBarBackView = titleBarBackView;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
    }

}
