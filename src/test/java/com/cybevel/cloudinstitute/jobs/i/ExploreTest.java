package com.cybevel.cloudinstitute.jobs.i;

import android.app.Activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class ExploreTest {
    @Rule
    public final AppRule app = new AppRule();

    static void dump(android.view.View v, String ind) {
        android.graphics.Rect r = new android.graphics.Rect();
        boolean vis = v.getGlobalVisibleRect(r);
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println(ind + v.getClass().getSimpleName() + " #" + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + " @" + r + (vis ? "" : " HIDDEN") + t);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }

    @Test
    public void explore() {
        app.signIn();
        Activity main = app.launch(MainActivity.class);
        app.run(1000);
        System.out.println("HOME: " + AppRule.screenTexts());
        app.click(main.findViewById(R.id.tab_3));
        app.run(2000);
        System.out.println("COMMUNITY: " + AppRule.texts(main));
        app.click(app.waitForText("问答"));
        app.frames(1000);
        System.out.println("QA: " + AppRule.texts(main));
        android.support.v4.view.ViewPager vp = main.findViewById(R.id.view_pager);
        System.out.println("VP: " + vp.getCurrentItem() + " scroll=" + vp.getScrollX() + " w=" + vp.getWidth());
        app.click(app.waitForText("唯物论"));
        Activity detail = app.followNext();
        app.run(2000);
        System.out.println("DETAIL: " + AppRule.screenTexts());
        app.click(app.waitForText("学习小组"));
        app.frames(2000);
        System.out.println("GROUP: " + AppRule.texts(main));
    }
}
