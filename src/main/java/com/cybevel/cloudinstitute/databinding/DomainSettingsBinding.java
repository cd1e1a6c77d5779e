/*
 * Fills DomainSettingsBaseBinding from a LinearLayout-rooted layout. mapBindings collects nine
 * views by ID into a ten-slot array, and the private constructor casts them into the base class
 * order. It then clears the root's tag, stores this binding on the root and calls invalidateAll.
 * The scheduled executeBindings pass only clears the dirty flag, since no expressions are bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class DomainSettingsBinding extends DomainSettingsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Edit texts take the odd slots 1, 3, 5 and 7, and lists take the even slots 2, 4, 6 and
        // 8. The button takes slot 9 and slot 0 is the root, which is why the array size below is
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_domain, 1);
        sViewsWithIds.put(R.id.rl_view, 2);
        sViewsWithIds.put(R.id.et_domain_yidian, 3);
        sViewsWithIds.put(R.id.rl_view_yidian, 4);
        sViewsWithIds.put(R.id.et_domain_ai, 5);
        sViewsWithIds.put(R.id.rl_view_ai, 6);
        sViewsWithIds.put(R.id.edit_KB_new, 7);
        sViewsWithIds.put(R.id.rl_view_kB_new, 8);
        sViewsWithIds.put(R.id.btn_ok, 9);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootLayout;

    public DomainSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DomainSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order differs from the slot order. kbEditText gets slot 7, domainEditText slot 1,
        // aiDomainEditText slot 5 and yidianDomainEditText slot 3. The lists follow the same
        // pattern with slots 2, 6, 8 and 4.
        super(bindingComponent, root, 0
                , (Button) bindings[9]
                , (EditText) bindings[7]
                , (EditText) bindings[1]
                , (EditText) bindings[5]
                , (EditText) bindings[3]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[4]
        );
        // The cast needs the layout root to be a LinearLayout.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so a concurrent hasPendingBindings never reads a half-written
            // long.
            mDirtyFlags = 1;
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
        synchronized (this) {
            // Reads and clears the flag in one locked step, after which hasPendingBindings returns
            // false.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
