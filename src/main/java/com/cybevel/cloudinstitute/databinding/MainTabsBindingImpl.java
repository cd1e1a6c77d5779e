/*
 * Builds the binding for a tabbed main screen from an inflated view. The static table maps
 * twenty-three ids to slots 1 to 23: six tab containers with six icons and five labels, a content
 * frame, a dialog view, a cube image and two further text views. mapBindings fills a
 * twenty-four-slot array, and the constructor casts it into MainActivityBinding's parameters in
 * that class's order, passing root slot 0 second. A single dirty bit only records a pending
 * rebind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.SelfDialog;

/**
 * This class extends MainActivityBinding, so the private constructor's argument list must match
 * that class's constructor.
 */
public class MainTabsBindingImpl extends MainActivityBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.tab_1, 3);
        sViewsWithIds.put(R.id.tab_img_1, 4);
        sViewsWithIds.put(R.id.tab_tv_1, 5);
        sViewsWithIds.put(R.id.tab_2, 6);
        sViewsWithIds.put(R.id.tab_img_2, 7);
        sViewsWithIds.put(R.id.tv_main_dot, 8);
        sViewsWithIds.put(R.id.tab_tv_2, 9);
        // tab_6 has an icon slot but no label slot; only tabs 1 to 5 list a tab_tv id.
        sViewsWithIds.put(R.id.tab_6, 10);
        sViewsWithIds.put(R.id.tab_img_6, 11);
        sViewsWithIds.put(R.id.tab_5, 12);
        sViewsWithIds.put(R.id.tab_img_5, 13);
        sViewsWithIds.put(R.id.tab_tv_5, 14);
        sViewsWithIds.put(R.id.tab_3, 15);
        sViewsWithIds.put(R.id.tab_img_3, 16);
        sViewsWithIds.put(R.id.tab_tv_3, 17);
        sViewsWithIds.put(R.id.tab_4, 18);
        sViewsWithIds.put(R.id.tab_img_4, 19);
        sViewsWithIds.put(R.id.tv_message_num, 20);
        sViewsWithIds.put(R.id.tab_tv_4, 21);
        sViewsWithIds.put(R.id.iv_cube, 22);
        sViewsWithIds.put(R.id.selfDialogMain, 23);
    }

    private long mDirtyFlags = -1L;

    public MainTabsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 24 is the root slot plus slots 1 to 23 from the table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    private MainTabsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view,
                                    Object[] bindings) {
        // Each cast is checked only at run time. If a view in the layout changes type, the
        // matching cast here throws ClassCastException when the binding is created. The text views
        // are passed from slots 5, 9, 17, 21 and 14 for tabs 1 to 5, then slots 8 and 20.
        super(bindingComponent, view, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (ImageView) bindings[22]
                , (LinearLayout) bindings[1]
                , (SelfDialog) bindings[23]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[16]
                , (ImageView) bindings[19]
                , (ImageView) bindings[13]
                , (ImageView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[20]
        );
        // rootLayout is a superclass field. Clearing its tag removes the marker that mapBindings
        // read.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the one pending pass, and requestRebind schedules it.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are zeroed in one locked step, so hasPendingBindings turns false once this
            // pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
