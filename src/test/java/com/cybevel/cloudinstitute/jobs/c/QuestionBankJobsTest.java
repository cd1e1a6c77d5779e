package com.cybevel.cloudinstitute.jobs.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** Launcher, splash, the category choice (the given subject), then the tabbed home. */
    private Activity home(String subject) {
        app.launch(app.launcherIntent());
        app.followNext();
        app.click(app.waitForText(subject));
        app.click(app.waitForText("已选1科，完成"));
        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    static void dump(android.view.View v, String ind) {
        System.out.println("D" + ind + v.getClass().getSimpleName() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup && ind.length() < 20) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void questionBankTabShowsExamPointAndPaperSubTabs() {
        Activity main = home("政治");
        app.click(main.findViewById(R.id.tab_2));
        app.run(2000);
        System.out.println("TEXTS " + AppRule.screenTexts());
        android.widget.TextView t = app.waitForText("题库");
        System.out.println("TV " + t + " parent " + t.getParent() + " clickable " + ((android.view.View) t.getParent()).isClickable());
        app.click(t);
        app.run(2000);
        android.support.v4.view.ViewPager vp = main.findViewById(R.id.vpQuestionBankContainer);
        for (android.view.View v = vp; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) System.out.println("UP " + v + " " + v.getHeight() + " lp=" + v.getLayoutParams().height);
        System.out.println("SCROLL " + vp.getScrollX() + " lr=" + vp.isLayoutRequested() + " attached=" + vp.isAttachedToWindow());
        vp.setOnScrollChangeListener((v, x, y, ox, oy) -> { if (x == 0) { System.out.println("BACK0"); new Throwable().printStackTrace(System.out); } });
        vp.setCurrentItem(0); app.idle(); System.out.println("SCROLL0 " + vp.getScrollX());
        vp.setCurrentItem(1); app.idle(); System.out.println("SCROLL1 " + vp.getScrollX());
        vp.setCurrentItem(1, false); app.idle(); System.out.println("SCROLL1f " + vp.getScrollX());
        vp.setCurrentItem(0, false); System.out.println("N0 " + vp.getScrollX()); vp.setCurrentItem(1, false); System.out.println("N1 " + vp.getScrollX());
        vp.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() { public void onPageScrolled(int p, float o, int px) { System.out.println("SCR " + p + " " + o + " " + px); new Throwable().printStackTrace(System.out); } });
        vp.setCurrentItem(0, false); System.out.println("N0 " + vp.getScrollX()); vp.setCurrentItem(1, false); System.out.println("N1 " + vp.getScrollX());
        vp.scrollTo(320, 0); System.out.println("SCROLLTO " + vp.getScrollX() + " " + vp.getClass() + " " + vp.getAdapter().getCount());
        try { java.lang.reflect.Field f = android.support.v4.view.ViewPager.class.getDeclaredField("mFirstLayout"); f.setAccessible(true); System.out.println("FIRST " + f.get(vp));
          f = android.support.v4.view.ViewPager.class.getDeclaredField("mLastOffset"); f.setAccessible(true); System.out.println("LAST " + f.get(vp)); } catch (Exception e) { throw new RuntimeException(e); }
        for (int i = 0; i < vp.getChildCount(); i++) { android.view.View c = vp.getChildAt(i); System.out.println("PAGE " + c + " " + c.getLeft() + " w=" + c.getWidth() + " h=" + c.getHeight() + " vis=" + c.getVisibility());
          java.util.List<android.widget.TextView> l = new java.util.ArrayList<>(); dump(c, "  "); }
        System.out.println("VP " + vp.getCurrentItem() + " h=" + vp.getHeight() + " children " + vp.getChildCount());
        System.out.println("TEXTS " + AppRule.screenTexts());
    }
}
