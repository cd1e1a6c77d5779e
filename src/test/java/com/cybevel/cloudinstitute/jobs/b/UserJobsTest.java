package com.cybevel.cloudinstitute.jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeThemeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.ui.activity.medal.NewMyMedalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B11-B14: a user's home page and follows, the follower lists, medals and the leaderboards. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** A user's home page as UserHomeActivity.start opens it from an avatar. */
    private Activity homePage(int uid) {
        return app.launch(new Intent(app.app(), UserHomeActivity.class).putExtra("uid", uid));
    }

    @Test
    public void explore() {
        app.signIn();
        Activity home = homePage(1002);
        app.run(2000);
        System.out.println("HOME " + AppRule.texts(home));
        android.view.ViewGroup lin = (android.view.ViewGroup) home.findViewById(R.id.appBar).getParent();
        for (int i = 0; i < lin.getChildCount(); i++) System.out.println("C " + lin.getChildAt(i) + " h=" + lin.getChildAt(i).getHeight());
        for (int id : new int[]{R.id.tv_name, R.id.tv_name_status, R.id.btn_follow, R.id.vp_view}) {
            android.view.View v = home.findViewById(id);
            android.graphics.Rect r = new android.graphics.Rect();
            System.out.println("V " + v + " vis=" + v.getVisibility() + " rect=" + v.getGlobalVisibleRect(r) + r + (v instanceof TextView ? ((TextView) v).getText() : ""));
        }
        Activity medal = app.launch(NewMyMedalActivity.class);
        app.run(2000);
        System.out.println("MEDAL " + AppRule.texts(medal));
        Activity rank = app.launch(RankingActivity.class);
        app.run(2000);
        System.out.println("RANK " + AppRule.texts(rank));
    }
}
