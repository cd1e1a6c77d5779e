package com.cybevel.cloudinstitute.jobs.l;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.me.ExchangeDiscountCouponActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the VIP and coupon jobs rest on: sign-in before buying, redeem codes that are used up. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {
    @Rule
    public final AppRule app = new AppRule();

    /** A signed-out user sees the VIP plans; buying one first opens the sign-in screen, and no order is made. */
    @Test
    public void buyingVipAsksSignedOutUserToSignIn() {
        Activity vip = VipPurchase.vipPage(app);
        app.click(vip.findViewById(R.id.tvBuyStart));
        assertEquals(SigInActivity.class, app.followNext().getClass());
        assertEquals(0, app.server().orderIds().size());
    }

    /** A redeem code whose coupons are all taken (30026) says so. */
    @Test
    public void redeemCodeOfUsedUpCouponsSaysSo() {
        app.signIn();
        VipPurchase.redeem(app, app.launch(ExchangeDiscountCouponActivity.class), "ALLGONE");
        app.waitForToast("优惠券兑换完了");
    }
}
