/*
 * Holds six views of a pull-to-refresh recycler screen for its subclasses: the refresh layout, its
 * header and footer, a content frame, a RecyclerView and a NestedScrollView. Each is passed in
 * through the protected constructor and exposed as a public final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.cybevel.yidian.view.GifClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public abstract class RefreshRecyclerBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ClassicsFooter classicsFooter;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final GifClassicsHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvView;

    protected RefreshRecyclerBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ClassicsFooter classicsFooter
        , FrameLayout flContent
        , NestedScrollView nestedScrollView
        , GifClassicsHeader refreshHeader
        , SmartRefreshLayout refreshLayout
        , RecyclerView rvView
    ) {
        // The views are assigned only after ViewDataBinding is constructed; as final fields they
        // must all be supplied in this one call.
        super(bindingComponent, root, localFieldCount);
        this.classicsFooter = classicsFooter;
        this.flContent = flContent;
        this.nestedScrollView = nestedScrollView;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rvView = rvView;
    }
}
