/*
 * Binds each withdrawal record to one earnings row. The row shows the amount, formatted to two
 * decimals, and the update time. A status code then sets the label text, its left icon, its colour
 * and whether the support icon is shown. Only the failed status reveals that icon, and tapping it
 * opens the support chat from the hosting activity.
 */
package com.cybevel.cloudinstitute.adapter.earnings;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.earnings.Withdraw;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.text.DecimalFormat;
import java.util.List;

public class WithdrawAdapter extends CommonRecyclerAdapter {

    public WithdrawAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list item must be a Withdraw, or this cast throws.
        bindWithdraw(helper, (Withdraw) item);
    }

    protected void bindWithdraw(BaseViewHolder holder, Withdraw withdraw) {
        super.convert(holder, withdraw);

        // A null record leaves the row as it was last bound.
        if (withdraw == null) {
            return;
        }

        final TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);

        // The "0.00" pattern always prints two decimals and rounds half-even, so 5 shows as
        // "提现5.00元" and 3.456 as "提现3.46元".
        holder.setText(R.id.tvAdvance, "提现" + new DecimalFormat("0.00").format(withdraw.getMoney()) + "元");
        holder.setText(R.id.tvTime, withdraw.getUpdateTime());
        // A status outside 0 to 2 matches no case and changes nothing, so a recycled row keeps its
        // previous label, icon and colour.
        switch (withdraw.getStatus()) {
            //提现状态 0审核中 1提取成功 2提取失败
            case 0:
                // The support icon is hidden for pending and successful records because a reused
                // row may have shown it before.
                holder.getView(R.id.ivKefu).setVisibility(View.GONE);
                UiUtils.setLeftDrawable(tvStatus, R.drawable.icon_ing);
                holder.setText(R.id.tvStatus, "审核中");
                tvStatus.setTextColor(UiUtils.getColor(R.color.y_tab_color));
                break;
            case 1:
                holder.getView(R.id.ivKefu).setVisibility(View.GONE);
                UiUtils.setLeftDrawable(tvStatus, R.drawable.icon_success);
                holder.setText(R.id.tvStatus, "已到帐");
                tvStatus.setTextColor(UiUtils.getColor(R.color.withdraw_success_text_color));
                break;
            case 2:
                holder.getView(R.id.ivKefu).setVisibility(View.VISIBLE);
                // The tap casts mContext to BaseActivity, so this adapter must be created with a
                // BaseActivity as its context, or the click throws ClassCastException.
                holder.getView(R.id.ivKefu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImManager.openKefuChat((BaseActivity) mContext);
                    }
                });
                UiUtils.setLeftDrawable(tvStatus, R.drawable.icon_earnings_fail);
                holder.setText(R.id.tvStatus, "不通过");
                tvStatus.setTextColor(UiUtils.getColor(R.color.withdraw_fail_text_color));
                break;
            default:
                break;
        }
    }
}
