/*
 * Concrete video-purchase binding. A static table gives seventeen view ids slots 3 to 19, and the
 * root at slot 0 declares one include of the bottom bar layout. mapBindings fills the twenty-slot
 * array, and the constructor casts each slot into the base's parameter order, clears the tags of
 * the two layout-tagged views and registers the include as a contained binding. From then on,
 * invalidateAll, hasPendingBindings and executeBindings each pass through to that include after
 * handling this binding's single dirty bit.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * Uses twenty slots: the root CoordinatorLayout at 0 holding the blance_bottom4 include at
 * slot 2, the tag strip LinearLayout at 1, and id-bearing views at 3 to 19.
 */
public class VideoBuyBinding extends VideoBuyBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Held in this class rather than in the base, and read by every lifecycle method below.
     */
    @Nullable
    private final BlanceBottom4Binding blanceBottomBinding;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // setIncludes(0, ...) attaches the include list to the root view. mapBindings creates the
        // single binding named here from the listed layout.
        sIncludes.setIncludes(0, new String[]{"blance_bottom4"}, new int[]{2}, new int[]{R.layout.blance_bottom4});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoBuyAppBar, 3);
        sViewsWithIds.put(R.id.imgVideoBuy, 4);
        sViewsWithIds.put(R.id.tvVideoBuyTitle, 5);
        sViewsWithIds.put(R.id.tvVideoBuyTypeIndicate, 6);
        sViewsWithIds.put(R.id.tvVideoBuyNumIndicate, 7);
        sViewsWithIds.put(R.id.tvVideoCount, 8);
        sViewsWithIds.put(R.id.collegeMajorToolbar, 9);
        sViewsWithIds.put(R.id.collegeMajorToolBarImg, 10);
        sViewsWithIds.put(R.id.collegeMajorToolbarTitle, 11);
        sViewsWithIds.put(R.id.relVideoBuyTab, 12);
        sViewsWithIds.put(R.id.tabLayoutVideoBuy, 13);
        sViewsWithIds.put(R.id.vpVideoBuy, 14);
        sViewsWithIds.put(R.id.tvCountDownActivity, 15);
        sViewsWithIds.put(R.id.commentReplyGroupVideo, 16);
        sViewsWithIds.put(R.id.relImgWhite, 17);
        sViewsWithIds.put(R.id.imgBackWhite, 18);
        sViewsWithIds.put(R.id.emptyLayoutVideo, 19);
    }

    public VideoBuyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 20 must equal the IncludedLayouts size and stay one above the largest slot, 19.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private VideoBuyBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 0 is both the root view and the coordinatorLayout argument. Slot 2 is left out of
        // the base call because the include binding is stored in this class.
        super(bindingComponent, view, 0, (ImageView) objects[10], (Toolbar) objects[9], (TextView) objects[11], (CommentReplyView) objects[16], (CoordinatorLayout) objects[0], (JeaLightEmptyLayout) objects[19], (ImageView) objects[18], (ImageView)
                objects[4], (LinearLayout) objects[1], (RelativeLayout) objects[17], (RelativeLayout) objects[12], (XTabLayout) objects[13], (TextView) objects[15], (TextView) objects[7], (TextView) objects[5], (TextView) objects[6], (TextView) objects[8],
                (AppBarLayout) objects[3], (ViewPager) objects[14]);
        this.coordinatorLayout.setTag(null);
        // The root hosts the include; typeIndicateLayout, the tag strip, clears its own binding tag.
        this.typeIndicateLayout.setTag(null);
        // Must be assigned before invalidateAll below, which calls into it.
        this.blanceBottomBinding = (BlanceBottom4Binding) objects[2];
        // setContainedBinding makes this binding the include's parent, so the include's rebind
        // requests are served by this binding's pass.
        setContainedBinding(this.blanceBottomBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is 1 << 0, because the constructor passes a local field count of 0.
            this.mDirtyFlags = 1;
        }
        this.blanceBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, since the include uses its own lock.
        if (this.blanceBottomBinding.hasPendingBindings()) {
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
        // The include runs after this binding's flags were cleared, so an invalidateAll during its
        // pass leaves a new bit set for the next pass.
        executeBindingsOn(this.blanceBottomBinding);
    }
}
