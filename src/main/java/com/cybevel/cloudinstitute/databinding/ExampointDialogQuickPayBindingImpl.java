/*
 * Binds an inflated exampoint_dialog_quick_pay view tree to the fields declared by
 * ExampointDialogQuickPayBinding and adds its two radio buttons. mapBindings fills a ten-slot
 * array from the root tag and the id table. Slots 1 to 7 go to the parent constructor, slots 8 and
 * 9 become rbAlipay and rbWechat, and slot 0 is the root LinearLayout. With no bound variables,
 * the dirty flag only marks whether a rebind is scheduled, and executeBindings just clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.RadioButton;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout exampoint_dialog_quick_pay.
 */
public class ExampointDialogQuickPayBindingImpl extends ExampointDialogQuickPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The index given to each id is where mapBindings stores that view, and it must agree with
        // the bindings[] index cast in the private constructor. For example, tv_price maps to 7
        // and reaches the parent as its last TextView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBuy, 1);
        sViewsWithIds.put(R.id.layout_discount, 2);
        sViewsWithIds.put(R.id.rg_pay_type, 3);
        sViewsWithIds.put(R.id.tv_category_name, 4);
        sViewsWithIds.put(R.id.tv_discount_name, 5);
        sViewsWithIds.put(R.id.tv_pay_tips, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.rb_alipay, 8);
        sViewsWithIds.put(R.id.rb_wechat, 9);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RadioButton rbAlipay;
    @NonNull
    public final RadioButton rbWechat;
    @NonNull
    private final LinearLayout mboundView0;

    public ExampointDialogQuickPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slot 0 for the root plus the nine ids, the highest of which is index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ExampointDialogQuickPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as localFieldCount tells ViewDataBinding there are no observable fields to
        // listen to.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (LinearLayout) bindings[2]
            , (RadioGroup) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // The radio buttons live in this class, not in the parent, so only code holding the Impl
        // type can reach them.
        this.rbAlipay = (RadioButton) bindings[8];
        this.rbWechat = (RadioButton) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Reads and zeroes the flags under the same lock that invalidateAll takes, so a concurrent
     * invalidation is not lost. No view is updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
