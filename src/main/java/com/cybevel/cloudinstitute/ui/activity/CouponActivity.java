package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.ui.activity.me.DiscountActivity;

/**
 * 我的优惠券：the Mine-tab coupon list, the same screen as me.DiscountActivity.
 */
public class CouponActivity extends DiscountActivity {
}
