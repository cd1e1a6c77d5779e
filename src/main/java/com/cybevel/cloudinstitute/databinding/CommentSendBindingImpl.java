/*
 * Builds the comment-sending binding, which also owns the binding of an included refresh-list
 * layout. mapBindings fills a 7-slot array in which slot 0 is the container root, slot 1 the
 * LinearLayout that holds the include, slot 2 the include's own binding and slots 3 to 6 the input
 * views. invalidateAll, hasPendingBindings and executeBindings each act on this binding and then
 * on the include, so the two stay in step.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class CommentSendBindingImpl extends CommentSendBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Binding of the included refresh layout, read from slot 2 and registered as contained in the
     * constructor.
     */
    @Nullable
    private final RefreshListBaseBinding smartRefreshInclude;

    static {
        // Seven slots match the array size given to mapBindings; setIncludes records that view
        // slot 1 contains one include of the named layout, whose binding is placed in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"base_activity_smart_refesh_main"}, new int[] {2}, new int[] {R.layout.base_activity_smart_refesh_main});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.send_comment_layout, 3);
        sViewsWithIds.put(R.id.edit_comment, 4);
        sViewsWithIds.put(R.id.btn_send, 5);
        sViewsWithIds.put(R.id.line, 6);
    }

    // local fields
    private long dirtyFlags = -1;

    public CommentSendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 has to cover the include's slot 2 as well as the root and the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommentSendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Slot 1 is not the root: the root is slot 0 (containerLayout), and this LinearLayout is
        // the parent of the include.
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Stored first, because setContainedBinding() on the next line receives this field.
        this.smartRefreshInclude = (RefreshListBaseBinding) bindings[2];
        setContainedBinding(this.smartRefreshInclude);
        // containerLayout came from slot 0, so this clears the root view's tag after mapping.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // The include is marked as well, so both carry pending state after invalidateAll().
        smartRefreshInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include alone also makes this return true.
        if (smartRefreshInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
        // Only this binding's own flags are cleared above. The include is passed to executeBindingsOn()
        // afterwards.
        executeBindingsOn(smartRefreshInclude);
    }
}
