/*
 * Concrete binding for the institute and major selection layout. It maps seven id-marked views
 * plus the root into an eight-slot array and passes them to SelectInstituteMajorBinding in that
 * class's parameter order. The layout declares no variables, so the dirty flag only records that a
 * rebind was requested. executeBindings has no view to update.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class SelectInstituteMajorBindingImpl extends SelectInstituteMajorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Rows sit at slots 1 and 3 with their text views at 2 and 4, the buttons at 5 and 6, and
        // the error layout at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relInstitute, 1);
        sViewsWithIds.put(R.id.tvInstitute, 2);
        sViewsWithIds.put(R.id.relMajor, 3);
        sViewsWithIds.put(R.id.tvMajor, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
        sViewsWithIds.put(R.id.btn_skip, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SelectInstituteMajorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelectInstituteMajorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. For example, btnNext comes first but reads slot
        // 5, and relInstitute reads slot 1.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextView) bindings[6]
            , (JeaLightEmptyLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // The root at slot 0 must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because no local fields are tracked.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
