/*
 * Binds a comment-reply item by finding eleven views by id into slots 1 to 11 of a twelve-slot
 * array and passing them to CommentReplyBaseBinding. The root LinearLayout from slot 0 is kept in
 * a private field here instead. The constructor ends with invalidateAll, which sets the dirty
 * flags to 0x2L and requests a rebind. hasPendingBindings reports true while any flag is set, and
 * executeBindings only reads and clears the flags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class CommentReplyItemBinding extends CommentReplyBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are indexes into the array mapBindings returns; each must be unique and below
     * the size given in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relUpVote, 1);
        sViewsWithIds.put(R.id.relChange, 2);
        sViewsWithIds.put(R.id.tv_challenge, 3);
        sViewsWithIds.put(R.id.rl_reply, 4);
        sViewsWithIds.put(R.id.tv_comment, 5);
        sViewsWithIds.put(R.id.tv_comment_count, 6);
        sViewsWithIds.put(R.id.iv_red_envelope, 7);
        sViewsWithIds.put(R.id.btnReplyComment, 8);
        sViewsWithIds.put(R.id.relEdit, 9);
        sViewsWithIds.put(R.id.tvReplyCommit, 10);
        sViewsWithIds.put(R.id.editReplyComment, 11);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public CommentReplyItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the ids mapped to 1 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommentReplyItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: the Button from slot 8 comes first and the
        // EditText from slot 11 second. A view of another type at any slot fails the cast with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // The root is not passed to the base class, so it is cast and held here; the cast requires
        // the layout's root to be a LinearLayout.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the -1 from the field initializer, which ran as soon as super()
        // returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is nonzero, so hasPendingBindings reports a pending rebind just as it would
                // for any other set bit.
                mDirtyBits = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the same lock as invalidateAll keeps an
            // invalidation from being lost between the two steps.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }
    // dirty flag
    private  long mDirtyBits = -1;

}
