package com.cybevel.cloudinstitute.jobs.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.view.TitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the community jobs rest on: a banner shown once, sign-in, ownership, missing content, input limits. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The essentials banner shows on the first visit of the community tab only. */
    @Test
    public void essentialsBannerShowsOnce() {
        Activity main = app.launch(MainActivity.class);
        app.click(main.findViewById(R.id.tab_3));
        app.waitForText("发干货，最高奖励1000学金币");
        Activity again = app.launch(MainActivity.class);
        app.click(again.findViewById(R.id.tab_3));
        app.waitUntil("the essentials list", () -> AppRule.findText(again.getWindow().getDecorView(), "数据结构高频考点汇总") != null);
        assertNull(AppRule.findText(again.getWindow().getDecorView(), "发干货，最高奖励1000学金币"));
    }

    /** Signed out, a post's comment bar opens sign-in; signed in, a post of someone else offers no menu to delete it. */
    @Test
    public void commentingNeedsSignInAndOnlyTheAuthorMayDelete() {
        Intent intent = new Intent(app.app(), TimelineDetailActivity.class).putExtra("askId", 1);
        Activity post = app.launch(intent);
        app.waitForText("老师讲得清楚，收藏了！");
        app.click(post.findViewById(R.id.btnReplyComment));
        assertEquals(SigInActivity.class, app.followNext().getClass());

        app.signIn();
        post = app.launch(intent);
        app.waitForText("老师讲得清楚，收藏了！");
        assertEquals(View.GONE, ((TitleBar) post.findViewById(R.id.id_title_bar)).getIndexView().getVisibility());
    }

    /** A topic that is gone says so. */
    @Test
    public void missingTopicSaysSo() {
        app.launch(new Intent(app.app(), TopicDetailActivity.class).putExtra("topicId", 99));
        app.waitForText("该话题不存在！");
    }

    /** A dynamic needs content, and at most 500 characters of it; nothing is sent otherwise. */
    @Test
    public void dynamicNeedsContentWithinLimit() {
        app.signIn();
        Activity post = app.launch(new Intent(app.app(), NewDynamicActivity.class));
        View send = ((TitleBar) post.findViewById(R.id.id_title_bar)).getRightTitleTextView();
        app.click(send);
        assertEquals("请输入内容", AppRule.latestToast());
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 501; i++) {
            longText.append('字');
        }
        ((EditText) post.findViewById(R.id.et_content)).setText(longText);
        app.run(1100); // the send button ignores a second tap within a second
        app.click(send);
        assertEquals("内容不能超过500字", AppRule.latestToast());
        assertFalse(post.isFinishing());
    }

    /** A post by an author the user follows is still followed as a list row. */
    @Test
    public void listRowKeepsTheFollow() {
        TimelineDataBean.TimelineBean post = new TimelineDataBean.TimelineBean();
        post.setFollow(true);
        assertEquals(1, TimelineDataConverter.toListBean(post).getIs_follow());
    }

    /** A comment on a post that could not be loaded is still listed a second later, when the list is read again. */
    @Test
    public void commentOnAPostThatIsGone() {
        app.signIn();
        Activity post = app.launch(new Intent(app.app(), TimelineDetailActivity.class).putExtra("askId", 99));
        app.waitForText("动态找不到了");
        app.click(post.findViewById(R.id.btnReplyComment));
        ((EditText) post.findViewById(R.id.editReplyComment)).setText("还在吗？");
        app.click(post.findViewById(R.id.tvReplyCommit));
        app.waitForAnswers();
        app.run(1100); // the list is read again a second after the comment
        app.waitForAnswers();
        assertNotNull(AppRule.findText(post.findViewById(R.id.rv_view), "还在吗？"));
    }
}
