/*
 * Binds a small introduction-editing layout made of a root LinearLayout, an EditText and a count
 * TextView, and passes the two child views up to TitleInputBinding. mapBindings fills a three-slot
 * array, with slot 0 for the root and slots 1 and 2 for the ids in viewsWithIds. With no bound
 * variables, dirtyFlags just tracks whether a rebind is due, guarded by this object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class EditIntroduceBinding extends TitleInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The id tv_introduce maps to slot 1, which the constructor casts to EditText despite the
        // prefix, so the view in the layout must be an EditText.
        viewsWithIds.put(R.id.tv_introduce, 1);
        viewsWithIds.put(R.id.tv_count, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() first clears it.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    public EditIntroduceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private EditIntroduceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (tv_count) is passed before slot 1 (tv_introduce); the order follows the parent
        // constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (EditText) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reset under the lock, so a concurrent invalidateAll() either is consumed here or
            // leaves the flag set for the next pass.
            this.dirtyFlags = 0;
        }
    }
}
