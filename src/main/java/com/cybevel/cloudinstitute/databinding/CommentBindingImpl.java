/*
 * Builds the comment binding from an inflated root. The id table assigns five views to slots 1 to
 * 5, mapBindings fills a 6-slot array, and the constructor casts the slots into the inherited
 * fields while keeping slot 0, the LinearLayout root, in a private field. Its dirty flag is the
 * only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class CommentBindingImpl extends CommentBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userInfoView, 1);
        sViewsWithIds.put(R.id.commentAllView, 2);
        sViewsWithIds.put(R.id.commentUpVoteReply, 3);
        sViewsWithIds.put(R.id.vertical_comment_widget, 4);
        sViewsWithIds.put(R.id.viewLineBottom, 5);
    }

    // local fields
    private long dirtyFlags = -1;

    public CommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the five id slots plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes commentAllView first, so slot 2 is passed before slot 1 (userInfoView);
        // the order follows the parent signature, not the slot numbers.
        super(bindingComponent, root, 0
            , (com.cybevel.cloudinstitute.view.comment.CommentAllContentView) bindings[2]
            , (com.cybevel.cloudinstitute.view.comment.CommentUpVoteReplyView) bindings[3]
            , (com.cybevel.cloudinstitute.view.UserInfoView) bindings[1]
            , (com.cybevel.cloudinstitute.view.widgets.VerticalCommentWidget) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Slot 0 holds the root LinearLayout; the parent has no field for it, so it is kept here
        // and its tag cleared after mapping.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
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
