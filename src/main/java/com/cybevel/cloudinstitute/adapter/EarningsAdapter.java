/*
 * Fills each row of an earnings list with the earnings name, the creation time and the amount
 * earned.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.ListBean;

import java.util.List;

/**
 * 收益列表Adapter
 */

public class EarningsAdapter extends CommonListAdapter<ListBean> {
    private int viewType;
    public EarningsAdapter(Context mcontext, List<ListBean> datas, int layoutId,int type) {
        super(mcontext, datas, layoutId);
        viewType = type;
    }

    @Override
    public void convert(ViewHolder holder, ListBean listBean) {
        holder.setText( R.id.tv_menu1,listBean.getEarnings_name());
        holder.setText( R.id.tv_menu2,listBean.getCreate_time());
        // The amount is shown with a leading + and a trailing 元; for example, money 5 becomes +5元.
        holder.setText( R.id.tv_icons, String.valueOf("+" + listBean.getMoney() + "元"));

    }
}
