/*
 * Binds the loading-state layout, rooted in a RelativeLayout, to the fields of
 * LoadingStateBaseBinding. mapBindings fills an eight-slot array from the root. The constructor
 * casts slots 1 to 6 into views, wraps the ViewStub in slot 7 in a ViewStubProxy, and links that
 * proxy back to this binding. A dirty bit drives rebinds, and once the error layout exists, each
 * executeBindings pass also runs that layout's bindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.zyp.cardview.YcCardView;

import pl.droidsonroids.gif.GifImageView;

public class LoadingStateBinding extends LoadingStateBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * vs_error in slot 7 is a ViewStub rather than the final view, so the constructor wraps it in
     * a proxy instead of casting it to a widget type.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.gif_loading, 2);
        sViewsWithIds.put(R.id.linearEmptyTip, 3);
        sViewsWithIds.put(R.id.imgEmpty, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.tvDesc, 6);
        sViewsWithIds.put(R.id.vs_error, 7);
    }

    public LoadingStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoadingStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (YcCardView) bindings[1]
                , (GifImageView) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , new ViewStubProxy((ViewStub) bindings[7])
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding as the proxy's container, so that a binding created when the stub
        // inflates can use this binding's component.
        this.errorViewStub.setContainingBinding(this);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the error stub's binding exists only once the stub has been inflated
        if (this.errorViewStub.getBinding() != null) {
            // executeBindingsOn runs the inflated error layout's pending bindings inside this pass
            // instead of leaving them for a separate one.
            executeBindingsOn(this.errorViewStub.getBinding());
        }
    }
}
