/*
 * Builds the single-EditText binding. The id et_input_view maps to slot 1, mapBindings fills a
 * 2-slot array, and the constructor stores the EditText in the parent field and keeps the
 * NestedScrollView root from slot 0 here. The dirty flag is its only state; with no variables to
 * evaluate, executeBindings only resets it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class EditTextBindingImpl extends EditTextBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView rootScrollView;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_input_view, 1);
    }

    // local fields
    private long dirtyFlags = -1;

    public EditTextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is the one id slot plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EditTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            );
        this.rootScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the root's tag after mapBindings has used it; setRootTag then links the root to
        // this binding.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind request comes after every field is assigned.
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1, so hasPendingBindings() reports pending work until executeBindings() resets it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
