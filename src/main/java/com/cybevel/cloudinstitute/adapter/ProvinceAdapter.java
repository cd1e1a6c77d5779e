/*
 * Binds a list of AddressBean province entries. Each row shows the label, colored kb_tap when
 * status is true and gray #444444 otherwise.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.AddressBean;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

/**
 * description: 省份列表
 */
public class ProvinceAdapter extends CommonRecyclerAdapter {


    public ProvinceAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an AddressBean, or this cast fails.
        bindProvince(helper, (AddressBean)item);
    }


    protected void bindProvince(BaseViewHolder helper, AddressBean item) {

        helper.setText(R.id.textview, item.getLabel());
        // The color is set on every bind, so a recycled row never keeps a stale highlight.
        helper.setTextColor(R.id.textview, item.isStatus()? UiUtils.getColor(R.color.kb_tap): Color.parseColor("#444444"));

    }


}
