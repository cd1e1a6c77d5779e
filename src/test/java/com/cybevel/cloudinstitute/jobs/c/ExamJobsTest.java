package com.cybevel.cloudinstitute.jobs.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.jobs.d.Screens;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C3-C5: a past paper's preview, sitting it against the clock, its result and analysis. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void previewShowsQuestionTypesThenStarts() {
        Activity preview = Papers.preview(app, "1");
        app.waitForText("本套试卷共7道题,分两个题型。");
        assertTrue(AppRule.texts(preview).contains("建议答题时间:3分钟"));
        assertTrue(AppRule.texts(preview).contains("单项选择题   共6道题"));
        app.click(app.waitForText("开始答题"));
        assertEquals(OverYearsActivity.class, app.followNext().getClass());
    }

    /** A paper sold for gold that the user has not bought: the server gives none of its questions. */
    @Test
    public void unboughtPaperCannotBeStarted() {
        Activity preview = Papers.preview(app, "2");
        JeaLightEmptyLayout empty = preview.findViewById(R.id.empty_layout);
        app.waitUntil("the empty state", () -> empty.getTipsView().isShown());
        app.click(app.waitForText("开始答题"));
        app.waitForToast("试卷正在完善中...");
        assertEquals(null, app.nextStarted());
    }

    @Test
    public void sitPaperAnswerAndHandIn() {
        Activity exam = Papers.sit(app);
        assertTrue(AppRule.texts(exam).contains(Papers.FIRST_QUESTION));
        // five right, the sixth wrong (its key is A), the seventh (to be written out) left blank: 5/7 passes
        Screens.answer(app, exam, "CABCCB");
        // the answer sheet the pager ends on hands it in
        app.click(app.waitForText("交卷"));
        Activity result = app.followNext();
        assertEquals(OverYearsResultActivity.class, result.getClass());
        app.waitForTextDrawn("答对5/7题，还有1题未作答");
        app.waitUntil("the grade", () -> Papers.shows(result, R.id.tv_pb_status, "及格"));
    }

    @Test
    public void collectQuestionWhileSitting() {
        Activity exam = Papers.sit(app);
        // the question's collect state has loaded, as it has before a person taps (DoExameModel keeps the last answer)
        app.waitForAnswers();
        TextView collect = AppRule.findText(exam.getWindow().getDecorView(), "收藏");
        app.click(collect);
        app.waitUntil("the question collected", () -> collect.getText().toString().equals("取消收藏"));
        app.click(collect);
        app.waitForToast("取消收藏");
        app.waitUntil("the collection undone", () -> collect.getText().toString().equals("收藏"));
    }

    @Test
    public void resultLeadsToAnalysisOfEachQuestion() {
        Activity analysis = Papers.analysis(app, "4,3,2,1");
        // the first question's analysis: the answer given was wrong, the right one is C
        app.waitUntil("the analysis", () -> Papers.shows(analysis, R.id.tvLeftAnswerStatus, "回答错误"));
        assertTrue(Papers.shows(analysis, R.id.tv_right_answer, "正确答案  C"));
    }

    /** The question pages' CSS, loaded for the first time (a new process): what a page wraps as it hears back is styled. */
    @Test
    public void contentWrappedOnFirstCssLoadIsStyled() {
        CssManager css = new CssManager();
        String[] wrapped = new String[1];
        css.loadCss(app.app(), bean -> wrapped[0] = css.wrapAnswer("C"));
        app.waitUntil("the CSS", () -> wrapped[0] != null);
        assertEquals("color:#2b8a3e;C", wrapped[0]);
    }
}
