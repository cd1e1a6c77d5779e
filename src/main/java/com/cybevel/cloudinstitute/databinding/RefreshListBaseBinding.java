/*
 * Holds the seven views of a pull-to-refresh list screen for its subclasses: a SmartRefreshLayout
 * with header and footer, a content frame, a RecyclerView, a NestedScrollView and an error layout.
 * Each view is passed in through the protected constructor and kept as a public final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.GifClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public abstract class RefreshListBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ClassicsFooter classicsFooter;
    @NonNull
    public final JeaLightEmptyLayout errorLayout;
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

    protected RefreshListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ClassicsFooter classicsFooter
        , JeaLightEmptyLayout errorLayout
        , FrameLayout flContent
        , NestedScrollView nestedScrollView
        , GifClassicsHeader refreshHeader
        , SmartRefreshLayout refreshLayout
        , RecyclerView rvView
    ) {
        // The superclass receives only the observable-field count; the views are assigned after it
        // returns, and because they are final, a subclass must provide all seven in this call.
        super(bindingComponent, root, localFieldCount);
        this.classicsFooter = classicsFooter;
        this.errorLayout = errorLayout;
        this.flContent = flContent;
        this.nestedScrollView = nestedScrollView;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rvView = rvView;
    }
}
