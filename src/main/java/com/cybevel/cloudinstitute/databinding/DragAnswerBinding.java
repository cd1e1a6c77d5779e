/*
 * Binds the drag-answer layout to typed view references and has no bound expressions. The public
 * constructor has mapBindings walk the inflated tree into an 11-slot array. The private
 * constructor casts slots 1 to 10 into the superclass constructor, keeps slot 0 as the root,
 * records this binding on the root and schedules a first rebind. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under this object's lock: invalidation sets it to 1 and
 * running the bindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.EditTextWithScrollView;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class DragAnswerBinding extends ScrollEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
        // kept for the root, so the highest slot, 10, gives the size of 11 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_drag, 1);
        sViewsWithIds.put(R.id.rl_event, 2);
        sViewsWithIds.put(R.id.rl_close, 3);
        sViewsWithIds.put(R.id.fl_close, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        sViewsWithIds.put(R.id.tab_answer_layout, 6);
        sViewsWithIds.put(R.id.tv_line, 7);
        sViewsWithIds.put(R.id.nsv_nestedscrollview, 8);
        sViewsWithIds.put(R.id.et_input_view, 9);
        sViewsWithIds.put(R.id.tv_edit_text, 10);
    }

    public DragAnswerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments follow the superclass parameter order, not slot order. For example, slot 9, the
     * et_input_view view, goes first, cast to EditTextWithScrollView.
     */
    private DragAnswerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditTextWithScrollView) bindings[9]
                , (FrameLayout) bindings[4]
                , (NestedScrollView) bindings[8]
                , (RelativeLayout) bindings[3]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (XTabLayout) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it; setRootTag then stores this
        // binding on root.
        this.rootLayout.setTag(null);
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

    /**
     * Only swaps mDirtyFlags to zero under the lock and writes to no view, so hasPendingBindings
     * returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
