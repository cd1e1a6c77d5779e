/*
 * Robolectric tests of the college-and-major profile screen, driven through the shared AppRule
 * against the seeded server. Most tests start from profile(). It signs in, launches the container
 * screen, waits for the seeded college name and checks the major and the four tab titles. tab()
 * then switches pages by clicking a title. The tests go on to open a tutor, change the college and
 * major through the two chooser screens, and check the prompt shown to a signed-out user.
 */
package com.cybevel.cloudinstitute.jobs.n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.ChooseCollegeActivity;
import com.cybevel.cloudinstitute.ui.activity.ChooseMajorActivity;
import com.cybevel.cloudinstitute.ui.activity.college.CollegeMajorContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.college.CollegeTutorDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N1: the profile of the user's college and major: school, major, the college's papers, its tutors; changing them. */
@RunWith(RobolectricTestRunner.class)
public class CollegeJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    private Activity profile() {
        app.signIn();
        Activity profile = app.launch(CollegeMajorContainerActivity.class);
        app.waitForText("示例理工大学");
        // Asserted once here so that each test starts from a profile that has already loaded the
        // seeded major and all four tabs.
        assertTrue(AppRule.texts(profile).containsAll(java.util.Arrays.asList("计算机科学与技术", "院校", "专业", "资料", "导师")));
        return profile;
    }

    private void tab(Activity profile, String title) {
        app.click(AppRule.findText(profile.getWindow().getDecorView(), title));
        app.frames(1000);
    }

    @Test
    public void collegeProfileShowsMajorPapersAndTutors() {
        Activity profile = profile();
        tab(profile, "专业");
        // The major's details hold 全日制 inside a longer text, so the wait matches with contains
        // rather than by exact text.
        app.waitUntil("the major's details", () -> AppRule.texts(profile).stream().anyMatch(t -> t.contains("全日制")));
        tab(profile, "资料");
        app.waitForText("2022年全国硕士研究生招生考试计算机学科专业基础真题");
        tab(profile, "导师");
        app.click(app.waitForText("赵教授"));
        // Only the started intent's target is checked; the tutor screen itself is never run.
        assertEquals(CollegeTutorDetailActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void changeCollegeAndMajor() {
        Activity profile = profile();
        app.click(app.waitForText("更换"));
        Activity college = app.followNext();
        assertEquals(ChooseCollegeActivity.class, college.getClass());
        app.click(app.waitForText("示例财经大学"));
        Activity major = app.followNext();
        assertEquals(ChooseMajorActivity.class, major.getClass());
        app.click(app.waitForText("金融学"));
        app.waitForToast("院校专业修改成功！");
        // The profile that stayed open under the two choosers is updated in place with the new
        // college.
        app.waitUntil("the new college", () -> AppRule.texts(profile).contains("示例财经大学"));
        // the server holds the change: the user info the app fetches again has it, and the profile opened again shows it
        app.waitUntil("the user info", () -> "示例财经大学".equals(app.app().getCurrentUser().getCollege_name()));
        Activity again = app.launch(CollegeMajorContainerActivity.class);
        app.waitUntil("the stored college", () -> AppRule.texts(again).containsAll(java.util.Arrays.asList("示例财经大学", "金融学")));
    }

    @Test
    public void signedOutUserIsAskedToChooseCollege() {
        Activity profile = app.launch(CollegeMajorContainerActivity.class);
        app.click(app.waitForText("立即选择院校专业"));
        assertEquals(ChooseCollegeActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
