/*
 * Binds a user home screen with a CoordinatorLayout root at slot 0. The root contains a
 * LinearLayout at slot 1, which holds three includes of the same dynamic layout at slots 2 to 4,
 * and twenty-six id-bearing views sit at slots 5 to 30. mapBindings builds the include bindings
 * and views into a 31-slot array, which the constructor hands to UserHomeBaseBinding. The three
 * include bindings follow every lifecycle step: invalidateAll marks them stale, hasPendingBindings
 * polls them, and executeBindings runs them after clearing this binding's own flags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.FollowView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class PersonalHomeBinding extends UserHomeBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mRootLayout;
    @NonNull
    private final LinearLayout mContentLayout;
    private long mDirtyFlags = -1;

    static {
        // setIncludes(1, ...) says the view in slot 1 holds the three include tags. Their bindings
        // go into slots 2, 3 and 4, with the layouts listed in matching order.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, new String[]{"include_personal_dynamic", "include_personal_dynamic", "include_personal_dynamic"}, new int[]{2, 3, 4}, new int[]{
                R.layout.include_personal_dynamic, R.layout.include_personal_dynamic, R.layout.include_personal_dynamic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.rl_wrap, 6);
        sViewsWithIds.put(R.id.rl_top, 7);
        sViewsWithIds.put(R.id.iv_cover, 8);
        sViewsWithIds.put(R.id.iv_line_white, 9);
        sViewsWithIds.put(R.id.rl_avatar, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.iv_vip, 12);
        sViewsWithIds.put(R.id.btn_follow, 13);
        sViewsWithIds.put(R.id.btn_im, 14);
        sViewsWithIds.put(R.id.ll_levels, 15);
        sViewsWithIds.put(R.id.tv_name, 16);
        sViewsWithIds.put(R.id.iv_levels, 17);
        sViewsWithIds.put(R.id.tv_assistant, 18);
        sViewsWithIds.put(R.id.tv_teacher, 19);
        sViewsWithIds.put(R.id.tv_category_name, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.ll_title, 22);
        sViewsWithIds.put(R.id.ivBack, 23);
        sViewsWithIds.put(R.id.view_status, 24);
        sViewsWithIds.put(R.id.tv_name_status, 25);
        sViewsWithIds.put(R.id.btn_follow_status, 26);
        sViewsWithIds.put(R.id.fl_theme, 27);
        sViewsWithIds.put(R.id.iv_image_theme, 28);
        sViewsWithIds.put(R.id.vp_view, 29);
        sViewsWithIds.put(R.id.error_layout, 30);
    }

    public PersonalHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Must equal the IncludedLayouts size of 31 and stay one above the largest slot, 30.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    private PersonalHomeBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 3 is the local field count handed to ViewDataBinding. Include bindings are passed
        // with slot 3 before slot 2, so which base field receives which include depends on this
        // argument order, not on slot order.
        super(bindingComponent, view, 3, (AppBarLayout) objects[5], (FollowView) objects[13], (FollowView) objects[26], (ImageView) objects[14], (JeaLightEmptyLayout) objects[30], (FrameLayout)
                objects[27], (IncludePersonalDynamicBinding) objects[3], (IncludePersonalDynamicBinding) objects[2], (IncludePersonalDynamicBinding) objects[4], (ImageView) objects[11], (ImageView) objects[23], (ImageView) objects[8], (ImageView) objects[28], (ImageView) objects[17],
                (ImageView) objects[9], (ImageView) objects[12], (LinearLayout) objects[15], (RelativeLayout) objects[22], (RelativeLayout) objects[10], (RelativeLayout) objects[7], (RelativeLayout) objects[6], (Toolbar)
                        objects[21], (TextView) objects[18], (TextView) objects[20], (TextView) objects[16], (TextView) objects[25], (TextView) objects[19], (View) objects[24], (ViewPager) objects[29]);
        this.mRootLayout = (CoordinatorLayout) objects[0];
        this.mRootLayout.setTag(null);
        // The inner LinearLayout is kept only in this class. Like the root, its binding tag is
        // cleared after mapping.
        this.mContentLayout = (LinearLayout) objects[1];
        this.mContentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is 1 << 3, one bit past the three local fields given to the constructor. Any
            // non-zero value makes hasPendingBindings report true.
            this.mDirtyFlags = 8;
        }
        // Included bindings keep their own flags, so each must be invalidated explicitly.
        // requestRebind afterwards schedules one pass that reaches them through executeBindings.
        this.firstDynamicInclude.invalidateAll();
        this.secondDynamicInclude.invalidateAll();
        this.thirdDynamicInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // These checks run outside this binding's lock because each include locks itself. The
        // first include with work short-circuits the rest.
        if (this.firstDynamicInclude.hasPendingBindings()) {
            return true;
        }
        if (this.secondDynamicInclude.hasPendingBindings()) {
            return true;
        }
        if (this.thirdDynamicInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each include runs its own pending bindings only after this binding's flags were reset,
        // in the order first, second, third.
        executeBindingsOn(this.firstDynamicInclude);
        executeBindingsOn(this.secondDynamicInclude);
        executeBindingsOn(this.thirdDynamicInclude);
    }
}
