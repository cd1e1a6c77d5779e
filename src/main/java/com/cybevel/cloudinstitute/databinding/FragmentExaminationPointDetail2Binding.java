/*
 * Binds a page layout with a root RelativeLayout and sixteen id-tagged views, keeping each child
 * in a public final field directly on ViewDataBinding instead of in a separate base type. The
 * public constructor has mapBindings fill a 17-slot array, and the private one casts the slots one
 * by one into the fields. The dirty-flag methods track a bind that has no variables to apply.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Space;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

/**
 * Binds layout fragment_examination_point_detail2: the exam point detail page.
 */
public class FragmentExaminationPointDetail2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow the ids in alphabetical order, and slots 12 to 16 come after them;
        // each number must match the cast index in the private constructor.
        sViewsWithIds.put(R.id.buy_marrow_container, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.grasp_layout, 3);
        sViewsWithIds.put(R.id.loading_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.strengthen_layout, 6);
        sViewsWithIds.put(R.id.strengthen_tag, 7);
        sViewsWithIds.put(R.id.tv_collect, 8);
        sViewsWithIds.put(R.id.tv_grasp, 9);
        sViewsWithIds.put(R.id.tv_note, 10);
        sViewsWithIds.put(R.id.tv_strengthen, 11);
        sViewsWithIds.put(R.id.fl_buy_marrow, 12);
        sViewsWithIds.put(R.id.spaceExam1, 13);
        sViewsWithIds.put(R.id.spaceExam2, 14);
        sViewsWithIds.put(R.id.spaceExam3, 15);
        sViewsWithIds.put(R.id.spaceExam4, 16);
    }
    // views
    @NonNull
    public final FrameLayout flBuyMarrow;
    @NonNull
    public final Space spaceExam1;
    @NonNull
    public final Space spaceExam2;
    @NonNull
    public final Space spaceExam3;
    @NonNull
    public final Space spaceExam4;
    /**
     * buyMarrowContainer (slot 1) and flBuyMarrow (slot 12) are separate FrameLayouts with
     * different ids.
     */
    @NonNull
    public final FrameLayout buyMarrowContainer;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout graspLayout;
    @NonNull
    public final JeaLightEmptyLayout loadingLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout strengthenLayout;
    @NonNull
    public final TextView strengthenTag;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvGrasp;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvStrengthen;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    /**
     * The RelativeLayout root from slot 0; it is private, as getRoot() already exposes the root.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentExaminationPointDetail2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot, 16; adding an id means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentExaminationPointDetail2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Assignment order does not matter, only each index; the five later ids happen to be read
        // first here.
        this.flBuyMarrow = (FrameLayout) bindings[12];
        this.spaceExam1 = (Space) bindings[13];
        this.spaceExam2 = (Space) bindings[14];
        this.spaceExam3 = (Space) bindings[15];
        this.spaceExam4 = (Space) bindings[16];
        this.buyMarrowContainer = (FrameLayout) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.graspLayout = (LinearLayout) bindings[3];
        // This cast needs the loading_layout view to be a JeaLightEmptyLayout or a subclass of it.
        this.loadingLayout = (JeaLightEmptyLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        this.strengthenLayout = (LinearLayout) bindings[6];
        this.strengthenTag = (TextView) bindings[7];
        this.tvCollect = (TextView) bindings[8];
        this.tvGrasp = (TextView) bindings[9];
        this.tvNote = (TextView) bindings[10];
        this.tvStrengthen = (TextView) bindings[11];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root tag; setRootTag then attaches the binding to the root view for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first bind once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit suffices, as no variable is declared.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
}
