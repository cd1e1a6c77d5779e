package com.cybevel.cloudinstitute.jobs.c;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsAnalysisActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsSheetActivity;

import java.util.ArrayList;
import java.util.List;

/** A past paper as a user goes through it: preview, sitting, handing in, analysis (the seed's paper 1). */
final class Papers {
    static final String FIRST_QUESTION = "1. 若一个栈的入栈序列为1,2,3,4，则不可能的出栈序列是";

    private Papers() {
    }

    /** Launcher, splash, the category choice (the given subject), then the tabbed home. */
    static Activity home(AppRule app, String subject) {
        app.launch(app.launcherIntent());
        app.followNext();
        app.click(app.waitForText(subject));
        app.click(app.waitForText("已选1科，完成"));
        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** The study tab's "题库" sub-tab, its past papers loaded. */
    static void papers(AppRule app, Activity main) {
        app.click(main.findViewById(R.id.tab_2));
        app.click(app.waitForText("题库"));
        app.frames(1000);
        app.waitForText("历年真题");
    }

    /** The preview of a paper, as a paper row of the question bank opens it for a signed-in user. */
    static Activity preview(AppRule app, String paperId) {
        app.signIn();
        return app.launch(new Intent(app.app(), OverYearsReadingQuestionsActivity.class)
                .putExtra("testpaperId", paperId).putExtra("moduleType", "1"));
    }

    /** The first page of paper 1, started from its preview. */
    static Activity sit(AppRule app) {
        preview(app, "1");
        app.waitForText("本套试卷共7道题,分两个题型。");
        app.click(app.waitForText("开始答题"));
        Activity exam = app.followNext();
        assertEquals(OverYearsActivity.class, exam.getClass());
        app.waitForText("1/7");
        return exam;
    }

    /** Hands in from the answer sheet the bottom menu opens, and returns the result screen. */
    static Activity handIn(AppRule app, Activity exam) {
        app.click(AppRule.findText(exam.getWindow().getDecorView(), "答题卡"));
        Activity sheet = app.followNext();
        assertEquals(OverYearsSheetActivity.class, sheet.getClass());
        app.click(sheet.findViewById(R.id.btn_submit));
        Activity result = app.followNext();
        assertEquals(OverYearsResultActivity.class, result.getClass());
        return result;
    }

    /** Sits paper 1 answering the first question with the option given, hands in and opens the full analysis. */
    static Activity analysis(AppRule app, String option) {
        Activity exam = sit(app);
        app.click(app.waitForText(option));
        // the paper turns to the next question a moment after a single choice (an event every open paper hears)
        app.waitForText("2/7");
        handIn(app, exam);
        app.click(app.waitForText("全部解析"));
        Activity analysis = app.followNext();
        assertEquals(OverYearsAnalysisActivity.class, analysis.getClass());
        app.waitForText(FIRST_QUESTION);
        return analysis;
    }

    /** Whether a view with this id on the screen shows the text (it may lie further down a page that scrolls). */
    static boolean shows(Activity screen, int id, String text) {
        List<View> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first shown view with this id on the screen (the current page's, in a pager), or null. */
    static View view(Activity screen, int id) {
        List<View> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
