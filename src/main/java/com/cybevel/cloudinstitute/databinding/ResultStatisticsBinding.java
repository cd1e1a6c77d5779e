/*
 * Holds typed references to the views of a results screen: three ImageViews, two RecyclerView
 * lists, a RelativeLayout, seven TextViews, a divider View, a JeaEmptyLayout, a ScrollView and a
 * ViewStubProxy for a layout part that is inflated only when needed. A subclass resolves the views
 * and builds the stub proxy, then passes them to the protected constructor. The constructor stores
 * each in a final field, so callers reach every view through these fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public abstract class ResultStatisticsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPicResult;
    @NonNull
    public final ImageView ivPicResult2;
    @NonNull
    public final ImageView ivRate;
    @NonNull
    public final RecyclerView rlContentList;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RecyclerView rvSheetContent;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvCorrectRate;
    @NonNull
    public final TextView tvDefeat;
    @NonNull
    public final TextView tvPast;
    @NonNull
    public final TextView tvStatistics;
    @NonNull
    public final TextView tvSuggestTime;
    @NonNull
    public final TextView tvUseTime;
    @NonNull
    public final View viewLine;
    @NonNull
    public final JeaEmptyLayout errorLayout;
    @NonNull
    public final ScrollView svContent;
    /**
     * Wraps a ViewStub. Until the stub is inflated the proxy has no inflated root, so code using
     * it must inflate it first or check isInflated().
     */
    @NonNull
    public final ViewStubProxy vsRateGood;

    /**
     * Parameter order differs from the order the fields are declared in: errorLayout and rlContent
     * come first. A subclass must follow this signature, not the field list.
     */
    protected ResultStatisticsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, JeaEmptyLayout errorLayout, RelativeLayout rlContent, ImageView ivPicResult, ImageView ivPicResult2, ImageView ivRate, RecyclerView rlContentList, RecyclerView rvSheetContent, ScrollView svContent, TextView tvAll, TextView tvCorrectRate, TextView tvDefeat, TextView tvPast, TextView tvStatistics, TextView tvSuggestTime, TextView tvUseTime, View viewLine, ViewStubProxy vsRateGood) {
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.rlContent = rlContent;
        this.ivPicResult = ivPicResult;
        this.ivPicResult2 = ivPicResult2;
        this.ivRate = ivRate;
        this.rlContentList = rlContentList;
        this.rvSheetContent = rvSheetContent;
        this.svContent = svContent;
        this.tvAll = tvAll;
        this.tvCorrectRate = tvCorrectRate;
        this.tvDefeat = tvDefeat;
        this.tvPast = tvPast;
        this.tvStatistics = tvStatistics;
        this.tvSuggestTime = tvSuggestTime;
        this.tvUseTime = tvUseTime;
        this.viewLine = viewLine;
        this.vsRateGood = vsRateGood;
    }
}
