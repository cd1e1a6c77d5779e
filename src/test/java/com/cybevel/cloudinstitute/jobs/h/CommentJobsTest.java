package com.cybevel.cloudinstitute.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.KBCybevelNoticeAudioActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H6: comments, replies, likes and deletes, on a notice (the comment views every commentable item shares). */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The notice detail with the extras the notice list puts (announcement 1 of the seed, with its one comment). */
    private Activity openNotice() {
        Intent intent = new Intent(app.app(), KBCybevelNoticeAudioActivity.class)
                .putExtra("announ_id", 1).putExtra("type", 1).putExtra("title", "2025考研报名时间公布")
                .putExtra("url", app.server().baseUrl() + "/api/announcement/detail?id=1").putExtra("count", 1);
        Activity notice = app.launch(intent);
        app.waitForText("今年报名时间比去年早了几天。");
        return notice;
    }

    /** Types into the notice's comment bar and sends. */
    private void send(Activity notice, String text) {
        app.click(notice.findViewById(R.id.btnReplyComment));
        ((EditText) notice.findViewById(R.id.editReplyComment)).setText(text);
        app.click(notice.findViewById(R.id.tvReplyCommit));
    }

    /** H6: a comment sent from the comment bar shows in the notice's list, and its author may delete it. */
    @Test
    public void commentOnANoticeAndDeleteIt() {
        app.signIn();
        Activity notice = openNotice();
        send(notice, "报名要提前准备照片。");
        app.waitForToast("发布成功！");
        TextView mine = app.waitForText("报名要提前准备照片。");
        View row = row(mine);
        // the server's time (China time) read on the phone's own clock: posted just now
        assertTrue(AppRule.texts(row).toString(), AppRule.texts(row).contains("1分钟前"));
        app.click(row.findViewById(R.id.tvCommentDelete));
        app.click(AppRule.lastWindow().findViewById(R.id.tvCancel));
        app.waitUntil("the comment gone", () -> AppRule.findText("报名要提前准备照片。") == null);
        assertTrue(AppRule.texts(notice).contains("今年报名时间比去年早了几天。"));
    }

    /** H6: a comment's reply control turns the bar into a reply to it; the reply shows under the comment, writer to author. */
    @Test
    public void replyToAComment() {
        app.signIn();
        Activity notice = openNotice();
        app.click(row(app.waitForText("今年报名时间比去年早了几天。")).findViewById(R.id.checkCommentCount));
        ((EditText) notice.findViewById(R.id.editReplyComment)).setText("谢谢提醒！");
        app.click(notice.findViewById(R.id.tvReplyCommit));
        app.waitForTextDrawn("学员小明 回复 李同学: 谢谢提醒！");
    }

    /** H6: liking another user's comment counts the like; that comment offers no delete. */
    @Test
    public void likeAComment() {
        app.signIn();
        Activity notice = openNotice();
        View row = row(app.waitForText("今年报名时间比去年早了几天。"));
        assertEquals(View.GONE, row.findViewById(R.id.tvCommentDelete).getVisibility());
        CheckBox like = row.findViewById(R.id.cb_like);
        app.click(like);
        app.waitUntil("the like counted", () -> "1".equals(((CheckBox) row(AppRule.findText("今年报名时间比去年早了几天。"))
                .findViewById(R.id.cb_like)).getText().toString()));
    }

    /** The list row (the recycler's child) that holds the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
