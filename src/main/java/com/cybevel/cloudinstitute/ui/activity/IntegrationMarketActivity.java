package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.ui.activity.goldshop.GoldShopActivity;

/**
 * 兑换中心：exchanging gold coins for goods and coupons, the same screen as GoldShopActivity.
 */
public class IntegrationMarketActivity extends GoldShopActivity {
}
