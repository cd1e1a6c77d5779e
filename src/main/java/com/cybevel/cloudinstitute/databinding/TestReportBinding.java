/*
 * Concrete binding for a RelativeLayout-rooted test report layout with no includes and no binding
 * expressions. The public constructor lets mapBindings fill twenty slots, the root at 0 and the
 * rest by view id. The private constructor casts each slot into the order ReportChartBinding
 * expects. invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * dirty bit, because there are no expressions or children to update.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class TestReportBinding extends ReportChartBinding {

    /**
     * null because the layout has no included layouts, so every slot except the root comes from
     * the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the array that mapBindings returns. The highest index is 19,
        // which is why twenty slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.rlGoTest, 2);
        sViewsWithIds.put(R.id.tvGoTest, 3);
        sViewsWithIds.put(R.id.ivScale, 4);
        sViewsWithIds.put(R.id.rlchart, 5);
        sViewsWithIds.put(R.id.radar_chart_view, 6);
        sViewsWithIds.put(R.id.chart1, 7);
        sViewsWithIds.put(R.id.llTestTarget, 8);
        sViewsWithIds.put(R.id.webViewTarget, 9);
        sViewsWithIds.put(R.id.llWeakLink, 10);
        sViewsWithIds.put(R.id.webViewWeak, 11);
        sViewsWithIds.put(R.id.llAdvantageLink, 12);
        sViewsWithIds.put(R.id.webViewGood, 13);
        sViewsWithIds.put(R.id.llExamsAdvise, 14);
        sViewsWithIds.put(R.id.webViewAdvice, 15);
        sViewsWithIds.put(R.id.line, 16);
        sViewsWithIds.put(R.id.rlImprove, 17);
        sViewsWithIds.put(R.id.tvImproveScore, 18);
        sViewsWithIds.put(R.id.empty_layout, 19);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TestReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TestReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. The order follows the parent's
        // parameters, not the slot numbers: slot 7 (chart1) goes first and slot 1 (scrollView)
        // thirteenth.
        super(bindingComponent, root, 0
                , (com.github.mikephil.charting.charts.BarChart) bindings[7]
                , (com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout) bindings[19]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[16]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (com.cybevel.cloudinstitute.view.XRadarView) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ScrollView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[18]
                , (com.cybevel.cloudinstitute.view.ProgressWebView) bindings[15]
                , (com.cybevel.cloudinstitute.view.ProgressWebView) bindings[13]
                , (com.cybevel.cloudinstitute.view.ProgressWebView) bindings[9]
                , (com.cybevel.cloudinstitute.view.ProgressWebView) bindings[11]
                );
        // Slot 0 is not in the id table, so the root is found through its tag. Clearing that tag
        // and then calling setRootTag records this binding on the root.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 marks the whole layout dirty; with no local fields, no other bit is used.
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
            mDirtyFlags = 0;
        }
    }
}
