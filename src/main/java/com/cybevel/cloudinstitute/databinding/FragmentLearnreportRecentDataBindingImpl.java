/*
 * Binds a learning report screen of text labels, two bar charts, an error icon and an empty-state
 * layout. mapBindings fills 22 slots from the ids below, and the private constructor casts slots 1
 * to 21 into the FragmentLearnreportRecentDataBinding fields and keeps slot 0 as the
 * RelativeLayout root. As in the other bindings here, invalidateAll marks a dirty bit and requests
 * a rebind, and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class FragmentLearnreportRecentDataBindingImpl extends FragmentLearnreportRecentDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-one ids take slots 1 to 21 after the root at 0, which gives the count of 22
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvReportTime, 1);
        sViewsWithIds.put(R.id.tvChickenSoup, 2);
        sViewsWithIds.put(R.id.tvLearnToday, 3);
        sViewsWithIds.put(R.id.linearTodayTime, 4);
        sViewsWithIds.put(R.id.tvTodayLearnTime, 5);
        sViewsWithIds.put(R.id.tvTodayTimeUnit, 6);
        sViewsWithIds.put(R.id.tvTodayAction, 7);
        sViewsWithIds.put(R.id.linearWeekLearnTime, 8);
        sViewsWithIds.put(R.id.tvWeekHour, 9);
        sViewsWithIds.put(R.id.tvWeekHourUnit, 10);
        sViewsWithIds.put(R.id.tvWeekMinute, 11);
        sViewsWithIds.put(R.id.tvWeekMinuteUnite, 12);
        sViewsWithIds.put(R.id.tvWeekLearnToLast, 13);
        sViewsWithIds.put(R.id.chartLearnReport1, 14);
        sViewsWithIds.put(R.id.chartLearnReport2, 15);
        sViewsWithIds.put(R.id.tvRecentSevenDayError, 16);
        sViewsWithIds.put(R.id.imgIconError, 17);
        sViewsWithIds.put(R.id.tvErrorNum, 18);
        sViewsWithIds.put(R.id.tvRelationExamCount, 19);
        sViewsWithIds.put(R.id.tvRightNowLearn, 20);
        sViewsWithIds.put(R.id.emptyLayoutLearnReport, 21);
    }
    @NonNull
    private final RelativeLayout root;

    public FragmentLearnreportRecentDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is handed straight to the private constructor, so the casts
        // there see the same slot numbers as the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentLearnreportRecentDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: the two
        // BarCharts come first (slots 14 and 15), then the empty layout (21), the error icon (17),
        // the two LinearLayouts (4 and 8) and then the TextViews, starting with tvChickenSoup at
        // slot 2. Reordering any same-typed argument would still compile but bind the wrong view.
        super(bindingComponent, root, 0, (BarChart) bindings[14], (BarChart) bindings[15], (JeaLightEmptyLayout) bindings[21], (ImageView) bindings[17], (LinearLayout) bindings[4], (LinearLayout) bindings[8], (TextView) bindings[2], (TextView) bindings[18], (TextView) bindings[3], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[1], (TextView) bindings[20], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[12]);
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The all-ones start value is replaced by 0x1 here during construction, the one bit
            // this binding uses.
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
        // The flags are swapped for zero under the lock, so hasPendingBindings returns false after
        // this pass unless another invalidateAll runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
