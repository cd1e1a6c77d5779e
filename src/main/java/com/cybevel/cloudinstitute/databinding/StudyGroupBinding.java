/*
 * Binds a ConstraintLayout root and four views found by id (a tab layout, a create-group image, a
 * view pager and an empty layout) to StudyGroupBaseBinding. Five slots are mapped and cast into
 * the base constructor's order; the root is then tagged and the binding marked dirty. No variables
 * exist, so a binding pass only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public class StudyGroupBinding extends StudyGroupBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Slot numbers follow layout order, not the base field order: slot 1 is the tab layout,
        // but it is the third view argument.
        VIEWS_WITH_IDS.put(R.id.tabLayoutStudyGroup, 1);
        VIEWS_WITH_IDS.put(R.id.ivCreateGroup, 2);
        VIEWS_WITH_IDS.put(R.id.viewPagerGroup, 3);
        VIEWS_WITH_IDS.put(R.id.newsEmptyLayout, 4);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public StudyGroupBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private StudyGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (JeaLightEmptyLayout) bindings[4]
                , (XTabLayout) bindings[1]
                , (ViewPager) bindings[3]
        );
        // Slot 0 is the root and must be a ConstraintLayout for this cast to succeed.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock is what flips hasPendingBindings to false;
        // no view is written.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
