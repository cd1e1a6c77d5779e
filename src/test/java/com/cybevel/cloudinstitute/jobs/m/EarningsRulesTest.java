package com.cybevel.cloudinstitute.jobs.m;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.earnings.BingdingAccountActivity;
import com.cybevel.cloudinstitute.ui.activity.earnings.MyEarningsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the earnings jobs rest on: nothing earned, no account bound. */
@RunWith(RobolectricTestRunner.class)
public class EarningsRulesTest {
    @Rule
    public final AppRule app = new AppRule();

    /** A user who earned nothing sees zero earnings and no withdrawals; withdrawing first asks for an Alipay account. */
    @Test
    public void nothingEarnedAndNoAccountBound() {
        app.signIn();
        Activity earnings = app.launch(MyEarningsActivity.class);
        TextView total = earnings.findViewById(R.id.tvTotalEarnings);
        app.waitUntil("the earnings", () -> "0.00".equals(total.getText().toString()));
        assertEquals("0.00", ((TextView) earnings.findViewById(R.id.tvTotalWithdraw)).getText().toString());
        app.click(earnings.findViewById(R.id.rlWithdraw));
        Activity withdraw = app.followNext();
        app.waitForText("暂无数据");
        app.click(withdraw.findViewById(R.id.tvWithdraw));
        app.waitForToast("请先绑定支付宝账户");
        assertEquals(BingdingAccountActivity.class, app.followNext().getClass());
    }
}
