/*
 * Binds one withdrawal record per row: convert maps the record's status to a label, shows the
 * transfer reference or a rejection link to match, then fills the name and time for every row.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.WithDrawBean;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

import java.util.List;

public class WithdrawListAdapter extends CommonListAdapter<WithDrawBean.WithdrawList.WithDraw> {

    public WithdrawListAdapter(Context context, List<WithDrawBean.WithdrawList.WithDraw> list, int item_type) {
        super(context, list, item_type);
    }

    @Override
    public void convert(ViewHolder holder, final WithDrawBean.WithdrawList.WithDraw withdraw) {
        // Status 0 is under review, 1 succeeded and shows out_biz_no, 2 was rejected and shows a
        // tappable reason; each case sets both optional views so recycled rows don't keep stale
        // ones. Any other status sets neither the label nor these views.
        switch (withdraw.getStatus()) {
            case 0:
                holder.setText(R.id.tv_withdraw_status, "审核中");
                holder.getView(R.id.tv_withdraw_to).setVisibility(View.GONE);
                holder.getView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                break;
            case 1:
                holder.getView(R.id.tv_withdraw_to).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_withdraw_to, withdraw.getOut_biz_no());
                holder.getView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                holder.setText(R.id.tv_withdraw_status, "提现成功");
                break;
            case 2:
                holder.getView(R.id.tv_withdraw_to).setVisibility(View.GONE);
                TextView texView = (TextView) holder.getView(R.id.tv_refuse_reason);
                texView.setVisibility(View.VISIBLE);
                // Tapping the reason opens a dialog titled "拒绝原因" showing the record's reason,
                // with one "我知道了" button that dismisses it; this listener is set only for status
                // 2.
                texView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.Builder dialog = new CustomDialog.Builder(context);
                        dialog.setMessage(withdraw.getReason()).setTitle("拒绝原因").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                });
                holder.setText(R.id.tv_withdraw_status, "被拒绝");
                break;
        }
        // Name and creation time are set for every record whatever its status.
        holder.setText(R.id.tv_withdraw_count, withdraw.getWithdraw_name());
        holder.setText(R.id.tv_withdraw_time, withdraw.getCreate_time());
    }
}
