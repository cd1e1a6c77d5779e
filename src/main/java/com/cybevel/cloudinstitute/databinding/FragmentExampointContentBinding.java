/*
 * Holds the views of the exam point list page: an empty-state layout, a frame, an app bar, a
 * pull-to-refresh recycler list, and two included-layout bindings. A subclass resolves these from
 * the inflated layout and passes them in the constructor's parameter order. The constructor stores
 * each one in a public final field and registers both nested bindings with this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshRecyclerView;

/**
 * Holds the views of the exam point list page (fragment_exampoint_content).
 */
public abstract class FragmentExampointContentBinding extends ViewDataBinding {
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final PullToRefreshRecyclerView rvRefresh;
    @NonNull
    public final BookStudyInfoBaseBinding bookStudyInfoBinding;
    @NonNull
    public final ExamPointHeaderBinding headerBinding;

    protected FragmentExampointContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaEmptyLayout emptyLayout
        , FrameLayout frameLayout
        , AppBarLayout appBarLayout
        , PullToRefreshRecyclerView rvRefresh
        , BookStudyInfoBaseBinding bookStudyInfoBinding
        , ExamPointHeaderBinding headerBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.frameLayout = frameLayout;
        this.appBarLayout = appBarLayout;
        this.rvRefresh = rvRefresh;
        this.bookStudyInfoBinding = bookStudyInfoBinding;
        // Makes this binding the container of the included binding, so the child's rebind requests
        // are routed through this one instead of being scheduled on their own.
        setContainedBinding(this.bookStudyInfoBinding);
        this.headerBinding = headerBinding;
        // The header binding is registered the same way, right after its field is set.
        setContainedBinding(this.headerBinding);
    }
}
