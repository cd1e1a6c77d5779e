/*
 * Binds activity_webview_common: mapBindings fills five slots from sViewsWithIds. The error view,
 * root LinearLayout and ProgressWebView are handed up to WebviewCommonBinding, while the two
 * RelativeLayouts in slots 3 and 4 stay here as nonVideoLayout and videoLayout. Nothing is
 * observed, so the dirty flag only records whether a rebind is outstanding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Binds layout activity_webview_common.
 */
public class ActivityWebviewCommonBinding extends WebviewCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indexes fix the slots read below: 1 error view, 2 web view, 3 and 4 the two
        // RelativeLayouts, with slot 0 the root.
        sViewsWithIds.put(R.id.error_view, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.nonVideoLayout, 3);
        sViewsWithIds.put(R.id.videoLayout, 4);
    }
    // views
    @NonNull
    public final RelativeLayout nonVideoLayout;
    @NonNull
    public final RelativeLayout videoLayout;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;

    public ActivityWebviewCommonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityWebviewCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 1 goes first and
        // the root in slot 0 second.
        super(bindingComponent, root, 0
            , (JeaLightEmptyLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (ProgressWebView) bindings[2]
            );
        this.nonVideoLayout = (RelativeLayout) bindings[3];
        this.videoLayout = (RelativeLayout) bindings[4];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after both local fields are assigned, so the first scheduled pass sees them set.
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
        // Read and reset together under the lock, so an invalidation from another thread cannot
        // fall between them and be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
