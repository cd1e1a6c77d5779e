/*
 * Wraps the invitation layout: a LinearLayout root with a cover ImageView, a share container, a
 * RadioGroup of four style buttons, and share, copy-link and save TextViews. mapBindings fills
 * fifteen slots; the cover image, share container and RadioGroup go up to the superclass, and the
 * other eleven views become public final fields here. After construction, invalidateAll,
 * hasPendingBindings and executeBindings share one dirty word that they read or write only under
 * this object's monitor.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_exclusive_invitation.
 */
public class ActivityExclusiveInvitationBinding extends ExclusiveInvitationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the views handed to the superclass constructor; slots 4 to 14 hold the
        // fields this class declares.
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.share_layout, 2);
        sViewsWithIds.put(R.id.style_group, 3);
        // The four radio buttons take consecutive slots 4 to 7, matching the casts to rbStyle1
        // through rbStyle4.
        sViewsWithIds.put(R.id.rbStyle1, 4);
        sViewsWithIds.put(R.id.rbStyle2, 5);
        sViewsWithIds.put(R.id.rbStyle3, 6);
        sViewsWithIds.put(R.id.rbStyle4, 7);
        sViewsWithIds.put(R.id.copy_link, 8);
        sViewsWithIds.put(R.id.share_qq, 9);
        sViewsWithIds.put(R.id.share_qqzone, 10);
        sViewsWithIds.put(R.id.share_timeline, 11);
        sViewsWithIds.put(R.id.share_weibo, 12);
        sViewsWithIds.put(R.id.share_weixin, 13);
        // Slot 14 is the highest index, so mapBindings needs a count of 15: fourteen ids plus the
        // root.
        sViewsWithIds.put(R.id.tvSaveCover, 14);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RadioButton rbStyle1;
    @NonNull
    public final RadioButton rbStyle2;
    @NonNull
    public final RadioButton rbStyle3;
    @NonNull
    public final RadioButton rbStyle4;
    @NonNull
    public final TextView copyLink;
    @NonNull
    public final TextView shareQq;
    @NonNull
    public final TextView shareQqzone;
    @NonNull
    public final TextView shareTimeline;
    @NonNull
    public final TextView shareWeibo;
    @NonNull
    public final TextView shareWeixin;
    @NonNull
    public final TextView tvSaveCover;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityExclusiveInvitationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 must stay one above the highest slot in sViewsWithIds, or the casts
        // below would read outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityExclusiveInvitationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only three views go to the superclass constructor, and its parameter order (ImageView,
        // LinearLayout, RadioGroup) must match the slot casts.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RadioGroup) bindings[3]
            );
        this.rbStyle1 = (RadioButton) bindings[4];
        this.rbStyle2 = (RadioButton) bindings[5];
        this.rbStyle3 = (RadioButton) bindings[6];
        this.rbStyle4 = (RadioButton) bindings[7];
        this.copyLink = (TextView) bindings[8];
        this.shareQq = (TextView) bindings[9];
        this.shareQqzone = (TextView) bindings[10];
        this.shareTimeline = (TextView) bindings[11];
        this.shareWeibo = (TextView) bindings[12];
        this.shareWeixin = (TextView) bindings[13];
        // Every declared field is assigned from its own slot before the root is tagged, so the
        // bindings are complete when invalidateAll runs.
        this.tvSaveCover = (TextView) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag before setRootTag keeps setRootTag's tag from being erased.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no observed fields, 0x1 is the whole dirty mask.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1 before construction
            // ends.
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
            // The flags are snapshotted and reset together under the lock, so an invalidation that
            // arrives later is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
