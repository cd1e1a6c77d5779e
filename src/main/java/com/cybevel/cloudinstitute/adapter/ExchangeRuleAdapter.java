/*
 * Fills each exchange-rule row's single text view with its rule string through CommonListAdapter's
 * convert.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

/**
 * 兑换规则适配器
 */
public class ExchangeRuleAdapter extends CommonListAdapter<String> {


    /**
     * The layout passed in must contain tv_item_exchange_rule, which convert writes on every bind.
     */
    public ExchangeRuleAdapter(Context context, List<String> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String s) {
        // A null or empty rule clears the row text so a recycled row shows nothing.
        if (!StringUtils2.isEmpty(s)) {
            holder.setText(R.id.tv_item_exchange_rule, s);
        } else {
            holder.setText(R.id.tv_item_exchange_rule, "");
        }
    }
}
