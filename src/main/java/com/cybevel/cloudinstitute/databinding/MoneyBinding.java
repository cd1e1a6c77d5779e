/*
 * Finds the CoordinatorLayout root and nine views of a money layout and passes them to
 * MoneyBaseBinding. The root itself becomes the coordinatorLayout field. The constructor then tags
 * the root with this binding and marks it dirty. Binding state is a single dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it because no expressions need evaluating.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class MoneyBinding extends MoneyBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The nine ids take slots 1 to 9 after the root at slot 0, which is why mapBindings is
        // asked for 10 slots.
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.rl_money, 2);
        sViewsWithIds.put(R.id.tv_conins_title, 3);
        sViewsWithIds.put(R.id.tv_conins, 4);
        sViewsWithIds.put(R.id.tv_cash_title, 5);
        sViewsWithIds.put(R.id.tv_cash, 6);
        sViewsWithIds.put(R.id.tv_recharge, 7);
        sViewsWithIds.put(R.id.fragment_indicator, 8);
        sViewsWithIds.put(R.id.vp_content_center, 9);
    }

    private long mDirtyFlags = -1L;

    public MoneyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MoneyBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        // Slots do not follow argument order. R.id.tv_cash is slot 6 but is passed as tvCash
        // fifth, while tv_conins_title at slot 3 becomes tvConinsTitle. R.id.vp_content_center at
        // slot 9 becomes viewPagerContent.
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0],
                (FixedIndicatorView) bindings[8], (ImageView) bindings[1],
                (LinearLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7],
                (ViewPager) bindings[9]);
        // Clears the root's plain tag, reached through the inherited coordinatorLayout field.
        this.coordinatorLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The flag is nonzero from construction until a rebind pass has run.
     */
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
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
