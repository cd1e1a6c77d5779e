/*
 * Constructs the learning-report binding. A static table assigns seventeen view ids to slots 1 to
 * 17, and mapBindings walks the inflated hierarchy into an eighteen-slot array with the root at
 * slot 0. The private constructor then casts each slot into the base-class fields. A single dirty
 * bit records whether a rebind is pending; with no variables or includes, executeBindings only
 * clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class LearnReportBindingImpl extends LearnReportBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no include entries, so every view here is found by its id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the view with id include_start_report_rights, which the constructor passes
        // as the plain-View divider.
        sViewsWithIds.put(R.id.include_start_report_rights, 1);
        sViewsWithIds.put(R.id.imgBackgroundLearnReport, 2);
        sViewsWithIds.put(R.id.coordinatorLayoutLearnReport, 3);
        sViewsWithIds.put(R.id.appbarLearnReport, 4);
        sViewsWithIds.put(R.id.collapsingLearnReport, 5);
        sViewsWithIds.put(R.id.relBackDropLearnReport, 6);
        sViewsWithIds.put(R.id.backdropLearnReport, 7);
        sViewsWithIds.put(R.id.toolbarLearnReport, 8);
        sViewsWithIds.put(R.id.toolBarImgLearnReport, 9);
        sViewsWithIds.put(R.id.toolbarTitleLearnReport, 10);
        sViewsWithIds.put(R.id.toolBarImgMore, 11);
        sViewsWithIds.put(R.id.relLearnReportTab, 12);
        sViewsWithIds.put(R.id.tabLayoutLearnReport, 13);
        sViewsWithIds.put(R.id.vpLearnReport, 14);
        sViewsWithIds.put(R.id.toolBarImgLearnReport2, 15);
        sViewsWithIds.put(R.id.toolBarImgMore2, 16);
        sViewsWithIds.put(R.id.emptyLearnReportContainer, 17);
    }

    private long mDirtyFlags = -1L;

    public LearnReportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 18 is slot 0 for the root plus the seventeen id slots.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private LearnReportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view,
                                      Object[] bindings) {
        // Field names and ids do not line up one to one. imgBackground takes slot 7
        // (backdropLearnReport), imgBackdropPlaceholder takes slot 2 (imgBackgroundLearnReport),
        // and relHeader is the root at slot 0.
        super(bindingComponent, view, 0
                , (AppBarLayout) bindings[4]
                , (ImageView) bindings[7]
                , (CollapsingToolbarLayout) bindings[5]
                , (CoordinatorLayout) bindings[3]
                , (JeaLightEmptyLayout) bindings[17]
                , (ImageView) bindings[2]
                , (View) bindings[1]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[12]
                , (XTabLayout) bindings[13]
                , (ImageView) bindings[9]
                , (ImageView) bindings[15]
                , (ImageView) bindings[11]
                , (ImageView) bindings[16]
                , (Toolbar) bindings[8]
                , (TextView) bindings[10]
                , (ViewPager) bindings[14]
        );
        // relHeader is the root here, so this clears the root's marker tag before setRootTag
        // stores this binding on the same view.
        this.relHeader.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the one pending pass. requestRebind schedules that pass instead of
            // running it immediately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the lock, so the caller sees the value last set by invalidateAll
        // or cleared by executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
