package com.cybevel.cloudinstitute.jobs.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.jobs.d.Screens;
import com.cybevel.cloudinstitute.jobs.k.GoldJobsTest;
import com.cybevel.cloudinstitute.jobs.l.VipPurchase;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.IjkVideoActicity;
import com.cybevel.cloudinstitute.ui.activity.KBCybevelNoticeAudioActivity;
import com.cybevel.cloudinstitute.ui.activity.LoadVideoActivity;
import com.cybevel.cloudinstitute.ui.activity.PlayerViewActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoBalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.ui.activity.me.ExchangeDiscountCouponActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarListActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarVideoDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.VideoBuyActivity;
import com.cybevel.cloudinstitute.ui.activity.productlesson.ProductLessonActivity;
import com.cybevel.cloudinstitute.ui.activity.productlesson.ProductLessonListActivity;
import com.cybevel.cloudinstitute.ui.activity.productlesson.ProductLessonUseCouponActivity;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** G1-G6: course videos, pre-exam videos, micro-courses, downloads, full-screen video, news with comments. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    private Activity videoList() {
        Activity main = Screens.home(app);
        Screens.menu(app, main, "课程视频");
        Activity list = app.followNext();
        assertEquals(VideoListActivity.class, list.getClass());
        app.waitForText("数据结构导学");
        return list;
    }

    /** G1: the course-video list: a free course opens its player. */
    @Test
    public void freeCourseVideoOpensItsPlayer() {
        app.signIn();
        videoList();
        app.click(app.waitForText("免费观看"));
        Activity player = app.followNext();
        assertEquals(IjkVideoActicity.class, player.getClass());
        app.waitForText("数据结构导学");
    }

    /**
     * G1 gate: a course not bought goes to its gold purchase; short of gold, the purchase sends to recharging; with the
     * recharged gold the course is bought and opens its player.
     */
    @Test
    public void paidCourseIsBoughtWithRechargedGold() {
        app.signIn();
        videoList();
        app.click(app.waitForText("购买"));
        Activity balance = app.followNext();
        assertEquals(VideoBalanceActivity.class, balance.getClass());
        app.waitForText("余额：");
        // the course's name shows in the name line, its price in the line under it
        assertEquals("数据结构强化班", ((TextView) balance.findViewById(R.id.tv_exam_name)).getText().toString());
        // the balance shown first is the signed-in user's; the page's user answer brings the server's
        app.waitForAnswers();
        app.click(app.waitForText("立即购买"));
        app.waitForToast("学金币不足，请立即充值");
        Activity recharge = app.followNext();
        assertEquals(RechargeGoldCoinActivity.class, recharge.getClass());
        GoldJobsTest.rechargePaid(app, recharge, "300");
        balance.finish();
        app.idle();
        app.click(app.waitForText("购买"));
        app.followNext();
        app.waitForText("余额：3");
        app.click(app.waitForText("立即购买"));
        app.click(app.waitForText("确定"));
        app.waitForToast("购买成功");
        Activity player = app.followNext();
        assertEquals(IjkVideoActicity.class, player.getClass());
        app.waitForText("数据结构强化班");
    }

    /** G1: watching a course needs a signed-in user: the list sends a guest to sign in. */
    @Test
    public void courseVideoSignedOutOpensSignIn() {
        Activity list = videoList();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        Screens.clickRow(app, rows, "数据结构导学");
        app.waitForToast(app.app().getString(R.string.unlogin));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /**
     * G2: pre-exam videos: the free one opens its detail with the video; a locked one opens the purchase, whose comment
     * tab lists the user's comment and lets its writer delete it, and whose buy tap shows the pay dialog.
     */
    @Test
    public void preExamVideosOpenDetailOrPurchase() {
        app.signIn();
        Activity main = Screens.home(app);
        Screens.menu(app, main, "备考经验");
        Activity list = app.followNext();
        assertEquals(PreWarListActivity.class, list.getClass());
        app.waitForText("如何规划考研一年");
        // a tap a moment after the menu's (the double-tap guard takes both for one)
        app.run(600);
        app.click(app.waitForText("如何规划考研一年"));
        Activity detail = app.followNext();
        assertEquals(PreWarVideoDetailActivity.class, detail.getClass());
        app.waitForText("100 人已看");
        detail.finish();
        app.run(600);
        app.click(app.waitForText("调剂那些事"));
        Activity buy = app.followNext();
        assertEquals(VideoBuyActivity.class, buy.getClass());
        // the page also loads its purchase options (invoice, agreement): tapped once they are in
        app.run(1000);
        // a comment sent from the purchase page lists in its comment tab; its writer deletes it there (the red tvCancel)
        app.click(app.waitForText("评论·0"));
        Screens.settle(app, buy.findViewById(R.id.vpVideoBuy));
        app.click(buy.findViewById(R.id.btnReplyComment));
        ((EditText) buy.findViewById(R.id.editReplyComment)).setText("值得一看");
        app.click(buy.findViewById(R.id.tvReplyCommit));
        View comments = buy.findViewById(R.id.rv_view);
        app.click(app.inRow(comments, "值得一看", R.id.tvCommentDelete));
        app.click(AppRule.lastWindow().findViewById(R.id.tvCancel));
        app.waitUntil("the comment gone", () -> AppRule.findText(comments, "值得一看") == null);
        app.click(buy.findViewById(R.id.relBuyCash));
        app.waitForTextDrawn("支付即表示同意《购买协议》");
    }

    /** G3: a free micro-course: "限时免费学习" opens its lesson list, whose exam points open their pages. */
    @Test
    public void freeMicroCourseOpensItsLessons() {
        app.signIn();
        app.launch(new Intent(app.app(), ProductLessonActivity.class).putExtra("courseId", 402));
        app.click(app.waitForText("限时免费学习"));
        Activity lessons = app.followNext();
        assertEquals(ProductLessonListActivity.class, lessons.getClass());
        app.click(app.waitForText("快速排序"));
        Intent point = app.nextStarted();
        assertEquals(ExamPointActivity.class.getName(), point.getComponent().getClassName());
    }

    /**
     * G3: a paid micro-course shows its price; bought with WeChat (not installed here: the test confirms the
     * payment as the provider would), the course then opens for study.
     */
    @Test
    public void paidMicroCourseOncePaidOpensForStudy() {
        app.signIn();
        app.launch(new Intent(app.app(), ProductLessonActivity.class).putExtra("courseId", 401));
        app.waitForText("49元购买");
        // the page also loads its purchase options (invoice, agreement, address): tapped once they are in
        app.run(1000);
        app.click(app.waitForText("49元购买"));
        app.waitForText("¥49");
        app.click(app.waitForText("微信支付"));
        app.click(app.waitForText("立即支付"));
        app.waitForToast("您还没安装微信!");
        List<String> orders = app.server().orderIds();
        assertTrue(app.server().markPaid(orders.get(orders.size() - 1)));
        app.launch(new Intent(app.app(), ProductLessonActivity.class).putExtra("courseId", 401));
        app.click(app.waitForText("进入学习"));
        assertEquals(ProductLessonListActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /**
     * G3: a course voucher the user holds is used on a micro-course from its exchange page: the page lists the
     * vouchers only (not the user's other coupons), and the dialog's confirm redeems it.
     */
    @Test
    public void couponIsUsedOnAMicroCourse() {
        app.signIn();
        for (String code : new String[]{"STUDY2024", "COURSE2024"}) {
            Activity exchange = app.launch(ExchangeDiscountCouponActivity.class);
            VipPurchase.redeem(app, exchange, code);
            app.waitUntil("the redeem screen to close", exchange::isFinishing);
        }
        Activity course = app.launch(new Intent(app.app(), ProductLessonActivity.class).putExtra("courseId", 401));
        // the exchange page is opened with the course's name, which comes with its answer
        app.waitForAnswers();
        app.click(course.findViewById(R.id.tvExchange));
        Activity coupons = app.followNext();
        assertEquals(ProductLessonUseCouponActivity.class, coupons.getClass());
        app.waitForTextDrawn("课程通用券");
        assertEquals(null, AppRule.findText("兑换码优惠券"));
        app.click(app.waitForTextDrawn("立即使用"));
        app.waitForTextDrawn("是否使用通用券");
        app.click(app.waitForTextDrawn("确认"));
        // redeemed: the page closes with the app's note
        app.waitUntil("the coupon page to close", coupons::isFinishing);
        assertEquals("兑换成功", AppRule.latestToast());
        // the coupon opened the course: its page now offers the study entry
        app.launch(new Intent(app.app(), ProductLessonActivity.class).putExtra("courseId", 401));
        app.waitForTextDrawn("进入学习");
    }

    /** G4: the download manager with nothing downloaded shows its empty state. */
    @Test
    public void downloadManagerWithoutDownloadsIsEmpty() {
        app.signIn();
        app.launch(new Intent(app.app(), LoadVideoActivity.class));
        app.waitForText("暂无数据");
    }

    /** G5: a video URL plays full screen. */
    @Test
    public void videoUrlPlaysInThePlayerScreen() {
        String url = app.server().baseUrl() + "/media/video/5001.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Activity screen = app.launch(new Intent(app.app(), PlayerViewActivity.class).putExtra("url", url).putExtra("videoId", "5001"));
        AliyunVodPlayerView player = screen.findViewById(R.id.videoView);
        app.waitUntil("the video playing", player::isPlaying);
        app.waitForText("00:00/10:00");
    }

    /** G6: a news item from the home feed: its detail page, and a comment posted there shows in its comments. */
    @Test
    public void newsCommentPostedShowsInTheComments() {
        app.signIn();
        Activity main = Screens.home(app);
        app.click(Screens.feedText(app, main, "2025考研报名时间公布"));
        Activity news = app.followNext();
        assertEquals(KBCybevelNoticeAudioActivity.class, news.getClass());
        app.waitForText("今年报名时间比去年早了几天。");
        app.click(news.findViewById(R.id.btnReplyComment));
        ((EditText) news.findViewById(R.id.editReplyComment)).setText("考研加油");
        app.click(news.findViewById(R.id.tvReplyCommit));
        // the comment list the page shows again once the comment is taken (its text stands in the input until then):
        // the new comment first, by the user who posted it
        app.waitForAnswers();
        View list = news.findViewById(R.id.rv_view);
        app.waitUntil("the comment listed with its writer", () -> AppRule.findText(list, "考研加油") != null
                && AppRule.findText(list, "学员小明") != null);
        assertEquals("", ((EditText) news.findViewById(R.id.editReplyComment)).getText().toString());
    }
}
