/*
 * Creates the member-info screen binding. Twenty-three view ids map to slots 1 to 23: a title bar
 * with back and save controls, an avatar row, and rows whose ids end in name, gender, brithday,
 * introduction and identity, each with a container, an icon and a text. mapBindings fills a
 * twenty-four-slot array, and the constructor casts it into MemberInfoBinding's parameters in that
 * class's order. The root LinearLayout in slot 0 is kept here, because it is not among those
 * arguments. A single dirty bit marks a pending rebind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class MemberInfoBindingImpl extends MemberInfoBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 1);
        sViewsWithIds.put(R.id.login1_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
        sViewsWithIds.put(R.id.view_titlebar, 5);
        sViewsWithIds.put(R.id.rl_memberinfo_avater, 6);
        sViewsWithIds.put(R.id.iv_memberinfo_av, 7);
        sViewsWithIds.put(R.id.av_memberinfo, 8);
        sViewsWithIds.put(R.id.rl_memberinfo_name, 9);
        sViewsWithIds.put(R.id.iv_memberinfo_name, 10);
        sViewsWithIds.put(R.id.tv_memberinfo_name, 11);
        sViewsWithIds.put(R.id.rl_memberinfo_gender, 12);
        sViewsWithIds.put(R.id.iv_memberinfo_gender, 13);
        sViewsWithIds.put(R.id.tv_memberinfo_gender, 14);
        sViewsWithIds.put(R.id.rl_memberinfo_brithday, 15);
        sViewsWithIds.put(R.id.iv_memberinfo_brithday, 16);
        sViewsWithIds.put(R.id.tv_memberinfo_brithday, 17);
        sViewsWithIds.put(R.id.rl_memberinfo_introduction, 18);
        sViewsWithIds.put(R.id.iv_memberinfo_introduction, 19);
        sViewsWithIds.put(R.id.tv_memberinfo_introduction, 20);
        sViewsWithIds.put(R.id.rl_memberinfo_identity, 21);
        sViewsWithIds.put(R.id.iv_memberinfo_identity, 22);
        sViewsWithIds.put(R.id.tv_memberinfo_identity, 23);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MemberInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 24 is the root slot plus the twenty-three id slots; an added id needs a higher count
        // here.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    private MemberInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view,
                                      Object[] bindings) {
        // The first eight arguments are ImageViews from slots 8, 7, 16, 13, 22, 19, 10 and 2. The
        // containers follow from slots 6, 15, 12, 21, 18, 9 and 1, and the texts from 17, 14, 23,
        // 20, 11, 4 and 3. The last argument is the plain View from view_titlebar at slot 5.
        super(bindingComponent, view, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[16]
                , (ImageView) bindings[13]
                , (ImageView) bindings[22]
                , (ImageView) bindings[19]
                , (ImageView) bindings[10]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[14]
                , (TextView) bindings[23]
                , (TextView) bindings[20]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[5]
        );
        // Slot 0 is the root. Clearing its tag removes the marker that mapBindings read, before
        // setRootTag stores this binding there.
        this.rootLayout = (LinearLayout) bindings[0];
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
            // Zeroing the flags under the lock makes hasPendingBindings return false once this
            // pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
