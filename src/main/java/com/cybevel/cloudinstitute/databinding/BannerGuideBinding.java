/*
 * Binds the banner guide layout to the fields of BannerGuideBaseBinding. The public constructor
 * has mapBindings walk the inflated tree once and fill a nine-slot array, with the root in slot 0
 * and each id in sViewsWithIds in its own slot. The private constructor casts the slots into the
 * base fields, tags the root and marks the binding dirty so that a rebind is requested.
 * executeBindings does nothing but take and clear the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.indicator.view.indicator.IndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.viewpager.WrapContentHeightViewPager;

public class BannerGuideBinding extends BannerGuideBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array. These numbers must match the indices cast in
        // the private constructor; for example R.id.viewPager goes to slot 5 and is cast to
        // WrapContentHeightViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bannerGuideContent, 1);
        sViewsWithIds.put(R.id.bannerGuideContent, 2);
        sViewsWithIds.put(R.id.categoryName, 3);
        sViewsWithIds.put(R.id.rlViewPage, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.line2, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public BannerGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root, plus one for each of the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BannerGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BGABanner) bindings[2]
                , (TextView) bindings[3]
                , (IndicatorView) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[4]
                , (WrapContentHeightViewPager) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root view once mapping is done, before setRootTag stores
        // this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that a rebind is requested as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings counts any nonzero value as pending. The field starts at -1, so
            // the binding reads as dirty even before this runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Reads and clears the flags in one locked step, so a concurrent invalidateAll either
            // lands before the read or leaves the flag set again for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
