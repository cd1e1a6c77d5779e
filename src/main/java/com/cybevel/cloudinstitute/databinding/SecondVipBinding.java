/*
 * Resolves the eleven SecondVipBaseBinding views from a layout whose RelativeLayout root wraps a
 * LinearLayout, and keeps both of those layouts as private fields. mapBindings fills a 13-slot
 * array. The constructor hands slots 2 to 12 to the base class and keeps slots 0 and 1 itself,
 * clears their tags, tags the root with this binding and calls invalidateAll(). With no bound
 * expressions, the three overrides only set, test and clear a single dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * DataBinding
 */
public class SecondVipBinding extends SecondVipBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because slots 0 and 1 go to the root and innerLayout, which are
        // located by tag rather than id. For example, clServer maps to slot 12, the
        // CustomerServiceBtnView.
        sViewsWithIds.put(R.id.ll_groupbuy, 2);
        sViewsWithIds.put(R.id.rl_buy, 3);
        sViewsWithIds.put(R.id.tv_sell_price, 4);
        sViewsWithIds.put(R.id.tv_sell_price_desc, 5);
        sViewsWithIds.put(R.id.rl_answer, 6);
        sViewsWithIds.put(R.id.tvBuyStart, 7);
        sViewsWithIds.put(R.id.tvCustomerService, 8);
        sViewsWithIds.put(R.id.scrollMySecondVip, 9);
        sViewsWithIds.put(R.id.recyclerViewSetMeal, 10);
        sViewsWithIds.put(R.id.emptySecondVipDetail, 11);
        sViewsWithIds.put(R.id.clServer, 12);
    }
    // dirty flags of pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout innerLayout;

    public SecondVipBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the two tagged layouts plus eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SecondVipBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomerServiceBtnView) bindings[12]
            , (JeaLightEmptyLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[3]
            , (NestedScrollView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        // innerLayout is tagged like the root so that mapBindings can find it, and its tag is
        // cleared in the same way.
        this.innerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With zero local fields only bit 0 is set, and hasPendingBindings() reports pending work until executeBindings()
                // zeroes it.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flag is checked; there are no includes to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this block the flag is zero, so hasPendingBindings() returns false until the
            // next invalidateAll().
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

}
