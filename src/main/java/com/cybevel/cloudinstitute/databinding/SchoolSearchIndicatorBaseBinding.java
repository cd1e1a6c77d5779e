package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;

/**
 * This holds the same views as ActivityGoodsListBinding plus an indicator and a pager. The two
 * classes share no supertype but ViewDataBinding, so code typed for one does not accept the other.
 */
public abstract class SchoolSearchIndicatorBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView editText;
    @NonNull
    public final ImageButton fbGoodsButton;
    @NonNull
    public final FixedIndicatorView fragmentIndicator;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final ViewPager viewPager;

    protected SchoolSearchIndicatorBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView editText
            , ImageButton fbGoodsButton
            , FixedIndicatorView fragmentIndicator
            , RelativeLayout searchLayout
            , ViewPager viewPager
            ) {
        // No field is an included binding, so setContainedBinding() is not called.
        super(bindingComponent, root, localFieldCount);
                this.editText = editText;
                this.fbGoodsButton = fbGoodsButton;
                this.fragmentIndicator = fragmentIndicator;
                this.searchLayout = searchLayout;
                this.viewPager = viewPager;
    }
}
