/*
 * Robolectric tests that each customer-service entry starts the chat screen with the server's
 * service agent. home() reaches the main screen by choosing a category on the category screen.
 * assertServiceChat checks the started intent: its target, and the ChatInfo passed as CHAT_INFO,
 * which must be flagged as service and carry id 1004. Each test clicks an entry, polls nextStarted
 * until an intent appears, then checks it. The signed-out test first passes through sign-in.
 */
package com.cybevel.cloudinstitute.jobs.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.ui.im.IMChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P3: contacting customer service from the home's service button and from a screen's help entry. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The home screen (learning tab) after the exam category was chosen. */
    private Activity home() {
        // No sign-in happens here, so each caller decides whether the home is reached signed in or
        // signed out.
        app.launch(GSECategoryActivity.class);
        app.click(app.waitForText("政治"));
        app.click(app.waitForText("科，完成"));
        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        app.waitForText("每日一练");
        return main;
    }

    /** Asserts the app asked to open the chat with the server's service agent. */
    private void assertServiceChat(Intent chat) {
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("CHAT_INFO");
        assertTrue(info.isKefu());
        assertEquals("1004", info.getId());
    }

    @Test
    public void p3_homeServiceButtonOpensTheServiceChat() {
        app.signIn();
        home();
        app.click(app.waitForText("客服"));
        // A one-element array lets the lambda store the intent it polled, since captured locals
        // must be effectively final; the wait ends on the first non-null intent.
        Intent[] chat = new Intent[1];
        app.waitUntil("the chat", () -> (chat[0] = app.nextStarted()) != null);
        assertServiceChat(chat[0]);
        assertEquals("在线客服小张", ((ChatInfo) chat[0].getSerializableExtra("CHAT_INFO")).getChatName());
    }

    @Test
    public void p3_signedOutUserSignsInFirstThenReachesService() {
        home();
        app.click(app.waitForText("客服"));
        // Signed out, the service button starts the sign-in screen instead of the chat.
        Activity signIn = app.followNext();
        assertEquals(SigInActivity.class, signIn.getClass());
        // The user switches to the password mode, which keeps where the sign-in leads.
        app.click(signIn.findViewById(R.id.tv_quick_login));
        Activity password = app.followNext();
        ((EditText) password.findViewById(R.id.et_username)).setText(AppRule.SEED_MOBILE);
        ((EditText) password.findViewById(R.id.et_password)).setText(AppRule.SEED_PASSWORD);
        // After the password sign-in, the chat starts with no further click. This shows the
        // destination survived the switch of sign-in mode.
        app.click(password.findViewById(R.id.btn_login));
        Intent[] chat = new Intent[1];
        app.waitUntil("the chat", () -> (chat[0] = app.nextStarted()) != null);
        assertServiceChat(chat[0]);
        assertTrue(app.app().isLoggedIn());
    }

    @Test
    public void p3_rechargeHelpOpensTheServiceChat() {
        app.signIn();
        Activity recharge = app.launch(RechargeGoldCoinActivity.class);
        // The help entry is found by its text anywhere in the recharge screen's window.
        app.click(AppRule.findText(recharge.getWindow().getDecorView(), "充值帮助"));
        Intent[] chat = new Intent[1];
        app.waitUntil("the chat", () -> (chat[0] = app.nextStarted()) != null);
        assertServiceChat(chat[0]);
    }
}
