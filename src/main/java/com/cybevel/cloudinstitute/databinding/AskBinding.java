/*
 * Builds the ask screen binding from a 16-slot array that mapBindings fills by walking the
 * inflated view tree. Slot 0 is the root LinearLayout, slot 1 is a FrameLayout holding an included
 * refresh layout whose own binding lands in slot 2, and slots 3 to 15 are the views listed in
 * viewsWithIds. The private constructor hands slots 3 to 15 to AskBaseBinding, keeps the rest, and
 * registers the include as a contained binding. After that, invalidateAll(), hasPendingBindings()
 * and executeBindings() share dirtyFlags under this object's lock and forward to the include, so
 * the two bindings are marked, queried and run as one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;

/**
 * Adds an included layout to the base views. Unlike the plain bindings, its invalidateAll(), hasPendingBindings() and executeBindings() also
 * act on that include.
 */
public class AskBinding extends AskBaseBinding {

    /**
     * Sized to the same 16 slots that the public constructor asks mapBindings for.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(16);

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Says that inside the view in slot 1 an include of the named layout appears and its
        // binding goes into slot 2. The layout id lets mapBindings create that nested binding.
        includes.setIncludes(1, new String[]{"base_activity_smart_refesh_main"},
                new int[]{2}, new int[]{R.layout.base_activity_smart_refesh_main});
        viewsWithIds = new SparseIntArray();
        // Each value is the slot for the view with that id. Values 3 to 15 follow the three slots
        // taken by the root, the container and the include.
        viewsWithIds.put(R.id.titleBar, 3);
        viewsWithIds.put(R.id.rl_rootlayout, 4);
        viewsWithIds.put(R.id.ll_center_add, 5);
        viewsWithIds.put(R.id.tv_empty, 6);
        viewsWithIds.put(R.id.iv_empty, 7);
        viewsWithIds.put(R.id.tv_empty_tip, 8);
        viewsWithIds.put(R.id.btn_add_ask, 9);
        viewsWithIds.put(R.id.bottom_layout, 10);
        viewsWithIds.put(R.id.btn_message, 11);
        viewsWithIds.put(R.id.btn_pay, 12);
        viewsWithIds.put(R.id.linear_edit, 13);
        viewsWithIds.put(R.id.btn_submit, 14);
        viewsWithIds.put(R.id.et_reply, 15);
    }

    /**
     * Every bit is set at start, so hasPendingBindings() is true until executeBindings() first runs.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout mainLayout;

    @NonNull
    private final FrameLayout containerLayout;

    @Nullable
    private final RefreshListBaseBinding refreshInclude;

    public AskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private AskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[10]
                , (Button) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (EditText) bindings[15]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[4]
                , (TitleBar) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
        );
        // Slots 0 and 1 are not in viewsWithIds; mapBindings finds them by their binding tags,
        // which the setTag(null) calls clear.
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.containerLayout = (FrameLayout) bindings[1];
        this.containerLayout.setTag(null);
        // The include's binding object, built by mapBindings from the includes entry. Its cast
        // type must match the binding that the layout named there produces.
        this.refreshInclude = (RefreshListBaseBinding) bindings[2];
        // Registers this binding as the include's container, so the include is tied to this
        // binding's rebind cycle.
        setContainedBinding(this.refreshInclude);
        setRootTag(root);
        // Must stay after refreshInclude is assigned, because invalidateAll() calls into that
        // field and would throw a NullPointerException if it were still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Marks the include dirty before scheduling, so the single rebind refreshes both layouts.
        refreshInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this lock is released, so the two bindings' locks are never held together.
        // Pending work in the include alone is enough to return true.
        if (refreshInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass, after this binding's own flag is
        // cleared.
        executeBindingsOn(refreshInclude);
    }
}
