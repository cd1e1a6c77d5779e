package com.cybevel.cloudinstitute.jobs.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C1-C2: the question-bank tab and its papers by kind, with the purchase and sign-in gates of a paper row. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** C1: the study tab holds the question bank, with its "考点" and "题库" sub-tabs; "题库" lists the paper kinds. */
    @Test
    public void questionBankTabShowsExamPointAndPaperSubTabs() {
        Activity main = Papers.home(app, "政治");
        app.click(main.findViewById(R.id.tab_2));
        app.waitForText("考点");
        Papers.papers(app, main);
        assertTrue(AppRule.screenTexts().toString(), AppRule.screenTexts().containsAll(Arrays.asList("模拟题", "押题")));
        // the past-year papers of the chosen subject, free ones not started yet
        app.waitForText("2023年考研政治真题");
        assertTrue(AppRule.screenTexts().contains("未开始"));
    }

    /** C2: each kind lists its own papers; an unbought paper shows its price in gold. */
    @Test
    public void papersByKindShowPriceOrProgress() {
        Papers.papers(app, Papers.home(app, "数据结构"));
        app.waitForText("2023年全国硕士研究生招生考试计算机学科专业基础真题");
        app.waitForText("学金币：300");
        app.click(app.waitForText("押题"));
        app.frames(1000);
        app.waitForText("考前押题卷：数据结构");
        app.waitForText("学金币：500");
        app.click(app.waitForText("模拟题"));
        app.frames(1000);
        app.waitForText("数据结构仿真模拟卷（一）");
    }

    /** C2 gate: a tap on a paper the user has not bought (no VIP) leads to buying it with gold, not to its questions. */
    @Test
    public void unboughtPaperLeadsToGoldPurchase() {
        Activity main = Papers.home(app, "数据结构");
        app.signIn();
        Papers.papers(app, main);
        app.click(app.waitForText("2022年全国硕士研究生招生考试计算机学科专业基础真题"));
        Intent next = app.nextStarted();
        assertEquals(BalanceActivity.class.getName(), next.getComponent().getClassName());
    }

    /** C2: a paper that is free to sit opens its preview for a signed-in user, and asks a signed-out one to sign in. */
    @Test
    public void freePaperNeedsSignIn() {
        Activity main = Papers.home(app, "数据结构");
        Papers.papers(app, main);
        // a simulation paper no test here has sat (the app keeps a paper's progress on the device)
        app.click(app.waitForText("模拟题"));
        app.frames(1000);
        app.click(app.waitForText("数据结构仿真模拟卷（一）"));
        app.waitForToast("请先登录");
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.signIn();
        app.run(1000);
        app.click(app.waitForText("数据结构仿真模拟卷（一）"));
        Intent preview = app.nextStarted();
        assertEquals(OverYearsReadingQuestionsActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("3", preview.getStringExtra("testpaperId"));
    }
}
