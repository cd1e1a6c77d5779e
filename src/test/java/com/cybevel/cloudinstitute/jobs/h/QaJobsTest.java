package com.cybevel.cloudinstitute.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.ui.activity.askanswer.KBAddAskActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** H: the Q&A tab, asking, a question's detail, answering, and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class QaJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The home screen's community tab, then its 问答 tab. */
    private Activity openQaTab() {
        Activity main = app.launch(MainActivity.class);
        app.click(main.findViewById(R.id.tab_3));
        app.click(app.waitForText("问答"));
        app.frames(1000);
        return main;
    }

    /** H1: the Q&A tab lists the server's questions; a tap opens the question with its asker. */
    @Test
    public void browseQuestionsAndOpenOne() {
        openQaTab();
        app.click(app.waitForText("唯物论和唯心论的根本区别是什么？"));
        Activity detail = app.followNext();
        assertEquals(AskAnswerDetail.class, detail.getClass());
        app.waitForText("李同学的提问");
        assertTrue(AppRule.texts(detail).contains("唯物论和唯心论的根本区别是什么？"));
    }

    /** H2: the tab's ask button opens the form; a question is posted and the new-questions list shows it. */
    @Test
    public void askQuestionFromTheQaTab() {
        app.signIn();
        Activity main = openQaTab();
        app.click(main.findViewById(R.id.fb_timeline));
        Activity ask = app.followNext();
        assertEquals(KBAddAskActivity.class, ask.getClass());
        ((EditText) ask.findViewById(R.id.ask_edit)).setText("二叉树后序遍历的非递归写法怎么写？");
        app.click(ask.findViewById(R.id.tvSubmit));
        app.waitUntil("the question posted", ask::isFinishing);
        assertEquals("提交成功", AppRule.latestToast());
        app.waitForText("二叉树后序遍历的非递归写法怎么写？");
    }
}
