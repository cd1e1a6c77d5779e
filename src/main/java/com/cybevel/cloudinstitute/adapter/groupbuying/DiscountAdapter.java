/*
 * Shows a list of discount coupons: the amount off, the minimum spend or a no-threshold label, the
 * deadline, and a background and clickability chosen by status. An optional order amount given to
 * the second constructor, kept in threshold, makes a status 1 coupon unavailable when the order is
 * below its minimum. convert casts each element to DiscountData and delegates to bindDiscount.
 */
package com.cybevel.cloudinstitute.adapter.groupbuying;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.groupbuying.DiscountListData;

import java.util.List;

/**
 * 优惠券列表适配器
 */

public class DiscountAdapter extends CommonRecyclerAdapter {
    /**
     * Order amount to compare against each coupon's minimum; 0, the default left by the first
     * constructor, turns the check off.
     */
    private float threshold;

    public DiscountAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    public DiscountAdapter(Context context, int layoutResId, @Nullable List<DiscountListData.DiscountData> data, float threshold) {
        super(context, layoutResId, data);
        this.threshold = threshold;
    }

    protected void bindDiscount(BaseViewHolder holder, DiscountListData.DiscountData item){
        super.convert(holder, item);

        if (item == null) {
            return;
        }
        holder.setText(R.id.tvSubtract, String.valueOf(item.getSubtract()));
        // A full of 0 means the coupon has no minimum spend and gets the no-threshold label
        // instead of a number.
        if (item.getFull() == 0) {
            holder.setText(R.id.tvFull, "无门槛代金券");
        } else {
            holder.setText(R.id.tvFull, "" + item.getFull() + "");
        }
        holder.setText(R.id.tvDeadline, "" + item.getDeadlineStr());
        // Status 1 is enabled or disabled by the threshold check; statuses 2 and 3 are always
        // disabled with coupon_img2; any other value leaves the recycled row's previous background
        // and clickability.
        switch (item.getStatus()){
            // Example: with threshold 80 and full 100, 80 < 100 so the coupon gets coupon_img2 and
            // is not clickable; with threshold 120, or 0, it gets coupon_img1 and is clickable.
            case 1:
                //传入了订单金额且低于优惠券门槛时该优惠券不可用
                if (threshold != 0 && threshold < item.getFull()) {
                    holder.getView(R.id.rlDiscount).setClickable(false);
                    holder.setBackgroundRes(R.id.rlDiscount,R.drawable.coupon_img2);
                    holder.setText(R.id.tvStatus,"");
                } else {
                    holder.setBackgroundRes(R.id.rlDiscount,R.drawable.coupon_img1);
                    holder.setText(R.id.tvStatus,"");
                    holder.getView(R.id.rlDiscount).setClickable(true);
                }
                break;
            case 2:
                holder.getView(R.id.rlDiscount).setClickable(false);
                holder.setBackgroundRes(R.id.rlDiscount,R.drawable.coupon_img2);
                holder.setText(R.id.tvStatus,"");
                break;
            case 3:
                holder.getView(R.id.rlDiscount).setClickable(false);
                holder.setBackgroundRes(R.id.rlDiscount,R.drawable.coupon_img2);
                holder.setText(R.id.tvStatus,"");
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindDiscount(holder, (DiscountListData.DiscountData) item);
    }
}
