/*
 * Holds the views of a practice report layout as public final fields. These include a circular
 * progress view with its rate and status labels, statistics and time labels, and an error section
 * with a title, a divider and a RecyclerView. There is also a shadowed user info container and a
 * ViewStubProxy for a stub that is inflated later. A subclass maps the layout and passes each view
 * in. This constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores each reference once.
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
import com.cybevel.cloudinstitute.view.MyShadowLayout;

public abstract class PracticeReportBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout1;
    @NonNull
    public final View lineErrorPointTitle;
    /**
     * This is the layout root itself, made public here. The subclass clears the root's tag through
     * this field.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout llTopCorrect;
    @NonNull
    public final CircleProgressView pbCircle;
    @NonNull
    public final RecyclerView rvSheetContent;
    @NonNull
    public final TextView tvCorrectRate;
    @NonNull
    public final TextView tvDefeatRate;
    @NonNull
    public final TextView tvErrorIndicate;
    @NonNull
    public final TextView tvErrorPointTitle;
    @NonNull
    public final TextView tvPbStatus;
    @NonNull
    public final TextView tvStatistics;
    @NonNull
    public final TextView tvTimeConsuming;
    /**
     * Wraps a ViewStub rather than a view. Until the stub is inflated, the proxy has no inflated
     * view or binding, so callers must check for that before use.
     */
    @NonNull
    public final ViewStubProxy viewStubFinishTest;
    @NonNull
    public final MyShadowLayout viewTabUserinfo;

    protected PracticeReportBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout1
            , View lineErrorPointTitle
            , LinearLayout rootLayout
            , LinearLayout llTopCorrect
            , CircleProgressView pbCircle
            , RecyclerView rvSheetContent
            , TextView tvCorrectRate
            , TextView tvDefeatRate
            , TextView tvErrorIndicate
            , TextView tvErrorPointTitle
            , TextView tvPbStatus
            , TextView tvStatistics
            , TextView tvTimeConsuming
            , ViewStubProxy viewStubFinishTest
            , MyShadowLayout viewTabUserinfo) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout1 = frameLayout1;
        this.lineErrorPointTitle = lineErrorPointTitle;
        this.rootLayout = rootLayout;
        this.llTopCorrect = llTopCorrect;
        this.pbCircle = pbCircle;
        this.rvSheetContent = rvSheetContent;
        this.tvCorrectRate = tvCorrectRate;
        this.tvDefeatRate = tvDefeatRate;
        this.tvErrorIndicate = tvErrorIndicate;
        this.tvErrorPointTitle = tvErrorPointTitle;
        this.tvPbStatus = tvPbStatus;
        this.tvStatistics = tvStatistics;
        this.tvTimeConsuming = tvTimeConsuming;
        this.viewStubFinishTest = viewStubFinishTest;
        this.viewTabUserinfo = viewTabUserinfo;
    }
}
