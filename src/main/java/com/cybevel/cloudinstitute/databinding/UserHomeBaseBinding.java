/*
 * Holds non-null references to the views of a user home screen: app bar, toolbar, header name and
 * follow text, seven icons, four item rows, three counts, two follow views, a view pager, a light
 * empty-state layout and three included title-bar bindings. The constructor stores each argument
 * and registers the three included bindings as children of this binding, so their rebinds are
 * routed through it. The firstDynamicInclude, secondDynamicInclude and thirdDynamicInclude fields
 * are assigned the same three objects, so there are three included bindings, not six.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.FollowView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class UserHomeBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FollowView followViewFirst;
    @NonNull
    public final FollowView followViewSecond;
    @NonNull
    public final ImageView imgBackground;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * The binding of an included layout rather than a view, registered in the constructor as a
     * child of this binding.
     */
    @NonNull
    public final IncludedLayoutBinding titleBarFirst;
    @NonNull
    public final IncludedLayoutBinding titleBarSecond;
    @NonNull
    public final IncludedLayoutBinding titleBarThird;
    /** The same three includes under the names PersonalHomeBinding invalidates and runs them by. */
    @NonNull
    public final IncludedLayoutBinding firstDynamicInclude, secondDynamicInclude, thirdDynamicInclude;
    @NonNull
    public final ImageView imgIcon1;
    @NonNull
    public final ImageView imgIcon2;
    @NonNull
    public final ImageView imgIcon3;
    @NonNull
    public final ImageView imgIcon4;
    @NonNull
    public final ImageView imgIcon5;
    @NonNull
    public final ImageView imgIcon6;
    @NonNull
    public final ImageView imgIcon7;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RelativeLayout rlItemOne;
    @NonNull
    public final RelativeLayout rlItemTwo;
    @NonNull
    public final RelativeLayout rlItemThree;
    @NonNull
    public final RelativeLayout rlItemFour;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvCountOne;
    @NonNull
    public final TextView tvCountTwo;
    @NonNull
    public final TextView tvCountThree;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Each argument is assigned to the field of the same name. The seven icons, four rows and
     * three counts share types, so a subclass that swaps two of them still compiles but binds the
     * wrong view.
     */
    protected UserHomeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, FollowView followViewFirst, FollowView followViewSecond, ImageView imgBackground, JeaLightEmptyLayout emptyLayout, FrameLayout frameLayout, IncludedLayoutBinding titleBarFirst, IncludedLayoutBinding titleBarSecond, IncludedLayoutBinding titleBarThird,
                                  ImageView imgIcon1, ImageView imgIcon2, ImageView imgIcon3, ImageView imgIcon4, ImageView imgIcon5, ImageView imgIcon6, ImageView imgIcon7, LinearLayout llTop, RelativeLayout rlItemOne, RelativeLayout rlItemTwo, RelativeLayout rlItemThree, RelativeLayout rlItemFour, Toolbar toolbar, TextView tvName, TextView tvFollow, TextView tvCountOne, TextView tvCountTwo, TextView tvCountThree, View viewDivider, ViewPager viewPager) {
        // localFieldCount tells the runtime how many observable local fields to track for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.followViewFirst = followViewFirst;
        this.followViewSecond = followViewSecond;
        this.imgBackground = imgBackground;
        this.emptyLayout = emptyLayout;
        this.frameLayout = frameLayout;
        this.titleBarFirst = titleBarFirst;
        // setContainedBinding makes this binding the parent of the included one. When the include
        // requests a rebind, the request goes through this binding and both run in one pass.
        setContainedBinding(this.titleBarFirst);
        this.titleBarSecond = titleBarSecond;
        setContainedBinding(this.titleBarSecond);
        this.titleBarThird = titleBarThird;
        setContainedBinding(this.titleBarThird);
        // The aliases point at the instances just registered, so they share that registration and
        // do not need their own.
        this.firstDynamicInclude = titleBarFirst;
        this.secondDynamicInclude = titleBarSecond;
        this.thirdDynamicInclude = titleBarThird;
        this.imgIcon1 = imgIcon1;
        this.imgIcon2 = imgIcon2;
        this.imgIcon3 = imgIcon3;
        this.imgIcon4 = imgIcon4;
        this.imgIcon5 = imgIcon5;
        this.imgIcon6 = imgIcon6;
        this.imgIcon7 = imgIcon7;
        this.llTop = llTop;
        this.rlItemOne = rlItemOne;
        this.rlItemTwo = rlItemTwo;
        this.rlItemThree = rlItemThree;
        this.rlItemFour = rlItemFour;
        this.toolbar = toolbar;
        this.tvName = tvName;
        this.tvFollow = tvFollow;
        this.tvCountOne = tvCountOne;
        this.tvCountTwo = tvCountTwo;
        this.tvCountThree = tvCountThree;
        this.viewDivider = viewDivider;
        this.viewPager = viewPager;
    }
}
