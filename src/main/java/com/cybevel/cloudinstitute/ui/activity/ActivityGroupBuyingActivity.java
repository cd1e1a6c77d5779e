package com.cybevel.cloudinstitute.ui.activity;

/**
 * 活动套票页：the package page opened from an activity coupon. It takes the same extras as
 * GroupBuyingActivity ("type", "groupBuyingId", "questionBankType") and shows the same page.
 */
public class ActivityGroupBuyingActivity extends GroupBuyingActivity {
}
