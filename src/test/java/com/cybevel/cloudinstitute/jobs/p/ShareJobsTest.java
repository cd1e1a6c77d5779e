package com.cybevel.cloudinstitute.jobs.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.WeiboShareActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.TitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** P1: the share sheet of a web page (the user agreement the sign-in screen links to) and its targets. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The user agreement, as the sign-in screen opens it. */
    private Activity agreement() {
        Activity signIn = app.launch(new Intent(app.app(), SigInActivity.class));
        app.click(signIn.findViewById(R.id.tv_sigin_agreement));
        Activity page = app.followNext();
        assertEquals(CommonWebViewActivity.class, page.getClass());
        return page;
    }

    /** The page's share sheet, from the title bar's share button, which the page turns on (android.setShareButton(true)). */
    private Activity shareSheet() {
        Activity page = agreement();
        View share = ((TitleBar) page.findViewById(R.id.id_title_bar)).getShareButton();
        bridge(page).setShareButton(true);
        app.idle();
        assertEquals(View.VISIBLE, share.getVisibility());
        app.click(share);
        app.waitForText("复制链接");
        return page;
    }

    /** The object the web view's pages reach as "android". */
    static JavaScriptinterface bridge(Activity page) {
        return (JavaScriptinterface) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("android");
    }

    /** P1: the sign-in screen opens the agreement with its share button on (launchWithShare, true): it shows at once. */
    @Test
    public void p1_pageOpenedWithShareShowsTheShareButton() {
        Activity page = agreement();
        app.idle();
        assertEquals(View.VISIBLE, ((TitleBar) page.findViewById(R.id.id_title_bar)).getShareButton().getVisibility());
    }

    @Test
    public void p1_weChatShareWithoutWeChatSaysSo() {
        shareSheet();
        // the sheet's own entry, not the sign-in screen's "微信登录" under the page
        app.click(AppRule.findText(AppRule.findText("复制链接").getRootView(), "微信"));
        assertTrue(AppRule.toastShown("您还没安装微信"));
        int shown = ShadowToast.shownToastCount();
        app.click(AppRule.findText("朋友圈"));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("您还没安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void p1_qqShareEndsInQqsErrorAnswer() {
        shareSheet();
        int shown = ShadowToast.shownToastCount();
        app.click(AppRule.findText("QQ"));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertFalse(AppRule.toastShown("分享成功!"));
    }

    @Test
    public void p1_weiboShareHandsThePageToTheWeiboScreen() {
        shareSheet();
        app.click(AppRule.findText("微博"));
        Intent weibo = app.nextStarted();
        assertEquals(WeiboShareActivity.class.getName(), weibo.getComponent().getClassName());
        ShareBean bean = (ShareBean) weibo.getSerializableExtra("intent_key_share_weibo");
        assertTrue(bean.getShareUrl(), bean.getShareUrl().startsWith(ApiEndpoints.userAgreement + "?appKey=GSE"));
        // the Weibo screen opens; Weibo is not installed here, so it closes with the share not made
        Activity screen = app.launch(weibo);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void p1_copyLinkPutsThePageOnTheClipboard() {
        shareSheet();
        app.click(AppRule.findText("复制链接"));
        assertTrue(AppRule.toastShown("复制成功"));
        ClipboardManager clipboard = (ClipboardManager) app.app().getSystemService(Context.CLIPBOARD_SERVICE);
        String clip = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(clip, clip.contains(" :" + ApiEndpoints.userAgreement + "?appKey=GSE"));
    }
}
