/*
 * Binds the exam drawer layout, whose root is a DrawerLayout, to the typed fields of
 * ExamDrawerBindingBase. mapBindings fills 18 slots: the root in slot 0 and 17 identified views in
 * slots 1 to 17. The private constructor casts each slot into the base constructor, clears the
 * root's tag, records this binding on the root and schedules a first rebind. invalidateAll,
 * hasPendingBindings and executeBindings read and write mDirtyFlags only under this object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CountDownView;
import com.cybevel.cloudinstitute.view.MyViewPager;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public class ExamDrawerBinding extends ExamDrawerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 17, plus slot 0 for the root, give the 18 passed to mapBindings.
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.relVideoGroup, 2);
        sViewsWithIds.put(R.id.llProbation, 3);
        sViewsWithIds.put(R.id.tvProbation, 4);
        sViewsWithIds.put(R.id.tvOpenVip, 5);
        sViewsWithIds.put(R.id.vg_content, 6);
        sViewsWithIds.put(R.id.bottom_menu_line, 7);
        sViewsWithIds.put(R.id.bottom_menu, 8);
        sViewsWithIds.put(R.id.tv_collect, 9);
        sViewsWithIds.put(R.id.tv_sheet, 10);
        sViewsWithIds.put(R.id.tv_submit, 11);
        sViewsWithIds.put(R.id.tv_see, 12);
        sViewsWithIds.put(R.id.tv_time_consuming, 13);
        sViewsWithIds.put(R.id.drawer_analysis, 14);
        sViewsWithIds.put(R.id.learn_again, 15);
        sViewsWithIds.put(R.id.btn_change, 16);
        sViewsWithIds.put(R.id.return_back, 17);
    }

    public ExamDrawerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 becomes the base class's drawerLayout, so no separate root field is kept. Some slots
     * change name on the way. Slot 4, id tvProbation, is cast to CountDownView and stored in
     * countDownView. Slot 15, learn_again, is stored in btnLearnAgain, and slot 17, return_back,
     * in btnReturnBack.
     */
    private ExamDrawerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[8]
                , (View) bindings[7]
                , (Button) bindings[16]
                , (LinearLayout) bindings[14]
                , (DrawerLayout) bindings[0]
                , (JeaLightEmptyLayout) bindings[1]
                , (Button) bindings[15]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (Button) bindings[17]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (CountDownView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (MyViewPager) bindings[6]
        );
        // drawerLayout holds the root view, so this clears the root's layout tag before setRootTag
        // records this binding.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, then schedules a later rebind pass outside the lock.
     */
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

    /**
     * Only swaps mDirtyFlags to zero under the lock and writes to no view, so hasPendingBindings
     * returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
