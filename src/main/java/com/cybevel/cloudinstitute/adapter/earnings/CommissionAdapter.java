/*
 * Binds each commission record to one earnings row. The row shows the reward, the pay time, the
 * item bought and the buyer's nickname. A status code then sets the label text, its left icon, its
 * colour and whether the support icon is shown. Only the failed status shows that icon, and
 * tapping it opens the support chat.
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
import com.cybevel.cloudinstitute.data.earnings.Commission;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class CommissionAdapter extends CommonRecyclerAdapter {

    public CommissionAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list item must be a Commission, or this cast throws.
        bindCommission(helper, (Commission) item);
    }

    protected void bindCommission(BaseViewHolder holder, Commission commission) {
        super.convert(holder, commission);

        if (commission == null) {
            return;
        }

        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);

        // The reward is joined straight into the text, so it prints in its own default string form
        // with no fixed number of decimals.
        holder.setText(R.id.tvMoney, "获得" + commission.getReward() + "元");//获得提现金额
        holder.setText(R.id.tvTime, commission.getPayTime());//支付时间
        holder.setText(R.id.tvAdvance, "购买了" + commission.getDetailName());//购买内容
        holder.setText(R.id.tvNickName, "用户@" + commission.getNickName());//昵称

        // Each case sets the label, icon, colour and support-icon visibility together. A status
        // outside 0 to 2 changes none of them, so the row keeps whatever an earlier binding left.
        switch (commission.getStatus()) {
            //0审核中1审核通过 可提现 2审核失败
            case 0:
                // The support icon is hidden here because a recycled row may have shown it for a
                // failed record.
                holder.getView(R.id.ivKefu).setVisibility(View.GONE);
                UiUtils.setLeftDrawable(tvStatus, R.drawable.icon_ing);
                holder.setText(R.id.tvStatus, "审核中");
                tvStatus.setTextColor(UiUtils.getColor(R.color.y_tab_color));
                break;
            case 1:
                holder.getView(R.id.ivKefu).setVisibility(View.GONE);
                UiUtils.setLeftDrawable(tvStatus, R.drawable.icon_success);
                holder.setText(R.id.tvStatus, "可提现");
                tvStatus.setTextColor(UiUtils.getColor(R.color.withdraw_success_text_color));
                break;
            case 2:
                holder.getView(R.id.ivKefu).setVisibility(View.VISIBLE);
                // The listener casts mContext to BaseActivity when tapped, so the adapter must be
                // built with a BaseActivity context, or the tap throws ClassCastException.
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
