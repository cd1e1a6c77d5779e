/*
 * Drives the sign-in screen, the third-party entries and the password reset in a Robolectric run
 * through the AppRule harness and its server. The screen opens in SMS-code mode with logintype 0
 * and in password mode with logintype 1. Tests type into fields directly, request SMS codes and
 * read back the code the server issued, then assert on toasts, tips, stored preferences and the
 * app's user. Several tests stop the server just before submitting, so that only the last request
 * fails and every earlier step has already gone through.
 */
package com.cybevel.cloudinstitute.jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.RetrievePassword;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute2.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B1-B6: the sign-in screen in its two modes, the third-party sign-ins, and the password reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    private Activity signInScreen(int loginType) {
        // The extra picks the mode: 0 signs in with a mobile and SMS code, 1 with an account and
        // password, as the tests below use them.
        return app.launch(new Intent(app.app(), SigInActivity.class).putExtra("logintype", loginType));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for an SMS code on the given screen's button and returns the code the server sent. */
    private String requestCode(Activity screen, int button, String mobile) {
        app.click(screen.findViewById(button));
        // The code arrives asynchronously; waiting for the server to hold it keeps the return
        // value from being null.
        app.waitUntil("the SMS code for " + mobile, () -> app.server().smsCode(mobile) != null);
        return app.server().smsCode(mobile);
    }

    /**
     * The new mobile is signed up and its session stored; the sign-in itself does not complete here, as the
     * app reads the new user's id under a key its code hides (ForgetAndRegisterModel.dealWithRegisterSuccess).
     */
    @Test
    public void b1_smsCodeLoginRegistersTheMobile() {
        Activity signIn = signInScreen(0);
        String mobile = "13900139000";
        type(signIn, R.id.et_username, mobile);
        String code = requestCode(signIn, R.id.tv_send_code, mobile);
        // The countdown runs on the send-code button.
        app.waitUntil("the countdown", () -> ((TextView) signIn.findViewById(R.id.tv_send_code)).getText().toString().matches("\\d+"));
        // In SMS mode the second field takes the code, not a password.
        type(signIn, R.id.et_password, code);
        app.click(signIn.findViewById(R.id.btn_login));
        // The server signs the new mobile up and hands back its session, which the app stores.
        app.waitUntil("the stored session", () -> app.app().getCurrentUser().getCybevel_token() != null);
        assertEquals(mobile, app.app().getCurrentUser().getMobile());
        // The expected nickname carries the new mobile's last four digits: 13900139000 gives 9000.
        assertEquals("学员9000", app.app().getCurrentUser().getNick_name());
    }

    @Test
    public void b1_wrongSmsCodeMarksTheCodeField() {
        Activity signIn = signInScreen(0);
        String mobile = "13900139001";
        type(signIn, R.id.et_username, mobile);
        String code = requestCode(signIn, R.id.tv_send_code, mobile);
        // Picks a code that surely differs from the one sent: if the server sent 11111 the test
        // types 22222, any other code gets 11111.
        type(signIn, R.id.et_password, code.equals("11111") ? "22222" : "11111");
        app.click(signIn.findViewById(R.id.btn_login));
        // The tip under the code field is the only sign of the rejection that is waited on; the
        // user stays signed out and the screen stays open.
        app.waitUntil("the code tip", () -> signIn.findViewById(R.id.tv_password_tip).getVisibility() == View.VISIBLE);
        assertFalse(app.app().isLoggedIn());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void b2_passwordLoginStoresTheUser() {
        // Signs the seeded account in; the asserts below check the profile fields the app stored
        // from the server's answer.
        app.signIn();
        assertEquals(1001, app.app().getUserId());
        assertEquals("学员小明", app.app().getCurrentUser().getNick_name());
        assertEquals(1, app.app().getCurrentUser().getSex());
        assertEquals("2000-01-01", app.app().getCurrentUser().getBirthday());
        // The account is kept for the next sign-in.
        assertEquals(AppRule.SEED_MOBILE, SpUtils.getString(app.app(), "user_mobile"));
    }

    /** The password is kept for the next sign-in, which fills it in, but not stored as typed. */
    @Test
    public void b2_nextSignInFillsInTheKeptPassword() {
        app.signIn();
        // Whatever is kept under userPassWordAccount must differ from the plain password, which is
        // what the test means by not stored as typed.
        assertNotEquals(AppRule.SEED_PASSWORD, SpUtils.getString(app.app(), "userPassWordAccount"));
        app.app().logout();
        Activity signIn = signInScreen(1);
        // Password mode opened after sign-out fills the field back with the plain password, so the
        // kept value is turned back into it.
        assertEquals(AppRule.SEED_PASSWORD, ((EditText) signIn.findViewById(R.id.et_password)).getText().toString());
        app.click(signIn.findViewById(R.id.btn_login));
        // Both conditions are needed: the sign-in succeeded and the screen closed itself
        // afterwards.
        app.waitUntil("the sign-in", () -> app.app().isLoggedIn() && signIn.isFinishing());
    }

    @Test
    public void b2_wrongPasswordIsShownUnderThePassword() {
        Activity signIn = signInScreen(1);
        type(signIn, R.id.et_username, AppRule.SEED_MOBILE);
        type(signIn, R.id.et_password, "wrong-password");
        app.click(signIn.findViewById(R.id.btn_login));
        app.waitForToast("用户名或密码错误");
        TextView tip = signIn.findViewById(R.id.tv_password_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The same server message appears both as a toast and under the password field.
        assertEquals("用户名或密码错误", tip.getText().toString());
        assertFalse(app.app().isLoggedIn());
    }

    @Test
    public void b2_accountMustBeAMobileOrEmail() {
        Activity signIn = signInScreen(1);
        type(signIn, R.id.et_username, "not-an-account");
        type(signIn, R.id.et_password, "study123");
        // The login button stays disabled; the keyboard's done key submits anyway and the check answers.
        ((EditText) signIn.findViewById(R.id.et_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.idle();
        assertTrue(AppRule.toastShown("请输入正确的手机号或邮箱"));
        assertFalse(app.app().isLoggedIn());
    }

    @Test
    public void b2_serverUnreachableShowsTheNetworkTip() {
        Activity signIn = signInScreen(1);
        type(signIn, R.id.et_username, AppRule.SEED_MOBILE);
        type(signIn, R.id.et_password, AppRule.SEED_PASSWORD);
        // Stopping the server after the fields are filled means only the sign-in request meets the
        // network failure.
        app.server().stop();
        app.click(signIn.findViewById(R.id.btn_login));
        app.waitForToast(app.app().getString(R.string.tip_login_error_for_network));
        assertFalse(app.app().isLoggedIn());
    }

    @Test
    public void b3_weChatLoginWithoutWeChatSignsNobodyIn() {
        Activity signIn = signInScreen(0);
        // The WeChat entry is the view with id tv_qq_login (the ids are swapped in the screen).
        app.click(signIn.findViewById(R.id.tv_qq_login));
        // Gives any started screen or sign-in time to appear before checking that none did.
        app.run(500);
        assertNull(app.nextStarted());
        assertFalse(app.app().isLoggedIn());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void b4_qqLoginShowsOnlyWhenSwitchedOn() {
        // Before the home screen has run, the preference behind the QQ entry is not on, so the
        // entry is hidden.
        assertEquals(View.GONE, signInScreen(0).findViewById(R.id.tv_wechat_login).getVisibility());
        // The home's update check stores the server's switch (on in the seed); the coupon pop-up follows it.
        app.launch(MainActivity.class);
        // Waiting for the coupon pop-up text makes sure the update check has answered and its
        // switch is stored before the screen is opened again.
        app.waitForText("注册即可领取，下单立减");
        assertEquals(View.VISIBLE, signInScreen(0).findViewById(R.id.tv_wechat_login).getVisibility());
    }

    @Test
    public void b4_qqLoginWithoutQqEndsInItsErrorPath() {
        // Turns the QQ entry on directly in the preferences, skipping the home screen's update
        // check.
        SpUtils.put(app.app(), "isShowQQLogin", 1);
        Activity signIn = signInScreen(0);
        app.click(app.waitForTextDrawn("QQ登录"));
        // QQ's error answer: the sign-in wait ends with a notice.
        assertNotNull(ShadowToast.getLatestToast());
        // The sign-in progress text is gone, so the wait was closed by the error path rather than
        // left showing.
        assertNull(AppRule.findText(app.app().getString(R.string.progress_login)));
        assertFalse(app.app().isLoggedIn());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void b5_afterLoginTheTargetScreenOpens() {
        Intent target = new Intent(app.app(), RetrievePassword.class);
        // The target intent rides along as an extra; after a successful sign-in the screen starts
        // it.
        Activity signIn = app.launch(new Intent(app.app(), SigInActivity.class).putExtra("logintype", 1).putExtra("target", target));
        type(signIn, R.id.et_username, AppRule.SEED_MOBILE);
        type(signIn, R.id.et_password, AppRule.SEED_PASSWORD);
        app.click(signIn.findViewById(R.id.btn_login));
        app.waitUntil("the sign-in", signIn::isFinishing);
        // The first screen started after sign-in is the target itself, not the home screen.
        Intent next = app.nextStarted();
        assertEquals(RetrievePassword.class.getName(), next.getComponent().getClassName());
        assertTrue(app.app().isLoggedIn());
    }

    /** The server takes the new password, and the account signs in with it. */
    @Test
    public void b6_forgotPasswordSetsANewPassword() {
        Activity signIn = signInScreen(1);
        app.click(signIn.findViewById(R.id.tv_forget_password));
        Activity reset = app.followNext();
        assertEquals(RetrievePassword.class, reset.getClass());
        type(reset, R.id.et_retrieve_mobile, AppRule.SEED_MOBILE);
        String code = requestCode(reset, R.id.tv_retrieve_get_code, AppRule.SEED_MOBILE);
        type(reset, R.id.et_retrieve_code, code);
        app.click(reset.findViewById(R.id.tv_retrieve_next));
        // The password step becomes visible only after the server accepts the code, so this wait
        // also checks the code.
        app.waitUntil("the password step", () -> reset.findViewById(R.id.ll_retrieve_step_password).getVisibility() == View.VISIBLE);
        type(reset, R.id.et_retrieve_password, "newpass88");
        type(reset, R.id.et_retrieve_password_again, "newpass88");
        app.click(reset.findViewById(R.id.tv_retrieve_submit));
        // A stored session shows the reset signed the user in as well.
        app.waitUntil("the stored session", () -> app.app().getCurrentUser().getCybevel_token() != null);
        app.app().logout();
        // Signing in again with the new password and getting id 1001 proves the server replaced
        // the old password.
        app.signIn(AppRule.SEED_MOBILE, "newpass88");
        assertEquals(1001, app.app().getUserId());
    }

    /** A new password sent while the server is unreachable: the wait ends and the screen takes input again. */
    @Test
    public void b6_resetWithTheServerDownEndsTheWait() {
        // Opens the reset screen directly with the extra the forgot-password link would pass.
        Activity reset = app.launch(new Intent(app.app(), RetrievePassword.class).putExtra("PasswordService", 1));
        type(reset, R.id.et_retrieve_mobile, AppRule.SEED_MOBILE);
        type(reset, R.id.et_retrieve_code, requestCode(reset, R.id.tv_retrieve_get_code, AppRule.SEED_MOBILE));
        app.click(reset.findViewById(R.id.tv_retrieve_next));
        app.waitUntil("the password step", () -> reset.findViewById(R.id.ll_retrieve_step_password).getVisibility() == View.VISIBLE);
        type(reset, R.id.et_retrieve_password, "newpass88");
        type(reset, R.id.et_retrieve_password_again, "newpass88");
        // The server stops only after the code has been issued and checked, so just the
        // new-password request fails.
        app.server().stop();
        app.click(reset.findViewById(R.id.tv_retrieve_submit));
        app.waitForAnswers();
        // The reset screen's own window is the latest one, so no progress dialog is left over it.
        assertSame(reset.getWindow().getDecorView(), AppRule.lastWindow());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void b6_resetChecksTheInput() {
        Activity reset = app.launch(new Intent(app.app(), RetrievePassword.class).putExtra("PasswordService", 1));
        // Five digits fail the screen's mobile check before any request is sent.
        type(reset, R.id.et_retrieve_mobile, "12345");
        app.click(reset.findViewById(R.id.tv_retrieve_get_code));
        assertTrue(AppRule.toastShown("请输入正确的手机号"));
        type(reset, R.id.et_retrieve_mobile, AppRule.SEED_MOBILE);
        type(reset, R.id.et_retrieve_code, "12345");
        app.click(reset.findViewById(R.id.tv_retrieve_next));
        app.waitForToast("验证码错误");
        // The wrong code keeps the second step hidden.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_retrieve_step_password).getVisibility());
    }
}
