package com.cybevel.cloudinstitute.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.KBCybevelNoticeAudioActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.ui.activity.askanswer.KBAddAskActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.ReplyAnswerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the Q&A and comment jobs rest on: input checks, sign-in, gold and purchase gates, a gone question. */
@RunWith(RobolectricTestRunner.class)
public class QaRulesTest {
    @Rule
    public final AppRule app = new AppRule();

    /** Asking needs at least six characters: the submit button stays off for five. */
    @Test
    public void askNeedsSixCharacters() {
        app.signIn();
        Activity ask = app.launch(KBAddAskActivity.createIntent(app.app(), 0));
        View submit = ask.findViewById(R.id.tvSubmit);
        ((EditText) ask.findViewById(R.id.ask_edit)).setText("二叉树是啥");
        assertFalse(submit.isClickable());
        ((EditText) ask.findViewById(R.id.ask_edit)).setText("二叉树是什么？");
        assertTrue(submit.isClickable());
    }

    /** A reward above the gold balance (the seed user has only the sign-in's gold) offers recharging instead of posting. */
    @Test
    public void rewardAboveBalanceLeadsToRecharge() {
        app.signIn();
        Activity ask = app.launch(KBAddAskActivity.createIntent(app.app(), 0));
        app.waitForText("请选择悬赏学金币，余额");
        // the balance is asked for twice; the second answer builds the reward list anew
        app.waitForAnswers();
        app.click(ask.findViewById(R.id.llReward));
        app.click(app.waitForText("100"));
        app.waitForText("悬赏100");
        ((EditText) ask.findViewById(R.id.ask_edit)).setText("二叉树后序遍历的非递归写法怎么写？");
        app.click(ask.findViewById(R.id.tvSubmit));
        app.click(app.waitForText("去充值"));
        assertEquals(RechargeGoldCoinActivity.class, app.followNext().getClass());
        assertFalse(ask.isFinishing());
    }

    /** The legacy form checks the reward against the balance too. */
    @Test
    public void legacyRewardAboveBalanceWarns() {
        app.signIn();
        Activity form = app.launch(AddQuestionActivity.class);
        String balance = app.waitForText("余额: ").getText().toString().replaceAll("\\D", "");
        app.click(form.findViewById(R.id.checkReward5));
        app.waitForText("悬赏（可用学金币" + balance + "）");
    }

    /** Signed out, the Q&A tab's ask button says so and opens sign-in. */
    @Test
    public void askingSignedOutOpensSignIn() {
        Activity main = QaJobsTest.openQaTab(app);
        app.click(main.findViewById(R.id.fb_timeline));
        assertEquals(app.app().getString(R.string.unlogin), AppRule.latestToast());
        assertEquals(SigInActivity.class, app.followNext().getClass());
    }

    /** An answer needs text (or a picture): the submit button stays off while empty. */
    @Test
    public void answerNeedsContent() {
        app.signIn();
        Activity reply = app.launch(ReplyAnswerActivity.getStartIntent(app.app(), 2));
        View submit = reply.findViewById(R.id.tvSubmit);
        ((EditText) reply.findViewById(R.id.rich_edit_text)).setText("   ");
        assertFalse(submit.isClickable());
        ((EditText) reply.findViewById(R.id.rich_edit_text)).setText("物质第一性");
        assertTrue(submit.isClickable());
    }

    /** A question's related exam point that is not bought leads to its group buying, not to the exam point. */
    @Test
    public void unboughtExamPointLeadsToGroupBuying() {
        app.signIn();
        app.launch(AskAnswerDetail.createIntent(app.app(), 2, 3));
        app.click(app.waitForText("# 关联考点：二叉树的性质"));
        Intent[] started = new Intent[1];
        app.waitUntil("a screen to start", () -> (started[0] = app.nextStarted()) != null);
        Intent next = started[0];
        assertEquals(GroupBuyingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(next.getIntExtra("groupBuyingId", 0) > 0);
    }

    /** A question that is gone says so. */
    @Test
    public void deletedQuestionSaysSo() {
        app.launch(AskAnswerDetail.createIntent(app.app(), 2, 99));
        app.waitForText("该问题已经被删除");
    }

    /** Signed out, the comment bar opens sign-in; a blank comment can't be sent, one of emoji only is refused. */
    @Test
    public void commentNeedsSignInAndText() {
        Intent intent = new Intent(app.app(), KBCybevelNoticeAudioActivity.class).putExtra("announ_id", 1).putExtra("type", 1)
                .putExtra("url", app.server().baseUrl() + "/api/announcement/detail?id=1");
        Activity notice = app.launch(intent);
        app.click(notice.findViewById(R.id.btnReplyComment));
        assertEquals(SigInActivity.class, app.followNext().getClass());

        app.signIn();
        notice = app.launch(intent);
        app.click(notice.findViewById(R.id.btnReplyComment));
        EditText edit = notice.findViewById(R.id.editReplyComment);
        View send = notice.findViewById(R.id.tvReplyCommit);
        edit.setText("  ");
        assertFalse(send.isClickable());
        edit.setText("\uD83D\uDE00");
        app.click(send);
        assertEquals("暂不支持表情！", AppRule.latestToast());
    }
}
