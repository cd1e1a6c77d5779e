package com.cybevel.cloudinstitute.jobs.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.vip.VipActivity;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L1, L2: the VIP membership pages and buying a membership. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    @After
    public void noPaymentResult() {
        PayTask.setResultStatusForTest(null);
    }

    /** The VIP page, once its plans are shown; the first plan (399) is the one chosen. */
    private Activity vipPage() {
        Activity vip = app.launch(SecondVipDetailActivity.class);
        TextView price = vip.findViewById(R.id.tv_sell_price);
        app.waitUntil("the chosen plan's price", () -> "399".equals(price.getText().toString()));
        return vip;
    }

    /** Opens the pay dialog and pays with the default choice (Alipay). */
    private void buy(Activity vip) {
        app.click(vip.findViewById(R.id.tvBuyStart));
        List<View> windows = AppRule.windows();
        app.click(windows.get(windows.size() - 1).findViewById(R.id.btnBuy));
    }

    /** The id of the first order, waited for on the server alone: the app's main looper does not run meanwhile. */
    private String awaitOrder() {
        long deadline = System.currentTimeMillis() + 20000;
        while (app.server().orderIds().isEmpty()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no order was made");
            }
            Thread.onSpinWait();
        }
        return app.server().orderIds().get(0);
    }

    /** L1: the page sells the plans; a cancelled Alipay payment leaves an unpaid order and no result screen. */
    @Test
    public void cancelledVipPaymentLeavesUnpaidOrder() {
        app.signIn();
        Activity vip = vipPage();
        app.waitForText("研星会员");
        buy(vip);
        app.waitForToast("支付失败");
        assertEquals(1, app.server().orderIds().size());
        assertNull(app.nextStarted());
    }

    /** L1 gate: Alipay reporting success is not enough; the order the server still holds unpaid opens nothing. */
    @Test
    public void providerSuccessWithoutServerConfirmationOpensNoMembership() {
        app.signIn();
        Activity vip = vipPage();
        PayTask.setResultStatusForTest("9000");
        buy(vip);
        app.waitForToast("支付成功");
        app.run(1000);
        assertNull(app.nextStarted());
        assertTrue(!vip.isFinishing());
    }

    /** L1, paid: the order confirmed (the test's markPaid) opens the result screen; the page then shows the membership. */
    @Test
    public void paidVipOrderOpensMembership() {
        app.signIn();
        Activity vip = vipPage();
        PayTask.setResultStatusForTest("9000");
        buy(vip);
        assertTrue(app.server().markPaid(awaitOrder()));
        Activity result = app.followNext();
        assertEquals(PaymentSuecssltActivity.class, result.getClass());
        app.waitForText("开通成功");
        app.waitForText("研星会员有效期至");
        // the page now offers a renewal of the membership
        vipPage();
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
        app.click(vip.findViewById(R.id.rl_answer));
        List<View> windows = AppRule.windows();
        View dialog = windows.get(windows.size() - 1);
        dialog.findViewById(R.id.rb_wechat).performClick();
        app.click(dialog.findViewById(R.id.btnBuy));
        app.waitForToast("您还没安装微信!");
        assertEquals(1, app.server().orderIds().size());
    }
}
