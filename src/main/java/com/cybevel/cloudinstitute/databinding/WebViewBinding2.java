/*
 * Binds a layout with a draggable web-content area to typed views and has no bound expressions.
 * The views include a drag container, top and bottom frames and a progress web view. mapBindings
 * fills 11 slots, and the private constructor casts them in superclass order. It then clears the
 * tag of the inherited rlHeader view, records this binding on root and schedules a first rebind.
 * The dirty flags are shared, under this object's lock, by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.DragSlopLayout;
import com.cybevel.cloudinstitute.view.MyFrameLayout;
import com.cybevel.cloudinstitute.view.ProgressWebView;

public class WebViewBinding2 extends FragmentDoExameChildReadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten ids take slots 1 to 10, and slot 0 is the root, which gives the 11 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.drag_layout, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.wv_content, 3);
        sViewsWithIds.put(R.id.rl_drag, 4);
        sViewsWithIds.put(R.id.rl_event, 5);
        sViewsWithIds.put(R.id.iv_drag, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.content_layout_bottom, 9);
        sViewsWithIds.put(R.id.fl_trips_cancel, 10);
    }

    public WebViewBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0, the root RelativeLayout, is passed to the superclass as the ninth view, so no
     * separate root field is declared here. Slot 10, fl_trips_cancel, is cast to MyFrameLayout,
     * and slot 2, ll_top, to FrameLayout.
     */
    private WebViewBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[7]
                , (FrameLayout) bindings[9]
                , (DragSlopLayout) bindings[1]
                , (MyFrameLayout) bindings[10]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[0]
                , (View) bindings[8]
                , (ProgressWebView) bindings[3]
        );
        // Clears the tag of the inherited rlHeader view; setRootTag then stores this binding on
        // root.
        this.rlHeader.setTag(null);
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
     * Only zeroes the flags under the lock and writes to no view.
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
