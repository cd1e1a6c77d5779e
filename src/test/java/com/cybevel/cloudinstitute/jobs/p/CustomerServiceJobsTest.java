package com.cybevel.cloudinstitute.jobs.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.ui.im.IMChatActivity;
import com.cybevel.cloudinstitute.view.dialog.groupbuying.CustomerServiceDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** P3: contacting customer service from the home's service button and from a screen's help entry. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The home screen (learning tab) after the exam category was chosen. */
    private Activity home() {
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
        Intent[] chat = new Intent[1];
        app.waitUntil("the chat", () -> (chat[0] = app.nextStarted()) != null);
        assertServiceChat(chat[0]);
        assertEquals("在线客服小张", ((ChatInfo) chat[0].getSerializableExtra("CHAT_INFO")).getChatName());
    }

    @Test
    public void p3_signedOutUserSignsInFirstThenReachesService() {
        home();
        app.click(app.waitForText("客服"));
        Activity signIn = app.followNext();
        assertEquals(SigInActivity.class, signIn.getClass());
        // The user switches to the password mode, which keeps where the sign-in leads.
        app.click(signIn.findViewById(R.id.tv_quick_login));
        Activity password = app.followNext();
        ((EditText) password.findViewById(R.id.et_username)).setText(AppRule.SEED_MOBILE);
        ((EditText) password.findViewById(R.id.et_password)).setText(AppRule.SEED_PASSWORD);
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
        app.click(AppRule.findText(recharge.getWindow().getDecorView(), "充值帮助"));
        Intent[] chat = new Intent[1];
        app.waitUntil("the chat", () -> (chat[0] = app.nextStarted()) != null);
        assertServiceChat(chat[0]);
    }

    /** The service QR codes' dialog, shown over the screen. */
    private CustomerServiceDialog serviceQrCodes(Activity screen) {
        CustomerServiceDialog dialog = new CustomerServiceDialog(screen);
        dialog.show();
        app.idle();
        return dialog;
    }

    /** P3: saving a service QR code without storage access asks for it first. */
    @Test
    public void p3_savingAServiceQrCodeAsksForStorageFirst() {
        app.signIn();
        Activity recharge = app.launch(RechargeGoldCoinActivity.class);
        app.click(serviceQrCodes(recharge).findViewById(R.id.btnSaveQRCode));
        PermissionsRequest asked = shadowOf(recharge).getLastRequestedPermission();
        assertNotNull("storage was not asked for", asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * P3: once the user grants the storage asked for, the QR code is saved to the pictures folder (the host cannot
     * then read the picture back for the media store, so no toast follows here).
     */
    @Test
    public void p3_grantedStorageSavesTheQrCode() {
        app.signIn();
        Activity recharge = app.launch(RechargeGoldCoinActivity.class);
        CustomerServiceDialog dialog = serviceQrCodes(recharge);
        app.click(dialog.findViewById(R.id.btnSaveQRCode1));
        String[] asked = shadowOf(recharge).getLastRequestedPermission().requestedPermissions;
        shadowOf(app.app()).grantPermissions(asked);
        // the grant, handed to the dialog that asked
        dialog.onEasyPermissionGranted(shadowOf(recharge).getLastRequestedPermission().requestCode, asked);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "新建文件夹");
        app.waitUntil("the QR code in the pictures folder", () -> folder.list() != null && folder.list().length > 0);
    }
}
