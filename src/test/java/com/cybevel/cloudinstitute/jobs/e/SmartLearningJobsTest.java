package com.cybevel.cloudinstitute.jobs.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.jobs.d.Screens;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingNewActivity;
import com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity;
import com.cybevel.cloudinstitute.ui.activity.UserGoldActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** E1-E5: smart practice, daily practice, the study-plan card and the learning-report page. */
@RunWith(RobolectricTestRunner.class)
public class SmartLearningJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    private Activity menu(String name) {
        Activity main = Screens.home(app);
        Screens.menu(app, main, name);
        return main;
    }

    /** E1: the smart-practice settings show what the practice covers; starting opens the practice with its questions. */
    @Test
    public void smartPracticeSettingsStartThePractice() {
        app.signIn();
        menu("智能练习");
        Activity setting = app.followNext();
        assertEquals(SmartLearningSettingNewActivity.class, setting.getClass());
        app.waitForText("涵盖考点");
        app.waitForText("今日已完成 0 道智能练习，累计已完成 0 道智能练习");
        app.click(app.waitForText("开始练习"));
        Intent next = app.nextStarted();
        assertEquals(SmartLearningActivity.class.getName(), next.getComponent().getClassName());
        List<Integer> ids = next.getIntegerArrayListExtra("questionIdList");
        assertEquals(9, ids.size());
    }

    /**
     * E2: smart practice handed in: the recommendation on how it went, the result, the wrong answer's analysis and then
     * the full one, and the settings then count the practised questions.
     */
    @Test
    public void smartPracticeHandedInShowsResultAndCountsTheQuestions() {
        app.signIn();
        menu("智能练习");
        app.followNext();
        app.waitForText("今日已完成 0 道智能练习，累计已完成 0 道智能练习");
        app.click(app.waitForText("开始练习"));
        Activity practice = app.followNext();
        // seven right, the eighth wrong ("线性表的链式存储结构中…", its key is B), the ninth blank
        int answered = Screens.answer(app, practice, "CABCCACA");
        app.click(app.waitForText("交卷"));
        Activity result = app.followNext();
        assertEquals(SmartLearningResultActivity.class, result.getClass());
        // a practice below the pass line: the recommendation shows how it went
        TextView outcome = app.waitForTextDrawn("本次答对7题，答错1题");
        app.click(outcome.getRootView().findViewById(R.id.tvUseDefine));
        app.waitForTextDrawn("答对7/9题，还有1题未作答");
        TextView grade = result.findViewById(R.id.tv_pb_status);
        app.waitUntil("the grade", () -> grade.getText().toString().equals("及格"));
        app.click(app.waitForText("错题解析"));
        Activity wrong = app.followNext();
        app.waitForTextDrawn("线性表的链式存储结构中，逻辑上相邻的元素在物理位置上");
        // the explanation lies below the question, its options and the notes: swiped up to
        app.scrollToText("链式存储不要求物理相邻");
        // back on the result, the full analysis holds every question, paged through to the last
        Activity all = Screens.fullAnalysis(app, wrong, "1/9");
        ViewPager pager = all.findViewById(R.id.vg_content);
        for (int i = 1; i < 9; i++) {
            pager.setCurrentItem(i);
            Screens.settle(app, pager);
        }
        Screens.waitForText(app, all.getWindow().getDecorView(), R.id.tv_title_page, "9/9");
        app.waitForTextDrawn("满二叉树第k层的结点数为");
        app.launch(new Intent(app.app(), SmartLearningSettingNewActivity.class));
        app.waitForText("今日已完成 " + answered + " 道智能练习，累计已完成 " + answered + " 道智能练习");
    }

    /**
     * E3: daily practice: nothing done today opens the practice; handed in, the result with the grade its count earns,
     * and the wrong answers' analysis.
     */
    @Test
    public void dailyPracticeIsHandedInAndShowsTheResult() {
        app.signIn();
        menu("每日一练");
        app.followNext();
        Activity practice = app.followNext();
        assertEquals(EverydayLearningActivity.class, practice.getClass());
        // today's questions: the first left blank, the others answered A
        Screens.answer(app, practice, "-AAAA");
        app.click(app.waitForText("交卷"));
        Activity result = app.followNext();
        assertEquals(EverydayLearningResultActivity.class, result.getClass());
        Matcher counts = Pattern.compile("答对(\\d)/5题，还有([12])题未作答").matcher(app.waitForTextDrawn("题未作答").getText());
        assertTrue(counts.matches());
        int percent = Integer.parseInt(counts.group(1)) * 100 / 5;
        String expected = percent < 60 ? "不及格" : percent < 80 ? "及格" : "优秀";
        TextView grade = result.findViewById(R.id.tv_pb_status);
        app.waitUntil("the grade " + expected, () -> grade.getText().toString().equals(expected));
        // A is not the key of every question answered: the wrong answers' analysis
        app.click(app.waitForText("错题解析"));
        app.followNext();
        app.waitForTextDrawn("回答错误");
    }

    /** E3: today's set already done, the daily-practice entry goes straight to its result. */
    @Test
    public void dailyPracticeDoneTodayOpensTheResult() {
        app.signIn();
        Activity main = menu("每日一练");
        app.followNext();
        Screens.handIn(app, app.followNext(), "A");
        app.run(600);
        Screens.menu(app, main, "每日一练");
        app.followNext();
        Intent[] next = new Intent[1];
        app.waitUntil("the entry to go on", () -> (next[0] = app.nextStarted()) != null);
        assertEquals(EverydayLearningResultActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("done", false));
    }

    /**
     * E4: buying a study-plan card: the order waits for WeChat, which is not installed; once paid the card renews and
     * the gold centre shows the 100 gold it gives.
     */
    @Test
    public void studyPlanCardOrderedAndOncePaidShowsItsValidity() {
        app.signIn();
        String order = Screens.orderStudyPlanWithWeChat(app);
        app.launch(new Intent(app.app(), StudyPlanCardActivity.class));
        app.waitForText("充值");
        app.waitForTextDrawn("充值9.9元送100学金币");
        TextView before = app.launch(UserGoldActivity.class).findViewById(R.id.tv_cash_count);
        app.waitUntil("the balance", () -> before.getText().toString().matches("\\d+"));
        int gold = Integer.parseInt(before.getText().toString());
        assertTrue(app.server().markPaid(order));
        app.launch(new Intent(app.app(), StudyPlanCardActivity.class));
        app.waitForText("续费");
        app.waitForText("有效期至");
        TextView after = app.launch(UserGoldActivity.class).findViewById(R.id.tv_cash_count);
        app.waitUntil("the card's gold", () -> String.valueOf(gold + 100).equals(after.getText().toString()));
    }

    /** E5: the learning-report page the home's entry opens is the signed-in user's own report. */
    @Test
    public void learningReportPageIsTheUsersReport() throws Exception {
        app.signIn();
        Screens.home(app);
        Intent intent = new Intent(app.app(), CommonWebViewActivity.class).putExtra("titleName", "学习报告")
                .putExtra("url", ApiEndpoints.learningPage + "?uid=" + app.app().getUserId() + "&cid=" + app.app().getSecondCategoryId());
        // the page the screen loads as it is made (before its resume asks the page to play audio)
        ActivityController<CommonWebViewActivity> controller = Robolectric.buildActivity(CommonWebViewActivity.class, intent).create();
        WebView web = controller.get().findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        controller.destroy();
        assertTrue(url, url.startsWith(app.server().baseUrl() + "/api/user/report/learning_page?uid=1001&cid="));
        // what the web view shows there
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(readAll(in), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("学员小明"));
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
