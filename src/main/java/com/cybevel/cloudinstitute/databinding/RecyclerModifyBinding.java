package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.f;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class RecyclerModifyBinding extends RecyclerModifyBaseBinding {

    @Nullable
    private static final ViewDataBinding.b includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView's id maps to slot 1, which the constructor casts. Slot 0 is the
        // LinearLayout root, so the array size is 2.
        viewsWithIds.put(R.id.rcycl_modity, 1);
    }

    /**
     * All bits are set, so e() stays true until c() first clears the flag.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    public RecyclerModifyBinding(@Nullable f bindingComponent, @NonNull View root) {
        this(bindingComponent, root, a(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private RecyclerModifyBinding(f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        // Read and reset share one lock, since a long write is not atomic in Java on its own.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
