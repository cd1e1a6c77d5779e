package com.cybevel.cloudinstitute.jobs.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A1-A3: the splash with its start-page ad, and the exam category choice. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** A user who chose an exam category on an earlier run: the choice is stored, the home screen was shown. */
    private void chooseCategoryEarlier(String subject) {
        app.launch(GSECategoryActivity.class);
        app.click(app.waitForText(subject));
        app.click(app.waitForText("已选1科，完成"));
        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** A1: with a category chosen, the splash shows the server's start-page ad with a skip countdown; skip goes home. */
    @Test
    public void splashShowsStartAdWithSkipCountdownThenHome() {
        chooseCategoryEarlier("政治");
        Activity splash = app.launch(app.launcherIntent());
        assertEquals(SplashActivity.class, splash.getClass());
        app.waitUntil("the skip countdown", () -> AppRule.texts(splash).toString().matches(".*跳过[1-6]s.*"));

        app.click(splash.findViewById(R.id.tvTimer));
        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(splash.isFinishing());
        app.waitForText("每日一练");
    }

    /** A2: tapping the ad stops the timers and opens the ad's link in the web view, which closes on Back. */
    @Test
    public void splashAdTapOpensItsLinkInWebView() {
        chooseCategoryEarlier("政治");
        Activity splash = app.launch(app.launcherIntent());
        app.waitForText("跳过");
        app.waitUntil("the ad image's tap", () -> splash.findViewById(R.id.imgStart).hasOnClickListeners());

        app.click(splash.findViewById(R.id.imgStart));
        Intent web = app.nextStarted();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/api/groupbuying/vip_introduce?vid=201", web.getStringExtra("url"));
        assertEquals("考研季", web.getStringExtra("titleName"));
        assertTrue(splash.isFinishing());
        // The skip countdown was cancelled: no home screen follows the web page.
        app.run(1500);
        assertNull(app.nextStarted());
    }

    /** A1 check: a second splash launched into a task that already runs finishes at once and starts nothing. */
    @Test
    public void splashLaunchedIntoRunningTaskFinishesAtOnce() {
        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class, app.launcherIntent());
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
        app.run(200);
        assertNull(app.nextStarted());
        second.destroy();
    }

    /** A3 check: confirming the chooser with no subject selected refuses to leave. */
    @Test
    public void categoryChooserNeedsAtLeastOneSubject() {
        Activity chooser = app.launch(GSECategoryActivity.class);
        app.waitForText("政治");
        app.click(app.waitForText("已选0科，完成"));
        app.waitForToast("请至少选择一个科目！");
        assertNull(app.nextStarted());
        assertTrue(!chooser.isFinishing());
    }

    /** A3: subjects of one group are single choice; the stored category is the one selected last. */
    @Test
    public void categoryChooserKeepsOneCommonSubjectPerGroup() {
        app.launch(GSECategoryActivity.class);
        app.click(app.waitForText("政治"));
        app.click(app.waitForText("英语一"));
        app.click(app.waitForText("已选1科，完成"));
        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("英语一", app.app().getSecondCategoryName());
        assertEquals(12, app.app().getSecondCategoryId());
        assertEquals("考研", app.app().getFirstCategoryName());
    }

    /**
     * A12: the push service (a stand-in here) refuses to register the device: the app starts as usual; no push
     * message can arrive to be routed.
     */
    @Test
    public void startsWithoutPushRegistration() {
        app.launch(app.launcherIntent());
        assertEquals(GSECategoryActivity.class, app.followNext().getClass());
    }
}
