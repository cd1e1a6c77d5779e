package com.cybevel.cloudinstitute.jobs.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.jobs.d.Screens;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** L3, L4: a group-buying package (its detail, price and purchase) and bargaining on its price. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The exam-point package 101 as the lighthouse list and the locked exam points open it (type 1). */
    private Activity groupBuying() {
        // its header and its purchase answer (the header may come from the evaluation answer first; the buy button
        // reads the purchase answer)
        return packagePage("数据结构考点包", "已有1000人购买");
    }

    /**
     * The package page of one who bought it, with all its answers in: its buy bar (sell count, bargain prices) shows or
     * not as the bargain answer or the evaluation answer (whose pay time hides the bar) comes last, so the test reads
     * only what shows either way (the invite, the VIP bar's purchase), whose taps read the bargain answer.
     */
    private Activity boughtPackage() {
        Activity page = packagePage("数据结构考点包");
        app.waitForAnswers();
        return page;
    }

    /** Opens package 101 and waits until the texts show on this page, not on one opened before. */
    private Activity packagePage(String... texts) {
        Activity page = app.launch(new Intent(app.app(), GroupBuyingActivity.class).putExtra("type", 1).putExtra("groupBuyingId", 101));
        View root = page.getWindow().getDecorView();
        app.waitUntil("the package page", () -> {
            app.frames(50);
            return Arrays.stream(texts).allMatch(text -> AppRule.findText(root, text) != null);
        });
        return page;
    }

    /** L3: the package shows its price less the bargain; a cancelled Alipay payment leaves the order unpaid. */
    @Test
    public void packagePurchaseCancelledStaysUnpaid() {
        app.signIn();
        Activity page = groupBuying();
        app.waitForText("合计: ￥94");
        app.click(page.findViewById(R.id.rl_seekbuy));
        app.waitForText("数据结构考点包");
        app.click(app.waitForText("确认支付"));
        app.waitForToast("支付失败");
        assertEquals(1, app.server().orderIds().size());
        assertTrue(!page.isFinishing());
    }

    /** L3, paid: the order confirmed (the test's markPaid) opens the payment result, whose contact ways ask for storage. */
    @Test
    public void paidPackageOpensPaymentResult() {
        app.signIn();
        Activity page = groupBuying();
        // the dialog's price and the order's discount come with the bargain answer
        app.waitForAnswers();
        app.click(page.findViewById(R.id.rl_seekbuy));
        PayTask.setResultStatusForTest("9000");
        app.click(app.waitForText("确认支付"));
        assertTrue(app.server().markPaid(app.awaitOrder()));
        app.waitForToast("支付成功");
        Activity result = app.followNext();
        assertEquals(PaymentSuecssltActivity.class, result.getClass());
        app.waitForText("购买成功");
        // its contact ways ask for storage before saving a way's QR code
        app.waitForText("微信客服");
        app.click(app.inRow(AppRule.lastWindow(), "微信客服", R.id.btnSaveQRCode1));
        PermissionsRequest asked = shadowOf(result).getLastRequestedPermission();
        assertNotNull("storage was not asked for", asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /** L3: the package page a bought order opens shows the package, and its intro page is the category's intro. */
    @Test
    public void boughtPackagePageShowsItsIntro() {
        app.signIn();
        Activity page = app.launch(new Intent(app.app(), com.cybevel.cloudinstitute.ui.activity.groupbuying.GroupBuyingActivity.class)
                .putExtra("group_buying_id", 101).putExtra("isBuy", true));
        app.waitForTextDrawn("数据结构考点包");
        app.waitForTextDrawn("介绍");
        String intro = shadowOf((WebView) page.findViewById(R.id.ns_webview)).getLastLoadedUrl();
        assertTrue(intro, intro.endsWith("?categoryId=" + app.app().getSecondCategoryId()));
    }

    /** L4: inviting friends to bargain reports the share and takes a further 2 off; the package's purchase then offers and orders at the lower price. */
    @Test
    public void bargainShareLowersThePrice() {
        app.signIn();
        Activity page = groupBuying();
        app.waitForText("已砍价: ￥5");
        // the invite shows only to one who has evaluated the package, and only a buyer can (from the purchase records)
        app.click(page.findViewById(R.id.rl_seekbuy));
        PayTask.setResultStatusForTest("9000");
        app.click(app.waitForText("确认支付"));
        assertTrue(app.server().markPaid(app.awaitOrder()));
        app.waitForToast("支付成功");
        Activity bought = app.launch(new Intent(app.app(), BoughtExamPointActivity.class));
        app.waitForTextDrawn("未填写邀请码");
        app.click(AppRule.findText(bought.getWindow().getDecorView(), "评论"));
        Screens.evaluate(app, app.followNext(), "题目很全，值得买");
        page = boughtPackage();
        // the 评论 tab lists the evaluation
        app.click(AppRule.findText(page.getWindow().getDecorView(), "评论·1"));
        View comments = page.findViewById(R.id.rv_view);
        app.waitUntil("the evaluation listed", () -> AppRule.findText(comments, "题目很全，值得买") != null);
        app.click(page.findViewById(R.id.tvInviteFriends));
        // the server took the share: the share panel opens
        app.waitForText("朋友圈");
        app.click(boughtPackage().findViewById(R.id.relBuyCash));
        app.waitForText("减￥7");
        assertNotNull(AppRule.findText(AppRule.lastWindow(), "￥92"));
        // the order is stored at the price the dialog shows
        app.click(app.waitForText("确认支付"));
        app.waitUntil("the second order", () -> app.server().orderIds().size() == 2);
        assertEquals(92, app.server().orderPrice(app.awaitOrder()), 0.001);
    }
}
