/*
 * Creates the title, tab and pager binding from an inflated view tree. mapBindings fills a 5-slot
 * array using the id table, slots 1 to 4 are cast into the parent's fields, and slot 0 is kept as
 * the root LinearLayout. There are no variables or includes, so a rebind only clears the dirty
 * flag.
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
public class TitleTabViewPagerBindingImpl extends TitleTabViewPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        // The root is slot 0 and the four ids use slots 1 to 4, which gives the array size of 5
        // below.
        viewIds.put(R.id.tab1_main_anchor, 1);
        viewIds.put(R.id.id_title_bar, 2);
        viewIds.put(R.id.tabLayoutRank, 3);
        viewIds.put(R.id.vp_content, 4);
    }

    public TitleTabViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private TitleTabViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. For example, slot 2 holds id_title_bar and becomes titleBar, and slot
        // 3 holds tabLayoutRank and becomes tabLayout.
        super(bindingComponent, root, 0
                , (com.cybevel.cloudinstitute.view.TitleBar) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.cybevel.yidian.view.xtablayout.XTabLayout) bindings[3]
                , (android.support.v4.view.ViewPager) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 marks everything invalid.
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
        // Reading and zeroing the flags under the lock is the whole rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
}
