/*
 * Holds the eight views of a search screen with tabs for its subclasses. They are a search box
 * with delete and cancel controls, an empty-state layout, an XTabLayout, a divider view and a
 * ViewPager. Each is passed in through the protected constructor and exposed as a public final
 * field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class SearchTabBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final JeaEmptyLayout jealayout;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final View viewLine;
    @NonNull
    public final ViewPager vpContent;

    protected SearchTabBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText etSearch
        , ImageView ivDelete
        , JeaEmptyLayout jealayout
        , RelativeLayout rlSearch
        , XTabLayout tabLayout
        , TextView tvCancel
        , View viewLine
        , ViewPager vpContent
    ) {
        // Only localFieldCount goes to ViewDataBinding; every view must be supplied here because
        // the fields are final and have no other setter.
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.ivDelete = ivDelete;
        this.jealayout = jealayout;
        this.rlSearch = rlSearch;
        this.tabLayout = tabLayout;
        this.tvCancel = tvCancel;
        this.viewLine = viewLine;
        this.vpContent = vpContent;
    }
}
