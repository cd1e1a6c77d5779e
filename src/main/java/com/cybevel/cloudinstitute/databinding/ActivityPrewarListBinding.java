/*
 * Caches typed references to the twelve id-bearing views of the pre-war list layout, among them an
 * app bar, a toolbar, a tab layout and a view pager, plus its root LinearLayout. The constructor
 * gets all thirteen views in one pass of mapBindings and casts each slot to its field type. The
 * dirty-flag cycle works like a plain binding: invalidateAll sets bit 0 and requests a rebind,
 * hasPendingBindings reports any set bit, and executeBindings clears the flags under the instance
 * lock without touching a view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.support.design.widget.AppBarLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;
import android.support.v4.view.ViewPager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * Binds layout activity_prewar_list.
 */
public class ActivityPrewarListBinding extends ActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 come from this map and slot 0 is the root, which is why 13 is passed to
        // mapBindings below.
        sViewsWithIds.put(R.id.emptySimulationPreWar, 1);
        sViewsWithIds.put(R.id.imgBackWhitePreWar, 2);
        sViewsWithIds.put(R.id.imgSimulationBackPreWar, 3);
        sViewsWithIds.put(R.id.preWarAppBar, 4);
        sViewsWithIds.put(R.id.preWarBackdrop, 5);
        sViewsWithIds.put(R.id.preWarToolBarImg, 6);
        sViewsWithIds.put(R.id.preWarToolbar, 7);
        sViewsWithIds.put(R.id.preWarToolbarTitle, 8);
        sViewsWithIds.put(R.id.relImgBackPreWar, 9);
        sViewsWithIds.put(R.id.relTitleSelfPreWar, 10);
        sViewsWithIds.put(R.id.tabLayoutPreWar, 11);
        sViewsWithIds.put(R.id.vpPreWar, 12);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final JeaLightEmptyLayout emptySimulationPreWar;
    @NonNull
    public final ImageView imgBackWhitePreWar;
    @NonNull
    public final ImageView imgSimulationBackPreWar;
    @NonNull
    public final AppBarLayout preWarAppBar;
    @NonNull
    public final ImageView preWarBackdrop;
    @NonNull
    public final ImageView preWarToolBarImg;
    @NonNull
    public final Toolbar preWarToolbar;
    @NonNull
    public final TextView preWarToolbarTitle;
    @NonNull
    public final RelativeLayout relImgBackPreWar;
    @NonNull
    public final RelativeLayout relTitleSelfPreWar;
    @NonNull
    public final XTabLayout tabLayoutPreWar;
    @NonNull
    public final ViewPager vpPreWar;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPrewarListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityPrewarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 0, which matches invalidateAll's use of bit 0 (0x1) as the
        // full-invalidate bit. Each cast below must match the view's class in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            );
        this.emptySimulationPreWar = (JeaLightEmptyLayout) bindings[1];
        this.imgBackWhitePreWar = (ImageView) bindings[2];
        this.imgSimulationBackPreWar = (ImageView) bindings[3];
        this.preWarAppBar = (AppBarLayout) bindings[4];
        this.preWarBackdrop = (ImageView) bindings[5];
        this.preWarToolBarImg = (ImageView) bindings[6];
        this.preWarToolbar = (Toolbar) bindings[7];
        this.preWarToolbarTitle = (TextView) bindings[8];
        this.relImgBackPreWar = (RelativeLayout) bindings[9];
        this.relTitleSelfPreWar = (RelativeLayout) bindings[10];
        this.tabLayoutPreWar = (XTabLayout) bindings[11];
        this.vpPreWar = (ViewPager) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, so the view's tag is free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only the invalidate bit replaces the initial all-ones value, so any earlier
            // bits are dropped.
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
            // Flags are read and reset in one locked step, so a flag set by another thread after
            // this point waits for the next pass.
            mDirtyFlags = 0;
        }
    }
}
