package com.cybevel.cloudinstitute.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.jobs.d.Screens;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.TestVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.ui.activity.askanswer.KBAddAskActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.ReplyAnswerActivity;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H1-H5: the Q&A tab, asking, a question's detail, answering, the legacy form and the exam discussion. */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The home the subject choice 数据结构 opens, its community tab, then its 问答 tab. */
    static Activity openQaTab(AppRule app) {
        Activity main = Screens.home(app);
        // the tabs are built from what the server has said (the news tab, after the subject choice; the essentials
        // tab, rebuilt once it answers): tap once the answers are in
        app.waitForAnswers();
        app.click(main.findViewById(R.id.tab_3));
        app.waitForText("干货");
        app.waitForAnswers();
        app.click(app.waitForText("问答"));
        app.waitForTextDrawn("快速排序为什么最坏是O(n²)？");
        return main;
    }

    /** H1: the Q&A tab's 推荐 list shows an answered question with its answer; a tap opens the question with its asker. */
    @Test
    public void browseQuestionsAndOpenOne() {
        openQaTab(app);
        app.waitForTextDrawn("新问题");
        app.waitForTextDrawn("叶子结点数等于度为2的结点数加一，即n0 = n2 + 1。");
        app.click(AppRule.findText("二叉树的度为2的结点和叶子结点数量有什么关系？"));
        Activity detail = app.followNext();
        assertEquals(AskAnswerDetail.class, detail.getClass());
        app.waitForText("陈同学的提问");
        app.waitForTextDrawn("王老师的回答");
    }

    /** H2: the tab's ask button opens the form; a question is posted and the 新问题 tab shows it. */
    @Test
    public void askQuestionFromTheQaTab() {
        app.signIn();
        Activity main = openQaTab(app);
        app.click(main.findViewById(R.id.fb_timeline));
        Activity ask = app.followNext();
        assertEquals(KBAddAskActivity.class, ask.getClass());
        ((EditText) ask.findViewById(R.id.ask_edit)).setText("二叉树后序遍历的非递归写法怎么写？");
        // the question is sent with the VIP flag and checked against the balance the form's answers set
        app.waitForAnswers();
        app.click(ask.findViewById(R.id.tvSubmit));
        app.waitUntil("the question posted", ask::isFinishing);
        assertEquals("提交成功", AppRule.latestToast());
        app.click(app.waitForText("新问题"));
        app.waitForTextDrawn("二叉树后序遍历的非递归写法怎么写？");
    }

    /** A question of 陈同学 (13800138004) with a 20-gold reward and one answer of 王老师, from the server's seed. */
    private Activity openOwnRewardQuestion() {
        app.signIn("13800138004", "study789");
        Activity detail = app.launch(AskAnswerDetail.createIntent(app.app(), 2, 3));
        app.waitForText("王老师的回答");
        return detail;
    }

    /** H3: the asker adopts an answer of the reward question; the answer shows the reward it won. */
    @Test
    public void adoptAnAnswer() {
        Activity detail = openOwnRewardQuestion();
        assertTrue(AppRule.texts(detail).contains("1条回答"));
        app.click(app.waitForText("采纳"));
        app.waitForText("获得20学金币");
        assertNull(AppRule.findText("采纳"));
    }

    /** H3: another user finds an answer useful and follows the question; only the asker may adopt. */
    @Test
    public void markAnswerUsefulAndFollowQuestion() {
        app.signIn();
        Activity detail = app.launch(AskAnswerDetail.createIntent(app.app(), 2, 3));
        app.waitForText("王老师的回答");
        app.waitForTextDrawn("叶子结点数等于度为2的结点数加一");
        assertNull(AppRule.findText("采纳"));
        app.click(app.waitForText("有用"));
        app.waitForText("有用 1");
        app.click(app.waitForText("关注问题"));
        app.waitForText("已关注问题");
    }

    /** H3: the menu of one's own question deletes it after the confirmation. */
    @Test
    public void deleteOwnQuestion() {
        Activity detail = openOwnRewardQuestion();
        app.click(((TitleBar) detail.findViewById(R.id.id_title_bar)).getIndexView());
        app.click(app.waitForText("删除"));
        app.click(app.waitForText("确定"));
        app.waitForToast("删除成功");
        assertTrue(detail.isFinishing());
    }

    /** H3: the menu's share opens the share panel; copying the link puts the question's link on the clipboard. */
    @Test
    public void shareQuestionLink() {
        Activity detail = app.launch(AskAnswerDetail.createIntent(app.app(), 2, 3));
        app.waitForText("王老师的回答");
        app.click(((TitleBar) detail.findViewById(R.id.id_title_bar)).getIndexView());
        View menu = AppRule.lastWindow();
        assertNull("only the asker may delete", AppRule.findText(menu, "删除"));
        app.click(AppRule.findText(menu, "分享"));
        app.click(AppRule.findText(AppRule.lastWindow(), "复制链接"));
        ClipboardManager clipboard = (ClipboardManager) app.app().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains("askId=3"));
    }

    /** H4: the detail's answer button opens the answer form; the posted answer shows in the detail. */
    @Test
    public void answerAQuestion() {
        app.signIn();
        Activity detail = app.launch(AskAnswerDetail.createIntent(app.app(), 2, 2));
        app.waitForText("李同学的提问");
        app.click(detail.findViewById(R.id.linearBottom));
        Activity reply = app.followNext();
        assertEquals(ReplyAnswerActivity.class, reply.getClass());
        ((EditText) reply.findViewById(R.id.rich_edit_text)).setText("唯物论认为物质第一性，意识第二性。");
        app.click(reply.findViewById(R.id.tvSubmit));
        app.waitForToast("提交成功");
        assertTrue(reply.isFinishing());
        app.waitForText("学员小明的回答");
        assertTrue(AppRule.texts(detail).contains("1条回答"));
    }

    /** H5: the legacy question form posts a question ("提问成功！") and closes. */
    @Test
    public void postALegacyQuestion() {
        app.signIn();
        Activity form = app.launch(AddQuestionActivity.class);
        ((EditText) form.findViewById(R.id.et_tab11_lsv)).setText("线性代数的秩怎么求？");
        app.click(form.findViewById(R.id.iv_singup));
        app.waitForToast("提问成功！");
        app.waitUntil("the form closed", form::isFinishing);
    }

    /**
     * H5: a question's discussion, opened from a practice's wrong-answer analysis by its words 讨论 (N), which count the
     * messages; a reply to 陈同学's message is listed under it, writer to author, and a new message is listed too. The
     * analysis, opened again, counts the messages as the discussion page does, not the reply.
     */
    @Test
    public void discussAnExamQuestion() {
        app.signIn();
        Activity point = app.launch(new Intent(app.app(), ExamPointActivity.class).putExtra("id", 1001).putExtra("index", 0));
        app.click(Screens.waitForText(app, point.getWindow().getDecorView(), R.id.tv_grasp, "练习"));
        Activity practice = app.followNext();
        // the second, "栈和队列的共同点是", wrong: its analysis is the one shown, with 陈同学's message
        Screens.answer(app, practice, "CA");
        app.click(app.waitForText("交卷"));
        app.followNext();
        // the result in, its loading dialog gone: 错题解析 opens the questions the result lists
        app.waitForTextDrawn("答对1/2题，还有0题未作答");
        app.click(app.waitForText("错题解析"));
        Activity analysis = app.followNext();
        app.waitForAnswers();
        app.click(app.waitForTextDrawn("讨论 (1)"));
        Activity coach = app.followNext();
        assertEquals(TestVipPrivateCoach.class, coach.getClass());
        View list = coach.findViewById(R.id.rv_view);
        app.click(app.inRow(list, "栈和队列都只能在端点插入和删除，选C。", R.id.checkCommentCount));
        ((EditText) coach.findViewById(R.id.editReplyComment)).setText("对，都是操作受限的线性表。");
        app.click(coach.findViewById(R.id.tvReplyCommit));
        // the text stands in the input until it is taken: look for it where the page lists it
        app.waitForAnswers();
        app.waitUntil("the reply under 陈同学's message", () -> AppRule.findText(app.inRow(list, "栈和队列都只能在端点插入和删除，选C。",
                R.id.vertical_comment_widget), "学员小明 回复 陈同学: 对，都是操作受限的线性表。") != null);
        app.click(coach.findViewById(R.id.btnReplyComment));
        ((EditText) coach.findViewById(R.id.editReplyComment)).setText("栈后进先出，队列先进先出。");
        app.click(coach.findViewById(R.id.tvReplyCommit));
        app.waitForAnswers();
        app.waitUntil("the message listed", () -> AppRule.findText(list, "栈后进先出，队列先进先出。") != null);
        app.waitUntil("the page's count", () -> ((TextView) list.findViewById(R.id.tvCommentCount)).getText().toString().contains("2"));
        app.click(coach.findViewById(R.id.login1_back));
        analysis.finish();
        app.click(app.waitForText("错题解析"));
        app.followNext();
        app.waitForAnswers();
        app.waitForTextDrawn("讨论 (2)");
    }

    /**
     * H5: a discussion message holding a "<" is listed whole where a push of the question opens its answers
     * (QuestionDetailVipActivity), as it was typed.
     */
    @Test
    public void questionAnswersFromAPushShowTheMessageAsTyped() {
        app.signIn();
        PushBean push = GsonProvider.getGson().fromJson("{\"key_id\":\"51\",\"title\":\"名师答疑\"}", PushBean.class);
        Activity coach = app.launch(new Intent(app.app(), TestVipPrivateCoach.class).putExtra("PushBean", push));
        View list = coach.findViewById(R.id.rv_view);
        app.waitForAnswers();
        app.waitUntil("the discussion", () -> AppRule.findText(list, "栈和队列都只能在端点插入和删除，选C。") != null);
        app.click(coach.findViewById(R.id.btnReplyComment));
        ((EditText) coach.findViewById(R.id.editReplyComment)).setText("出栈序列中若a<b<c，c不能在b之前。");
        app.click(coach.findViewById(R.id.tvReplyCommit));
        app.waitForAnswers();
        app.waitUntil("the message listed", () -> AppRule.findText(list, "c不能在b之前。") != null);

        Activity answers = app.launch(new Intent(app.app(), QuestionDetailVipActivity.class).putExtra("PushBean", push));
        app.waitForAnswers();
        app.waitForText("栈和队列都只能在端点插入和删除，选C。");
        assertTrue("the message as typed among " + AppRule.texts(answers),
                AppRule.texts(answers).contains("出栈序列中若a<b<c，c不能在b之前。"));
    }
}
