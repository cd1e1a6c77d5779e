package com.cybevel.cloudinstitute.jobs.l;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.ActivityDiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.CouponActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.me.ExchangeDiscountCouponActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L5, L6: my coupons, redeeming a code, picking a coupon while paying, and the activity coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    /** A redeem code of the server's seed: 10 off without threshold. */
    static final String CODE = "STUDY2024";

    @Rule
    public final AppRule app = new AppRule();

    /** L5: "my coupons" starts empty; a redeem code checks the input and the code, then the coupon is listed. */
    @Test
    public void redeemCodeAddsCouponToMyCoupons() {
        app.signIn();
        Activity coupons = app.launch(CouponActivity.class);
        app.waitForText("暂无优惠券");
        app.click(coupons.findViewById(R.id.tv_right));
        Activity exchange = app.followNext();
        assertEquals(ExchangeDiscountCouponActivity.class, exchange.getClass());
        app.click(exchange.findViewById(R.id.tv_exchange));
        app.waitForToast("请输入兑换码");
        VipPurchase.redeem(app, exchange, "NOSUCHCODE");
        app.waitForToast("兑换码有误");
        VipPurchase.redeem(app, exchange, CODE);
        app.waitForToast("兑换成功");
        app.waitUntil("the redeem screen to close", exchange::isFinishing);
        View list = coupons.getWindow().getDecorView();
        app.waitUntil("the coupon in my coupons", () -> AppRule.findText(list, "无门槛代金券") != null);

        Activity again = app.launch(ExchangeDiscountCouponActivity.class);
        VipPurchase.redeem(app, again, CODE);
        app.waitForToast("已领取过");
    }

    /** L5: while paying for VIP, the coupon row opens the coupon picker; the picked coupon comes off the price. */
    @Test
    public void couponPickedWhilePayingLowersThePrice() {
        app.signIn();
        VipPurchase.redeem(app, app.launch(ExchangeDiscountCouponActivity.class), CODE);
        app.waitForToast("兑换成功");
        Activity vip = VipPurchase.vipPage(app);
        app.waitForAnswers();
        app.click(vip.findViewById(R.id.tvBuyStart));
        View dialog = AppRule.lastWindow();
        VipPurchase.pickCoupon(app, vip, dialog);
        assertEquals("减10", ((android.widget.TextView) dialog.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals("¥389.0", ((android.widget.TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
    }

    /** The activity coupon page as a timeline card of share type 23 opens it. */
    private Activity activityCoupons() {
        return app.launch(new Intent(app.app(), ActivityDiscountActivity.class).putExtra("title", "开学季活动"));
    }

    /** L6: an activity coupon is claimed from its row; the row then offers to use it, which opens the VIP page. */
    @Test
    public void activityCouponIsClaimedThenUsedOnTheVipPage() {
        app.signIn();
        Activity page = activityCoupons();
        View action = app.inRow(page.getWindow().getDecorView(), "开学季优惠券", R.id.tvStatus);
        assertEquals("领取", ((android.widget.TextView) action).getText().toString());
        app.click(action);
        app.waitUntil("the claimed coupon", () -> "去使用".equals(((android.widget.TextView) app.inRow(page.getWindow().getDecorView(), "开学季优惠券", R.id.tvStatus)).getText().toString()));
        // coming back to the page, the claimed coupon leads to the VIP page it is for
        Activity again = activityCoupons();
        View use = app.inRow(again.getWindow().getDecorView(), "去使用", R.id.tvStatus);
        // the page asks apart from the list whether the VIP is on sale: wait until that answer is in
        app.waitUntil("the page's VIP state", () -> vipOnSale(again));
        app.click(use);
        assertEquals(SecondVipDetailActivity.class, app.followNext().getClass());
    }

    /** L6: a signed-out user's claim goes through sign-in; back on the page, the coupon is claimed once. */
    @Test
    public void signedOutClaimIsMadeAfterSignIn() {
        Activity page = activityCoupons();
        app.click(app.inRow(page.getWindow().getDecorView(), "开学季优惠券", R.id.tvStatus));
        Intent signIn = app.nextStarted();
        assertEquals(SigInActivity.class.getName(), signIn.getComponent().getClassName());
        app.signIn();
        Activity back = activityCoupons();
        app.waitForToast("领取成功");
        app.waitUntil("the claimed coupon", () -> "去使用".equals(((android.widget.TextView) app.inRow(back.getWindow().getDecorView(), "开学季优惠券", R.id.tvStatus)).getText().toString()));
    }

    private static boolean vipOnSale(Activity page) {
        try {
            java.lang.reflect.Field isVip = ActivityDiscountActivity.class.getDeclaredField("isVip");
            isVip.setAccessible(true);
            return isVip.getBoolean(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
