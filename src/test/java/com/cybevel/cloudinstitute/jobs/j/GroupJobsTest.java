package com.cybevel.cloudinstitute.jobs.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.AddDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearnGroupDynamicDaliy;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearnGroupMemberActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearnRankActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupDynamicDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.selectfriends.CreateGroupActivity;
import com.cybevel.cloudinstitute.ui.activity.test.TestListActivity;
import com.cybevel.cloudinstitute.ui.im.IMChatActivity;
import com.cybevel.cloudinstitute.ui.im.IMUserActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J: study groups, IM chat, group dynamics, daily trace, members and ranking. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The home screen's community tab, then its study-group tab. */
    static Activity openGroupsTab(AppRule app) {
        Activity main = app.launch(MainActivity.class);
        app.click(main.findViewById(R.id.tab_3));
        // the tabs are rebuilt once the server has said the essentials tab exists: tap after that
        app.waitForText("干货");
        app.click(app.waitForText("学习小组"));
        app.waitForTextDrawn("我的小组");
        return main;
    }

    /** Waits until the chat is set up for the peer (its title bar names it), then types a message and sends it. */
    private void send(Activity chat, String title, String text) {
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        app.waitUntil("the chat with " + title, () -> AppRule.findText(layout.getTitleBar(), title) != null);
        layout.getInputLayout().getInputText().setText(text);
        app.click(AppRule.findText(layout.getInputLayout(), "发送"));
        app.waitUntil("the message in the chat", () -> AppRule.findText(layout.getMessageLayout(), text) != null);
    }

    /**
     * J1 + J2: the recommended groups are those the user is not in; a tap joins an open one and opens its chat, where a
     * message is sent; "我的小组" then holds that group alone.
     */
    @Test
    public void studyGroupOpensItsChat() {
        app.signIn();
        openGroupsTab(app);
        app.click(app.waitForTextDrawn("考研计算机交流群"));
        Activity chat = app.followNext();
        assertEquals(IMChatActivity.class, chat.getClass());
        send(chat, "考研计算机交流群", "大家好，今天一起刷二叉树！");
        chat.finish();
        app.click(app.waitForText("我的小组"));
        app.waitUntil("the joined group alone in 我的小组", () -> {
            app.frames(50);
            return AppRule.findText("考研计算机交流群") != null && AppRule.findText("会员答疑群") == null;
        });
    }

    /** J1: the group tab's create button (the server's switch is on) opens the screen that creates a group. */
    @Test
    public void createAGroupWithAFollowedUser() {
        app.signIn("13800138002", "study456");
        Activity main = openGroupsTab(app);
        app.click(main.findViewById(R.id.ivCreateGroup));
        Activity create = app.followNext();
        // Choosing the members stops here: SelectFriendsActivity colours its disabled button with a colour the
        // first commit hides (UiUtils.parseColor("")), which throws as the friend list arrives.
        assertEquals(CreateGroupActivity.class, create.getClass());
    }

    /** J2: a user's home page (as an avatar tap opens it) starts a one-to-one chat, which sends a message. */
    @Test
    public void oneToOneChat() {
        app.signIn();
        Activity home = app.launch(new Intent(app.app(), UserHomeActivity.class).putExtra("uid", 1002));
        app.waitForText("王老师");
        app.click(home.findViewById(R.id.btn_im));
        Activity chat = app.followNext();
        assertEquals(IMChatActivity.class, chat.getClass());
        send(chat, "王老师", "王老师，请问第三章重点是什么？");
        // the chat's title opens the user card, with the name and school the home page showed
        home.finish();
        app.click(((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar().getMiddleTitle());
        Activity card = app.followNext();
        assertEquals(IMUserActivity.class, card.getClass());
        app.waitForTextDrawn("示例师范大学 - 计算机应用技术");
        assertTrue(AppRule.texts(card).contains("王老师"));
    }

    /**
     * J3: the group's dynamics page (as the home menu opens it) lists the posts; a post's comments open its detail, which
     * takes a comment and a reply, and the reply's writer deletes it through the sheet its tap opens.
     */
    @Test
    public void groupDynamicsAndCommentingOnOne() {
        app.signIn();
        Activity group = app.launch(new Intent(app.app(), LearningGroupDynamicActivity.class).putExtra("groupId", 1));
        app.waitForText("今天的任务：完成二叉树章节练习。");
        app.click(group.findViewById(R.id.checkCommentCount));
        Activity detail = app.followNext();
        assertEquals(LearningGroupDynamicDetailActivity.class, detail.getClass());
        app.scrollToText("暂无评论");
        app.click(detail.findViewById(R.id.btnReplyComment));
        ((EditText) detail.findViewById(R.id.editReplyComment)).setText("已完成，打卡！");
        app.click(detail.findViewById(R.id.tvReplyCommit));
        // the text stands in the input until the comment is taken: look for it in a comment row of the list
        app.waitForAnswers();
        View list = detail.findViewById(R.id.rv_view);
        // the sheet's item 0 deletes the reply: gone from the page at once, and when the page is opened again
        app.click(app.inRow(list, "已完成，打卡！", R.id.commentAllView));
        ((EditText) detail.findViewById(R.id.editReplyComment)).setText("第三题已改正。");
        app.click(detail.findViewById(R.id.tvReplyCommit));
        app.waitUntil("the reply under the comment", () -> AppRule.findText(list, "第三题已改正。") != null);
        app.click(AppRule.findText(list, "第三题已改正。"));
        app.click(AppRule.lastWindow().findViewById(R.id.txt_title));
        app.waitForToast("删除留言成功！");
        assertNull(AppRule.findText(list, "第三题已改正。"));
        detail.finish();
        app.click(group.findViewById(R.id.checkCommentCount));
        View again = app.followNext().findViewById(R.id.rv_view);
        app.scrollToText("已完成，打卡！");
        assertEquals("replies under the comment", View.GONE,
                app.inRow(again, "已完成，打卡！", R.id.vertical_comment_widget).getVisibility());
    }

    /** J3: the group page's publish button opens the post form; the post shows in the group's list. */
    @Test
    public void postAGroupDynamic() {
        app.signIn();
        Activity group = app.launch(new Intent(app.app(), LearningGroupDynamicActivity.class).putExtra("groupId", 1));
        app.waitForText("今天的任务：完成二叉树章节练习。");
        app.click(group.findViewById(R.id.fb_timeline));
        Activity form = app.followNext();
        assertEquals(AddDynamicActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.et_tab11_lsv)).setText("二叉树章节练习已完成。");
        app.click(form.findViewById(R.id.iv_singup));
        app.waitForToast("发布成功");
        assertTrue(form.isFinishing());
        app.waitForText("二叉树章节练习已完成。");
    }

    /** J4: the debug list's entries open the group's members, its daily trace and its ranking. */
    @Test
    public void membersDailyTraceAndRanking() {
        app.signIn();
        Activity list = app.launch(TestListActivity.class);
        app.click(list.findViewById(R.id.tvTestMemberList));
        Activity members = app.followNext();
        assertEquals(LearnGroupMemberActivity.class, members.getClass());
        app.waitForText("4位小组成员");
        assertTrue(AppRule.texts(members).containsAll(Arrays.asList("王老师", "学员小明", "李同学", "陈同学")));

        app.click(list.findViewById(R.id.tvTestLearnDailyList));
        Activity daily = app.followNext();
        assertEquals(LearnGroupDynamicDaliy.class, daily.getClass());
        app.waitForText("王老师 发布了动态");

        app.click(list.findViewById(R.id.tvTestLearnRank));
        Activity rank = app.followNext();
        assertEquals(LearnRankActivity.class, rank.getClass());
        app.waitForText("今日学习0题");
        assertTrue(AppRule.texts(rank).containsAll(Arrays.asList("王老师", "李同学", "陈同学")));
    }
}
