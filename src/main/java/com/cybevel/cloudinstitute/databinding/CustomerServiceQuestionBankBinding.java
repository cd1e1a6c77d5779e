/*
 * Binds the customer-service question bank layout. The public constructor walks the view tree once
 * through mapBindings, and the private constructor casts each slot to its widget type and hands it
 * to CustomerServiceBaseBinding. The binding then clears the root's tag, links itself to the root
 * and marks itself dirty. Nothing observable is bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the instance lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class CustomerServiceQuestionBankBinding extends CustomerServiceBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the ids take slots 1 through 7, and the array size of 8 passed below is the highest
        // slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_bg, 1);
        sViewsWithIds.put(R.id.tabLayoutQuestionBank, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.line2, 4);
        sViewsWithIds.put(R.id.vpQuestionBankContainer, 5);
        sViewsWithIds.put(R.id.emptyLayoutQuestionBank, 6);
        sViewsWithIds.put(R.id.clServer, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work as soon as it exists, before
     * the constructor's invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1L;

    public CustomerServiceQuestionBankBinding(@Nullable DataBindingComponent bindings,
                                              @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }

    private CustomerServiceQuestionBankBinding(DataBindingComponent bindings, View root,
                                               Object[] bindingComponents) {
        // Slots are passed in the base constructor's parameter order, not in slot order: clServer
        // comes first from slot 7, and tab_bg is fifth from slot 1. The local field count is zero
        // because nothing observable is bound.
        super(bindings, root, 0,
                (CustomerServiceBtnView) bindingComponents[7],
                (JeaLightEmptyLayout) bindingComponents[6],
                (LinearLayout) bindingComponents[3],
                (View) bindingComponents[4],
                (FrameLayout) bindingComponents[1],
                (XTabLayout) bindingComponents[2],
                (ViewPager) bindingComponents[5]);
        this.rootLayout = (RelativeLayout) bindingComponents[0];
        // Clears the tag that mapBindings used to recognise the root, which frees the tag for
        // other code. setRootTag then links the root view back to this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes the flag write visible to the thread that later runs executeBindings.
        // requestRebind runs outside the lock and schedules that pass.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The value is read and cleared together under the lock, so an invalidateAll that
            // arrives after this point sets a fresh nonzero flag instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
