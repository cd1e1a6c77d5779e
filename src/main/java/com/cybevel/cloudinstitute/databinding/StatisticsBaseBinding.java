/*
 * Stores twenty-three views of the results screen as public final fields, including a
 * ViewStubProxy for a view that is inflated on demand, and declares no binding variables. The
 * constructor passes the component, root and observed-field count to ViewDataBinding and then
 * copies each argument into its same-named field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.CircleProgressView;
import com.cybevel.cloudinstitute.view.MyScrollView;
import com.cybevel.cloudinstitute.view.MyShadowLayout;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Holds the views of the test result statistics screen (activity_test_results).
 */
public abstract class StatisticsBaseBinding extends ViewDataBinding {
    /**
     * Typed as JeaEmptyLayout, from the project's view.empty package, rather than a platform view.
     */
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final FrameLayout frameLayout1;
    /**
     * lineErrorPointTitle and viewWhiteSpace are plain Views, so only View methods such as
     * setVisibility apply without a cast.
     */
    @NonNull
    public final View lineErrorPointTitle;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout llTopCorrect;
    @NonNull
    public final CircleProgressView pbCircle;
    /**
     * Despite its rl prefix this is a RecyclerView, like rvSheetContent; each needs its own
     * adapter and layout manager set before it shows items.
     */
    @NonNull
    public final RecyclerView rlErrorPoint;
    @NonNull
    public final RecyclerView rvSheetContent;
    @NonNull
    public final MyScrollView svContent;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvChapter;
    @NonNull
    public final TextView tvCorrectRate;
    @NonNull
    public final TextView tvDefeatRate;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvErrorIndicate;
    @NonNull
    public final TextView tvErrorPointTitle;
    @NonNull
    public final TextView tvPbStatus;
    @NonNull
    public final TextView tvStatistics;
    @NonNull
    public final TextView tvTestItems;
    @NonNull
    public final TextView tvTimeConsuming;
    /**
     * A ViewStubProxy, not a View: until the stub is inflated, getRoot and getBinding give null
     * and the stub itself comes from getViewStub; after inflation isInflated is true.
     */
    @NonNull
    public final ViewStubProxy viewStubFinishTest;
    @NonNull
    public final MyShadowLayout viewTabUserinfo;
    @NonNull
    public final View viewWhiteSpace;

    /**
     * Eleven TextViews, two LinearLayouts, two RecyclerViews and two plain Views share types, so
     * swapping two same-typed arguments compiles but binds the wrong views; callers must keep this
     * order.
     */
    protected StatisticsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , JeaEmptyLayout errorLayout
        , FrameLayout frameLayout1
        , View lineErrorPointTitle
        , LinearLayout rootLayout
        , LinearLayout llTopCorrect
        , CircleProgressView pbCircle
        , RecyclerView rlErrorPoint
        , RecyclerView rvSheetContent
        , MyScrollView svContent
        , TextView tvAll
        , TextView tvChapter
        , TextView tvCorrectRate
        , TextView tvDefeatRate
        , TextView tvError
        , TextView tvErrorIndicate
        , TextView tvErrorPointTitle
        , TextView tvPbStatus
        , TextView tvStatistics
        , TextView tvTestItems
        , TextView tvTimeConsuming
        , ViewStubProxy viewStubFinishTest
        , MyShadowLayout viewTabUserinfo
        , View viewWhiteSpace
    ) {
        // No argument is checked for null; the @NonNull annotations only record the expectation.
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.frameLayout1 = frameLayout1;
        this.lineErrorPointTitle = lineErrorPointTitle;
        this.rootLayout = rootLayout;
        this.llTopCorrect = llTopCorrect;
        this.pbCircle = pbCircle;
        this.rlErrorPoint = rlErrorPoint;
        this.rvSheetContent = rvSheetContent;
        this.svContent = svContent;
        this.tvAll = tvAll;
        this.tvChapter = tvChapter;
        this.tvCorrectRate = tvCorrectRate;
        this.tvDefeatRate = tvDefeatRate;
        this.tvError = tvError;
        this.tvErrorIndicate = tvErrorIndicate;
        this.tvErrorPointTitle = tvErrorPointTitle;
        this.tvPbStatus = tvPbStatus;
        this.tvStatistics = tvStatistics;
        this.tvTestItems = tvTestItems;
        this.tvTimeConsuming = tvTimeConsuming;
        this.viewStubFinishTest = viewStubFinishTest;
        this.viewTabUserinfo = viewTabUserinfo;
        this.viewWhiteSpace = viewWhiteSpace;
    }
}
