/*
 * Builds the tutor detail binding. The id table assigns ten views to slots 1 to 10, mapBindings
 * fills an 11-slot array, and the constructor casts each slot into the parent's fields while
 * keeping the RelativeLayout root from slot 0. Its one piece of state is a dirty flag that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.WhiteRadiusCircleImageView;
import com.zyp.cardview.YcCardView;

public class TutorDetailBindingImpl extends TutorDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts in the private constructor; for example
        // tvTutorDetailName is slot 4 and is passed as nameText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgTutorDetailBack, 1);
        sViewsWithIds.put(R.id.view_tab_userinfo, 2);
        sViewsWithIds.put(R.id.whiteRoundHeader, 3);
        sViewsWithIds.put(R.id.tvTutorDetailName, 4);
        sViewsWithIds.put(R.id.tvTutorDetailSex, 5);
        sViewsWithIds.put(R.id.tvTutorDetailRank, 6);
        sViewsWithIds.put(R.id.tvTutorLevel, 7);
        sViewsWithIds.put(R.id.tvTutorDetailRange, 8);
        sViewsWithIds.put(R.id.tvTutorDetailResult, 9);
        sViewsWithIds.put(R.id.tvTutorDetailForMore, 10);
    }

    // local fields
    private long dirtyFlags = -1;

    public TutorDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten id slots plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TutorDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slots: slot 10 (tvTutorDetailForMore)
        // comes second as forMoreText, and slot 8 (tvTutorDetailRange) fourth as rangeText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (YcCardView) bindings[2]
            , (WhiteRadiusCircleImageView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; the next line then tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used; with no variables, executeBindings has nothing to evaluate
            // beyond resetting it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
