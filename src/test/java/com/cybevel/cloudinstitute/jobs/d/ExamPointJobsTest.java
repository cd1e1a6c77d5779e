package com.cybevel.cloudinstitute.jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.AddAnswerAsk;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterResultActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointConsolidateActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointFeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointIntrodutionActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningResultActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointStrengtheningActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** D1-D7: exam-point books and chapters, packages, one exam point, practice, strengthening, related questions, orders. */
@RunWith(RobolectricTestRunner.class)
public class ExamPointJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The question-bank tab with the exam-point book's packages unfolded. */
    private Activity bookPackages() {
        app.signIn();
        Activity main = Screens.home(app);
        app.click(main.findViewById(R.id.tab_2));
        app.waitForText("已掌握  0/7  个考点");
        app.click(Screens.waitForText(app, main.getWindow().getDecorView(), R.id.parentName, "数据结构考点精讲"));
        return main;
    }

    private Intent packageDetail() {
        return new Intent(app.app(), ExamPointDetailsActivity.class).putExtra("id", "1").putExtra("titleName", "线性结构");
    }

    /** Swipes the list that shows the text up to its last rows, as a person does to see the rows below the screen. */
    private void swipeToEnd(String text) {
        View list = app.waitForText(text);
        while (!(list instanceof android.support.v7.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) list;
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        app.idle();
    }

    /** D1: the question-bank tab lists the exam-point book's packages; a free package opens its detail. */
    @Test
    public void questionBankTabListsBookPackagesAndOpensAFreeOne() {
        bookPackages();
        app.scrollToText("掌握考点0/2");
        app.click(app.waitForText("线性结构"));
        Intent next = app.nextStarted();
        assertEquals(ExamPointDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("线性结构", next.getStringExtra("titleName"));
    }

    /** D1 gate: a package not bought opens the exam-point product (group buying, type 1), not the package. */
    @Test
    public void packageNotBoughtOpensTheExamPointProduct() {
        bookPackages();
        swipeToEnd("线性结构");
        app.click(app.scrollToText("树与图"));
        Intent next = app.nextStarted();
        assertEquals(GroupBuyingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(101, next.getIntExtra("groupBuyingId", 0));
    }

    /**
     * D2: chapter practice of a package: answered in part, handed in, the result, the wrong answer's analysis and then
     * the full one.
     */
    @Test
    public void packageChapterPracticeIsHandedInAndShowsTheResult() {
        app.signIn();
        app.launch(packageDetail());
        app.waitForText("/2");
        app.click(app.waitForText("开始练习"));
        Activity practice = app.followNext();
        assertEquals(ExamPointChapterActivity.class, practice.getClass());
        app.waitForText("1. 若一个栈的入栈序列为1,2,3,4，则不可能的出栈序列是");
        // the first and third right, the second wrong ("栈和队列的共同点是", its key is C), the fourth left blank
        Screens.answer(app, practice, "CAA-");
        app.click(app.waitForText("交卷"));
        Activity result = app.followNext();
        assertEquals(ExamPointChapterResultActivity.class, result.getClass());
        app.waitForTextDrawn("答对2/4题，还有1题未作答");
        Screens.waitForText(app, result.getWindow().getDecorView(), R.id.tv_pb_status, "不及格");
        app.click(app.waitForText("错题解析"));
        Activity wrong = app.followNext();
        app.waitForTextDrawn("栈和队列的共同点是");
        app.scrollToText("都是操作受限的线性表");
        // back on the result, the full analysis holds every question
        Screens.fullAnalysis(app, wrong, "1/4");
    }

    /** D2: the questions answered wrong in chapter practice come back in the package's wrong-answer consolidation. */
    @Test
    public void wrongAnswersOfChapterPracticeComeBackInConsolidation() {
        app.signIn();
        app.launch(packageDetail());
        app.click(app.waitForText("开始练习"));
        Activity practice = app.followNext();
        Screens.handIn(app, practice, "A");
        app.launch(packageDetail());
        app.click(app.waitForText("错题练习"));
        Activity consolidate = app.followNext();
        assertEquals(ExamPointConsolidateActivity.class, consolidate.getClass());
        // the three answered wrong, and no other
        app.waitForText("1/3");
        app.waitForText("若一个栈的入栈序列为1,2,3,4，则不可能的出栈序列是");
    }

    /** D2: practising a package needs a signed-in user: the sign-in screen opens instead. */
    @Test
    public void chapterPracticeSignedOutOpensSignIn() {
        app.launch(packageDetail());
        app.click(app.waitForText("开始练习"));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** D3: a free exam point from the home block: its page, its lesson video unlocked, and collecting it. */
    @Test
    public void homeExamPointOpensItsPageAndIsCollected() {
        app.signIn();
        Activity main = Screens.home(app);
        app.click(Screens.feedText(app, main, "栈的基本操作"));
        Activity point = app.followNext();
        assertEquals(ExamPointActivity.class, point.getClass());
        app.scrollToText("即刻学习");
        app.click(app.waitForText("收藏"));
        app.waitForToast("已成功收藏");
        app.waitForText("取消收藏");
    }

    /** D3: of two questions asked under the exam point's 问大家, the one tapped (the earlier, listed second) opens. */
    @Test
    public void examPointQuestionTappedOpensThatQuestion() {
        app.signIn();
        for (String text : new String[]{"栈顶指针怎么初始化？", "出栈时栈空怎么办？"}) {
            Activity ask = app.launch(new Intent(app.app(), AddAnswerAsk.class).putExtra("id", "1001"));
            ((EditText) ask.findViewById(R.id.et_add_answer_ask)).setText(text);
            // the time a person takes to type it: the title bar takes no second tap within 0.5 s
            app.run(600);
            app.click(AppRule.findText(ask.getWindow().getDecorView(), "提交"));
            app.waitUntil("the question posted", ask::isFinishing);
        }
        app.launch(new Intent(app.app(), ExamPointActivity.class).putExtra("id", 1001).putExtra("index", 0));
        app.clickItem(app.scrollToText("栈顶指针怎么初始化？"));
        Activity question = app.followNext();
        assertEquals(QuestionDetailActivity.class, question.getClass());
        app.waitUntil("the tapped question shown", () -> AppRule.findText(question.getWindow().getDecorView(), "栈顶指针怎么初始化？") != null);
    }

    /**
     * D3: swiping to the next exam point loads its page then (lazily, its views already made), and its lesson
     * video plays there.
     */
    @Test
    public void nextExamPointPageLoadedOnSwipePlaysItsVideo() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.server().baseUrl() + "/media/video/5002.mp4"),
                new ShadowMediaPlayer.MediaInfo(720000, 0));
        app.signIn();
        Activity point = app.launch(new Intent(app.app(), ExamPointActivity.class).putExtra("moduleType", 1)
                .putExtra("id", 1001).putExtra("examCount", 2).putExtra("index", 0)
                .putIntegerArrayListExtra("testitemsIdList", new ArrayList<>(Arrays.asList(1001, 1005))));
        app.scrollToText("栈的基本操作");
        ViewPager pager = point.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        app.frames(1000);
        app.scrollToText("快速排序");
        View page = Screens.currentPage(pager);
        app.scrollToText("即刻学习");
        app.click(Screens.waitForText(app, page, R.id.tvCybevelVideoPlay, "即刻学习"));
        AliyunVodPlayerView player = page.findViewById(R.id.video_view);
        app.waitUntil("the lesson video playing", player::isPlaying);
    }

    private Activity feedback(String text) {
        app.signIn();
        Activity feedback = app.launch(new Intent(app.app(), ExamPointFeedBackActivity.class).putExtra("testitemsId", 1001));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText(text);
        return feedback;
    }

    /**
     * D1: a book's introduction, opened from the question-bank tab's book drawer (its switch button, then the first
     * book's introduction): the server's books have no picture intro, and the page shows the book's text intro.
     */
    @Test
    public void bookIntroductionShowsTheIntro() {
        app.signIn();
        Activity main = Screens.home(app);
        app.click(main.findViewById(R.id.tab_2));
        View tab = main.getWindow().getDecorView();
        app.click(app.inRow(tab, "已掌握  0/7  个考点", R.id.iv_change_book));
        app.waitForTextDrawn("共2本");
        app.click(app.inRow(main.findViewById(R.id.dv_recyclerView), "数据结构考点精讲", R.id.ll_book_introduce));
        Activity intro = app.followNext();
        assertEquals(ExamPointIntrodutionActivity.class, intro.getClass());
        WebView web = intro.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadData().data.contains("数据结构408核心考点逐章精讲"));
    }

    /** D3: feedback on an exam point (its kind of error chosen) is sent, and the screen closes. */
    @Test
    public void examPointFeedbackIsSent() {
        Activity feedback = feedback("二叉树的定义有错别字");
        ((CompoundButton) feedback.findViewById(R.id.error_text)).setChecked(true);
        app.click(feedback.findViewById(R.id.iv_singup));
        app.waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
    }

    /** D3 check: feedback needs the kind of error. */
    @Test
    public void examPointFeedbackWithoutErrorKindIsRefused() {
        Activity feedback = feedback("二叉树的定义有错别字");
        app.click(feedback.findViewById(R.id.iv_singup));
        app.waitForText("请选择错误类型");
    }

    /** D3 check: feedback is at most 150 characters, the screen says so as it is typed. */
    @Test
    public void examPointFeedbackOver150CharactersIsRefused() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 151; i++) {
            text.append('字');
        }
        Activity feedback = feedback(text.toString());
        ((CompoundButton) feedback.findViewById(R.id.error_other)).setChecked(true);
        app.waitForText("反馈长度不能超过150字");
        app.click(feedback.findViewById(R.id.iv_singup));
        assertFalse(feedback.isFinishing());
    }

    /** D4: practising an exam point: answer, hand in, the result screen and the wrong answer's analysis. */
    @Test
    public void examPointPracticeIsHandedInAndShowsTheResult() {
        app.signIn();
        Activity point = app.launch(new Intent(app.app(), ExamPointActivity.class).putExtra("id", 1001).putExtra("index", 0));
        app.click(Screens.waitForText(app, point.getWindow().getDecorView(), R.id.tv_grasp, "练习"));
        Activity practice = app.followNext();
        assertEquals(ExamPointLearningActivity.class, practice.getClass());
        // the first right, the second ("栈和队列的共同点是", its key is C) wrong: half of it, not grasped
        Screens.answer(app, practice, "CA");
        app.click(app.waitForText("交卷"));
        Activity result = app.followNext();
        assertEquals(ExamPointLearningResultActivity.class, result.getClass());
        app.waitForTextDrawn("答对1/2题，还有0题未作答");
        app.waitForTextDrawn("该考点未掌握，继续加油");
        // the exam point answered wrong is listed with its count of wrong answers, and opens its summary
        app.click(app.scrollToText("1:栈的基本操作"));
        Intent summary = app.nextStarted();
        assertEquals(ToExamPoActivity.class.getName(), summary.getComponent().getClassName());
        app.click(app.waitForText("错题解析"));
        app.followNext();
        app.waitForTextDrawn("栈和队列的共同点是");
        app.scrollToText("都是操作受限的线性表");
    }

    /** D5 gate: strengthening practice without a study plan opens the study-plan page instead. */
    @Test
    public void strengtheningWithoutStudyPlanOpensThePlanPage() {
        app.signIn();
        app.launch(new Intent(app.app(), ExamPointActivity.class).putExtra("id", 1001).putExtra("index", 0));
        app.scrollToText("即刻学习");
        app.click(app.waitForText("强化练习"));
        Intent next = app.nextStarted();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("/api/gold/study_plan_page?spitem_id=1"));
    }

    /** D5: with a paid study plan, strengthening practice opens on the exam point's questions. */
    @Test
    public void strengtheningWithStudyPlanOpensThePractice() {
        app.signIn();
        assertTrue(app.server().markPaid(Screens.orderStudyPlanWithWeChat(app)));
        app.launch(new Intent(app.app(), ExamPointActivity.class).putExtra("id", 1001).putExtra("index", 0));
        app.scrollToText("即刻学习");
        app.click(app.waitForText("强化练习"));
        Activity practice = app.followNext();
        assertEquals(ExamPointStrengtheningActivity.class, practice.getClass());
        app.waitForText("1/2");
        app.waitForText("若一个栈的入栈序列为1,2,3,4，则不可能的出栈序列是");
    }

    /** D6: the exam point a question involves: its summary page. */
    @Test
    public void questionExamPointShowsItsSummary() {
        app.signIn();
        Activity page = app.launch(new Intent(app.app(), ToExamPoActivity.class).putExtra("id", 1001));
        app.waitForText("数据结构考点精讲 >");
        // not practised yet: no right rate, the advice to practise
        app.waitForText("点击“考点练习”，做题巩固一下吧~");
    }

    /**
     * D7: the exam-point product bought with WeChat (not installed here: the test confirms the payment as the
     * provider would): the purchase records list it as a group order, with its invite code and its review; once the
     * user has commented on the product, its button reads 查看评论.
     */
    @Test
    public void examPointProductPaidShowsInPurchaseRecords() {
        bookPackages();
        swipeToEnd("线性结构");
        app.click(app.scrollToText("树与图"));
        Activity product = app.followNext();
        app.waitForText("合计: ￥94");
        // the bargain bar's buy button (the plain one hides while a bargain runs)
        app.click(product.findViewById(R.id.rl_seekbuy));
        app.click(app.waitForText("微信支付"));
        app.click(app.waitForText("确认支付"));
        app.waitForToast("您还没安装微信!");
        List<String> orders = app.server().orderIds();
        assertTrue(app.server().markPaid(orders.get(orders.size() - 1)));
        Activity bought = app.launch(new Intent(app.app(), BoughtExamPointActivity.class));
        app.waitForText("树与图");
        app.waitForText("¥94");
        app.waitForTextDrawn("未填写邀请码");
        app.click(AppRule.findText(bought.getWindow().getDecorView(), "评论"));
        Intent review = app.nextStarted();
        assertEquals(com.cybevel.cloudinstitute.ui.activity.groupbuying.GroupBuyingActivity.class.getName(),
                review.getComponent().getClassName());
        assertTrue(review.getBooleanExtra("isBuy", false));
        // the product page's own comment bar, which its comment tab posts from once the page's comments have loaded
        Screens.evaluate(app, app.launch(review), "题目很全，值得买");
        app.launch(new Intent(app.app(), BoughtExamPointActivity.class));
        app.click(app.waitForTextDrawn("查看评论"));
        View comments = app.followNext().getWindow().getDecorView();
        app.waitUntil("the comment tab", () -> AppRule.findText(comments, "评论·1") != null);
        app.click(AppRule.findText(comments, "评论·1"));
        app.waitUntil("the comment in the product's list", () -> {
            app.frames(50);
            return AppRule.findText(comments, "题目很全，值得买") != null;
        });
        // posted just now, on any phone's clock
        assertTrue(AppRule.texts(comments).toString(), AppRule.texts(comments).contains("1分钟前"));
    }

    /**
     * D6: the books of the exam point's shop: once the end of the list has shown the last-page note, a refresh brings
     * the list back as it first loaded, so reaching its end again asks for the next page (here: the note again).
     */
    @Test
    public void shopBookListRefreshedAfterItsLastPageLoadsOnAgain() {
        app.signIn();
        app.launch(new Intent(app.app(), ToExamPoActivity.class).putExtra("id", 1001));
        app.click(app.waitForText("数据结构考点精讲 >"));
        Activity shop = app.followNext();
        assertEquals(BookHomeActivity.class, shop.getClass());
        // its books listed (the exam point page behind it names the first one too)
        app.waitForText("政治考点精讲");
        PullToRefreshListView list = (PullToRefreshListView) shop.findViewById(R.id.ll_tab11_lsv);
        // swiped to the end: the list comes to rest on its last row, and the one page there is was the last
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        app.waitUntil("the list at its end", () -> !rows.canScrollVertically(1));
        list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        app.waitForToast("已到达最后一页！");
        // pulled down to refresh: page 1 again
        list.doPullRefreshing(false, 0);
        app.waitForAnswers();
        int toasts = ShadowToast.shownToastCount();
        rows.setSelection(rows.getCount() - 1);
        app.waitUntil("the list at its end again", () -> !rows.canScrollVertically(1));
        list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        app.waitUntil("the list to ask past its end again", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("已到达最后一页！", AppRule.latestToast());
    }

    /** D7: with nothing bought the purchase records are empty. */
    @Test
    public void purchaseRecordsEmptyWithoutOrders() {
        app.signIn();
        app.launch(new Intent(app.app(), BoughtExamPointActivity.class));
        app.waitForText("暂无购买记录");
    }
}
