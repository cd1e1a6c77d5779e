package com.cybevel.cloudinstitute.jobs.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.AddDynamicActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the study-group jobs rest on: the members-only group gate, sign-in, an empty post. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {
    @Rule
    public final AppRule app = new AppRule();

    /** A members-only (VIP) group refuses a user who is no member: it offers the membership instead of the chat. */
    @Test
    public void vipGroupRefusesNonMembers() {
        app.signIn();
        GroupJobsTest.openGroupsTab(app);
        app.click(app.waitForText("会员答疑群"));
        app.click(app.waitForText("开通会员"));
        Intent[] next = new Intent[1];
        app.waitUntil("a screen to start", () -> (next[0] = app.nextStarted()) != null);
        assertEquals(SecondVipDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getIntExtra("vipFunctionType", 0) > 0);
    }

    /** Signed out, the tab lists no groups of one's own, and creating one says so and opens sign-in. */
    @Test
    public void groupsNeedSignIn() {
        Activity main = GroupJobsTest.openGroupsTab(app);
        app.waitForText("暂无数据");
        app.click(main.findViewById(R.id.ivCreateGroup));
        assertEquals(app.app().getString(R.string.unlogin), AppRule.latestToast());
        assertEquals(SigInActivity.class, app.followNext().getClass());
    }

    /** A group post needs text (or a picture): the publish button stays off while blank. */
    @Test
    public void groupPostNeedsContent() {
        app.signIn();
        Activity form = app.launch(new Intent(app.app(), AddDynamicActivity.class).putExtra("id", 1));
        View publish = form.findViewById(R.id.iv_singup);
        assertFalse(publish.isClickable());
        ((EditText) form.findViewById(R.id.et_tab11_lsv)).setText("   ");
        assertFalse(publish.isClickable());
        ((EditText) form.findViewById(R.id.et_tab11_lsv)).setText("打卡");
        assertTrue(publish.isClickable());
    }
}
