package com.cybevel.cloudinstitute.jobs.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.earnings.InviteCodeActivity;
import com.cybevel.cloudinstitute.ui.activity.vip.VipActivity;
import com.cybevel.cloudinstitute.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L7, L9: the payment result and what follows it: WeChat's pay callback, the invite code of a paid order. */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** What WeChat hands its pay entry screen when a payment ends (a pay response, type 5). */
    private void weChatReports(int errCode) {
        WXPayEntryActivity entry = app.launch(WXPayEntryActivity.class);
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return 5;
            }
        };
        resp.errCode = errCode;
        entry.onResp(resp);
        app.idle();
    }

    /**
     * L7: a VIP order made for WeChat Pay (WeChat itself is missing here); WeChat's "paid" is checked against the
     * server: unpaid opens nothing, paid (the test's markPaid) opens the payment result.
     */
    @Test
    public void weChatPayCallbackOpensResultOnlyForPaidOrder() {
        app.signIn();
        Activity vip = app.launch(VipActivity.class);
        app.waitForText("考研季度会员");
        // the pay dialog reads the user's membership state: buy once it is shown
        app.waitForText("未开通");
        // ... and the best coupon, asked for once the plans are shown (the order waits for the answers)
        VipPurchase.orderOnOlderPageByWeChat(app, vip);

        weChatReports(BaseResp.ErrCode.ERR_OK);
        app.waitForToast("支付成功");
        app.run(1000);
        assertNull(app.nextStarted());

        assertTrue(app.server().markPaid(app.server().orderIds().get(0)));
        weChatReports(BaseResp.ErrCode.ERR_OK);
        Activity result = app.followNext();
        assertEquals(PaymentSuecssltActivity.class, result.getClass());
        app.waitForText("开通成功");
    }

    /**
     * L7: a group-buying package (no membership) paid by WeChat: the paid order opens the result of a purchase, not
     * that of a membership.
     */
    @Test
    public void weChatPaidPackageShowsPurchaseResult() {
        app.signIn();
        Activity page = app.launch(new Intent(app.app(), GroupBuyingActivity.class).putExtra("type", 1).putExtra("groupBuyingId", 101));
        app.waitForText("已有1000人购买");
        app.waitForAnswers();
        app.click(page.findViewById(R.id.rl_seekbuy));
        View dialog = AppRule.lastWindow();
        app.click(dialog.findViewById(R.id.rb_wechat));
        app.click(app.waitForText("确认支付"));
        app.waitForToast("您还没安装微信!");
        assertTrue(app.server().markPaid(app.awaitOrder()));

        weChatReports(BaseResp.ErrCode.ERR_OK);
        Activity result = app.followNext();
        assertEquals(PaymentSuecssltActivity.class, result.getClass());
        app.waitForText("购买成功");
        assertNull(AppRule.findText(result.getWindow().getDecorView(), "开通成功"));
    }

    /** L7: WeChat's "cancelled" only tells the user. */
    @Test
    public void weChatPayCancelledTellsTheUser() {
        app.signIn();
        weChatReports(BaseResp.ErrCode.ERR_USER_CANCEL);
        app.waitForToast("支付取消");
        assertNull(app.nextStarted());
    }

    /** L7, L9: from the result of a paid VIP order the user enters an invite code; a wrong one is refused. */
    @Test
    public void inviteCodeIsRecordedForPaidOrder() {
        app.signIn();
        Activity result = VipPurchase.buyPaid(app);
        Activity code = VipPurchase.openInviteCode(app, result);
        assertEquals(InviteCodeActivity.class, code.getClass());
        VipPurchase.sendInviteCode(app, code, "999999");
        app.waitForToast("邀请码无效，请重新输入");
        // the code of another user (王老师), who earns the commission
        VipPurchase.sendInviteCode(app, code, "101002");
        app.waitForToast("邀请码记录成功");
        app.waitUntil("the code screen to close", code::isFinishing);
    }
}
