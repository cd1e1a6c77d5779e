/*
 * Binds item_discussions_layout. The root LinearLayout and eight child views, among them an
 * UpVoteView, are found by id and exposed as public fields, and no binding expressions update
 * them. sViewsWithIds gives each id its slot in the array from mapBindings, and the private
 * constructor casts the array slot by slot. mDirtyFlags is shared under a lock on this object:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.UpVoteView;

/**
 * Binds layout item_discussions_layout.
 */
public class ItemDiscussionsLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow these put calls, and the constructor reads the same indexes. Adding
        // a view therefore means adding it here, raising the count passed to mapBindings and
        // casting the new slot.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.iv_marke, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.upvoteView_discuss, 6);
        sViewsWithIds.put(R.id.zan_count, 7);
        sViewsWithIds.put(R.id.comment_layout, 8);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView ivMarke;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final UpVoteView upvoteViewDiscuss;
    @NonNull
    public final TextView zanCount;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    private final LinearLayout mboundView0;

    public ItemDiscussionsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root at slot 0 plus eight mapped ids; the array must reach index 8, which is
        // read for commentLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemDiscussionsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivAvatar = (ImageView) bindings[1];
        this.userName = (TextView) bindings[2];
        this.ivMarke = (TextView) bindings[3];
        this.content = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[5];
        // The cast requires the layout to declare the app's UpVoteView class for
        // upvoteView_discuss.
        this.upvoteViewDiscuss = (UpVoteView) bindings[6];
        this.zanCount = (TextView) bindings[7];
        this.commentLayout = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking all bindings dirty at once makes hasPendingBindings report true until the first
        // executeBindings run.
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
