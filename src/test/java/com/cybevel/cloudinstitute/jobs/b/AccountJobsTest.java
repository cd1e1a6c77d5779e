/*
 * Drives the account screens in a Robolectric run through the AppRule harness and the rule's
 * server. Each test first signs the seeded user in, then either fills the mobile-binding form or
 * raises the IM SDK's forced-offline event over the home screen. The bind helper types a mobile,
 * asks for an SMS code, waits until the server holds one, types it and submits, leaving the
 * outcome toast to the caller. The sign-out test reaches the listener the app registered with
 * TUIKit and calls it directly, in place of the SDK.
 */
package com.cybevel.cloudinstitute.jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.AssociatedPhoneActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B7-B8: binding a mobile to the account, and the forced sign-out when the account signs in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The bind screen as SignInNavigator.startAssociatedPhone opens it (no extras). */
    private Activity bindScreen(String mobile) {
        Activity bind = app.launch(new Intent(app.app(), AssociatedPhoneActivity.class));
        ((EditText) bind.findViewById(R.id.et_bind_phone)).setText(mobile);
        app.click(bind.findViewById(R.id.tv_bind_send_code));
        // Sending the code is asynchronous: reading smsCode before the server holds it would type
        // null into the code field.
        app.waitUntil("the SMS code", () -> app.server().smsCode(mobile) != null);
        ((EditText) bind.findViewById(R.id.et_bind_code)).setText(app.server().smsCode(mobile));
        app.click(bind.findViewById(R.id.tv_bind_submit));
        // The screen is returned still open; callers decide whether it should finish or stay.
        return bind;
    }

    @Test
    public void b7_bindAMobileToTheAccount() {
        app.signIn();
        Activity bind = bindScreen("13900139555");
        app.waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        // The server holds the new mobile: it now signs the same account in.
        app.app().logout();
        app.signIn("13900139555", AppRule.SEED_PASSWORD);
        // 1001 is the seeded account's id, so the new mobile signed in the same user rather than a
        // new one.
        assertEquals(1001, app.app().getUserId());
        assertEquals("13900139555", app.app().getCurrentUser().getMobile());
    }

    @Test
    public void b7_aMobileOfAnotherAccountIsRefused() {
        app.signIn();
        Activity bind = bindScreen("13800138001");
        app.waitForToast("绑定失败，请检查验证码");
        assertFalse(bind.isFinishing());
        // The stored mobile is still the seeded one: the refused bind changed nothing on the
        // device.
        assertEquals(AppRule.SEED_MOBILE, app.app().getCurrentUser().getMobile());
    }

    @Test
    public void b7_bindChecksTheMobile() {
        app.signIn();
        Activity bind = app.launch(new Intent(app.app(), AssociatedPhoneActivity.class));
        ((EditText) bind.findViewById(R.id.et_bind_phone)).setText("2380013");
        app.click(bind.findViewById(R.id.tv_bind_send_code));
        // The seven-digit number fails the screen's own check, so the toast is asserted right
        // after the click, with no wait for the server.
        assertTrue(AppRule.toastShown("请输入正确的手机号"));
    }

    /** The home screen of a signed-in user who chose a category. */
    private Activity home() {
        app.signIn();
        app.launch(GSECategoryActivity.class);
        app.click(app.waitForText("政治"));
        // Only the tail of the confirm label is given, so the selected count in front of it does
        // not have to match.
        app.click(app.waitForText("科，完成"));
        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** What the IM SDK tells the app when the account signed in on another device: the listener the app registered. */
    private static IMEventListener imListener() throws ReflectiveOperationException {
        // The listener is kept in a private static field, so it is read with setAccessible and
        // get(null), with no instance.
        Field f = TUIKit.class.getDeclaredField("imEventListener");
        f.setAccessible(true);
        return (IMEventListener) f.get(null);
    }

    @Test
    public void b8_signedInElsewhereAsksToSignInAgain() throws Exception {
        home();
        imListener().onForceOffline();
        // Lets the work posted by the event run before the signed-in flag and the dialog are
        // checked.
        app.idle();
        assertFalse(app.app().isLoggedIn());
        View dialog = app.waitForText("您的账号已在另一设备登录").getRootView();
        app.click(dialog.findViewById(R.id.tvEnsure));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
