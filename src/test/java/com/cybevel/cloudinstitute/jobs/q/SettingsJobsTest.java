package com.cybevel.cloudinstitute.jobs.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.AboutUs;
import com.cybevel.cloudinstitute.ui.activity.ChangeDomainActivity;
import com.cybevel.cloudinstitute.ui.activity.FeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.QRCodeActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.test.TestCircleProgressActivity;
import com.cybevel.cloudinstitute.ui.activity.test.TestListActivity;
import com.cybevel.cloudinstitute.ui.activity.test.TestScreenShotActivity;
import com.cybevel.cloudinstitute.view.progress.ColorfulProgressView;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.server.StubServer;
import com.cybevel.yidian.config.YidianApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Q1-Q6: feedback, about, sign-out, the API domains, the developer launcher and the "me" tab's own pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The home screen (after the category choice), then its "me" tab. */
    private Activity mine() {
        Activity chooser = app.launch(GSECategoryActivity.class);
        app.waitForText("政治");
        if (AppRule.findText("已选0科") != null) {
            app.click(app.waitForText("政治"));
        }
        app.click(chooser.findViewById(R.id.btnGSESaveCategory));
        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        app.click(main.findViewById(R.id.tab_4));
        app.waitForText("我的学金币");
        return main;
    }

    private Activity feedback() {
        mine();
        app.click(app.scrollToText("意见反馈"));
        Activity feedback = app.followNext();
        assertEquals(FeedBackActivity.class, feedback.getClass());
        return feedback;
    }

    /** Submits the feedback form and confirms in the dialog it asks. */
    private void submit(Activity feedback) {
        app.click(feedback.findViewById(R.id.iv_singup));
        TextView question = app.waitForText("你确定要提交反馈？");
        app.click(question.getRootView().findViewById(R.id.tvCancel));
    }

    /** Q1: feedback from the "me" tab goes to the server, which thanks the user; the page then closes. */
    @Test
    public void feedbackIsSentAndThePageCloses() {
        Activity feedback = feedback();
        ((EditText) feedback.findViewById(R.id.et_tab11_lsv)).setText("题目解析希望更详细");
        ((EditText) feedback.findViewById(R.id.et_username)).setText("13800138000");
        app.waitForText("9/150");
        submit(feedback);
        app.waitForToast("反馈成功");
        app.waitUntil("the page to close", feedback::isFinishing);
    }

    /** Q1 check: empty feedback is refused before anything is sent. */
    @Test
    public void emptyFeedbackIsRefused() {
        Activity feedback = feedback();
        submit(feedback);
        app.waitForToast("反馈内容不能为空");
        assertFalse(feedback.isFinishing());
    }

    /** Q1 check: over 150 characters the count turns red and submitting does nothing. */
    @Test
    public void feedbackOverTheLimitIsNotSent() {
        Activity feedback = feedback();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 151; i++) {
            text.append('字');
        }
        ((EditText) feedback.findViewById(R.id.et_tab11_lsv)).append(text);
        TextView count = app.waitForText("151/150");
        assertEquals(0xFFFF0000, count.getCurrentTextColor());
        submit(feedback);
        app.run(500);
        assertNull(AppRule.latestToast());
        assertFalse(feedback.isFinishing());
    }

    /** Q2: "about us" shows the version and closes on its back button. */
    @Test
    public void aboutUsShowsTheVersion() {
        mine();
        app.click(app.scrollToText("关于我们"));
        Activity about = app.followNext();
        assertEquals(AboutUs.class, about.getClass());
        assertEquals("V4.0", ((TextView) about.findViewById(R.id.tv_qq)).getText().toString());
        app.click(about.findViewById(R.id.zhuce1_back));
        assertTrue(about.isFinishing());
    }

    /**
     * Q3: the app has no settings screen of its own; its sign-out runs when the server no longer knows the
     * session: the user is signed out and asked to sign in again, and the "me" tab offers the sign-in.
     */
    @Test
    public void lostSessionSignsTheUserOut() {
        app.signIn();
        Activity main = mine();
        app.waitForText("学员小明");
        // Once the screens have their answers, the server restarts and forgets every session; the user then opens
        // one of the "me" tab's pages.
        app.waitForAnswers();
        int port = app.server().port();
        app.server().stop();
        StubServer restarted = StubServer.start(port);
        try {
            app.click(app.waitForText("我的优惠券"));
            app.followNext();
            app.waitForToast("未登录，请重新登录");
            // the request's thread signs the user out just after it has shown the toast
            app.waitUntil("the user signed out", () -> !app.app().isLoggedIn());
            app.waitUntil("the sign-in screen", () -> {
                Intent next = app.nextStarted();
                return next != null && SigInActivity.class.getName().equals(next.getComponent().getClassName());
            });
            app.click(main.findViewById(R.id.tab_4));
            assertTrue(main.findViewById(R.id.rl_unlogin).isShown());
        } finally {
            restarted.stop();
        }
    }

    /** Q4: the debug domain screen refuses an empty address and saves and applies valid ones. */
    @Test
    public void changeDomainSavesAndAppliesTheAddresses() {
        StubServer other = StubServer.start(0);
        try {
            Activity domains = app.launch(ChangeDomainActivity.class);
            String host = other.baseUrl().replace("http://", "");
            ((EditText) domains.findViewById(R.id.et_domain)).setText(host);
            ((EditText) domains.findViewById(R.id.et_domain_yidian)).setText(host);
            ((EditText) domains.findViewById(R.id.edit_KB_new)).setText(host);
            app.click(domains.findViewById(R.id.btn_ok));
            app.waitForToast("Failure!!");
            assertFalse(domains.isFinishing());

            // The AI address comes from its list of known hosts.
            app.click(app.scrollToText("second.app.example/ai"));
            assertEquals("second.app.example/ai", ((EditText) domains.findViewById(R.id.et_domain_ai)).getText().toString());
            app.click(domains.findViewById(R.id.btn_ok));
            app.waitForToast("Successful!!");
            assertTrue(domains.isFinishing());
            assertEquals(other.baseUrl(), SpUtils.getString(app.app(), "domain"));
            assertEquals(other.baseUrl(), SpUtils.getString(app.app(), "domainKBNew"));
            assertEquals(other.baseUrl(), ApiEndpoints.baseUrl);
            assertEquals(other.baseUrl(), YidianApiConfig.baseUrl);
            assertTrue(ApiUrls.baseUrl.startsWith(other.baseUrl()));

            // The app now talks to the other server only.
            app.server().stop();
            app.launch(GSECategoryActivity.class);
            app.waitForText("政治");
        } finally {
            other.stop();
        }
    }

    /** Q5: the developer launcher opens its test screens; the screenshot test captures the page. */
    @Test
    public void developerLauncherOpensTheScreenshotTest() {
        app.launch(TestListActivity.class);
        app.click(app.waitForText("tvTestScreenShot"));
        Activity shot = app.followNext();
        assertEquals(TestScreenShotActivity.class, shot.getClass());
        app.click(shot.findViewById(R.id.tvCreateBitmap));
        app.waitForToast("有图片");
    }

    /** Q5: the launcher's circle-progress entry opens the ring, which animates to its starting 23 of 100. */
    @Test
    public void developerLauncherOpensTheCircleProgressTest() {
        app.launch(TestListActivity.class);
        app.click(app.waitForText("tvTestCircleAnimation"));
        Activity circle = app.followNext();
        assertEquals(TestCircleProgressActivity.class, circle.getClass());
        ColorfulProgressView ring = circle.findViewById(R.id.circleProgressGradualChange);
        assertEquals("23", ring.getTitleText());
        app.waitUntil("the ring at 23", () -> ring.getPercent() == 23f);
    }

    /** Q5 check: launcher entries that need an account send a signed-out user to sign in. */
    @Test
    public void developerLauncherAsksSignedOutUserToSignIn() {
        app.launch(TestListActivity.class);
        app.click(app.waitForText("tvCollegeMajor"));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** Q6: "my QR code" shows the signed-in user's invite code as a QR image. */
    @Test
    public void myQrCodeShowsTheInviteCode() {
        app.signIn();
        mine();
        app.click(app.scrollToText("我的二维码"));
        Activity qr = app.followNext();
        assertEquals(QRCodeActivity.class, qr.getClass());
        app.waitForText("学员小明");
        app.waitForText("扫一扫上面的二维码，加入我们");
    }

    /** Q6 check: the "me" tab's own pages ask a signed-out user to sign in first. */
    @Test
    public void myPagesAskSignedOutUserToSignIn() {
        mine();
        app.click(app.scrollToText("我的二维码"));
        app.waitForToast(app.app().getString(R.string.unlogin));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
