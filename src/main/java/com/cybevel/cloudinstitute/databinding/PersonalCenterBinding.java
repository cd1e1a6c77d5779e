/*
 * Concrete binding for a personal-center layout with a LinearLayout root and twenty id-bearing
 * views. The static table gives each id a slot from 1 to 20, and mapBindings fills a 21-slot array
 * from the inflated view. The constructor casts every slot and passes them to
 * PersonalCenterBaseBinding in that class's parameter order, which is not slot order. There are no
 * variables or includes, so the single dirty bit only records that a pass is pending.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class PersonalCenterBinding extends PersonalCenterBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.ll_nick_name, 2);
        sViewsWithIds.put(R.id.tv_nick_name, 3);
        sViewsWithIds.put(R.id.ll_levels, 4);
        sViewsWithIds.put(R.id.tv_levels, 5);
        sViewsWithIds.put(R.id.tv_vip, 6);
        sViewsWithIds.put(R.id.tv_assistant, 7);
        sViewsWithIds.put(R.id.tv_teacher, 8);
        sViewsWithIds.put(R.id.tv_category_name, 9);
        sViewsWithIds.put(R.id.btn_attention, 10);
        sViewsWithIds.put(R.id.ll_attention_count, 11);
        sViewsWithIds.put(R.id.tv_attention_count, 12);
        sViewsWithIds.put(R.id.ll_fans_count, 13);
        sViewsWithIds.put(R.id.tv_fans_count, 14);
        sViewsWithIds.put(R.id.ll_ask_count, 15);
        sViewsWithIds.put(R.id.tv_ask_count, 16);
        sViewsWithIds.put(R.id.ll_answer_count, 17);
        sViewsWithIds.put(R.id.tv_answer_count, 18);
        sViewsWithIds.put(R.id.relEmpty, 19);
        sViewsWithIds.put(R.id.imgHeaderEmpty, 20);
    }

    public PersonalCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 21 is the root at slot 0 plus the 20 ids. Adding an id means adding an entry above and
        // raising this count so it stays one above the largest slot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    private PersonalCenterBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Arguments follow the base constructor's order, not slot order: slot 10 is first and slot
        // 20 second. Renumbering the table means re-pointing the matching index here, because each
        // cast depends on the view found at that slot.
        super(bindingComponent, view, 0, (Button) objects[10], (ImageView) objects[20], (ImageView) objects[1], (LinearLayout) objects[17], (LinearLayout) objects[15], (LinearLayout) objects[11], (LinearLayout)
                objects[13], (LinearLayout) objects[4], (LinearLayout) objects[2], (RelativeLayout) objects[19], (TextView) objects[18], (TextView) objects[16], (TextView) objects[7], (TextView) objects[12], (TextView)
                        objects[9], (TextView) objects[14], (ImageView) objects[5], (TextView) objects[3], (TextView) objects[8], (ImageView) objects[6]);
        this.mRootLayout = (LinearLayout) objects[0];
        // The root is held only in this class, not in the base. Clearing its tag removes the
        // marker mapBindings used to locate it.
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is 1 << 0, matching the local field count of 0 passed to the base.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // This is the only work a pass does here: snapshot and reset the flag under the lock.
            this.mDirtyFlags = 0;
        }
    }
}
