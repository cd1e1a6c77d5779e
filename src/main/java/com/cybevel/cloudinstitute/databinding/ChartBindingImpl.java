/*
 * Binds a chart screen whose tree includes a separate item_text_view layout. mapBindings fills a
 * 19-slot array from sIncludes and sViewsWithIds; the private constructor casts the slots into the
 * ChartBinding fields, among them the nested ItemTextViewBinding at slot 2. Every step passes down
 * to that child: invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings
 * runs its pending work, so the pair stays in step. The dirty field is set under a lock on this
 * binding and read back under the same lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.MyCombinedChart;
import com.cybevel.cloudinstitute.view.MyNestedScrollView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class ChartBindingImpl extends ChartBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nineteen slots: the root at 0, the include container at 1, the nested binding at 2 and
        // the ids at 3 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // the item_text_view layout is included into the view at index 1 and bound at index 2
        sIncludes.setIncludes(1, new String[]{"item_text_view"}, new int[]{2}, new int[]{R.layout.item_text_view});
        // Only views that need a field are listed; each id's slot is the index used in the casts
        // below, for example lc_chart at 6 becomes the LineChart argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.rl_chart_root, 4);
        sViewsWithIds.put(R.id.tv_num, 5);
        sViewsWithIds.put(R.id.lc_chart, 6);
        sViewsWithIds.put(R.id.cb_combinedchart, 7);
        sViewsWithIds.put(R.id.cl_get_info, 8);
        sViewsWithIds.put(R.id.tv_get_info, 9);
        sViewsWithIds.put(R.id.tv_item, 10);
        sViewsWithIds.put(R.id.tv_item_text, 11);
        sViewsWithIds.put(R.id.tv_get_num, 12);
        sViewsWithIds.put(R.id.tv_num_text, 13);
        sViewsWithIds.put(R.id.cl_search_direction, 14);
        sViewsWithIds.put(R.id.tv_search_direction, 15);
        sViewsWithIds.put(R.id.tv_direction_text, 16);
        sViewsWithIds.put(R.id.tv_subject, 17);
        sViewsWithIds.put(R.id.emptyLayout, 18);
    }

    @NonNull
    private final MyNestedScrollView root;

    public ChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ChartBindingImpl(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // localFieldCount is 1 here, unlike the other bindings in this package, and the casts pass
        // slot 7 (cb_combinedchart) as the MyCombinedChart and slot 18 (emptyLayout) as the
        // JeaLightEmptyLayout.
        super(bindingComponent, root, 1, (MyCombinedChart) bindings[7], (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[14], (JeaLightEmptyLayout) bindings[18], (ItemTextViewBinding) bindings[2],
                (LineChart) bindings[6], (LinearLayout) bindings[1], (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[3], (TextView) bindings[16], (TextView) bindings[9],
                (TextView) bindings[12], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[13],
                (TextView) bindings[15], (TextView) bindings[17]);
        // includeContainer and itemTextBinding are fields set by the ChartBinding constructor;
        // this line needs that constructor to have run first.
        includeContainer.setTag(null);
        this.root = (MyNestedScrollView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only dirty bit this class sets.
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full refresh of this screen also refreshes
        // the included item_text_view views.
        itemTextBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included layout can have work pending even when this binding's own flags are zero,
        // so both are checked.
        if (itemTextBinding.hasPendingBindings()) {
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
        // executeBindingsOn runs the nested binding's pending work inside this binding's pass
        // rather than waiting for its own scheduled one.
        executeBindingsOn(itemTextBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
