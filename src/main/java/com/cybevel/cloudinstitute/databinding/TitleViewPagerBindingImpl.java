/*
 * Creates the title and pager binding from an inflated view tree. mapBindings fills a 4-slot array
 * from the id table, slots 1 to 3 go to the parent's fields, and slot 0 is kept as the root
 * LinearLayout. It uses the same ids as the tabbed pager binding minus the tab layout, so
 * vp_content sits at slot 3 here rather than 4.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

/**
 * @title viewPager布局
 */
public class TitleViewPagerBindingImpl extends TitleViewPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        // Slots 1 to 3 follow the root at slot 0, which gives the size 4 passed to mapBindings.
        viewIds.put(R.id.tab1_main_anchor, 1);
        viewIds.put(R.id.id_title_bar, 2);
        viewIds.put(R.id.vp_content, 3);
    }

    public TitleViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private TitleViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields. Slot 2 is the title bar and slot 1 the content RelativeLayout, passed
        // in the parent's order.
        super(bindingComponent, root, 0
                , (com.cybevel.cloudinstitute.view.TitleBar) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.support.v4.view.ViewPager) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root, then tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 alone marks everything invalid, as no local field is reserved.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock is all a rebind does, since nothing is bound.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
}
