/*
 * Binds the district entries of an address list, one text row for each AreaBean.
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

public class AreaAdapter extends CommonRecyclerAdapter {

    public AreaAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindArea(helper, (AddressBean.CityBean.AreaBean) item);

    }

    /**
     * 区级
     */
    protected void bindArea(BaseViewHolder helper, AddressBean.CityBean.AreaBean item) {
        helper.setText(R.id.textview, item.getLabel());
        // Uses kb_tap when the item's status is true and dark grey #444444 otherwise, so a
        // recycled row never keeps the previous colour.
        helper.setTextColor(R.id.textview, item.isStatus() ? UiUtils.getColor(R.color.kb_tap)
                : Color.parseColor("#444444"));
    }

}
