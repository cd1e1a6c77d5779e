/*
 * Declares typed handles for the views of an account screen layout: a header image, a two-option
 * radio group inside a container, and a ViewPager, each held as a final field. A generated
 * subclass looks each view up once and passes them to the protected constructor. Callers then read
 * these fields instead of searching the view tree.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

public abstract class AccountTabBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llExameProject;

    @NonNull
    public final ImageView imgLogin;

    @NonNull
    public final RadioButton rbtAll;

    @NonNull
    public final RadioButton rbtNone;

    @NonNull
    public final RadioGroup rgOrderRgroup;

    @NonNull
    public final RelativeLayout tab1MainAnchor;

    @NonNull
    public final ViewPager vpAccount;

    /**
     * Every view argument must be non-null, as the field annotations promise. _localFieldCount
     * tells the base class how many observable fields the subclass tracks; AccountTabBindingImpl
     * passes zero.
     */
    protected AccountTabBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llExameProject, ImageView imgLogin,
        RadioButton rbtAll, RadioButton rbtNone, RadioGroup rgOrderRgroup,
        RelativeLayout tab1MainAnchor, ViewPager vpAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llExameProject = llExameProject;
        this.imgLogin = imgLogin;
        this.rbtAll = rbtAll;
        this.rbtNone = rbtNone;
        this.rgOrderRgroup = rgOrderRgroup;
        this.tab1MainAnchor = tab1MainAnchor;
        this.vpAccount = vpAccount;
    }
}
