package com.cybevel.cloudinstitute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppRule app = new AppRule();

    /** First run: launcher intent, splash, the exam category choice, then the home tab with the server's content. */
    @Test
    public void launcherLeadsToHomeWithServerContent() {
        Activity splash = app.launch(app.launcherIntent());
        assertEquals(SplashActivity.class, splash.getClass());

        Activity category = app.followNext();
        assertEquals(GSECategoryActivity.class, category.getClass());
        app.click(app.waitForText("政治"));
        app.click(app.waitForText("已选1科，完成"));

        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        // The home tab: the chosen category in its header, and the menu grid the server stand-in serves.
        app.waitForText("每日一练");
        assertTrue(AppRule.texts(main).toString(), AppRule.texts(main).containsAll(Arrays.asList("政治", "课程视频", "模拟考试")));
    }
}
