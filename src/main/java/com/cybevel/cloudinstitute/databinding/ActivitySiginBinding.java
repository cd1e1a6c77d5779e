/*
 * Binds the sign-in layout: a RelativeLayout root plus 25 id-bearing views, among them input
 * fields, clear and show-password icons, section layouts and text views. mapBindings walks the
 * tree once into a 26-slot array, and the private constructor casts slots 1 to 25, in order, to
 * the fields of LoginActivityBinding. The root is then tagged with this binding and invalidateAll
 * requests a rebind. executeBindings only clears the pending flag, as the code sets no view
 * values.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binds layout activity_sigin.
 */
public class ActivitySiginBinding extends LoginActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the id names in alphabetical order from 1 to 25; slot 0 is reserved for the
        // root, so the map never uses it.
        sViewsWithIds.put(R.id.btn_login, 1);
        sViewsWithIds.put(R.id.et_invite_code, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.iv_clear_invite_code, 5);
        sViewsWithIds.put(R.id.iv_clear_password, 6);
        sViewsWithIds.put(R.id.iv_clear_username, 7);
        sViewsWithIds.put(R.id.iv_display_password, 8);
        sViewsWithIds.put(R.id.layout_content, 9);
        sViewsWithIds.put(R.id.layout_header, 10);
        sViewsWithIds.put(R.id.layout_invite_code, 11);
        sViewsWithIds.put(R.id.layout_password, 12);
        sViewsWithIds.put(R.id.layout_send_code, 13);
        sViewsWithIds.put(R.id.layout_username, 14);
        sViewsWithIds.put(R.id.tv_forget_password, 15);
        sViewsWithIds.put(R.id.tv_invite_code_tip, 16);
        sViewsWithIds.put(R.id.tv_login_title, 17);
        sViewsWithIds.put(R.id.tv_password_tip, 18);
        sViewsWithIds.put(R.id.tv_qq_login, 19);
        sViewsWithIds.put(R.id.tv_quick_login, 20);
        sViewsWithIds.put(R.id.tv_send_code, 21);
        sViewsWithIds.put(R.id.tv_sigin_agreement, 22);
        sViewsWithIds.put(R.id.tv_sigin_privacy, 23);
        sViewsWithIds.put(R.id.tv_username_tip, 24);
        sViewsWithIds.put(R.id.tv_wechat_login, 25);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySiginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root plus 25 ids and must stay one past the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivitySiginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the type each view must have: slot 1 a Button, 2 to 4 EditTexts, 5 to 8
        // ImageViews, 9 to 14 LinearLayouts and 15 to 25 TextViews. A view of another type in the
        // layout makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the binding be stored on, and later found
        // from, the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets whatever was there, including the starting -1L, to one bit, so a full rebind
            // is pending.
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
