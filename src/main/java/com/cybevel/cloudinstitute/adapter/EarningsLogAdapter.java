/*
 * Binds each earnings log entry to a row: its name with the gold gained, its pay time, and a fee
 * in yuan shown only when the fee is not zero.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.EarningsLogPage;

import java.util.List;

public class EarningsLogAdapter extends CommonListAdapter<EarningsLogPage.EarningsLogPageBean.ListBean> {


    private int logType;

    public EarningsLogAdapter(Context context, List<EarningsLogPage.EarningsLogPageBean.ListBean> data, int layoutId, int logType) {
        super(context, data, layoutId);
        this.logType = logType;
    }


    @Override
    public void convert(ViewHolder viewHolder, EarningsLogPage.EarningsLogPageBean.ListBean bean) {
        viewHolder.setText(R.id.tv_menu1, bean.getEarningsName() + ":" + bean.getGetGold() + "学金币");
        viewHolder.setText(R.id.tv_menu2, bean.getPayTime());
        // A fee of 0 clears the text so a recycled row does not keep an earlier fee; otherwise a
        // fee of 12, for example, shows "12元".
        if (bean.getFee() == 0) {
            viewHolder.setText(R.id.tv_icons, "");
        } else {
            viewHolder.setText(R.id.tv_icons, String.valueOf(bean.getFee() + "元"));
        }
    }

}
