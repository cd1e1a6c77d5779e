/*
 * Attaches an inflated activity_im_conversation view tree to FragmentImConversationBinding.
 * mapBindings gathers four slots: the FrameLayout root at 0 and three tagged views at 1 to 3,
 * which the private constructor casts and passes up in index order. There is no data to bind, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one flag bit.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

/**
 * Binds layout activity_im_conversation.
 */
public class ActivityImConversationBinding extends FragmentImConversationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversation_layout, 1);
        // empty_view lands in slot 2 and loading_tip in slot 3. The constructor casts slot 2 to
        // LinearLayout and slot 3 to JeaLightEmptyLayout, so each view in the layout must have the
        // matching type or construction throws ClassCastException.
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.loading_tip, 3);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityImConversationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root slot plus the three id slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityImConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConversationLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (JeaLightEmptyLayout) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root tag the library used to locate the view while mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with flag 1 and schedules a rebind, so pending bindings stay
        // reported until the first execution.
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
        // Holding the lock across the read and the reset keeps a concurrent invalidateAll from
        // being wiped out between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
