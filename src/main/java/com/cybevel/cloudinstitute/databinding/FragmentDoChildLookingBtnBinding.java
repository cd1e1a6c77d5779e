/*
 * Connects the root LinearLayout and eight id-tagged child views of one layout to the view fields
 * of DoExameBinding; the layout has no variables, so nothing is ever written into the views. The
 * public constructor has mapBindings collect the views into an array, and the private one casts
 * them and forwards them. mDirtyFlags only records whether a requested bind is still pending.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout fragment_do_child_looking_btn.
 */
public class FragmentDoChildLookingBtnBinding extends DoExameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array; slot 0 is kept for the root, so 8 ids need
        // 9 slots.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.extra_action, 2);
        // ExameItemHelper.onClick tells the discuss (normal mode) and ask (OCR mode) actions apart by id.
        sViewsWithIds.put(R.id.ll_discuss, 3);
        sViewsWithIds.put(R.id.rlAsk, 4);
        sViewsWithIds.put(R.id.see_answer_container, 5);
        sViewsWithIds.put(R.id.tv_collect, 6);
        sViewsWithIds.put(R.id.tv_discuss_count, 7);
        sViewsWithIds.put(R.id.tv_see, 8);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDoChildLookingBtnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must exceed the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDoChildLookingBtnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 8 follow the order of DoExameBinding's view parameters; a cast throws
        // ClassCastException if the layout holds another view type under that id.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind as soon as the object is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction (-1) or from invalidateAll (1) until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
