/*
 * Binds activity_vip_private_coach by having mapBindings fill a five-slot array, and the private
 * constructor stores those slots as final fields. The root LinearLayout sits in slot 0, and the
 * back image, two text views and the ViewPager sit in slots 1 to 4 per sViewsWithIds. No layout is
 * included and no variable is bound, so the dirty flag only tells whether a refresh was requested
 * after the last executeBindings.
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
import android.support.v4.view.ViewPager;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_vip_private_coach.
 */
public class ActivityVipPrivateCoachBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include table: every slot beyond the root comes from the id map.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login1_back, 1);
        sViewsWithIds.put(R.id.tv_right, 2);
        sViewsWithIds.put(R.id.tv_title1, 3);
        sViewsWithIds.put(R.id.vp_content_center, 4);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView login1Back;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final ViewPager vpContentCenter;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVipPrivateCoachBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVipPrivateCoachBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing here is observed for changes.
        super(bindingComponent, root, 0);
        this.login1Back = (ImageView) bindings[1];
        this.tvRight = (TextView) bindings[2];
        this.tvTitle1 = (TextView) bindings[3];
        this.vpContentCenter = (ViewPager) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root was matched by its tag during mapBindings; clearing it leaves the view's tag
        // free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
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
        // Read and reset under one lock so an invalidateAll from another thread is not lost
        // between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
