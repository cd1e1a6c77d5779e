/*
 * Binds a comment list layout by asking mapBindings for a 12-slot array of views and passing every
 * slot, including the root in slot 0, to CommentListBaseBinding. There are no includes and no
 * bound variables, so the only state is dirtyFlags, guarded by this object's lock. invalidateAll()
 * sets the flag and requests a rebind, hasPendingBindings() reports it, and executeBindings()
 * clears it. The constructor calls invalidateAll() last, so the first pass runs once the view
 * references are in place.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class CommentListBinding extends CommentListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 11 each hold the view with the given id, and slot 0 is the root, which is why
        // the array length below is 12.
        viewsWithIds.put(R.id.ll_center_add, 1);
        viewsWithIds.put(R.id.tv_empty, 2);
        viewsWithIds.put(R.id.iv_empty, 3);
        viewsWithIds.put(R.id.tv_empty_tip, 4);
        viewsWithIds.put(R.id.btn_add_ask, 5);
        viewsWithIds.put(R.id.listView, 6);
        viewsWithIds.put(R.id.commentReplyTimeLine, 7);
        viewsWithIds.put(R.id.bottom_layout, 8);
        viewsWithIds.put(R.id.btn_message, 9);
        viewsWithIds.put(R.id.btn_pay, 10);
        viewsWithIds.put(R.id.empty_layout, 11);
    }

    /**
     * All bits are set at start, so hasPendingBindings() reports pending work until the first executeBindings().
     */
    private long dirtyFlags = -1;

    public CommentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private CommentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 8 goes first as bottomLayout and slot 0 goes tenth as rootLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[8]
                , (Button) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (CommentReplyView) bindings[7]
                , (JeaLightEmptyLayout) bindings[11]
                , (ImageView) bindings[3]
                , (PullToRefreshListView) bindings[6]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Uses the inherited rootLayout field, which holds slot 0, to clear the tag mapBindings
        // found it by before setRootTag() stores this binding on the root.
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
            // Reading and zeroing under the same lock means a concurrent invalidateAll() either
            // lands before and is consumed here, or lands after and leaves a pending flag for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
