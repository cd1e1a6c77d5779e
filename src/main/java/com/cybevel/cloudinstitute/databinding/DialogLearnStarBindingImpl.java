/*
 * Binds dialog_learn_star, which includes the dialog_learn_star_content card and holds five share
 * buttons and a close image. mapBindings builds an 8 slot array that includes the nested binding,
 * and the private constructor hands it to DialogLearnStarBinding. The flag bits are 0x2 for a
 * changed share model and 0x4 for a full refresh; setShareModel and invalidateAll set them and
 * request a rebind. executeBindings then sets the model as click listener on every share button
 * and runs the included binding's pending work in the same pass.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * Binds layout dialog_learn_star.
 */
public class DialogLearnStarBindingImpl extends DialogLearnStarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 8 to match the slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Root slot 0 holds an include of dialog_learn_star_content whose binding goes into slot
        // 1.
        sIncludes.setIncludes(0, new String[] {"dialog_learn_star_content"}, new int[] {1}, new int[] {R.layout.dialog_learn_star_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_qq1, 2);
        sViewsWithIds.put(R.id.share_qqzone1, 3);
        sViewsWithIds.put(R.id.share_timeline1, 4);
        sViewsWithIds.put(R.id.share_weibo1, 5);
        sViewsWithIds.put(R.id.share_weixin1, 6);
        // Slots 2 to 7 follow the order of the casts passed to super.
        sViewsWithIds.put(R.id.view_close, 7);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public DialogLearnStarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the included binding at 1, and the six views at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogLearnStarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (DialogLearnStarContentBinding) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that mapping relied on; setRootTag then ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full refresh bit; 0x2 belongs to the share model, so the 0x6 test in
            // executeBindings fires on either.
            mDirtyFlags = 0x4L;
        }
        // A full refresh also invalidates the included card.
        layoutStarUser.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts here too, since this binding runs it.
        if (layoutStarUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setShareModel(@Nullable ShareModel shareModel) {
        // The field is written before the flag and the rebind request, so the next pass reads the
        // new model.
        this.mShareModel = shareModel;
        synchronized(this) {
            // OR keeps other bits; right after construction 0x4 is still pending, so this gives
            // 0x6.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareModel shareModel = mShareModel;
        // Runs when the model changed (0x2) or on a full refresh (0x4); after construction with no
        // model, 0x4 & 0x6 = 0x4, so the buttons get a null listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // The assignment compiles only because ShareModel is a View.OnClickListener; one
            // listener object handles all five buttons.
            View.OnClickListener shareClick = shareModel;
            this.shareWeixin1.setOnClickListener(shareClick);
            this.shareTimeline1.setOnClickListener(shareClick);
            this.shareQq1.setOnClickListener(shareClick);
            this.shareQqzone1.setOnClickListener(shareClick);
            this.shareWeibo1.setOnClickListener(shareClick);
        }
        // Runs the included card's pending bindings after this binding's own, in the same pass.
        executeBindingsOn(layoutStarUser);
    }
}
