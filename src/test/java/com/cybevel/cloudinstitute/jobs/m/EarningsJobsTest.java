package com.cybevel.cloudinstitute.jobs.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.jobs.l.VipPurchase;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.ExclusiveInvitationActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.LighthouseActionActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.WithdrawActivity;
import com.cybevel.cloudinstitute.ui.activity.earnings.BingdingAccountActivity;
import com.cybevel.cloudinstitute.ui.activity.earnings.CommissionListActivity;
import com.cybevel.cloudinstitute.ui.activity.earnings.MyEarningsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M1-M3: the lighthouse (distribution) programme, my earnings and withdrawals, cash earnings. */
@RunWith(RobolectricTestRunner.class)
public class EarningsJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * The seed student buys the VIP plan (399; the provider's payment confirmed by the test's markPaid) and enters
     * the teacher's invite code on the payment result: the teacher earns the commission (10%, 39.90).
     */
    private void studentBuysVipWithTeachersCode() {
        app.signIn();
        Activity result = VipPurchase.buyPaid(app);
        VipPurchase.sendInviteCode(app, VipPurchase.openInviteCode(app, result), "101002");
        app.waitForToast("邀请码记录成功");
    }

    /**
     * M1: the programme shows the VIP card and the products with their bonus, and on the first visit its rules with
     * the user's invite code; a product's share leads to the exclusive invitation poster, its "more" to the product.
     */
    @Test
    public void lighthouseShowsProductsAndSharesAnInvitation() {
        app.signIn();
        Activity lighthouse = app.launch(LighthouseActionActivity.class);
        app.waitForText("101001");
        app.click(app.waitForText("确定"));
        app.waitForText("考研全科年度会员");
        app.waitForText("推荐赚10元");

        app.click(app.inRow(lighthouse.getWindow().getDecorView(), "数据结构考点包", R.id.tvShareToEarn));
        View share = app.waitForText("生成专属邀请").getRootView();
        app.click(share.findViewById(R.id.tvShareExclusive));
        assertEquals(ExclusiveInvitationActivity.class, app.followNext().getClass());
        // a share tapped and the dialog closed before its answer arrives: the answer finds the dialog gone, and
        // no failure is shown for it
        AppRule.tap(share.findViewById(R.id.copy_link));
        AppRule.tap(share.findViewById(R.id.ivClose));
        app.waitForAnswers();
        assertFalse(AppRule.toastShown("分享信息获取失败"));

        app.click(app.inRow(lighthouse.getWindow().getDecorView(), "数据结构考点包", R.id.tvKnowMore));
        assertEquals(GroupBuyingActivity.class, app.followNext().getClass());

        app.click(lighthouse.findViewById(R.id.tvViewMyEarnings));
        assertEquals(MyEarningsActivity.class, app.followNext().getClass());
    }

    /**
     * M2: the teacher's commission shows in my earnings and its list; withdrawing asks first to bind an Alipay
     * account, then checks the amount and records the withdrawal.
     */
    @Test
    public void commissionIsWithdrawnToTheBoundAccount() {
        studentBuysVipWithTeachersCode();
        app.signIn("13800138001", "teacher123");
        Activity earnings = app.launch(MyEarningsActivity.class);
        TextView total = earnings.findViewById(R.id.tvTotalEarnings);
        app.waitUntil("the commission", () -> "39.90".equals(total.getText().toString()));
        assertEquals("39.90", ((TextView) earnings.findViewById(R.id.tvTotalWithdraw)).getText().toString());

        app.click(earnings.findViewById(R.id.rlCommission));
        Activity commissions = app.followNext();
        assertEquals(CommissionListActivity.class, commissions.getClass());
        app.waitForText("学员小明");

        app.click(earnings.findViewById(R.id.rlWithdraw));
        Activity withdraw = app.followNext();
        assertEquals(com.cybevel.cloudinstitute.ui.activity.earnings.WithdrawActivity.class, withdraw.getClass());
        app.click(withdraw.findViewById(R.id.tvWithdraw));
        app.waitForToast("请先绑定支付宝账户");
        Activity bind = app.followNext();
        assertEquals(BingdingAccountActivity.class, bind.getClass());
        ((EditText) bind.findViewById(R.id.etAccount)).setText("teacher@example.com");
        app.click(bind.findViewById(R.id.tvBinding));
        app.waitForToast("绑定成功");

        app.click(withdraw.findViewById(R.id.tvWithdraw));
        app.waitUntil("the withdraw dialog", () -> AppRule.lastWindow().findViewById(R.id.etMoney) != null);
        View dialog = AppRule.lastWindow();
        ((EditText) dialog.findViewById(R.id.etMoney)).setText("0.5");
        app.waitForToast("提现金额须大于1元");
        ((EditText) dialog.findViewById(R.id.etMoney)).setText("10");
        app.click(dialog.findViewById(R.id.tvWithdraw));
        app.waitForToast("提现申请已提交");
        // the records refresh (the list's pull-to-refresh runs while drawn) and hold the withdrawal
        View records = withdraw.getWindow().getDecorView();
        app.frames(1500);
        app.waitUntil("the withdrawal record", () -> AppRule.findText(records, "提现10.00元") != null);
        app.waitForText("审核中");
    }

    /** The teacher, signed in, on the cash earnings screen (the "我的现金" row of the me tab) with the commission shown. */
    private Activity teachersCash() {
        app.signIn("13800138001", "teacher123");
        Activity cash = app.launch(UserCashActivity.class);
        TextView balance = cash.findViewById(R.id.tv_conins);
        app.waitUntil("the cash balance", () -> "39.9".equals(balance.getText().toString()));
        app.waitForText("推荐佣金");
        return cash;
    }

    /** M3: cash earnings list the commission; withdrawing without a bound Alipay account asks to bind one first (no Alipay here). */
    @Test
    public void cashWithdrawalAsksToBindAlipayFirst() {
        studentBuysVipWithTeachersCode();
        Activity cash = teachersCash();
        app.click(cash.findViewById(R.id.tv_recharge));
        app.waitForText("你还未绑定支付宝，请绑定后再提现");
        app.click(AppRule.lastWindow().findViewById(R.id.tvEnsure));
        app.run(1000);
        assertEquals(null, app.nextStarted());
    }

    /** M3: with a bound account, the cash withdrawal checks the amount (whole yuan, 10 or more) and submits it. */
    @Test
    public void cashWithdrawalChecksTheAmount() {
        studentBuysVipWithTeachersCode();
        app.signIn("13800138001", "teacher123");
        Activity bind = app.launch(BingdingAccountActivity.class);
        ((EditText) bind.findViewById(R.id.etAccount)).setText("teacher@example.com");
        app.click(bind.findViewById(R.id.tvBinding));
        app.waitForToast("绑定成功");

        Activity cash = teachersCash();
        app.click(cash.findViewById(R.id.tv_recharge));
        Activity withdraw = app.followNext();
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        app.waitUntil("the balance", () -> "39元".equals(((TextView) withdraw.findViewById(R.id.tv_balance)).getText().toString()));
        app.click(withdraw.findViewById(R.id.btn_commit));
        app.waitForToast("请输入提现金额");
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText("9");
        app.click(withdraw.findViewById(R.id.btn_commit));
        app.waitForToast("请输入9以上的整数");
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText("20");
        app.click(withdraw.findViewById(R.id.btn_commit));
        app.waitForText("温馨提示");
        app.click(app.waitForText("我知道了"));
        app.waitUntil("the withdrawal screen to close", withdraw::isFinishing);
    }
}
