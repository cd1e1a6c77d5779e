/*
 * Abstract holder for a coordinator-based comment screen. A subclass constructor sets the root,
 * app bar, recycler and two included child bindings once, as final public fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CommentListBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final GroupCardBaseBinding blanceBottomInclude;
    @NonNull
    public final BlanceBottom4Binding blanceBottom4Include;
    @NonNull
    public final RecyclerView commentRecyclerView;
    @NonNull
    public final AppBarLayout appBarLayout;

    protected CommentListBaseBinding2(android.databinding.DataBindingComponent bindingComponent, View view, int i, CoordinatorLayout coordinatorLayout, GroupCardBaseBinding blanceBottomInclude, BlanceBottom4Binding blanceBottom4Include,
                                      RecyclerView commentRecyclerView, AppBarLayout appBarLayout) {
        super(bindingComponent, view, i);
        this.coordinatorLayout = coordinatorLayout;
        this.blanceBottomInclude = blanceBottomInclude;
        // setContainedBinding makes this binding the include's parent, so rebinds the include
        // requests are run from this binding's pass. The same is done for the second include just
        // below.
        setContainedBinding(this.blanceBottomInclude);
        this.blanceBottom4Include = blanceBottom4Include;
        setContainedBinding(this.blanceBottom4Include);
        this.commentRecyclerView = commentRecyclerView;
        this.appBarLayout = appBarLayout;
    }
}
