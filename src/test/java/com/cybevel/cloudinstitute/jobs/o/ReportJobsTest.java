package com.cybevel.cloudinstitute.jobs.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.jobs.d.Screens;
import com.cybevel.cloudinstitute.jobs.l.VipPurchase;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.RadarViewActivity;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceInvestigativeActivity;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceTestActivity;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.me.ExchangeDiscountCouponActivity;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O1-O3: the learning report, intelligent detection and the radar chart setting. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    private static final String REPORT_PAYWALL = "你的试用机会已用完啦，立即解锁获取专属学习报告吧！";

    @Rule
    public final AppRule app = new AppRule();

    /** The view with this id in the topmost window that has one (a dialog over the screen). */
    private static View inWindows(int id) {
        View found = null;
        for (View w : AppRule.windows()) {
            if (w.findViewById(id) != null) {
                found = w.findViewById(id);
            }
        }
        return found;
    }

    /** The bar chart under the view whose x axis names the seed's two books (the subject's tab), null before its data. */
    private static BarChart booksChart(View view) {
        if (view instanceof BarChart) {
            BarChart chart = (BarChart) view;
            boolean books = chart.getData() != null && "政治".equals(chart.getXAxis().getFormattedLabel(1f));
            return books ? chart : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BarChart found = booksChart(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the view draws, in order. */
    private static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }

    /** Pays in the quick-pay dialog shown: the payment stand-in answers unpaid; returns the order the app made. */
    private String payUnpaid() {
        List<String> before = app.server().orderIds();
        app.click(app.waitForText("立即支付"));
        app.waitForToast("支付失败");
        List<String> orders = app.server().orderIds();
        assertEquals(before.size() + 1, orders.size());
        return orders.get(orders.size() - 1);
    }

    /** O1 gate: a user who has not unlocked the report gets the paywall over it; its purchase stays unpaid. */
    @Test
    public void lockedLearnReportOffersPurchase() {
        app.signIn();
        Activity report = app.launch(LearnReportContainerActivity.class);
        app.waitForText(REPORT_PAYWALL);
        // the purchase settings come with the page's answers (initAddressSwitch)
        app.waitForAnswers();
        app.click(inWindows(R.id.tvOpenVip));
        app.waitForText("学习报告");
        assertTrue(AppRule.screenTexts().contains("¥9.90"));
        payUnpaid();
        assertFalse(report.isFinishing());
        // still locked: the report opened again shows the paywall
        app.launch(LearnReportContainerActivity.class);
        app.waitUntil("the paywall again", () -> AppRule.screenTexts().stream().filter(REPORT_PAYWALL::equals).count() >= 2);
    }

    /** O1: with the new-user coupons (5 off, and 20 off from 100), the report's order (9.90) takes the one its price allows. */
    @Test
    public void learnReportOrderTakesTheCouponItsPriceAllows() {
        app.signIn();
        Screens.home(app);
        TextView note = app.waitForText("注册即可领取，下单立减");
        app.click(note.getRootView().findViewById(R.id.btnGetCoupon));
        app.waitForToast("领取成功，可在[我的-优惠券]查看");
        app.launch(LearnReportContainerActivity.class);
        app.waitForText(REPORT_PAYWALL);
        app.waitForAnswers();
        app.click(inWindows(R.id.tvOpenVip));
        app.waitForText("学习报告");
        assertEquals(4.9, app.server().orderPrice(payUnpaid()), 0.001);
    }

    /** O1: in the report's purchase, the coupon the user picks instead of the best one (10 off) is the order's. */
    @Test
    public void couponPickedForLearnReportGoesToTheOrder() {
        app.signIn();
        Screens.home(app);
        TextView note = app.waitForText("注册即可领取，下单立减");
        app.click(note.getRootView().findViewById(R.id.btnGetCoupon));
        app.waitForToast("领取成功，可在[我的-优惠券]查看");
        VipPurchase.redeem(app, app.launch(ExchangeDiscountCouponActivity.class), "STUDY2024");
        app.waitForToast("兑换成功");
        Activity report = app.launch(LearnReportContainerActivity.class);
        app.waitForText(REPORT_PAYWALL);
        app.waitForAnswers();
        app.click(inWindows(R.id.tvOpenVip));
        app.waitForText("学习报告");
        View dialog = AppRule.lastWindow();
        assertEquals("减10", ((TextView) dialog.findViewById(R.id.tv_discount)).getText().toString());
        app.click(dialog.findViewById(R.id.layout_discount));
        Activity picker = app.followNext();
        // the new user's 5 off, claimed first, is the first coupon without a threshold
        View rows = picker.getWindow().getDecorView();
        assertEquals("5", ((TextView) app.inRow(rows, "无门槛代金券", R.id.tvSubtract)).getText().toString());
        app.click(AppRule.findText(rows, "无门槛代金券"));
        app.waitUntil("the picker to close", picker::isFinishing);
        app.deliverResult(report, picker);
        assertEquals("减5", ((TextView) dialog.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals(4.9, app.server().orderPrice(payUnpaid()), 0.001);
    }

    /** O1: once the report's purchase is paid (the test pays it), the report opens on the user's recent figures. */
    @Test
    public void paidLearnReportShowsItsFigures() {
        app.signIn();
        Activity locked = app.launch(LearnReportContainerActivity.class);
        app.waitForText(REPORT_PAYWALL);
        app.waitForAnswers();
        app.click(inWindows(R.id.tvOpenVip));
        app.waitForText("学习报告");
        assertTrue(app.server().markPaid(payUnpaid()));
        locked.finish();
        app.launch(LearnReportContainerActivity.class);
        app.waitForTextDrawn("行动力超过0.0%的同学");
    }

    /** O1 gate: closing the paywall leaves the report. */
    @Test
    public void closingThePaywallLeavesTheReport() {
        app.signIn();
        Activity report = app.launch(LearnReportContainerActivity.class);
        app.waitForText(REPORT_PAYWALL);
        app.click(inWindows(R.id.ivClose));
        app.waitUntil("the report closed", report::isFinishing);
    }

    /** O2 gate: intelligent detection with no tries left and no purchase; closing the offer leaves. */
    @Test
    public void detectionWithoutTriesIsRefused() {
        app.signIn();
        Activity detection = app.launch(IntelligenceInvestigativeActivity.class);
        app.waitForText("该功能剩余0次试用机会");
        app.waitForText("您的试用机会已用完");
        assertTrue(AppRule.texts(detection).containsAll(Arrays.asList("科目", "书本")));
        app.click(inWindows(R.id.ivClose));
        app.waitUntil("the detection closed", detection::isFinishing);
    }

    /** O2: once the user's detection order is paid (the test pays it), the report opens and leads to the thorough test. */
    @Test
    public void detectionAfterPaymentLeadsToThoroughTest() {
        app.signIn();
        app.launch(IntelligenceInvestigativeActivity.class);
        app.waitForText("您的试用机会已用完");
        // the purchase settings come with the page's answers (loadAddressSwitch)
        app.waitForAnswers();
        app.click(inWindows(R.id.tvOpenVip));
        app.waitForText("智能检测");
        String order = payUnpaid();
        assertTrue(app.server().markPaid(order));

        Activity detection = app.launch(IntelligenceInvestigativeActivity.class);
        app.waitUntil("the detection open", () -> AppRule.texts(detection).contains("该功能剩余99次试用机会"));
        assertFalse(AppRule.screenTexts().toString(), AppRule.screenTexts().stream().filter("您的试用机会已用完"::equals).count() > 1);
        // the subject's bars, one per book, each named under it in two lines: "数据结构" and "政治" whole
        app.waitUntil("the books' bars", () -> booksChart(detection.getWindow().getDecorView()) != null);
        List<String> labels = drawnTexts(booksChart(detection.getWindow().getDecorView()));
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("数据", "结构", "政", "治")));
        app.click(AppRule.findText(detection.getWindow().getDecorView(), "去测试"));
        assertEquals(IntelligenceTestActivity.class, app.followNext().getClass());
    }

    /** O2: in the detection's purchase, the coupon row opens the coupon picker; the picked coupon comes off the price. */
    @Test
    public void couponPickedForDetectionLowersThePrice() {
        app.signIn();
        VipPurchase.redeem(app, app.launch(ExchangeDiscountCouponActivity.class), "STUDY2024");
        app.waitForToast("兑换成功");
        Activity detection = app.launch(IntelligenceInvestigativeActivity.class);
        app.waitForText("您的试用机会已用完");
        app.waitForAnswers();
        app.click(inWindows(R.id.tvOpenVip));
        app.waitForText("智能检测");
        View dialog = AppRule.lastWindow();
        // the coupon row opens the picker only while the screen is the phone's top task, as it is on a phone
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = detection.getComponentName();
        shadowOf((ActivityManager) detection.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(top));
        VipPurchase.pickCoupon(app, detection, dialog);
        assertEquals("减10", ((TextView) dialog.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals("¥9.0", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
    }

    /** O3: the radar chart's settings redraw it with the dimensions, data and layers chosen. */
    @Test
    public void radarSettings() {
        Activity radar = app.launch(RadarViewActivity.class);
        app.waitForText("维度：5");
        assertTrue(AppRule.texts(radar).containsAll(Arrays.asList("数据：60%", "层数：4", "多边形", "阴影", "数据点")));
        ((SeekBar) radar.findViewById(R.id.dimen_seek_bar)).setProgress(5);
        app.waitForText("维度：8");
        ((SeekBar) radar.findViewById(R.id.base_seek_bar)).setProgress(1);
        app.waitForText("层数：2");
        ((SeekBar) radar.findViewById(R.id.data_seek_bar)).setProgress(80);
        app.waitForText("数据：80%");
    }
}
