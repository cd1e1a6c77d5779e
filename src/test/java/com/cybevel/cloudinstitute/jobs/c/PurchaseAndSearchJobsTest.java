package com.cybevel.cloudinstitute.jobs.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.jobs.l.VipPurchase;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.KBAddAskActivity;
import com.cybevel.cloudinstitute.ui.activity.camerapiture.CameraActivity;
import com.cybevel.cloudinstitute.ui.activity.camerapiture.MyUCropActivity;
import com.cybevel.cloudinstitute.ui.activity.photosearchquestions.PhotoSearchAnalysisActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C11 (buying a paper or an elite exam point with gold: the gate) and C12 (photo search: its trial gate). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndSearchJobsTest {
    private static final String PAPER = "2022年全国硕士研究生招生考试计算机学科专业基础真题";

    @Rule
    public final AppRule app = new AppRule();

    /** C11 gate: buying a paper for more gold than the user has leads to recharging, not to the paper. */
    @Test
    public void buyingPaperWithTooLittleGoldLeadsToRecharge() {
        Activity main = Papers.home(app, "数据结构");
        app.signIn();
        Papers.papers(app, main);
        app.click(app.waitForText(PAPER));
        Activity balance = app.followNext();
        assertEquals(BalanceActivity.class, balance.getClass());
        // the gold the user has earned (signing in today) is far below the price
        app.waitUntil("the balance; toast " + AppRule.latestToast(), () -> AppRule.texts(balance).stream().anyMatch(t -> t.startsWith("学金币余额：")));
        assertTrue(AppRule.texts(balance).containsAll(Arrays.asList(PAPER, "300学金币")));
        app.click(app.waitForText("立即充值"));
        assertEquals(RechargeGoldCoinActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertTrue(app.server().orderIds().isEmpty());
    }

    /** C11: the purchase page needs a signed-in user. */
    @Test
    public void buyingSignedOutAsksToSignIn() {
        PageTest paper = new PageTest();
        paper.setId(2);
        paper.setName(PAPER);
        paper.setIntegral(300);
        Activity balance = app.launch(new Intent(app.app(), BalanceActivity.class).putExtra("pageTest", paper));
        app.waitForToast("未登录，请重新登录");
        assertTrue(balance.isFinishing());
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** C11: an elite exam point is sold in its package: the page names the package, its points and its price in gold. */
    @Test
    public void eliteExamPointShowsItsPackageForGold() {
        app.signIn();
        // as the analysis of a question opens it for an elite exam point
        Activity buy = app.launch(new Intent(app.app(), BalanceQuintessenceExActivity.class).putExtra("testitems_id", 1003));
        app.waitForText("您需要通过购买考点包解锁\"二叉树的性质\"考点。");
        assertTrue(AppRule.texts(buy).toString(), AppRule.texts(buy).containsAll(Arrays.asList("结算", "共2个考点", "200")));
    }

    /** C11: the buy button of an elite exam point's package asks to confirm the purchase. */
    @Test
    public void eliteExamPointBuyButtonAsksToConfirm() {
        app.signIn();
        Activity buy = app.launch(new Intent(app.app(), BalanceQuintessenceExActivity.class).putExtra("testitems_id", 1003));
        app.waitForText("共2个考点");
        app.waitForAnswers();
        app.click(buy.findViewById(R.id.rl_answer));
        app.waitForText("您是否确认购买考点?");
    }

    /** C12 gate: photo search for a user without VIP and no trials left: the offer to open VIP, whose refusal leaves. */
    @Test
    public void photoSearchWithoutTrialsOffersVip() {
        Papers.home(app, "数据结构");
        app.signIn();
        // the user lets the app use the camera
        shadowOf(app.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity camera = app.launch(CameraActivity.class);
        app.waitForText("剩余0次试用");
        app.waitForText("亲爱的同学，您的免费体验次数已用完，请开通后继续使用。");
        app.click(app.waitForText("取消"));
        app.waitUntil("the camera closed", camera::isFinishing);
    }

    /** C12: a subject photo search is not open for. */
    @Test
    public void photoSearchClosedForTheSubject() {
        app.signIn();
        shadowOf(app.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity camera = app.launch(CameraActivity.class);
        app.waitUntil("the notice", () -> AppRule.texts(camera).stream().anyMatch(t -> t.contains("暂未开放“拍照搜题”")));
    }

    /** C12: a member picks a photo of a question from the gallery; cropped and sent, the search opens that question. */
    @Test
    public void photoSearchFindsTheQuestionOnThePhoto() {
        Papers.home(app, "数据结构");
        app.signIn();
        VipPurchase.buyPaid(app);
        shadowOf(app.app()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = app.launch(CameraActivity.class);
        // the photo the gallery holds: the picture of the question "栈和队列的共同点是", served as the platform serves
        // media (the host decodes no picture from a file descriptor, as the crop screen's preview would)
        File photo = new File(app.app().getCacheDir(), "photo.png");
        shadowOf(app.app().getContentResolver()).registerInputStreamSupplier(Uri.fromFile(photo),
                () -> getClass().getResourceAsStream("/com/cybevel/server/question-51.png"));
        app.click(camera.findViewById(R.id.iv_image));
        // the gallery (not here) hands back the photo picked
        camera.onActivityResult(188, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(new LocalMedia(photo.getPath(), "image/png")))));
        Activity crop = app.followNext();
        assertEquals(MyUCropActivity.class, crop.getClass());
        app.click(crop.findViewById(R.id.tv_crop_done));
        Activity found = app.followNext();
        assertEquals(PhotoSearchAnalysisActivity.class, found.getClass());
        app.waitForTextDrawn("栈和队列的共同点是");
        app.click(app.scrollToText("提问"));
        assertEquals(KBAddAskActivity.class, app.followNext().getClass());
    }
}
