package com.cybevel.cloudinstitute.jobs.l;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.DiscountActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;

/** Buying the VIP plan as the VIP page sells it, for the jobs that follow a membership payment. */
public final class VipPurchase {
    private VipPurchase() {
    }

    /** The VIP page (as every VIP gate opens it), once its plans are shown; the first plan (399) is the one chosen. */
    public static Activity vipPage(AppRule app) {
        Activity vip = app.launch(SecondVipDetailActivity.class);
        TextView price = vip.findViewById(R.id.tv_sell_price);
        app.waitUntil("the chosen plan's price", () -> "399".equals(price.getText().toString()));
        return vip;
    }

    /** On the VIP page: "buy", then the pay dialog's button with its default choice (Alipay). */
    public static void buy(AppRule app, Activity vip) {
        // the dialog and its order take the best coupon, asked for once the plans are shown, and the purchase settings
        app.waitForAnswers();
        app.click(vip.findViewById(R.id.tvBuyStart));
        app.click(AppRule.lastWindow().findViewById(R.id.btnBuy));
    }

    /**
     * Buys the chosen plan: Alipay reports the payment done and the provider confirms the order (the test's own
     * markPaid) before the app checks it. Returns the payment result screen the app then opens.
     */
    public static Activity buyPaid(AppRule app) {
        Activity vip = vipPage(app);
        PayTask.setResultStatusForTest("9000");
        try {
            buy(app, vip);
            if (!app.server().markPaid(app.awaitOrder())) {
                throw new AssertionError("no such order");
            }
            return app.followNext();
        } finally {
            PayTask.setResultStatusForTest(null);
        }
    }

    /** On the result of a paid membership: the invite code entry, once the result shows it. Returns the code screen. */
    public static Activity openInviteCode(AppRule app, Activity result) {
        View invite = result.findViewById(R.id.tvInviteCode);
        app.waitUntil("the invite code entry", () -> invite.getVisibility() == View.VISIBLE);
        app.click(invite);
        return app.followNext();
    }

    /** Types the invite code and sends it. */
    public static void sendInviteCode(AppRule app, Activity codeScreen, String code) {
        ((EditText) codeScreen.findViewById(R.id.etInviteCode)).setText(code);
        app.click(codeScreen.findViewById(R.id.tvFinish));
    }

    /**
     * On the older VIP page (VipActivity), once its answers are in: "open", then WeChat Pay in the pay dialog; the
     * order is made and the payment stops at the missing WeChat.
     */
    public static void orderOnOlderPageByWeChat(AppRule app, Activity vip) {
        app.waitForAnswers();
        app.click(vip.findViewById(R.id.rl_answer));
        View dialog = AppRule.lastWindow();
        app.click(dialog.findViewById(R.id.rb_wechat));
        app.click(dialog.findViewById(R.id.btnBuy));
        app.waitForToast("您还没安装微信!");
    }

    /** Types the code on the redeem screen and taps "exchange". */
    public static void redeem(AppRule app, Activity exchange, String code) {
        ((EditText) exchange.findViewById(R.id.et_redeem_code)).setText(code);
        app.click(exchange.findViewById(R.id.tv_exchange));
    }

    /** In the pay dialog over host: the coupon row opens the picker, where the redeemed 无门槛代金券 is picked. */
    public static void pickCoupon(AppRule app, Activity host, View dialog) {
        app.click(dialog.findViewById(R.id.layout_discount));
        Activity picker = app.followNext();
        assertEquals(DiscountActivity.class, picker.getClass());
        View rows = picker.getWindow().getDecorView();
        app.waitUntil("the coupon", () -> AppRule.findText(rows, "无门槛代金券") != null);
        app.click(AppRule.findText(rows, "无门槛代金券"));
        app.waitUntil("the picker to close", picker::isFinishing);
        app.deliverResult(host, picker);
    }
}
