/*
 * Binds a LinearLayout root that includes the fragment_ranking_learn_item layout and one extra
 * TextView, tv_f_right. Construction fills three slots: the root at 0, the included child binding
 * at 1 and the text view at 2. It passes them to RankingHeaderBaseBinding, then marks both itself
 * and ranking_item dirty. Pending checks and binding passes cover the child as well as this
 * binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class RankingLearnItemBinding extends RankingHeaderBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include on the view at slot 0 (the root) stores the child binding in slot 1;
        // IncludedLayouts(3) matches the three slots.
        INCLUDES.setIncludes(0, new String[]{"fragment_ranking_learn_item"}, new int[]{1}, new int[]{R.layout.fragment_ranking_learn_item});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_f_right, 2);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public RankingLearnItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private RankingLearnItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RankingItemBaseBinding) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With a local field count of 1, this class marks itself with bit 0x2 and leaves bit
            // 0x1 unset.
            mDirtyFlags = 0x2L;
        }
        ranking_item.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ranking_item.hasPendingBindings()) {
            return true;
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
        // Runs the included binding's pending work after this binding's own flags are cleared.
        executeBindingsOn(ranking_item);
    }
}
