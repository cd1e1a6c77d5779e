package com.cybevel.cloudinstitute.jobs.m;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.SharePrizeActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M4: inviting friends, share for a reward. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** M4: "share for a reward" shows the user's invite page; sharing to WeChat stops at the missing WeChat. */
    @Test
    public void sharePrizePageShowsInviteAndSharesToWeChat() {
        app.signIn();
        Activity share = app.launch(SharePrizeActivity.class);
        app.waitForText("分享有奖");
        String page = shadowOf((WebView) share.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(app.server().baseUrl()) && page.endsWith("/api/user/invite/show_code?uid=1001"));
        // the share data (type 4) the buttons share
        app.waitUntil("the share data", () -> shareDataIn(share));
        // the page's script may ask for a share sheet (android.shareDialog(json)): this screen's bridge has no share listener and lets it pass
        ((JavaScriptinterface) shadowOf((WebView) share.findViewById(R.id.webview)).getJavascriptInterface("android"))
                .shareDialog("{\"title\":\"分享有奖\",\"subtitle\":\"邀请好友\",\"link\":\"" + page + "\",\"iconUrl\":\"\",\"sinaIconUrl\":\"\"}");
        app.run(200);
        app.click(share.findViewById(R.id.share_weixin));
        app.waitForToast("您还没安装微信");
    }

    private static boolean shareDataIn(Activity page) {
        try {
            java.lang.reflect.Field bean = com.cybevel.cloudinstitute.ui.activity.InviteShareActivity.class.getDeclaredField("shareBean");
            bean.setAccessible(true);
            return bean.get(page) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
