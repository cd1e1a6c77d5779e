package com.cybevel.cloudinstitute.jobs.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.model.SignInModel;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.UserGoldActivity;
import com.cybevel.cloudinstitute.ui.activity.goldshop.GoldShopActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K1-K3: the gold-coin centre, recharging gold and the gold shop. */
@RunWith(RobolectricTestRunner.class)
public class GoldJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** K1: the day's check-in (what the home screen sends at start) earns gold; the centre shows it and its log. */
    @Test
    public void goldCentreShowsBalanceAndEarnings() {
        app.signIn();
        new SignInModel(app.app()).onlyGetDayData();
        Activity gold = app.launch(UserGoldActivity.class);
        TextView balance = gold.findViewById(R.id.tv_cash_count);
        app.waitForText("签到:5学金币");
        // the balance holds the check-in's 5 (and whatever else the user earned)
        app.waitUntil("the balance", () -> balance.getText().toString().matches("\\d+")
                && Integer.parseInt(balance.getText().toString()) >= 5);
    }

    /**
     * K2: a recharge order goes to Alipay (the default choice) and stays unpaid when the payment is cancelled;
     * WeChat Pay stops at the missing WeChat app.
     */
    @Test
    public void rechargeOrdersStayUnpaidWhenPaymentDoesNotComplete() {
        app.signIn();
        Activity recharge = app.launch(RechargeGoldCoinActivity.class);
        app.click(app.inRow(recharge.getWindow().getDecorView(), "60", R.id.btn_buy));
        String goldBefore = ((TextView) recharge.findViewById(R.id.tv_gold_icon)).getText().toString();
        app.waitForText("60学金币");
        app.click(AppRule.findText("确认支付"));
        app.waitForToast("支付失败");
        List<String> orders = app.server().orderIds();
        assertEquals(1, orders.size());

        app.click(AppRule.findText("微信支付"));
        app.click(AppRule.findText("确认支付"));
        app.waitForToast("您还没安装微信!");
        assertEquals(2, app.server().orderIds().size());
        // nothing was paid: the gold centre shows the balance the recharge screen showed
        TextView balance = app.launch(UserGoldActivity.class).findViewById(R.id.tv_cash_count);
        app.waitUntil("the balance", () -> goldBefore.equals(balance.getText().toString()));
    }

    /**
     * K2, paid: once the provider confirms the order (the test's markPaid), the gold centre shows the bought gold with
     * the gold the offer gives on top (300, 送30).
     */
    @Test
    public void paidRechargeAddsGoldToTheCentre() {
        app.signIn();
        Activity gold = app.launch(UserGoldActivity.class);
        TextView balance = gold.findViewById(R.id.tv_cash_count);
        app.waitUntil("the balance", () -> balance.getText().toString().matches("\\d+"));
        int before = Integer.parseInt(balance.getText().toString());
        app.click(gold.findViewById(R.id.tv_recharge));
        rechargePaid(app, app.followNext(), "300");
        app.waitUntil("the new balance", () -> String.valueOf(before + 330).equals(balance.getText().toString()));
    }

    /**
     * On the recharge screen: the offer with this gold, paid with Alipay, which reports the payment done; the provider
     * confirms the order (the test's markPaid). Waits until the screen closes.
     */
    public static void rechargePaid(AppRule app, Activity recharge, String gold) {
        PayTask.setResultStatusForTest("9000");
        try {
            app.click(app.inRow(recharge.getWindow().getDecorView(), gold, R.id.btn_buy));
            app.click(app.waitForText("确认支付"));
            // the provider confirms the order as soon as the server has made it, before the app hears back
            assertTrue(app.server().markPaid(app.awaitOrder()));
            app.waitForToast("支付成功");
        } finally {
            PayTask.setResultStatusForTest(null);
        }
        app.waitUntil("the recharge screen to close", recharge::isFinishing);
    }

    /** K3, refused: exchanging needs the item's gold; short of it, the shop's dialog leads to recharging. */
    @Test
    public void goldShopSendsUserShortOfGoldToRecharge() {
        app.signIn();
        Activity gold = app.launch(UserGoldActivity.class);
        // the shop is opened with the balance the centre's user answer holds
        app.waitForAnswers();
        app.click(gold.findViewById(R.id.llGoldShop));
        Activity shop = app.followNext();
        assertEquals(GoldShopActivity.class, shop.getClass());
        app.waitForText("考研单词本");
        app.click(app.inRow(shop.getWindow().getDecorView(), "10元优惠券", R.id.tvExchange));
        View dialog = app.waitForText("您的学金币不足").getRootView();
        app.click(dialog.findViewById(R.id.tvOpenVip));
        assertEquals(RechargeGoldCoinActivity.class, app.followNext().getClass());
    }

    /** K3, after a paid recharge (the test's markPaid): the gold buys a coupon and the shop's balance drops by its price. */
    @Test
    public void goldShopExchangesBoughtGoldForCoupon() {
        app.signIn();
        Activity recharge = app.launch(RechargeGoldCoinActivity.class);
        PayTask.setResultStatusForTest("9000");
        try {
            app.click(app.inRow(recharge.getWindow().getDecorView(), "300", R.id.btn_buy));
            app.click(app.waitForText("确认支付"));
            assertTrue(app.server().markPaid(app.awaitOrder()));
            app.waitForToast("支付成功");
        } finally {
            PayTask.setResultStatusForTest(null);
        }
        Activity shop = app.launch(GoldShopActivity.class);
        TextView balance = shop.findViewById(R.id.textView4);
        app.waitForText("10元优惠券");
        app.waitUntil("the bought gold", () -> Integer.parseInt(balance.getText().toString()) >= 300);
        int before = Integer.parseInt(balance.getText().toString());
        app.click(app.inRow(shop.getWindow().getDecorView(), "10元优惠券", R.id.tvExchange));
        app.waitForText("兑换成功，可在[我的-优惠券]查看");
        app.waitUntil("the balance after the exchange", () -> String.valueOf(before - 100).equals(balance.getText().toString()));

        // K1: the gold centre's records hold the recharge and the exchange
        View centre = app.launch(UserGoldActivity.class).getWindow().getDecorView();
        app.click(AppRule.findText(centre, "充值记录"));
        app.frames(500);
        app.waitForText("300学金币");
        app.click(AppRule.findText(centre, "支出"));
        app.frames(500);
        app.click(AppRule.findText(centre, "兑换"));
        app.frames(500);
        app.waitForText("兑换10元优惠券");
    }
}
