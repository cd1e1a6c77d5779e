/*
 * Builds the college-and-major binding from an inflated root view. The static table maps each view
 * id to an array slot, mapBindings fills an 18-slot array from the hierarchy, and the private
 * constructor casts each slot into its inherited field. The binding has no variables, so its only
 * state is dirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class CollegeMajorBindingImpl extends CollegeMajorBinding {

    /**
     * No layouts are included here, so null is what mapBindings receives for includes.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to the array slot that will hold its view; slot 0 is kept for the root,
        // which is why numbering starts at 1 and the array size is 18 (ids 1 to 17 plus the root).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collegeMajorAppBar, 1);
        sViewsWithIds.put(R.id.imgIconSchool, 2);
        sViewsWithIds.put(R.id.tvSchoolName, 3);
        sViewsWithIds.put(R.id.tvMajorName, 4);
        sViewsWithIds.put(R.id.tv_change, 5);
        sViewsWithIds.put(R.id.relCollegeMajorTab, 6);
        sViewsWithIds.put(R.id.tabLayoutCollegeMajor, 7);
        sViewsWithIds.put(R.id.collegeMajorToolbar, 8);
        sViewsWithIds.put(R.id.collegeMajorToolBarImg, 9);
        sViewsWithIds.put(R.id.collegeMajorToolbarTitle, 10);
        sViewsWithIds.put(R.id.vpCollegeMajor, 11);
        sViewsWithIds.put(R.id.imgCollegeMajorWhiteBack, 12);
        sViewsWithIds.put(R.id.relTitleSelfCollegeMajor, 13);
        sViewsWithIds.put(R.id.imgSimulationBackCollegeMajor, 14);
        sViewsWithIds.put(R.id.relNoCollegeMajor, 15);
        sViewsWithIds.put(R.id.tvChooseCollegeNow, 16);
        sViewsWithIds.put(R.id.emptySimulationCollegeMajor, 17);
    }

    // local fields
    private long dirtyFlags = -1;

    public CollegeMajorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and places each view at the slot given by
        // sViewsWithIds, for example R.id.tvSchoolName at slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CollegeMajorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with the id table: slot 3 (tvSchoolName) goes to
        // schoolNameText and slot 4 (tvMajorName) to majorNameText, so changing either the table
        // or this list alone puts a view in the wrong field or fails the cast.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.cybevel.yidian.view.xtablayout.XTabLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[11]
            );
        // The coordinator root sits in slot 0; its tag is cleared once mapBindings has used it.
        this.coordinatorLayout.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Runs last, so every field is already assigned when the first rebind is requested.
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used. Once set, hasPendingBindings() reports pending work until executeBindings() clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Resets every bit, so hasPendingBindings() returns false until invalidateAll() runs again.
                dirtyFlags = 0;
        }
    }
}
