/*
 * Binds each voucher bean to one list row, showing its face value, its spending threshold and its
 * expiry text. Whole-number amounts are printed without a decimal part, and other amounts keep
 * their fraction.
 */
package com.cybevel.cloudinstitute.adapter.coupon;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.coupon.NewUserCouponData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

public class NewCouponAdapter extends CommonRecyclerAdapter {

    public NewCouponAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast requires every list item to be a coupon bean.
        bindCoupon(helper, (NewUserCouponData.DataBean.CouponListBean) item);
    }

    protected void bindCoupon(BaseViewHolder holder, final NewUserCouponData.DataBean.CouponListBean couponData) {
        super.convert(holder, couponData);

        // A null item leaves the row exactly as it was last bound.
        if (couponData == null) {
            return;
        }

        final TextView tvCouponMoney = (TextView) holder.getView(R.id.tvItemCouponMoney);
        TextView tvCouponLimit = (TextView) holder.getView(R.id.tvItemCouponLimit);
        TextView tvCouponTime = (TextView) holder.getView(R.id.tvItemCouponTime);

        double price = couponData.getSubtract();//代金券面值
        double full = couponData.getFull();//全额减额数
        couponData.getDays();//代金券使用期限
        String deadline = couponData.getDeadline();//代金券失效时间

        // The cast truncates toward zero, for example 12.5 becomes 12, so comparing it with the
        // double tells whether the amount has no fraction.
        int priceNum = (int) price;
        int fullNum = (int) full;

        // A threshold above zero prints, for example, 100.0 as "满100可用" and 99.5 as "满99.5可用". A
        // zero or negative threshold shows the no-threshold label.
        if (full > 0) {
            if (fullNum == full) {
                tvCouponLimit.setText("满" + fullNum + "可用");
            } else {
                tvCouponLimit.setText("满" + full + "可用");
            }
        } else {
            tvCouponLimit.setText("无门槛代金券");
        }
        // 20.0 prints as "¥20" and 20.5 as "¥20.5".
        if (priceNum == price) {
            tvCouponMoney.setText("¥" + priceNum);
        } else {
            tvCouponMoney.setText("¥" + price);
        }
        // An empty deadline still sets "" so a recycled row drops the old date.
        if (!StringUtils2.isEmpty(deadline)) {
            tvCouponTime.setText(deadline);
        } else {
            tvCouponTime.setText("");
        }
    }
}
