package com.cybevel.cloudinstitute.jobs.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.EssentialDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.KBCybevelNoticeAudioActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.PostTradeDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.view.TitleBar;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I: the community tab, essentials, a timeline post, topics, posting a dynamic from goods. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Opens a timeline post as the push opens it, and waits for its text; the list is scrolled to its top as a reader
     * would when the comments arrived before the post.
     */
    private Activity openPost(int askId, String text) {
        Activity post = app.launch(new Intent(app.app(), TimelineDetailActivity.class).putExtra("askId", askId));
        RecyclerView list = post.findViewById(R.id.rv_view);
        app.waitUntil("the post's text", () -> {
            list.scrollToPosition(0);
            return AppRule.findText(text) != null;
        });
        return post;
    }

    /** Sends a comment through a screen's comment bar, and waits for it in the screen's comment list. */
    private void comment(Activity screen, String text) {
        app.click(screen.findViewById(R.id.btnReplyComment));
        ((EditText) screen.findViewById(R.id.editReplyComment)).setText(text);
        app.click(screen.findViewById(R.id.tvReplyCommit));
        // until the comment is taken its text stands in the input (and the bar shows no like or share)
        app.waitForAnswers();
        View list = screen.findViewById(R.id.rv_view);
        app.waitUntil("the comment listed", () -> AppRule.findText(list, text) != null);
    }

    /**
     * I1: the community tab shows its tabs, with the essentials tab the server turns on first (and its list), and
     * the first-visit banner. (Whether the news tab is there on a first start depends on which of the two server
     * answers comes first; the app keeps the flag for the next start.)
     */
    @Test
    public void communityTabShowsItsTabs() {
        Activity main = app.launch(MainActivity.class);
        app.click(main.findViewById(R.id.tab_3));
        app.waitForText("数据结构高频考点汇总");
        app.waitForTextDrawn("周榜");
        assertTrue(AppRule.texts(main).toString(), AppRule.texts(main).containsAll(
                Arrays.asList("干货", "问答", "学习小组", "发干货，最高奖励1000学金币", "王老师")));
    }

    /** The ask button stands on the 干货 and 问答 tabs and not on the 学习小组 tab, whichever tabs the server turned on. */
    @Test
    public void askButtonFollowsTheTab() {
        Activity main = app.launch(MainActivity.class);
        app.click(main.findViewById(R.id.tab_3));
        app.waitForText("干货");
        app.waitForAnswers();
        View tabs = main.findViewById(R.id.tabLayoutTimeLine);
        View ask = main.findViewById(R.id.fb_timeline);
        app.click(AppRule.findText(tabs, "学习小组"));
        assertFalse("the ask button on 学习小组", ask.isShown());
        app.click(AppRule.findText(tabs, "问答"));
        assertTrue("the ask button on 问答", ask.isShown());
        app.click(AppRule.findText(tabs, "干货"));
        assertTrue("the ask button on 干货", ask.isShown());
    }

    /** I2: an essential opens from the list; a comment sent from its bar shows under it. */
    @Test
    public void readAnEssentialAndCommentOnIt() {
        app.signIn();
        Activity main = app.launch(MainActivity.class);
        app.click(main.findViewById(R.id.tab_3));
        app.click(app.waitForText("数据结构高频考点汇总"));
        Activity essential = app.followNext();
        assertEquals(EssentialDetailActivity.class, essential.getClass());
        comment(essential, "总结得很全面，谢谢！");
    }

    /**
     * I3: a timeline post with one picture (opened from its topic's list) shows its picture, text and comments; it
     * takes a like (the post's: opened again as the push opens it, it shows it), a new comment, a reply to a comment
     * (listed under it, also when opened again; its writer deletes it from the reply's sheet) and a share.
     */
    @Test
    public void timelinePostDetailTakesAComment() {
        app.signIn();
        app.launch(new Intent(app.app(), TopicDetailActivity.class).putExtra("topicId", 1));
        app.clickItem(app.waitForText("今天整理了二叉树遍历的非递归写法，欢迎交流 #数据结构#"));
        Activity post = app.followNext();
        app.waitForText("老师讲得清楚，收藏了！");
        View picture = post.findViewById(R.id.imgOnly);
        app.waitUntil("the post's picture", () -> picture.isShown() && picture.getHeight() > 0);
        assertNull(AppRule.findText("数据加载失败"));
        app.click(post.findViewById(R.id.checkUpVote));
        app.waitUntil("the like counted", () -> "2".equals(
                ((TextView) post.findViewById(R.id.tvUpVoteCount)).getText().toString()));
        comment(post, "求分享代码！");
        RecyclerView list = post.findViewById(R.id.rv_view);
        list.scrollToPosition(2); // swiped up to the older comment, below the new one
        app.click(app.inRow(list, "老师讲得清楚，收藏了！", R.id.checkCommentCount));
        ((EditText) post.findViewById(R.id.editReplyComment)).setText("同问，收藏了");
        app.click(post.findViewById(R.id.tvReplyCommit));
        app.waitForAnswers();
        app.click(post.findViewById(R.id.checkReplyShare));
        app.waitForText("复制链接");
        Activity again = app.launch(new Intent(app.app(), TimelineDetailActivity.class).putExtra("askId", 1));
        app.waitForAnswers();
        assertEquals("2", ((TextView) again.findViewById(R.id.tvUpVoteCount)).getText().toString());
        RecyclerView rows = again.findViewById(R.id.rv_view);
        rows.scrollToPosition(2);
        app.waitUntil("the reply under 李同学's comment", () -> AppRule.findText(app.inRow(rows, "老师讲得清楚，收藏了！",
                R.id.vertical_comment_widget), "学员小明 回复 李同学: 同问，收藏了") != null);
        // its writer taps the reply and deletes it from the sheet: gone at once, and when the post is opened again
        app.click(AppRule.findText(rows, "学员小明 回复 李同学: 同问，收藏了"));
        app.click(AppRule.lastWindow().findViewById(R.id.txt_title));
        app.waitForToast("删除留言成功！");
        assertNull(AppRule.findText(rows, "同问，收藏了"));
        RecyclerView reopened = openPost(1, "今天整理了二叉树遍历的非递归写法，欢迎交流 #数据结构#").findViewById(R.id.rv_view);
        app.waitForAnswers();
        reopened.scrollToPosition(2);
        app.inRow(reopened, "老师讲得清楚，收藏了！", R.id.vertical_comment_widget);
        assertNull(AppRule.findText(reopened, "同问，收藏了"));
    }

    /** I3: the author deletes the post from its menu. */
    @Test
    public void authorDeletesTimelinePost() {
        app.signIn("13800138001", "teacher123");
        Activity post = openPost(1, "今天整理了二叉树遍历的非递归写法，欢迎交流 #数据结构#");
        app.click(((TitleBar) post.findViewById(R.id.id_title_bar)).getIndexView());
        app.click(app.waitForText("删除"));
        app.click(app.waitForText("确定"));
        app.waitForToast("删除成功");
        assertTrue(post.isFinishing());
    }

    /** I4: a topic (as a #topic# tap opens it) lists its posts; posting into it from its page joins the topic. */
    @Test
    public void topicPageAndPostingIntoIt() {
        app.signIn();
        Activity topic = app.launch(new Intent(app.app(), TopicDetailActivity.class).putExtra("topicId", 1));
        app.waitForText("今天整理了二叉树遍历的非递归写法，欢迎交流 #数据结构#");
        assertTrue(AppRule.texts(topic).containsAll(Arrays.asList("数据结构", "数据结构学习交流", "热门", "最新")));
        app.click(topic.findViewById(R.id.more));
        Activity post = app.followNext();
        assertEquals(NewDynamicActivity.class, post.getClass());
        EditText text = post.findViewById(R.id.et_content);
        assertEquals("#数据结构# ", text.getText().toString());
        text.append("红黑树的旋转终于搞懂了。");
        app.click(((TitleBar) post.findViewById(R.id.id_title_bar)).getRightTitleTextView());
        app.waitForToast("发布成功");
        app.launch(new Intent(app.app(), TopicDetailActivity.class).putExtra("topicId", 1));
        app.waitForText("#数据结构# 红黑树的旋转终于搞懂了。");
    }

    /** I5: goods shared to the timeline from the goods list: the post is sent with the goods card and the screen closes. */
    @Test
    public void postADynamicFromGoods() {
        app.signIn();
        Activity share = app.launch(new Intent(app.app(), PostTradeDynamicActivity.class).putExtra("shareType", 8)
                .putExtra("shareTitle", "数据结构教材").putExtra("shareId", 1));
        assertTrue(AppRule.texts(share).containsAll(Arrays.asList("分享至圈子", "数据结构教材")));
        ((EditText) share.findViewById(R.id.et_content)).setText("九成新，笔记很全。");
        app.click(((TitleBar) share.findViewById(R.id.id_title_bar)).getRightTitleTextView());
        app.waitForToast("发布成功");
        assertTrue(share.isFinishing());
        openPost(3, "九成新，笔记很全。");
    }

    /** Opens the community tab's news list (the news tab shows once a start has kept that there is news). */
    private View newsList() {
        Activity main = app.launch(MainActivity.class);
        app.click(main.findViewById(R.id.tab_3));
        View tabs = main.findViewById(R.id.tabLayoutTimeLine);
        app.waitUntil("the news tab", () -> AppRule.findText(tabs, "资讯") != null);
        app.click(AppRule.findText(tabs, "资讯"));
        app.waitForTextDrawn("考研资讯");
        app.waitForAnswers();
        return main.getWindow().getDecorView();
    }

    /** I6: a news item read from the news list shows no unread dot when the list is opened again. */
    @Test
    public void newsReadShowsNoUnreadDotWhenListedAgain() {
        app.launch(MainActivity.class).finish();
        app.waitForAnswers();
        View list = newsList();
        app.click(app.inRow(list, "2025考研报名时间公布", R.id.item_tv_notice_title));
        assertEquals(KBCybevelNoticeAudioActivity.class, app.followNext().getClass());
        View again = newsList();
        assertEquals(View.GONE, app.inRow(again, "2025考研报名时间公布", R.id.imgNewsItemOval).getVisibility());
        assertEquals(View.VISIBLE, app.inRow(again, "数据结构复习方法谈", R.id.imgNewsItemOval).getVisibility());
    }
}
