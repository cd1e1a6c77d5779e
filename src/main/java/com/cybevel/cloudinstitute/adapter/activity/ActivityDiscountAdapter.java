/*
 * Binds each coupon row and handles its single action button. The row shows the coupon's title and
 * content, and getHasCoucon() picks the look: 0 hides the status icon and offers claiming, any
 * other value shows the icon and offers use. A click on an unheld coupon claims it through
 * ActivityModel.receiveOpenCoupon when signed in, or stores the coupon in preferences and opens
 * sign-in. A click on a held coupon opens a purchase screen chosen by coupon type, gated by
 * vipOnSale or a stored groupBuyingId. A successful claim posts RefreshDiscountEvent, shows
 * ActivityDiscountDialog and switches the row to its held look in place.
 */
package com.cybevel.cloudinstitute.adapter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.activity.ActivityDiscountData;
import com.cybevel.cloudinstitute.event.activity.RefreshDiscountEvent;
import com.cybevel.cloudinstitute.model.activity.ActivityModel;
import com.cybevel.cloudinstitute.ui.activity.ActivityGroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.dialog.activity.ActivityDiscountDialog;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ActivityDiscountAdapter extends CommonRecyclerAdapter {
    /**
     * Starts false, so until the owner calls setVipOnSale(true), using a type-1 coupon only shows
     * the "会员已下架" toast.
     */
    private boolean vipOnSale = false;

    public ActivityDiscountAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a CouponEntity; any other type throws ClassCastException here.
        convertCoupon(helper, (ActivityDiscountData.DataEntity.CouponEntity) item);
    }

    public void setVipOnSale(boolean vipOnSale) {
        this.vipOnSale = vipOnSale;
    }

    /**
     * 数据绑定
     *
     * @param helper
     * @param coupon
     */
    protected void convertCoupon(final BaseViewHolder helper, final ActivityDiscountData.DataEntity.CouponEntity coupon) {
        // The base binding runs before the null check, so a null coupon still gets it but nothing
        // below.
        super.convert(helper, coupon);
        if (coupon == null) {
            return;
        }
        helper.setText(R.id.tvSubtract, coupon.getTitle());
        helper.setText(R.id.tvFull, coupon.getContent());
        // Only 0 counts as unclaimed for the label. The click switch handles just 0 and 1, so any
        // other value shows "去使用" but does nothing when clicked.
        if (coupon.getHasCoucon() == 0) {
            helper.getView(R.id.ivStatus).setVisibility(View.GONE);
            helper.setText(R.id.tvStatus, "领取");
        } else {
            helper.getView(R.id.ivStatus).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvStatus, "去使用");
        }
        // A new listener replaces the old one on each bind, so a recycled row always acts on the
        // coupon bound to it now.
        helper.getView(R.id.tvStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The held flag is read at click time from the coupon object, not from the label
                // shown.
                switch (coupon.getHasCoucon()) {
                    //已领取 去使用
                    case 1:
                        // Type 1 goes to the member screen; every other type, including 2, goes to
                        // the group-buying screen.
                        if (coupon.getType() == 1) {
                            //  1. 会员活动-去使用-页面跳转次数
                            XiaoxiAnalytics.recordXiaoxiEvent("coupon_vip_use_click");
                            if (vipOnSale) {
                                //跳转会员页面
                                Intent intent = new Intent(mContext, SecondVipDetailActivity.class);
                                intent.putExtra("vipFunctionType", 11);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.showToast(mContext, "会员已下架");
                            }
                        } else {
                            //  2. 套票活动-去使用-页面跳转次数
                            XiaoxiAnalytics.recordXiaoxiEvent("coupon_tp_use_click");
                            //跳转套票页面
                            int groupBuyingId = SpUtils.getInt(mContext, "groupBuyingId");
                            // The id comes from preferences, not from the coupon; a stored value
                            // of 0 or below falls to the customer-service toast.
                            if (groupBuyingId > 0) {
                                Intent groupBuyIntent = new Intent(mContext, ActivityGroupBuyingActivity.class);
                                groupBuyIntent.putExtra("type", 1);
                                groupBuyIntent.putExtra("groupBuyingId", groupBuyingId);
                                groupBuyIntent.putExtra("questionBankType", 11);
                                mContext.startActivity(groupBuyIntent);
                            } else {
                                ToastUtil.showToast(mContext, "商品整理中，请联系客服");
                            }
                        }
                        break;
                    //未领取 领取
                    case 0:
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            // Only types 1 and 2 record an analytics event; other types are still
                            // claimed.
                            switch (coupon.getType()) {
                                case 1:
                                    XiaoxiAnalytics.recordXiaoxiEvent("coupon_vip_get_click");
                                    break;
                                case 2:
                                    XiaoxiAnalytics.recordXiaoxiEvent("coupon_tp_get_click");
                                    break;
                            }
                            receiveCoupon(helper, coupon);
                        } else {
                            // Signed-out users are not claimed here; the code and type are left in
                            // preferences under couponCode and couponType before sign-in opens.
                            SpUtils.put(mContext, "couponCode", coupon.getCode());
                            SpUtils.put(mContext, "couponType", coupon.getType());
                            SignInNavigator.startSignIn(mContext);
                        }
                        break;
                }
            }
        });
    }

    /**
     * receiveCoupon reports one of four outcomes through the listener, and each callback updates
     * the holder captured when the button was clicked.
     */
    private void receiveCoupon(final BaseViewHolder helper, final ActivityDiscountData.DataEntity.CouponEntity coupon) {
        if (coupon == null) {
            return;
        }
        ActivityModel activityModel = new ActivityModel();
        activityModel.receiveOpenCoupon(coupon.getCode(), new ActivityModel.ReceiveOpenCouponListener() {
            @Override
            public void onReceive() {
                // The server says this coupon was already claimed; the label goes back to "领取".
                ToastUtil.showToast(mContext, "您已领取过了");
                helper.setText(R.id.tvStatus, "领取");
            }

            @Override
            public void onOverfulfil() {
                ToastUtil.showToast(mContext, "优惠券已被领取完了");
                helper.setText(R.id.tvStatus, "领取");
            }

            @Override
            public void onSuccess() {
                // The event is posted before the row changes, so subscribers refresh their coupon
                // data; the dialog gets the coupon type so it can match the coupon kind.
                EventBus.getDefault().post(new RefreshDiscountEvent());
                ActivityDiscountDialog dialog = new ActivityDiscountDialog(coupon.getType(), mContext);
                dialog.show();
                helper.setText(R.id.tvStatus, "去使用");
                helper.getView(R.id.ivStatus).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
                ToastUtil.showToast(mContext, "领取失败");
                helper.setText(R.id.tvStatus, "领取");
            }

        });
    }

}
