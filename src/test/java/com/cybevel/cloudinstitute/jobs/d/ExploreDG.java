package com.cybevel.cloudinstitute.jobs.d;

import android.app.Activity;
import android.content.Intent;

import com.cybevel.cloudinstitute.testing.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h2400dp")
public class ExploreDG {
    @Rule
    public final AppRule app = new AppRule();

    private Activity home() {
        app.launch(app.launcherIntent());
        app.followNext();
        app.click(app.waitForText("政治"));
        app.click(app.waitForText("已选1科，完成"));
        Activity main = app.followNext();
        app.waitForText("每日一练");
        return main;
    }

    private void menu(String name, boolean signIn) {
        Activity main = home();
        if (signIn) app.signIn();
        android.support.v4.view.ViewPager vp = main.findViewById(com.cybevel.cloudinstitute.R.id.viewPager);
        for (int i = 0; i < 4 && AppRule.findText(name) == null; i++) { vp.setCurrentItem(i, false); app.idle(); }
        app.click(app.waitForText(name));
        Intent next = app.nextStarted();
        System.out.println("EXPLORE " + name + " -> " + next + " " + (next == null ? "" : next.getExtras()));
        if (next != null) {
            Activity a = app.launch(next);
            app.run(3000);
            System.out.println("EXPLORE " + name + " screen " + a.getClass().getSimpleName() + " texts " + AppRule.screenTexts());
        } else {
            System.out.println("EXPLORE " + name + " texts " + AppRule.screenTexts());
        }
    }

    @Test public void m1() { menu("课程视频", false); }
    @Test public void m5() { menu("每日一练", true); }
    @Test public void m12() { menu("智能练习", true); }
    @Test public void m17() { menu("模拟考试", false); }
    @Test public void m19() { menu("备考经验", false); }
    @Test public void m13() { menu("黑科技", true); }
    @Test public void homeTexts() {
        home();
        app.run(2000);
        System.out.println("EXPLORE home " + AppRule.screenTexts());
        app.click(app.waitForText("免费考点").getRootView().findViewById(com.cybevel.cloudinstitute.R.id.tab_2));
        app.run(3000);
        System.out.println("EXPLORE tab2 " + AppRule.screenTexts());
    }
    private void direct(Intent i, boolean signIn) {
        if (signIn) app.signIn();
        Activity a = app.launch(i);
        app.run(3000);
        System.out.println("EXPLORE direct " + a.getClass().getSimpleName() + " texts " + AppRule.screenTexts());
        Intent next = app.nextStarted();
        System.out.println("EXPLORE direct next " + next);
    }
    private Intent in(Class<?> c) { return new Intent(app.app(), c); }
    @Test public void d3() { direct(in(com.cybevel.cloudinstitute.ui.activity.ExamPointActivity.class).putExtra("id", 1001).putExtra("index", 0), true); }
    @Test public void d2() { direct(in(com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity.class).putExtra("id", "1").putExtra("titleName", "线性结构"), true); }
    @Test public void d6() { direct(in(com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity.class).putExtra("id", 1001), true); }
    @Test public void d7() { direct(in(com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity.class), true); }
    @Test public void e4() { direct(in(com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity.class), true); }
    @Test public void g3() { direct(in(com.cybevel.cloudinstitute.ui.activity.productlesson.ProductLessonActivity.class).putExtra("courseId", 401), true); }
    @Test public void g4() { direct(in(com.cybevel.cloudinstitute.ui.activity.LoadVideoActivity.class), true); }
}
