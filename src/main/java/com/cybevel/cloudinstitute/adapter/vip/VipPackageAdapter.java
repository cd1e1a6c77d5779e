/*
 * Binds one purchasable membership package per row: title from the group name, a formatted selling
 * price, and a highlighted background when the package is marked selected.
 */
package com.cybevel.cloudinstitute.adapter.vip;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.vip.VipPackageInfo;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

public class VipPackageAdapter extends CommonRecyclerAdapter {

    public VipPackageAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in this adapter's data must be a VipPackage or the cast throws.
        VipPackageInfo.VipPackage data = (VipPackageInfo.VipPackage) item;
        bindPackage(helper, data);
    }

    protected void bindPackage(BaseViewHolder helper, VipPackageInfo.VipPackage vp) {
        // The base adapter's binding runs first, then the row fields are set.
        super.convert(helper, vp);

        helper.setText(R.id.tvPackageTitle, vp.getGroupName());

        // A zero original price skips formatting it; otherwise it is formatted into tvEconomize.
        if (vp.getOriginalPrice() == 0) {
            helper.getView(R.id.tvEconomize).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvEconomize).setVisibility(View.GONE);
            helper.setText(R.id.tvEconomize, "" + StringUtils2.formatDecimal("" + vp.getOriginalPrice()) + "");
        }
        // The numeric price is turned into a string before StringUtils2.formatDecimal formats it.
        helper.setText(R.id.tvPrice, StringUtils2.formatDecimal("" + vp.getSellingPrice()));

        // Only a selected value of exactly 1 gets the selected background; any other value gets
        // the plain one.
        if (vp.getSelected() == 1) {
            helper.setBackgroundRes(R.id.rlPackage, R.drawable.bg_vip_package_select);
        } else {
            helper.setBackgroundRes(R.id.rlPackage, R.drawable.bg_button10);
        }
    }
}
