/*
 * Binds the ranking list page, which includes the ranking header layout directly under its root.
 * mapBindings fills thirteen slots: slot 0 is the root, slot 1 the header binding built from the
 * include, and slots 2 to 12 the id-matched views. Full invalidation, the pending check and the
 * binding pass are each forwarded to the header, so the page and its header stay in step.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

import pl.droidsonroids.gif.GifImageView;

public class RankingListBinding extends RankingListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include is a child of slot 0, the root, and its binding lands in slot 1. That leaves
        // slots 2 to 12 for ids, for a total of 13 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"fragment_ranking_list_header"},
                new int[]{1},
                new int[]{R.layout.fragment_ranking_list_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.tv_activity_rules, 3);
        sViewsWithIds.put(R.id.tv_diff_data, 4);
        sViewsWithIds.put(R.id.ll_anim, 5);
        // The ids are not numbered in icon order: icon 1 is slot 6, icon 3 is slot 7 and icon 2 is
        // slot 12. The constructor's indexes must follow this table, not the names.
        sViewsWithIds.put(R.id.iv_pg_icon_1, 6);
        sViewsWithIds.put(R.id.iv_pg_icon_3, 7);
        sViewsWithIds.put(R.id.tv_lt_1, 8);
        sViewsWithIds.put(R.id.tv_lt_2, 9);
        sViewsWithIds.put(R.id.tv_lt_3, 10);
        sViewsWithIds.put(R.id.btn_learn, 11);
        sViewsWithIds.put(R.id.iv_pg_icon_2, 12);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RankingListBinding(@Nullable DataBindingComponent bindings,
                              @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
    }

    private RankingListBinding(DataBindingComponent bindings, View root,
                               Object[] bindingComponents) {
        // A local field count of 1 accompanies the nested header. Slot 1 is cast to
        // RankingHeaderBaseBinding, the type the base class stores.
        super(bindings, root, 1,
                (Button) bindingComponents[11],
                (RankingHeaderBaseBinding) bindingComponents[1],
                (GifImageView) bindingComponents[6],
                (GifImageView) bindingComponents[12],
                (GifImageView) bindingComponents[7],
                (LinearLayout) bindingComponents[5],
                (LinearLayout) bindingComponents[2],
                (TextView) bindingComponents[3],
                (TextView) bindingComponents[4],
                (TextView) bindingComponents[8],
                (TextView) bindingComponents[9],
                (TextView) bindingComponents[10]);
        this.rootLayout = (RelativeLayout) bindingComponents[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true. The value 2 is set here, and
            // executeBindings clears it to 0.
            mDirtyFlags = 2L;
        }
        // The header is invalidated too. Otherwise it would keep stale state when the page is
        // fully refreshed.
        fragmentRankingListHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page counts as pending while its header is pending, even if the page's own flag is
        // clear.
        if (fragmentRankingListHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Executes the header's pending bindings within this pass, after the page's own flags have
        // been reset.
        executeBindingsOn(fragmentRankingListHeader);
    }
}
