/*
 * Concrete binding for a LinearLayout-rooted banner header with two included layouts. The public
 * constructor maps seven slots. The private one hands them to HomeBannerBinding, clears the tags
 * of the root and the FrameLayout, and calls invalidateAll to mark everything dirty. Invalidation,
 * pending checks and rebinds all pass on to both included bindings, header first.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class HomeBannerFragmentBinding extends HomeBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The first include is inside slot 0 (the root) and binds to slot 3. The second is inside
        // slot 1 (the FrameLayout) and binds to slot 2. The id table below fills slots 4 to 6.
        sIncludes.setIncludes(0, new String[] {"view_book_item_new"},
                new int[] {3}, new int[] {R.layout.view_book_item_new});
        sIncludes.setIncludes(1, new String[]{"header_exampoint_view_new"},
                new int[]{2}, new int[]{R.layout.header_exampoint_view_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bannerGuideContent, 4);
        sViewsWithIds.put(R.id.bannerGuideContent, 5);
        sViewsWithIds.put(R.id.gridQuickEntry, 6);
    }

    private long mDirtyFlags = -1L;

    public HomeBannerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeBannerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // linearLayout gets slot 0 (the root) and bannerGuideLayout gets slot 4
        // (ll_bannerGuideContent). Both are LinearLayout, so a swapped index would still compile.
        super(bindingComponent, root, 2
                , (cn.bingoogolapple.bgabanner.BGABanner) bindings[5]
                , (android.widget.FrameLayout) bindings[1]
                , (com.cybevel.cloudinstitute.view.MyGridView) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[4]
                , (ChangeBookBaseBinding) bindings[3]
                , (BookItemBaseBinding) bindings[2]
                );
        this.frameLayout.setTag(null);
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With two local fields, the whole-layout bit is 0x4. Setting it also replaces the
            // starting -1.
            mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        bookItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (bookItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        executeBindingsOn(headerBinding);
        executeBindingsOn(bookItemBinding);
    }
}
