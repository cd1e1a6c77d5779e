/*
 * Resolves the four ReportBaseBinding views from a layout with a LinearLayout root and keeps a
 * single dirty flag for it. The constructor builds a five-slot array with mapBindings, passes the
 * slots up, clears the root's tag and tags the root with this binding. It then calls
 * invalidateAll(), which sets the flag and asks for a rebind. Since nothing is bound,
 * executeBindings() only consumes the flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * DataBinding
 */
public class ReportBinding extends ReportBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the ids fill slots 1 to 4. For example, btnCommit goes to slot 4,
        // which becomes submitButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editReport, 1);
        sViewsWithIds.put(R.id.tvStandard, 2);
        sViewsWithIds.put(R.id.recyclerPic, 3);
        sViewsWithIds.put(R.id.btnCommit, 4);
    }
    // dirty flags of pending bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ReportBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four ids. There are no includes, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReportBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, invalidateAll() uses bit 0 (0x1).
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (EditText) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to locate the root. setRootTag() then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from any later invalidateAll(), until executeBindings()
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a concurrent invalidateAll() cannot fall
        // between the read and the reset.
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

}
