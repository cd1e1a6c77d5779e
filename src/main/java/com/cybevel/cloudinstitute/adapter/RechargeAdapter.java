/*
 * Binds recharge records, each row showing the pay time, the activity name and an invoice button.
 * receiptDisplay 0 hides the button and any other value shows it. existsBill 0 labels it "开发票" and
 * opens BillActivity with the record id and a recharge flag. Any other existsBill labels it "查看发票"
 * and passes the id to the listener set through setClickListener.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.RechargeData;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeAdapter extends CommonRecyclerAdapter {

    /**
     * Only used for records that already have a bill, and it has to be set before such a button is
     * tapped.
     */
    private OnRechargeClickListener clickListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecharge(helper, (RechargeData.Recharge)item);
    }


    public RechargeAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }


    protected void bindRecharge(BaseViewHolder helper, RechargeData.Recharge recharge) {
        super.convert(helper, recharge);
        if (recharge == null) return;

        Date date = new Date();
        // payTime is used as epoch milliseconds. 1000 formats as 1970-01-01 00:00:01 in a UTC time
        // zone.
        date.setTime(recharge.getPayTime());
        // A new formatter is made on each bind and uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(date);
        helper.setText(R.id.tv_menu2,time);

        helper.setText(R.id.tv_menu1, recharge.getActivityName());
        if (recharge.getReceiptDisplay()==0) helper.getView(R.id.btn_bill).setVisibility(View.GONE);
        else helper.getView(R.id.btn_bill).setVisibility(View.VISIBLE);

        //0:去开发票，1：查看发票
        if (recharge.getExistsBill()== 0) helper.setText(R.id.btn_bill, "开发票");
        else  helper.setText(R.id.btn_bill, "查看发票");


        helper.getView(R.id.btn_bill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // existsBill is read when the button is tapped, so a bean changed after binding
                // changes the action without a rebind.
                if (recharge.getExistsBill() == 0) {
                    XiaoxiAnalytics.recordXiaoxiEvent("mine_coin_record_invoice");
                    Intent intent = new Intent(mContext, BillActivity.class);
                    intent.putExtra("orderId", String.valueOf(recharge.getId()));
                    intent.putExtra("recharge", true);
                    mContext.startActivity(intent);
                } else {
                    clickListener.onClick(recharge.getId());
                }
            }
        });

    }

    public void setClickListener(OnRechargeClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnRechargeClickListener {
        void onClick(int mingxiId);
    }
}
