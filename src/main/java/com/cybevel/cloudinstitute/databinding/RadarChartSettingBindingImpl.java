/*
 * Creates the radar chart settings binding from an inflated view tree. mapBindings fills a 12-slot
 * array using the id table, then the private constructor casts the slots into the parent's fields
 * and keeps the root LinearLayout itself. There are no variables and no nested bindings, so a
 * rebind only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class RadarChartSettingBindingImpl extends RadarChartSettingBinding  {

    /**
     * Null because this layout has no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    /**
     * Root LinearLayout taken from slot 0, kept here because the parent has no field for it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        // The ids take slots 1 to 11 and the root takes slot 0, which is why the array size passed
        // to mapBindings is 12.
        viewIds.put(R.id.radar_chart_view, 1);
        viewIds.put(R.id.tv_data_num, 2);
        viewIds.put(R.id.data_seek_bar, 3);
        viewIds.put(R.id.tv_base_num, 4);
        viewIds.put(R.id.base_seek_bar, 5);
        viewIds.put(R.id.tv_dimen_num, 6);
        viewIds.put(R.id.dimen_seek_bar, 7);
        viewIds.put(R.id.btn1, 8);
        viewIds.put(R.id.btn2, 9);
        viewIds.put(R.id.btn3, 10);
        viewIds.put(R.id.sw_text_des, 11);
    }

    public RadarChartSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private RadarChartSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. For example, slot 5 holds base_seek_bar and
        // becomes baseSeekBar, and slot 4 holds tv_base_num and becomes baseNumText.
        super(bindingComponent, root, 0
                , ((android.widget.SeekBar) bindings[5])
                , ((android.widget.Button) bindings[8])
                , ((android.widget.Button) bindings[9])
                , ((android.widget.Button) bindings[10])
                , ((android.widget.SeekBar) bindings[3])
                , ((android.widget.SeekBar) bindings[7])
                , ((com.cybevel.cloudinstitute.view.RadarChartView) bindings[1])
                , ((android.widget.Switch) bindings[11])
                , ((android.widget.TextView) bindings[4])
                , ((android.widget.TextView) bindings[2])
                , ((android.widget.TextView) bindings[6])
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, then records this binding on the root view so it can be
        // found from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, bit 0x1 alone stands for invalidate-all.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing under the lock leaves the flag at 0, so hasPendingBindings reports false
            // until the next invalidateAll.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
}
