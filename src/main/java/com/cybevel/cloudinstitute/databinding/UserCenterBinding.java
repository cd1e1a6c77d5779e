/*
 * Binds the user center layout: 47 views found by id plus an included tab-centre item layout,
 * handed to FragmentTabCenterBinding. The public constructor maps 50 slots, and the private one
 * casts them in the base constructor's parameter order. It then clears the tags on
 * relRootContainer and the slot-1 LinearLayout, registers itself on the root and marks itself and
 * tabCentreItemBinding dirty. The three flag methods each forward to that included binding, so it
 * is invalidated, checked and rebound together with this one.
 */
package com.cybevel.cloudinstitute.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.AvatarView;
import com.cybevel.cloudinstitute.view.MyScrollView;
import com.cybevel.cloudinstitute.view.ReboundScrollView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.text.GradientTextView;

public class UserCenterBinding extends FragmentTabCenterBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        // Unlike the other bindings here, the include sits on slot 1, not the root: the
        // view_tabcentre_itemview layout inside the view at slot 1 becomes the child binding in
        // slot 2. IncludedLayouts(50) covers every slot.
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(50);
        INCLUDES.setIncludes(1, new String[]{"view_tabcentre_itemview"}, new int[]{2}, new int[]{R.layout.view_tabcentre_itemview});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Ids take slots 3 to 49, after the two tagged layouts at 0 and 1 and the include at 2; a
        // new id needs the next free slot and a larger count in both places that pass 50.
        VIEWS_WITH_IDS.put(R.id.relVipOnlyShow, 3);
        VIEWS_WITH_IDS.put(R.id.relVipName2, 4);
        VIEWS_WITH_IDS.put(R.id.linearVipIcon2, 5);
        VIEWS_WITH_IDS.put(R.id.imgIconVip2, 6);
        VIEWS_WITH_IDS.put(R.id.tvVipGrade2, 7);
        VIEWS_WITH_IDS.put(R.id.tvVipUserState2, 8);
        VIEWS_WITH_IDS.put(R.id.tvVipEntrance2, 9);
        VIEWS_WITH_IDS.put(R.id.tvVipIntroduce2, 10);
        VIEWS_WITH_IDS.put(R.id.relMyScrollRoot, 11);
        VIEWS_WITH_IDS.put(R.id.scrollTabCenter, 12);
        VIEWS_WITH_IDS.put(R.id.relMyScrollInner, 13);
        VIEWS_WITH_IDS.put(R.id.linearShadowContent, 14);
        VIEWS_WITH_IDS.put(R.id.iv_avatar, 15);
        VIEWS_WITH_IDS.put(R.id.relOnlyName, 16);
        VIEWS_WITH_IDS.put(R.id.tvOnlyName, 17);
        VIEWS_WITH_IDS.put(R.id.tvLevel2, 18);
        VIEWS_WITH_IDS.put(R.id.rl_user_info, 19);
        VIEWS_WITH_IDS.put(R.id.ll_user_name, 20);
        VIEWS_WITH_IDS.put(R.id.tv_user_name, 21);
        VIEWS_WITH_IDS.put(R.id.tv_level, 22);
        VIEWS_WITH_IDS.put(R.id.tv_school_name, 23);
        VIEWS_WITH_IDS.put(R.id.iv_vip, 24);
        VIEWS_WITH_IDS.put(R.id.iv_mooncard, 25);
        VIEWS_WITH_IDS.put(R.id.iv_teacher, 26);
        VIEWS_WITH_IDS.put(R.id.imgNextTop, 27);
        VIEWS_WITH_IDS.put(R.id.rl_unlogin, 28);
        VIEWS_WITH_IDS.put(R.id.tv_fast_login, 29);
        VIEWS_WITH_IDS.put(R.id.icon_next, 30);
        VIEWS_WITH_IDS.put(R.id.tv_host, 31);
        VIEWS_WITH_IDS.put(R.id.ll_attention_count, 32);
        VIEWS_WITH_IDS.put(R.id.tv_attention_count, 33);
        VIEWS_WITH_IDS.put(R.id.ll_fans_count, 34);
        VIEWS_WITH_IDS.put(R.id.tv_fans_count, 35);
        VIEWS_WITH_IDS.put(R.id.ll_timeline_count, 36);
        VIEWS_WITH_IDS.put(R.id.tv_timeline_count, 37);
        VIEWS_WITH_IDS.put(R.id.relVipContainer, 38);
        VIEWS_WITH_IDS.put(R.id.relVipName, 39);
        VIEWS_WITH_IDS.put(R.id.linearVipIcon, 40);
        VIEWS_WITH_IDS.put(R.id.imgIconVip, 41);
        VIEWS_WITH_IDS.put(R.id.tvVipGrade, 42);
        VIEWS_WITH_IDS.put(R.id.tvVipUserState, 43);
        VIEWS_WITH_IDS.put(R.id.tvVipEntrance, 44);
        VIEWS_WITH_IDS.put(R.id.tvVipIntroduce, 45);
        VIEWS_WITH_IDS.put(R.id.imgVipAnimation, 46);
        VIEWS_WITH_IDS.put(R.id.reboundScrollView, 47);
        VIEWS_WITH_IDS.put(R.id.viewReboundPaddingTop, 48);
        VIEWS_WITH_IDS.put(R.id.emptyLayoutCenter, 49);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public UserCenterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 must be one more than the highest slot, 49, which holds emptyLayoutCenter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, INCLUDES, VIEWS_WITH_IDS));
    }

    private UserCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts line up with the base constructor's parameters, not slot order. Slot 49
        // (emptyLayoutCenter) comes first, slot 0 is passed as a RelativeLayout, and the included
        // TabCentreItemBinding from slot 2 comes last. Slots 25 and 26, mapped from iv_mooncard
        // and iv_teacher, are cast to TextView, so those views must be TextViews in the layout.
        super(bindingComponent, root, 1
                , (JeaLightEmptyLayout) bindings[49]
                , (ImageView) bindings[30]
                , (ImageView) bindings[41]
                , (ImageView) bindings[6]
                , (ImageView) bindings[27]
                , (ImageView) bindings[46]
                , (AvatarView) bindings[15]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (ImageView) bindings[24]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[40]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[20]
                , (ReboundScrollView) bindings[47]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[38]
                , (RelativeLayout) bindings[39]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[28]
                , (RelativeLayout) bindings[19]
                , (MyScrollView) bindings[12]
                , (TextView) bindings[33]
                , (TextView) bindings[35]
                , (TextView) bindings[29]
                , (TextView) bindings[31]
                , (TextView) bindings[22]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (TextView) bindings[23]
                , (TextView) bindings[37]
                , (TextView) bindings[21]
                , (TextView) bindings[44]
                , (TextView) bindings[9]
                , (GradientTextView) bindings[42]
                , (GradientTextView) bindings[7]
                , (TextView) bindings[45]
                , (TextView) bindings[10]
                , (TextView) bindings[43]
                , (TextView) bindings[8]
                , (View) bindings[48]
                , (TabCentreItemBinding) bindings[2]
        );
        // Both the base's relRootContainer and the slot-1 LinearLayout lose their tags here, so
        // neither keeps the tag mapBindings read.
        this.relRootContainer.setTag(null);
        // mRootLayout comes from slot 1, not slot 0 as in the other bindings, because slot 0 is
        // the RelativeLayout handed to the base.
        this.mRootLayout = (LinearLayout) bindings[1];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With a local field count of 1, this class uses bit 0x2 as its own dirty bit; the
            // included binding keeps its own flags and is invalidated separately below.
            mDirtyFlags = 0x2L;
        }
        tabCentreItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the tab-centre item alone makes this binding report pending, even after
        // its own flags are cleared.
        if (tabCentreItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock; nothing here writes a view, so only the
        // included binding's pass has a visible effect.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the tab-centre item's pending bindings within this pass.
        executeBindingsOn(tabCentreItemBinding);
    }
}
