/*
 * Binds the learning-group screen, whose root RelativeLayout contains a title bar that includes
 * the view_learning_group_header layout as a nested binding. mapBindings fills 14 slots: 0 the
 * root, 1 the title bar, 2 the header binding and 3 to 13 the views in viewsWithIds. Each
 * invalidate, pending check and execute pass is forwarded to the header, so the two bindings are
 * rebound together.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class LearningGroupBinding extends BaseLearningGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Sized to the 14 slots; the include sits inside the view at slot 1, and its binding is
        // stored in slot 2 under the layout name and resource given.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(1
                , new String[] {"view_learning_group_header"}
                , new int[] {2}
                , new int[] {R.layout.view_learning_group_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.coordinator, 3);
        viewsWithIds.put(R.id.profile_app_bar_layout, 4);
        viewsWithIds.put(R.id.collapsingLearnReport, 5);
        viewsWithIds.put(R.id.toolbarLearnReport, 6);
        viewsWithIds.put(R.id.toolBarImgLearnGroup, 7);
        viewsWithIds.put(R.id.toolbarTitleLearnGroup, 8);
        viewsWithIds.put(R.id.tabLayoutLearningGroup, 9);
        viewsWithIds.put(R.id.viewPager, 10);
        viewsWithIds.put(R.id.imgLearnGroupBack, 11);
        viewsWithIds.put(R.id.tvTitleLearnGroup, 12);
        viewsWithIds.put(R.id.fb_timeline, 13);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public LearningGroupBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private LearningGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count where the other bindings here pass 0, matching
        // invalidateAll's use of 2L rather than 1L.
        super(bindingComponent, root, 1
                , (CollapsingToolbarLayout) bindings[5]
                , (CoordinatorLayout) bindings[3]
                , (ImageButton) bindings[13]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[11]
                , (AppBarLayout) bindings[4]
                , (XTabLayout) bindings[9]
                , (ImageView) bindings[7]
                , (Toolbar) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (GroupInfoBaseBinding) bindings[2]
                , (ViewPager) bindings[10]
        );
        // The title bar is not in viewsWithIds, so mapping reached it by its tag; that tag is
        // cleared like the root's.
        this.rlTitleBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is bit 1, leaving bit 0 to the single local field slot; any non-zero value still
            // reports pending.
            dirtyFlags = 2L;
        }
        // Marks the header dirty too, so a full invalidate rebinds both.
        this.learningGroupHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // This binding is pending whenever its header is, even with its own flags at 0.
        if (this.learningGroupHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs the header's pending bindings inside the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(learningGroupHeader);
    }
}
