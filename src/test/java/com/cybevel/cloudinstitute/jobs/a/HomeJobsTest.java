package com.cybevel.cloudinstitute.jobs.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.KBCybevelNoticeAudioActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.VipBuyActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.ui.activity.blacktechnology.BlackTechnologyHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.learning.BlackTechnologyActivity;
import com.cybevel.cloudinstitute.ui.activity.learning.ProductClassActivity;
import com.cybevel.cloudinstitute.ui.activity.learning.SimpleExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarVideoDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.VideoBuyActivity;
import com.cybevel.cloudinstitute.ui.activity.productlesson.ProductLessonActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationActivity;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute2.util.SpUtils;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A4-A11: the tabbed home, its category switch, feed, menu grid, block lists, AI home, check-in and pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The category chooser (the given subjects added to what the server marks chosen), then the home it opens. */
    private Activity home(String... subjects) {
        Activity chooser = app.launch(GSECategoryActivity.class);
        app.waitForText("政治");
        for (String subject : subjects) {
            app.click(app.waitForText(subject));
        }
        app.click(chooser.findViewById(R.id.btnGSESaveCategory));
        Activity main = app.followNext();
        assertEquals(MainActivity.class, main.getClass());
        app.waitForText("每日一练");
        return main;
    }

    /** Scrolls the home feed until a block shows the text, and returns its view. */
    private TextView feedText(Activity main, String text) {
        RecyclerView feed = main.findViewById(R.id.rv_view);
        app.waitUntil("the home blocks", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        // once the feed's answers are in: a late one binds its rows again
        app.waitForAnswers();
        for (int i = 0; i < feed.getAdapter().getItemCount() && AppRule.findText(feed, text) == null; i++) {
            feed.scrollToPosition(i);
            app.idle();
        }
        app.waitUntil("\"" + text + "\" in the home feed", () -> AppRule.findText(feed, text) != null);
        return AppRule.findText(feed, text);
    }

    /** The item list of the home block with this title. */
    private RecyclerView blockList(Activity main, String block) {
        View root = (View) feedText(main, block).getParent();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        app.waitUntil("the items of " + block, () -> list.getChildCount() > 1);
        return list;
    }

    /** The "more" of the home block with this title. */
    private TextView more(Activity main, String block) {
        TextView title = feedText(main, block);
        return AppRule.findText((View) title.getParent(), "更多");
    }

    private String string(int id) {
        return app.app().getString(id);
    }

    /** A4: the bottom tabs switch between home, question bank, community and me. */
    @Test
    public void bottomTabsSwitchBetweenTheFourScreens() {
        Activity main = home("政治");
        app.click(main.findViewById(R.id.tab_2));
        app.waitForText("题库");
        assertNull(AppRule.findText(main.getWindow().getDecorView(), "每日一练"));

        app.click(main.findViewById(R.id.tab_3));
        app.waitForText("学习小组");
        app.click(main.findViewById(R.id.tab_4));
        app.waitForText("我的学金币");
        app.click(main.findViewById(R.id.tab_1));
        app.waitForText("每日一练");
        assertNull(AppRule.findText(main.getWindow().getDecorView(), "我的学金币"));
    }

    /** A4 check: the first Back only warns; a second Back within 2 s leaves the app. */
    @Test
    public void leavingNeedsTwoBackPresses() {
        Activity main = home("政治");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.waitForToast(string(R.string.back_more_quit));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Leaving ends the app's process (System.exit as the home screen goes): stop it at the exit itself.
        SecurityManager exitGuard = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitGuard);
        try {
            app.idle();
            fail("the app did not end its process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }

    /** A5: the header's category opens the choice of the user's exams; picking one switches the home to it. */
    @Test
    public void headerSwitchesTheCurrentExamCategory() {
        Activity main = home("政治", "数据结构", "操作系统");
        TextView header = main.findViewById(R.id.categoryName);
        assertEquals("政治", header.getText().toString());

        app.click(header);
        app.waitForText("参加其他考试");
        app.click(app.waitForText("数据结构"));
        app.waitUntil("the new category in the header", () -> "数据结构".equals(header.getText().toString()));
        assertEquals(141, app.app().getThirdCategoryId());
        assertEquals(14, app.app().getSecondCategoryId());
        app.waitForText("每日一练");
    }

    /** A5/A3: "参加其他考试" reopens the chooser with the earlier choice. */
    @Test
    public void takingAnotherExamReopensTheChooserWithTheEarlierChoice() {
        Activity main = home("政治", "数据结构");
        app.click(main.findViewById(R.id.categoryName));
        app.click(app.waitForText("参加其他考试"));
        Activity chooser = app.followNext();
        assertEquals(GSECategoryActivity.class, chooser.getClass());
        assertFalse(chooser.getIntent().getBooleanExtra("isAgain", true));
        app.waitForText("已选2科，完成");
    }

    /** A6: the home shows the server's banners, menu grid and blocks; an exam point opens its page. */
    @Test
    public void homeFeedShowsBlocksAndOpensAnExamPoint() {
        Activity main = home("政治");
        assertTrue(AppRule.texts(main).containsAll(Arrays.asList("课程视频", "每日一练", "智能练习", "模拟考试")));
        app.click(feedText(main, "栈的基本操作"));
        Intent next = app.nextStarted();
        assertEquals(ExamPointActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("id", 0));
        assertNotNull(feedText(main, "热门资讯"));
        app.click(feedText(main, "数据结构30讲微课"));
        assertEquals(ProductLessonActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** A6: a banner to a VIP offer with its id opens the VIP purchase page for that offer. */
    @Test
    public void vipBannerOpensThePurchasePage() {
        Activity main = home("政治");
        View banner = main.findViewById(R.id.bannerGuideContent);
        app.waitUntil("the banner pages", () -> findPager(banner) != null && findPager(banner).getChildCount() > 0);
        // each banner answer builds the pager anew: its page is picked once the home's answers are in
        app.waitForAnswers();
        ViewPager pager = findPager(banner);
        pager.setCurrentItem(0, false);
        app.idle();
        View first = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                first = pager.getChildAt(i);
            }
        }
        app.click(first);
        Intent next = app.nextStarted();
        assertEquals(VipBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("groupBuyingId", 0));
    }

    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** A7: a menu entry that needs an account sends a signed-out user to sign in, with the notice. */
    @Test
    public void menuEntryNeedingAnAccountAsksToSignIn() {
        home("政治");
        // the grid is built anew as each menu answer arrives
        app.waitForAnswers();
        app.click(app.waitForText("每日一练"));
        app.waitForToast(string(R.string.unlogin));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** A7: signed in, the same entry opens its screen; an open entry needs no account. */
    @Test
    public void menuEntriesOpenTheirScreens() {
        app.signIn();
        home();
        app.waitForAnswers();
        app.click(app.waitForText("每日一练"));
        assertEquals(EverydayLearningGoActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertNull(AppRule.latestToast());
        // A second tap within half a second counts as a double tap: the user comes back later.
        app.run(600);
        app.click(app.waitForText("模拟考试"));
        assertEquals(SimulationActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** A6: the news and Q&A blocks open their screens. */
    @Test
    public void homeBlocksOpenNewsAndAnswers() {
        Activity main = home("政治");
        app.click(feedText(main, "2025考研报名时间公布"));
        Intent news = app.nextStarted();
        assertEquals(KBCybevelNoticeAudioActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("2025考研报名时间公布", news.getStringExtra("title"));

        app.click(feedText(main, "王老师的回答"));
        Intent answer = app.nextStarted();
        assertEquals(AskAnswerDetail.class.getName(), answer.getComponent().getClassName());
    }

    /** A6 gate: a free pre-exam video opens its page; a locked one opens the purchase page instead. */
    @Test
    public void preExamVideosOpenOnlyWhenFree() {
        Activity main = home("政治");
        RecyclerView videos = blockList(main, "备考经验");
        app.click(videos.getChildAt(0));
        Intent free = app.nextStarted();
        assertEquals(PreWarVideoDetailActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("如何规划考研一年", free.getStringExtra("title"));
        app.click(videos.getChildAt(1));
        assertEquals(VideoBuyActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** A7: an AI tool the app does not know shows the update notice instead of a screen. */
    @Test
    public void unknownAiToolShowsTheUpdateNotice() {
        Activity main = home("政治");
        app.click(more(main, "黑科技"));
        Activity more = app.followNext();
        assertEquals(BlackTechnologyActivity.class, more.getClass());
        RecyclerView tools = more.findViewById(R.id.rv_view);
        app.waitUntil("the four AI tools", () -> tools.getChildCount() == 4);
        app.click(tools.getChildAt(3));
        app.waitForToast(string(R.string.short_cut_update_note));
        assertNull(app.nextStarted());
        app.click(tools.getChildAt(0));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** A8: a block's "more" lists all its items; an exam point there opens its page. */
    @Test
    public void freeExamPointsMoreListsTheWholeBlock() {
        Activity main = home("政治");
        app.click(more(main, "免费考点"));
        Activity more = app.followNext();
        assertEquals(SimpleExamPointActivity.class, more.getClass());
        app.waitForText("图的存储结构");
        app.click(app.waitForText("顺序表的插入与删除"));
        Intent point = app.nextStarted();
        assertEquals(ExamPointActivity.class.getName(), point.getComponent().getClassName());
        assertEquals(1002, point.getIntExtra("id", 0));
    }

    /** A8: the courses block's "more" lists the courses, which open the course page. */
    @Test
    public void coursesMoreListsCourses() {
        Activity main = home("政治");
        app.click(more(main, "精品微课"));
        Activity more = app.followNext();
        assertEquals(ProductClassActivity.class, more.getClass());
        app.click(app.waitForText("操作系统免费导学"));
        assertEquals(ProductLessonActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** A9: the bottom quick entry, an AI page on the server, opens the AI web home with its intro. */
    @Test
    public void quickEntryOpensTheAiWebHome() {
        Activity main = home("政治");
        app.waitUntil("the quick entry", () -> main.findViewById(R.id.tab_6).getVisibility() == View.VISIBLE);
        app.click(main.findViewById(R.id.tab_6));
        Activity ai = app.followNext();
        assertEquals(BlackTechnologyHomeActivity.class, ai.getClass());
        assertTrue(ai.getIntent().getStringExtra("url").contains("categoryId=11"));
        // The intro plays, then the tip shows the menu's description until the user enters.
        app.waitForText("AI学习工具");
        app.click(app.waitForText("小西博士").getRootView().findViewById(R.id.tvEnter));
        assertTrue(SpUtils.getBoolean(ai, "tip_black_technology"));
    }

    /** A11: a signed-out visitor sees the new-user coupons; taking them asks to sign in first. */
    @Test
    public void newUserCouponsAskSignedOutVisitorToSignIn() {
        home("政治");
        TextView note = app.waitForText("注册即可领取，下单立减");
        assertNotNull(AppRule.findText(note.getRootView(), "¥20"));
        app.click(note.getRootView().findViewById(R.id.btnGetCoupon));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** A11: signed in, the coupons are taken; the next home start shows the ad pop-up, whose tap opens its page. */
    @Test
    public void takenCouponsGiveWayToTheAdPopUp() {
        app.signIn();
        home();
        TextView note = app.waitForText("注册即可领取，下单立减");
        app.click(note.getRootView().findViewById(R.id.btnGetCoupon));
        app.waitForToast("领取成功，可在[我的-优惠券]查看");
        app.waitUntil("the coupon pop-up to close", () -> AppRule.findText("注册即可领取") == null);

        app.launch(new Intent(app.app(), MainActivity.class));
        app.waitUntil("the ad pop-up", () -> findAdImage() != null);
        app.click(findAdImage());
        Intent page = app.nextStarted();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新学期活动", page.getStringExtra("titleName"));
    }

    /** A11: a visitor who has seen the coupons starts again: the pop-ups end on the home, not at sign-in. */
    @Test
    public void visitorStartingAgainStaysOnTheHome() {
        home("政治");
        app.waitForText("注册即可领取，下单立减");
        for (int start = 2; start <= 3; start++) {
            app.launch(new Intent(app.app(), MainActivity.class));
            app.waitForAnswers();
        }
        assertFalse(AppRule.toastShown("未登录，请重新登录"));
        assertNull(app.nextStarted());
    }

    /** A11: with the server out of reach, the home starts again: its menu's failed answer does not take the app down. */
    @Test
    public void homeStartsAgainWhileTheServerIsDown() {
        home("政治");
        app.server().stop();
        // an exception left to the main thread ends the app on Android: note each one
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            app.launch(new Intent(app.app(), MainActivity.class));
            app.waitForAnswers();
            app.idle();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** A11: with a newer version on the server, the home shows the upgrade pop-up with its notes, not the coupons. */
    @Test
    public void newVersionShowsTheUpgradePopUp() {
        app.server().publishVersion(4.1, "新增错题导出功能");
        home("政治");
        app.waitForTextDrawn("新增错题导出功能");
        assertNotNull(AppRule.findText("立即更新"));
        assertNull(AppRule.findText("注册即可领取"));
    }

    private static View findAdImage() {
        for (View root : AppRule.windows()) {
            View image = root.findViewById(R.id.iv_ad);
            if (image != null && image.isShown()) {
                return image;
            }
        }
        return null;
    }

    /** A10: once the coupons and today's ad are behind, the home shows the daily check-in card, which can be shared. */
    @Test
    public void dailyCheckInCardShowsTheStreak() {
        app.signIn();
        SpUtils.putBoolean(app.app(), "getCouponSuccess", true);
        CacheManager.getInstance(app.app()).put("bktAdDate", new Date());
        home();
        app.waitForText("已连续打卡 1 天");
    }
}
