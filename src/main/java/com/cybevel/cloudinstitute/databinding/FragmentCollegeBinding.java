/*
 * Binds an inflated fragment_college view tree, a FrameLayout root holding a JeaLightEmptyLayout
 * and a WebView, and exposes the two children as public fields. mapBindings fills a three-slot
 * array from the root tag and the id table: slot 0 is the root, and slots 1 and 2 are the views
 * with ids empty_layout and web_view. No variables are bound, so the invalidate and execute cycle
 * only sets and clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Binds layout fragment_college: the school introduction page.
 */
public class FragmentCollegeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 1);
        // Each id maps to the slot read back by the private constructor: empty_layout to
        // bindings[1], web_view to bindings[2]. Changing a number here requires the same change
        // there.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    // views
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final WebView webView;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentCollegeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is slot 0 for the root plus the two id-mapped views, the highest at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCollegeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emptyLayout = (JeaLightEmptyLayout) bindings[1];
        this.webView = (WebView) bindings[2];
        // The root is cast to FrameLayout. If the layout's root element changes type, this cast
        // throws ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    /**
     * Copies and clears the flags under the lock. The copy in dirtyFlags is not used afterwards,
     * and neither child view is touched here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
