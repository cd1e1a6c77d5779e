/*
 * Finds the root and the five named views of a timeline detail item layout, hands them to
 * ActivityTimelineDetailItemBinding, and keeps a dirty flag for the data binding runtime. The
 * constructor maps the views, tags the root with this binding and marks everything dirty.
 * invalidateAll sets the flag and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it. The layout has no expressions, so a rebind only resets the flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteReplyView;
import com.cybevel.cloudinstitute.view.widgets.VerticalCommentWidget;

public class ActivityTimelineDetailItemBindingImpl extends ActivityTimelineDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives each view id its slot in the array mapBindings returns. Slot 0 is the root, so the
        // ids take 1 to 5 and the array needs 6 slots.
        sViewsWithIds.put(R.id.userInfoView, 1);
        sViewsWithIds.put(R.id.commentAllView, 2);
        sViewsWithIds.put(R.id.commentUpVoteReply, 3);
        sViewsWithIds.put(R.id.vertical_comment_widget, 4);
        sViewsWithIds.put(R.id.viewLineBottom, 5);
    }

    /**
     * Starts nonzero, so hasPendingBindings is already true before the constructor's invalidateAll
     * sets the flag to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityTimelineDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityTimelineDetailItemBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Slots are taken by id, not in argument order. R.id.commentAllView was put at 2, so
        // bindings[2] becomes commentAllView, while userInfoView comes from bindings[1].
        super(bindingComponent, root, 0, (CommentAllContentView) bindings[2],
                (CommentUpVoteReplyView) bindings[3], (UserInfoView) bindings[1],
                (VerticalCommentWidget) bindings[4], (View) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain view tag once mapBindings has read the views.
        this.rootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock, because invalidateAll,
        // hasPendingBindings and executeBindings can run on different threads.
        synchronized (this) {
            mDirtyFlags = 1;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
