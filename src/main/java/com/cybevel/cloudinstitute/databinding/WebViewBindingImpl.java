/*
 * Builds the single-WebView binding. R.id.wb_webview maps to slot 1, mapBindings fills a 2-slot
 * array, and the constructor passes the WebView to the parent and keeps the LinearLayout root from
 * slot 0. A dirty flag is its only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings resets it, since no variables are bound.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wb_webview, 1);
    }

    // local fields
    private long dirtyFlags = -1;

    public WebViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root slot and the one id slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag once mapBindings is done; setRootTag then links the root back to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last constructor step, so the first rebind request comes after every field is set.
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1, so hasPendingBindings() reports pending work until executeBindings() resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag, including the initial -1 before invalidateAll() has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
