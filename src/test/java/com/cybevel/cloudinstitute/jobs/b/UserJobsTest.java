/*
 * Drives user pages, relation lists, medals and leaderboards in a Robolectric run through the
 * AppRule harness and its server's seeded users. Helpers open a user's home page and wait until
 * the server's nickname is shown, or open the relation list for a user id and a relation_type.
 * Follow tests check the change by opening the page again, so the server's state is tested rather
 * than only the button. The last test practises through the home menu in three rounds, then opens
 * the leaderboard to take the package those rounds earn.
 */
package com.cybevel.cloudinstitute.jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.jobs.d.Screens;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeThemeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.ui.activity.medal.NewMyMedalActivity;
import com.cybevel.cloudinstitute.ui.im.IMChatActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B11-B14: a user's home page and follows, the follower lists, medals and the leaderboards. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** A user's home page as UserHomeActivity.start opens it from an avatar, once the server's page is shown. */
    private Activity homePage(int uid, String nickname) {
        Activity home = app.launch(new Intent(app.app(), UserHomeActivity.class).putExtra("uid", uid));
        // The nickname is how the tests know the page has loaded; 1002 is expected to show the
        // seeded teacher and 1001 the signed-in student.
        app.waitUntil("the home page of " + nickname, () -> nickname.equals(text(home, R.id.tv_name)));
        return home;
    }

    private static String text(Activity screen, int id) {
        // Assumes the view with that id is a TextView; any other type throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The relation list as the "me" tab opens it (uid, relation_type 0 fans / 1 follows). */
    private Activity relations(int uid, int type) {
        return app.launch(new Intent(app.app(), UserRelationActivity.class).putExtra("uid", uid).putExtra("relation_type", type));
    }

    @Test
    public void b11_homePageShowsTheUserAndPosts() {
        app.signIn();
        Activity home = homePage(1002, "王老师");
        app.waitForText("今天整理了二叉树遍历的非递归写法");
        assertTrue(AppRule.texts(home).containsAll(Arrays.asList("示例师范大学 - 计算机应用技术", "动态", "关注", "粉丝")));
        // The follow button still reads as not followed for a user who has not followed yet.
        assertEquals("关注", text(home, R.id.btn_follow));
    }

    @Test
    public void b11_followAndUnfollow() {
        app.signIn();
        Activity home = homePage(1002, "王老师");
        app.click(home.findViewById(R.id.btn_follow));
        app.waitUntil("the follow", () -> "已关注".equals(text(home, R.id.btn_follow)));
        // The server keeps it: the page opened again shows the follow and one fan more.
        Activity again = homePage(1002, "王老师");
        assertEquals("已关注", text(again, R.id.btn_follow));
        // The fan count reads 2 after this follow, which the test takes as one fan more than
        // before; the message carries the page's texts when it fails.
        assertTrue(AppRule.texts(again).toString(), AppRule.texts(again).containsAll(Arrays.asList("2", "粉丝")));
        app.click(again.findViewById(R.id.btn_follow));
        // Unfollowing on the second page turns the button back.
        app.waitUntil("the unfollow", () -> "关注".equals(text(again, R.id.btn_follow)));
    }

    @Test
    public void b11_followWhenSignedOutAsksToSignIn() {
        // No sign-in here, so the follow tap is refused with the signed-out notice.
        Activity home = homePage(1002, "王老师");
        app.click(home.findViewById(R.id.btn_follow));
        assertTrue(AppRule.toastShown(app.app().getString(R.string.unlogin)));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void b11_messageOpensTheChatWithTheUser() {
        app.signIn();
        Activity home = homePage(1002, "王老师");
        app.click(home.findViewById(R.id.btn_im));
        Intent chat = app.nextStarted();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        // Only the presence of CHAT_INFO is checked; the message prints the extra when it fails.
        assertTrue(chat.getExtras().get("CHAT_INFO").toString(), chat.getExtras().containsKey("CHAT_INFO"));
    }

    @Test
    public void b11_ownPageChangesItsCoverTheme() {
        app.signIn();
        Activity home = homePage(1001, "学员小明");
        // On the signed-in user's own page the follow button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btn_follow).getVisibility());
        app.click(home.findViewById(R.id.fl_theme));
        Activity themes = app.followNext();
        assertEquals(UserHomeThemeActivity.class, themes.getClass());
        RecyclerView grid = themes.findViewById(R.id.rvList);
        // Waits until all three themes are bound before tapping one.
        app.waitUntil("the themes", () -> grid.getChildCount() == 3);
        // Picks the second theme; the screen closes once the change is confirmed.
        app.click(grid.getChildAt(1));
        app.waitForToast("主题更换成功");
        assertTrue(themes.isFinishing());
    }

    @Test
    public void b12_followsAndFansLists() {
        // Signs in a second seeded account; 1003 is expected to follow 王老师.
        app.signIn("13800138002", "study456");
        Activity follows = relations(1003, 1);
        app.waitForTextDrawn("王老师");
        assertTrue(AppRule.texts(follows).contains("我的关注"));
        app.app().logout();
        app.signIn();
        // The nickname extra goes into the fans list's title, as asserted below.
        Activity fans = app.launch(new Intent(app.app(), UserRelationActivity.class).putExtra("uid", 1002)
                .putExtra("relation_type", 0).putExtra("nickname", "王老师"));
        app.waitForTextDrawn("李同学");
        app.waitForTextDrawn("报考示例财经大学");
        assertTrue(AppRule.texts(fans).contains("王老师的粉丝"));
    }

    @Test
    public void b12_noFansSaysSo() {
        app.signIn();
        // The signed-in user 1001 is expected to have no fans, so the empty notice shows.
        relations(1001, 0);
        app.waitForText("暂无粉丝");
    }

    @Test
    public void b13_myMedals() {
        app.signIn();
        Activity medals = app.launch(NewMyMedalActivity.class);
        app.waitForText("初出茅庐");
        List<String> texts = AppRule.texts(medals);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("学有所成", "答疑达人", "完成第一套真题")));
        // None earned yet: no count is shown.
        assertNull(AppRule.findText("枚"));
    }

    @Test
    public void b14_leaderboardShowsMyPlace() {
        app.signIn();
        Activity ranking = app.launch(RankingActivity.class);
        app.waitForText("未上榜");
        List<String> texts = AppRule.texts(ranking);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("学习榜", "问答榜", "学员小明")));
        // No package is ready to take before any practice.
        assertNull(AppRule.findText(ranking.getWindow().getDecorView(), "领取"));
    }

    /** B14: twenty questions practised this week (three rounds of smart practice) earn the first learning package. */
    @Test
    public void b14_learningPackageIsTaken() {
        app.signIn();
        Activity main = Screens.home(app);
        // Each round opens smart practice from the home menu, starts it, and hands in with every
        // answer A.
        for (int round = 0; round < 3; round++) {
            Screens.menu(app, main, "智能练习");
            app.followNext();
            app.click(app.waitForText("开始练习"));
            Screens.handIn(app, app.followNext(), "A");
            // Lets the hand-in's requests finish before the next round starts from home.
            app.run(600);
        }
        // the leaderboard, the home (and its coupon offer) left behind
        main.finish();
        app.launch(RankingActivity.class);
        // The take button appears only after the three rounds are counted; the test ends when it
        // reads as taken.
        app.click(app.waitForTextDrawn("领取"));
        app.waitForTextDrawn("已领取");
    }
}
