package com.cybevel.cloudinstitute.jobs.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.jobs.l.VipPurchase;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorFeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorTextActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.FavoriteExamPoDetails;
import com.cybevel.cloudinstitute.ui.activity.FavoritePointActivity;
import com.cybevel.cloudinstitute.ui.activity.IntelligentChangeDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectTestItemActivity;
import com.cybevel.cloudinstitute.ui.activity.TestQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.blacktechnology.IntelligentCorrectionActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C7-C10, C13, C14: what a user does with single questions outside a paper. */
@RunWith(RobolectricTestRunner.class)
public class QuestionToolsJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The error report the analysis's title-bar menu opens, for its question. */
    private Activity feedbackScreen() {
        Activity analysis = Papers.analysis(app, "4,3,2,1");
        app.click(analysis.findViewById(R.id.iv_index));
        app.click(app.waitForText("纠错反馈"));
        Activity feedback = app.followNext();
        assertEquals(ErrorFeedBackActivity.class, feedback.getClass());
        assertEquals("1", feedback.getIntent().getStringExtra("questionId"));
        return feedback;
    }

    /** C7: report an error in a question from its analysis. */
    @Test
    public void reportErrorInQuestion() {
        Activity feedback = feedbackScreen();
        app.click(app.waitForText("答案有误"));
        ((EditText) feedback.findViewById(R.id.et_error_feedback)).setText("选项C的解析与答案不符");
        app.waitForText("11/150");
        app.click(feedback.findViewById(R.id.tv_error_feedback_submit));
        app.waitForToast("反馈成功");
        app.waitUntil("the report screen closed", feedback::isFinishing);
    }

    /** C7: a report needs its kind and a text. */
    @Test
    public void errorReportNeedsKindAndText() {
        Activity feedback = feedbackScreen();
        ((EditText) feedback.findViewById(R.id.et_error_feedback)).setText("选项C的解析与答案不符");
        app.click(feedback.findViewById(R.id.tv_error_feedback_submit));
        app.waitForToast("请选择错误类型");
        app.click(app.waitForText("其他"));
        ((EditText) feedback.findViewById(R.id.et_error_feedback)).setText("  ");
        app.click(feedback.findViewById(R.id.tv_error_feedback_submit));
        app.waitForToast("反馈内容不能为空");
        assertFalse(feedback.isFinishing());
    }

    /** C8: a question answered wrong lands in the wrong-question book; it can be reviewed and deleted. */
    @Test
    public void wrongQuestionBookReviewAndDelete() {
        Papers.analysis(app, "4,3,2,1");
        // as the "我的错题" menu opens it
        Activity book = app.launch(new Intent(app.app(), ErrorExamActivity.class).putExtra("exam_type", 0));
        app.waitUntil("the wrong question", () -> AppRule.texts(book).contains("若一个栈的入栈序列为1,2,3,4，则不可能的出栈序列是"));
        app.click(AppRule.findText(book.getWindow().getDecorView(), "若一个栈的入栈序列为1,2,3,4，则不可能的出栈序列是"));
        Activity review = app.followNext();
        assertEquals(ErrorTextActivity.class, review.getClass());
        app.waitUntil("the question reviewed", () -> AppRule.texts(review).contains(Papers.FIRST_QUESTION));
        assertTrue(AppRule.texts(review).contains("错题解析"));
        app.click(review.findViewById(R.id.iv_other));
        app.waitForText("确定删除该题吗？");
        app.click(app.waitForText("确定"));
        app.waitForToast("删除成功");
        // its only question deleted, the review has nothing left to show and closes
        app.waitUntil("the review closed", review::isFinishing);
        // the book, reloaded, holds no wrong question any more
        Activity again = app.launch(new Intent(app.app(), ErrorExamActivity.class).putExtra("exam_type", 0));
        app.waitUntil("the empty book", () -> AppRule.texts(again).contains("暂无错题"));
    }

    /** C9: an exam point collected on its page shows in the collection by chapter, and opens from there. */
    @Test
    public void collectedExamPointsByChapter() {
        app.signIn();
        // the exam point's own page, as the learning report's recent errors open it
        Activity point = app.launch(new Intent(app.app(), ExamPointActivity.class).putExtra("id", 1001).putExtra("index", 0));
        app.click(Papers.view(point, R.id.tv_collect));
        app.waitForToast("已成功收藏");
        Activity collection = app.launch(new Intent(app.app(), FavoritePointActivity.class));
        app.waitForText("计算机学科专业基础 > 数据结构");
        app.click(AppRule.findText(collection.getWindow().getDecorView(), "第一章 栈和队列"));
        Activity chapter = app.followNext();
        assertEquals(FavoriteExamPoDetails.class, chapter.getClass());
        app.waitForText("栈的基本操作");
    }

    /** C9: nothing collected. */
    @Test
    public void noCollectedExamPoints() {
        app.signIn();
        Activity collection = app.launch(new Intent(app.app(), FavoritePointActivity.class));
        app.run(1000);
        assertFalse(AppRule.texts(collection).toString(), AppRule.texts(collection).contains("第一章 栈和队列"));
        assertTrue(AppRule.texts(collection).contains("您没有收藏过考点"));
    }

    /** C10: a question shared to the timeline opens on its own, with its options. */
    @Test
    public void openSharedQuestion() {
        Activity question = app.launch(new Intent(app.app(), TestQuestionActivity.class)
                .putExtra("qid", 1).putExtra("title", "分享的题目"));
        app.waitForText(Papers.FIRST_QUESTION);
        assertTrue(AppRule.texts(question).containsAll(java.util.Arrays.asList("分享的题目", "1/1", "3,1,4,2")));
    }

    /** C10: a shared question the server no longer has. */
    @Test
    public void sharedQuestionThatIsGone() {
        Activity question = app.launch(new Intent(app.app(), TestQuestionActivity.class)
                .putExtra("qid", 999).putExtra("title", "分享的题目"));
        JeaLightEmptyLayout empty = question.findViewById(R.id.error_layout);
        app.waitUntil("the empty state", () -> empty.getTipsView().isShown());
        assertFalse(AppRule.texts(question).contains("1/1"));
    }

    /** C13 gate: AI correction of a subjective answer is a VIP right; a user without it is offered VIP. */
    @Test
    public void aiCorrectionOffersVipToNonMember() {
        app.signIn();
        Activity correction = app.launch(new Intent(app.app(), IntelligentCorrectionActivity.class).putExtra("questionId", 7));
        app.waitForText("1. 请简述快速排序的基本思想，并分析其平均时间复杂度。");
        app.click(app.waitForText("开通VIP"));
        Intent next = app.nextStarted();
        assertEquals(SecondVipDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("vipFunctionType", 0));
    }

    /** C13: a member writes the answer to a subjective question and hands it in: the correction's detail page opens. */
    @Test
    public void aiCorrectionOfMembersAnswerOpensTheResult() {
        app.signIn();
        VipPurchase.buyPaid(app);
        Activity correction = app.launch(new Intent(app.app(), IntelligentCorrectionActivity.class).putExtra("questionId", 7));
        app.waitForText("1. 请简述快速排序的基本思想，并分析其平均时间复杂度。");
        app.click(app.waitForText("开始作答"));
        app.waitUntil("the answer editor", () -> Papers.view(correction, R.id.et_input_view) != null);
        ((EditText) Papers.view(correction, R.id.et_input_view)).setText("选取一个枢轴，一趟划分把序列分成两部分，再对两部分递归排序，平均时间复杂度为O(nlogn)。");
        app.click(app.waitForText("提交"));
        Activity result = app.followNext();
        assertEquals(IntelligentChangeDetailActivity.class, result.getClass());
        app.waitForTextDrawn("智能批改详情");
    }

    /** C14: the legacy picker: a question is filed under a chosen subject and asked. */
    @Test
    public void fileQuestionUnderChosenSubject() {
        // the splash loads the category tree the picker offers
        app.launch(app.launcherIntent());
        app.followNext();
        app.waitForText("政治");
        app.signIn();
        Activity picker = app.launch(new Intent(app.app(), SelectTestItemActivity.class).putExtra("content", "栈和队列有什么区别？").putExtra("img", ""));
        // no subject chosen yet: submitting asks nothing and leaves no loading dialog over the picker
        app.click(picker.findViewById(R.id.iv_singup));
        assertNull(AppRule.lastWindow().findViewById(R.id.waiting_tv));
        app.click(app.waitForText("考研"));
        app.waitUntil("the subjects", () -> AppRule.texts(picker).contains("数据结构"));
        app.click(AppRule.findText(picker.getWindow().getDecorView(), "数据结构"));
        app.click(picker.findViewById(R.id.iv_singup));
        app.waitUntil("the question asked", picker::isFinishing);
        boolean added = false;
        for (Intent sent : shadowOf(app.app()).getBroadcastIntents()) {
            added |= "ADD_QUESTION".equals(sent.getAction());
        }
        assertTrue(added);
    }

    /** C14: a question the server refuses (one with nothing in it) is said to have failed; the picker stays open. */
    @Test
    public void refusedQuestionSaysItFailed() {
        app.launch(app.launcherIntent());
        app.followNext();
        app.waitForText("政治");
        app.signIn();
        Activity picker = app.launch(new Intent(app.app(), SelectTestItemActivity.class).putExtra("content", "").putExtra("img", ""));
        app.click(app.waitForText("考研"));
        app.waitUntil("the subjects", () -> AppRule.texts(picker).contains("数据结构"));
        app.click(AppRule.findText(picker.getWindow().getDecorView(), "数据结构"));
        app.click(picker.findViewById(R.id.iv_singup));
        app.waitForToast("提问失败，请稍后重试");
        assertNull(AppRule.lastWindow().findViewById(R.id.waiting_tv));
        assertFalse(picker.isFinishing());
    }
}
