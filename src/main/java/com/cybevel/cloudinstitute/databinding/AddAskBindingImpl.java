/*
 * Binds the ask-a-question form layout onto ContentFormBaseBinding. It maps twenty views and one
 * included upload-image layout into a bindings array, then casts the slots into the base class
 * constructor. The included binding shares this binding's rebind cycle. invalidateAll,
 * hasPendingBindings and executeBindings each forward to headerInclude, so the included work
 * happens whenever this binding's work does.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class AddAskBindingImpl extends ContentFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-one slots, matching the count given to mapBindings below. Only the view at slot 1
        // hosts an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The include_upload_img layout sits inside the view at slot 1. Its binding is stored at
        // slot 2, which the constructor casts to UploadImgBinding.
        sIncludes.setIncludes(1, new String[] {"include_upload_img"}, new int[] {2}, new int[] {R.layout.include_upload_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.zhuce1_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_singup, 6);
        sViewsWithIds.put(R.id.et_tab11_lsv, 7);
        sViewsWithIds.put(R.id.linearKind, 8);
        sViewsWithIds.put(R.id.group, 9);
        sViewsWithIds.put(R.id.rb_answer, 10);
        sViewsWithIds.put(R.id.rb_exam, 11);
        sViewsWithIds.put(R.id.rb_interest, 12);
        sViewsWithIds.put(R.id.rb_other, 13);
        sViewsWithIds.put(R.id.tv_addask_golds_value, 14);
        sViewsWithIds.put(R.id.checkReward0, 15);
        sViewsWithIds.put(R.id.checkReward1, 16);
        sViewsWithIds.put(R.id.checkReward2, 17);
        sViewsWithIds.put(R.id.checkReward3, 18);
        sViewsWithIds.put(R.id.checkReward4, 19);
        sViewsWithIds.put(R.id.checkReward5, 20);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts fully set, so the binding counts as pending before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AddAskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AddAskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves flag bit 0x1 for one tracked field, which is why
        // invalidateAll uses 0x2. Arguments follow the base constructor's parameter order, not
        // slot numbers: slots 15 to 20 are the six reward check boxes and slot 7 is the
        // ContainsEmojiEditText.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[15]
            , (CheckBox) bindings[16]
            , (CheckBox) bindings[17]
            , (CheckBox) bindings[18]
            , (CheckBox) bindings[19]
            , (CheckBox) bindings[20]
            , (ContainsEmojiEditText) bindings[7]
            , (RelativeLayout) bindings[1]
            , (RadioGroup) bindings[9]
            , (UploadImgBinding) bindings[2]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[8]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[13]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            );
        // sectionLayout is the slot 1 view that hosts the include. Its mapping tag is cleared once
        // the field holds it.
        this.sectionLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the first bit above the one reserved for the local field, and it marks the
            // whole layout dirty.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well means its views are refreshed in the same
        // pass.
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while its included binding has some.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass, after this binding's own
        // flags are cleared.
        executeBindingsOn(headerInclude);
    }
}
