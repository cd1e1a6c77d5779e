/*
 * Binds a FrameLayout root holding a RecyclerView, a no-result TextView and an indicator view, all
 * found by id, to the fields of FragmentSearchSchoolBinding. The private constructor casts slots 1
 * to 3 in the order that base constructor takes them, tags the root and marks itself dirty. With
 * no variables, executeBindings only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class RecyclerViewFrameBinding extends FragmentSearchSchoolBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Ids map to slots 1, 2 and 3, which the private constructor passes as recyclerView,
        // tvNoResult and viewIndicator.
        VIEWS_WITH_IDS.put(R.id.recyclerView, 1);
        VIEWS_WITH_IDS.put(R.id.tvNoResult, 2);
        VIEWS_WITH_IDS.put(R.id.viewIndicator, 3);
    }

    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * -1 sets every bit until invalidateAll sets the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RecyclerViewFrameBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private RecyclerViewFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
        );
        // Slot 0 is the root, cast to FrameLayout, so the layout's root element must be a
        // FrameLayout.
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
