package com.cybevel.cloudinstitute.jobs.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.ActivityDiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.me.ExchangeDiscountCouponActivity;
import com.cybevel.cloudinstitute.ui.activity.vip.VipActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L1, L2: the VIP membership pages and buying a membership. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** L1: the page sells the plans; a cancelled Alipay payment leaves an unpaid order and no result screen. */
    @Test
    public void cancelledVipPaymentLeavesUnpaidOrder() {
        app.signIn();
        Activity vip = VipPurchase.vipPage(app);
        app.waitForText("考研全科年度会员");
        VipPurchase.buy(app, vip);
        app.waitForToast("支付失败");
        assertEquals(1, app.server().orderIds().size());
        assertNull(app.nextStarted());
    }

    /** L1 gate: Alipay reporting success is not enough; the order the server still holds unpaid opens nothing. */
    @Test
    public void providerSuccessWithoutServerConfirmationOpensNoMembership() {
        app.signIn();
        Activity vip = VipPurchase.vipPage(app);
        PayTask.setResultStatusForTest("9000");
        VipPurchase.buy(app, vip);
        app.waitForToast("支付成功");
        app.run(1000);
        assertNull(app.nextStarted());
        assertTrue(!vip.isFinishing());
    }

    /** L1, paid: the order confirmed (the test's markPaid) opens the result screen; the page then shows the membership. */
    @Test
    public void paidVipOrderOpensMembership() {
        app.signIn();
        Activity result = VipPurchase.buyPaid(app);
        assertEquals(PaymentSuecssltActivity.class, result.getClass());
        app.waitForText("开通成功");
        app.waitForText("考研全科年度会员有效期至");
        // the page now offers a renewal of the membership
        VipPurchase.vipPage(app);
        app.waitForText("续费会员");
    }

    /** L2: the older VIP page shows the plans and the user's state; WeChat Pay makes an order and stops at the missing WeChat. */
    @Test
    public void olderVipPageOrdersByWeChatWithoutWeChatInstalled() {
        app.signIn();
        Activity vip = app.launch(VipActivity.class);
        app.waitForText("考研季度会员");
        app.waitForText("未开通");
        app.waitForText("立即开通");
        // the pay dialog and its order take the best coupon, asked for once the plans are shown
        VipPurchase.orderOnOlderPageByWeChat(app, vip);
        assertEquals(1, app.server().orderIds().size());
    }

    /** L2: a plan picked on the older page (199) is ordered with the best coupon for its price, not the first plan's (399). */
    @Test
    public void olderVipPagePickedPlanTakesTheCouponForItsPrice() {
        app.signIn();
        VipPurchase.redeem(app, app.launch(ExchangeDiscountCouponActivity.class), "STUDY2024");
        app.waitForToast("兑换成功");
        Activity coupons = app.launch(new Intent(app.app(), ActivityDiscountActivity.class).putExtra("title", "开学季活动"));
        app.click(app.inRow(coupons.getWindow().getDecorView(), "开学季优惠券", R.id.tvStatus));
        app.waitUntil("the claimed coupon", () -> "去使用".equals(((TextView) app.inRow(coupons.getWindow().getDecorView(), "开学季优惠券", R.id.tvStatus)).getText().toString()));
        // the coupons for a plan's price are asked for from a background thread: wait for the first plan's, then the
        // picked plan's answer
        int asked = app.answersTo(ApiUrls.groupBuyingDiscountListUrl);
        Activity vip = app.launch(VipActivity.class);
        app.waitUntil("the first plan's coupons", () -> app.answersTo(ApiUrls.groupBuyingDiscountListUrl) == asked + 1);
        app.click(app.inRow(vip.findViewById(R.id.comment_recycler_view), "考研季度会员", R.id.tvPrice));
        app.waitUntil("the picked plan's coupons", () -> app.answersTo(ApiUrls.groupBuyingDiscountListUrl) == asked + 2);
        VipPurchase.orderOnOlderPageByWeChat(app, vip);
        assertEquals(189, app.server().orderPrice(app.awaitOrder()), 0.001);
    }
}
