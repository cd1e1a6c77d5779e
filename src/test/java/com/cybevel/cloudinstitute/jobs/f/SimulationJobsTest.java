package com.cybevel.cloudinstitute.jobs.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.jobs.d.Screens;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationIntroduceActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationStartActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F1-F2: the simulation-exam home with its price bar and purchase, and sitting a simulation exam. */
@RunWith(RobolectricTestRunner.class)
public class SimulationJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    private Activity simulationHome() {
        Activity main = Screens.home(app);
        Screens.menu(app, main, "模拟考试");
        Activity sim = app.followNext();
        assertEquals(SimulationActivity.class, sim.getClass());
        // the paper's time lies below the simulation's picture and title, above the price bar: swiped up to
        app.scrollToText("考试时间：");
        return sim;
    }

    /**
     * F1: the simulation home shows the product and its price bar with the best coupon taken off; the paper is
     * sent by post, so paying without a delivery address is refused with the app's own message.
     */
    @Test
    public void simulationBuyWithoutDeliveryAddressIsRefused() {
        app.signIn();
        simulationHome();
        // the pay dialog takes the best coupon and the purchase settings from the page's answers
        app.waitForAnswers();
        app.click(app.waitForText("19购买"));
        app.waitForText("¥14.0");
        app.click(app.waitForText("微信支付"));
        app.click(app.waitForText("立即支付"));
        app.waitForToast("请完善收货信息");
        assertTrue(app.server().orderIds().isEmpty());
    }

    /** F1: buying needs a signed-in user: the price bar opens the sign-in screen instead. */
    @Test
    public void simulationBuySignedOutOpensSignIn() {
        simulationHome();
        app.click(app.waitForText("19购买"));
        assertEquals(SigInActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /**
     * F1, bought: the paid page lists the paper on now, to enter, and the next one counting down to its start; it then
     * settles (a countdown already over would ask for the list again without end), and the paper on now counts up.
     */
    @Test
    public void boughtSimulationShowsPapersByTheirTimes() {
        // the seed's buyer with a delivery address (the paper is sent by post)
        app.signIn("13800138004", "study789");
        Activity sim = simulationHome();
        app.waitForAnswers();
        app.click(app.waitForText("19购买"));
        app.click(app.waitForText("支付宝"));
        PayTask.setResultStatusForTest("9000");
        app.click(app.waitForText("立即支付"));
        assertTrue(app.server().markPaid(app.awaitOrder()));
        app.waitForText("进入考试");
        for (String row : new String[]{"考试已经开始", "距离开考"}) {
            TextView countDown = (TextView) app.inRow(sim.getWindow().getDecorView(), row, R.id.tvCountDown);
            app.waitUntil("the countdown by " + row, () -> countDown.getText().toString().matches("\\d+:\\d\\d:\\d\\d"));
        }
        List<String> asked = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) asked.add(request.getUrl());
        };
        BaseApplication.getRequestQueue().addRequestEventListener(listener);
        app.run(2000);
        BaseApplication.getRequestQueue().removeRequestEventListener(listener);
        assertEquals(new ArrayList<String>(), asked);
        // the paper on now counts its time up one second a second, also once the page reloaded on the payment
        TextView time = sim.findViewById(R.id.tvSimulationGuideTime).findViewById(R.id.tvCountDownView);
        app.waitUntil("the started paper's time", () -> time.getText().toString().matches("模考已开始 \\d+:\\d\\d:\\d\\d"));
        int before = seconds(time);
        app.run(3000);
        int after = seconds(time);
        assertTrue(before + " s, 3 s later " + after + " s", after - before <= 4);
    }

    private static int seconds(TextView time) {
        String[] hms = time.getText().toString().substring("模考已开始 ".length()).split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    /** F2: the simulation intro leads to the paper's start page; the exam is sat and handed in. */
    @Test
    public void simulationPaperIsSatAndHandedIn() {
        app.signIn();
        app.launch(new Intent(app.app(), SimulationIntroduceActivity.class).putExtra("groupBuyId", 701));
        app.click(app.waitForText("进入考试"));
        Activity start = app.followNext();
        assertEquals(SimulationStartActivity.class, start.getClass());
        app.waitForText("本套试卷共 7 道题，分 2 个题型");
        app.click(app.waitForText("开始答题"));
        Activity exam = app.followNext();
        assertEquals(OverYearsActivity.class, exam.getClass());
        app.waitForText("1. 若一个栈的入栈序列为1,2,3,4，则不可能的出栈序列是");
        Screens.answerAll(app, exam, "C");
        app.click(app.waitForText("交卷"));
        // handed in: the app's note of success, whose OK closes the exam
        app.click(app.waitForText("确定"));
        app.waitUntil("the exam to close", exam::isFinishing);
    }

    /**
     * F2: when the server's clock does not answer, the paper on now (started an hour ago, ending in two) counts down
     * its whole three hours from start to end, rather than running down from nothing.
     */
    @Test
    public void simulationPaperCountsDownWithoutTheServerTime() {
        app.signIn();
        app.launch(new Intent(app.app(), SimulationIntroduceActivity.class).putExtra("groupBuyId", 701));
        app.click(app.waitForText("进入考试"));
        app.followNext();
        app.waitForText("本套试卷共 7 道题，分 2 个题型");
        // the request for the server's time is lost on the way
        RequestQueue.RequestEventListener lost = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().startsWith(ApiUrls.serverTimeUrl)) request.cancel();
        };
        BaseApplication.getRequestQueue().addRequestEventListener(lost);
        app.click(app.waitForText("开始答题"));
        Activity exam = app.followNext();
        app.waitForText("1. 若一个栈的入栈序列为1,2,3,4，则不可能的出栈序列是");
        BaseApplication.getRequestQueue().removeRequestEventListener(lost);
        TextView time = exam.findViewById(R.id.tv_time_consuming);
        app.waitUntil("the time left", () -> time.getText().toString().matches("02:59:\\d\\d"));
    }
}
