/*
 * Binds a single ranking row whose root is the LinearLayout llRanking, so it keeps no separate
 * root field. mapBindings fills five slots: slot 0 is the root and slots 1 to 4 are the text and
 * image views. The constructor routes them into RankingItemBaseBinding. The dirty flag only
 * records that a pass is due.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RankingItemBinding extends RankingItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The image id sits in slot 2, between two text views, so the constructor passes slot 2
        // first to match the base parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ranking, 1);
        sViewsWithIds.put(R.id.iv_ranking, 2);
        sViewsWithIds.put(R.id.tv_ranking_name, 3);
        sViewsWithIds.put(R.id.tv_ranking_testing, 4);
    }

    /**
     * Starts as -1, so hasPendingBindings is true immediately after construction.
     */
    private long mDirtyFlags = -1L;

    public RankingItemBinding(@Nullable DataBindingComponent bindings,
                              @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    private RankingItemBinding(DataBindingComponent bindings, View root,
                               Object[] bindingComponents) {
        super(bindings, root, 0,
                (RoundedImageView) bindingComponents[2],
                (LinearLayout) bindingComponents[0],
                (TextView) bindingComponents[1],
                (TextView) bindingComponents[3],
                (TextView) bindingComponents[4]);
        // llRanking came from slot 0, which is the root, so this clears the root's mapping tag
        // before setRootTag links the root to this binding.
        llRanking.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The value is read and reset in one locked step, so a concurrent invalidateAll is not
        // erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }
}
