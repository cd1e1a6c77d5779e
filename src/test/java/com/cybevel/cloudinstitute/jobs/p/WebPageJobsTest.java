/*
 * Robolectric tests of the bridge object that the app's web page screen exposes to its pages as
 * android. page() opens the privacy page from the sign-in screen, and bridge() fetches the
 * registered interface from the web view's shadow. Each test then calls bridge methods directly,
 * as a page script would. It checks the result: the started intent, a toast, the last URL loaded
 * into the web view, or the page finishing. Sign-in state and server state decide the outcome: a
 * stopped server makes a post fail, and a signed-out user is sent to sign in.
 */
package com.cybevel.cloudinstitute.jobs.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectAddress;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.TitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * P2: the app's web page screen and the bridge its pages call as "android" (the page's script is played by the
 * test: Robolectric's web view runs none).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The privacy page, as the sign-in screen opens it. */
    private Activity page() {
        Activity signIn = app.launch(new Intent(app.app(), SigInActivity.class));
        app.click(signIn.findViewById(R.id.tv_sigin_privacy));
        Activity page = app.followNext();
        assertEquals(CommonWebViewActivity.class, page.getClass());
        return page;
    }

    private static WebView webView(Activity page) {
        return page.findViewById(R.id.web_view);
    }

    /**
     * Shares the lookup in ShareJobsTest so both classes read the interface the same way.
     */
    private static JavaScriptinterface bridge(Activity page) {
        return ShareJobsTest.bridge(page);
    }

    @Test
    public void p2_pageOpensTheRechargeScreen() {
        Activity page = page();
        bridge(page).gotoRecharge();
        assertEquals(RechargeGoldCoinActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void p2_pageAsksToSignIn() {
        Activity page = page();
        bridge(page).login(0);
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void p2_pagePostsThroughTheAppAndGetsTheAnswer() throws Exception {
        app.signIn();
        Activity page = page();
        // The answer comes back as a javascript: URL loaded into the web view, which the shadow
        // records as its last loaded URL; the wait ends once that URL is the callback.
        bridge(page).appPost("{\"url\":\"/api/user/level_info2\"}");
        app.waitUntil("the page's callback", () -> shadowOf(webView(page)).getLastLoadedUrl().startsWith("javascript:postCallbackAndroid("));
        String callback = shadowOf(webView(page)).getLastLoadedUrl();
        assertTrue(callback, callback.contains("\"levelsName\":\"Lv2\"") && callback.contains("/api/user/level_info2"));
        // the page reads the address first, then the answer after the "|"
        assertTrue(callback, callback.startsWith("javascript:postCallbackAndroid('/api/user/level_info2|{"));
    }

    @Test
    public void p2_failedPostSaysSo() throws Exception {
        app.signIn();
        Activity page = page();
        // Stopping the server before the post makes the request fail.
        app.server().stop();
        bridge(page).appPost("{\"url\":\"/api/user/level_info2\"}");
        app.waitForToast("页面请求失败,请稍后重试!");
    }

    @Test
    public void p2_postWhenSignedOutAsksToSignIn() throws Exception {
        Activity page = page();
        // Signed out, the post leads to the sign-in screen.
        bridge(page).appPost("{\"url\":\"/api/user/level_info2\"}");
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void p2_voteCountsOncePerUser() {
        app.signIn();
        Activity page = page();
        bridge(page).voteTo(1);
        app.waitForToast("投票成功！");
        // The same user voting again for the same item gets the refusal toast.
        bridge(page).voteTo(1);
        app.waitForToast("每个用户只能投票一次！");
    }

    /** P2: the page sells the VIP plan, which comes with handouts: paid with Alipay, the app asks where to send them. */
    @Test
    public void p2_paidPlanWithHandoutsAsksForTheAddress() {
        app.signIn();
        Activity page = page();
        bridge(page).vipBuyingNow(201);
        // PayTask is given a fixed result status for the Alipay step; the finally resets it to
        // null so later tests don't inherit it.
        PayTask.setResultStatusForTest("9000");
        try {
            // The plan's payment choices show in the newest window, the dialog that vipBuyingNow
            // opened.
            app.click(AppRule.lastWindow().findViewById(R.id.rl_payment_z));
            app.waitForToast("支付成功");
        } finally {
            PayTask.setResultStatusForTest(null);
        }
        Intent[] next = new Intent[1];
        app.waitUntil("a screen to start", () -> (next[0] = app.nextStarted()) != null);
        assertEquals(SelectAddress.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void p2_pageClosesItself() {
        Activity page = page();
        bridge(page).onBackPressed("finish");
        assertTrue(page.isFinishing());
    }

    /**
     * A link carrying another user's uid (10012, which begins as the signed-in 1001 does) opens with the signed-in
     * user's: the page's link, copied from its share sheet, holds uid=1001 and not the other.
     */
    @Test
    public void p2_pageOpensWithTheSignedInUsersUid() {
        app.signIn();
        // Passing right_share_visible along with the URL shows the share button at launch, with no
        // bridge call.
        Activity page = app.launch(new Intent(app.app(), CommonWebViewActivity.class)
                .putExtra("url", "http://k.api.example/page.html?uid=10012").putExtra("right_share_visible", true));
        app.click(((TitleBar) page.findViewById(R.id.id_title_bar)).getShareButton());
        app.click(app.waitForText("复制链接"));
        ClipboardManager clipboard = (ClipboardManager) app.app().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The trailing & is needed: uid=10012 also contains uid=1001, so only uid=1001 followed by
        // & proves the signed-in uid replaced the link's.
        assertTrue(link, link.contains("uid=1001&"));
        assertFalse(link, link.contains("uid=10012"));
    }
}
