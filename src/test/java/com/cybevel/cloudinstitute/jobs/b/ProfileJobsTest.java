/*
 * Drives the account page's edits and the profile completion in a Robolectric run through the
 * AppRule harness and its server. Edit tests open the account page for the seeded user, follow the
 * row tap into the edit screen, save there, and pass that screen's result back to the page by
 * hand, since the harness does not deliver it by itself. The server then gets checked by opening
 * the page again and waiting for the new value. The completion tests walk school, then major, then
 * the next step, and check that the screen refuses each step taken out of order.
 */
package com.cybevel.cloudinstitute.jobs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.ChooseCollegeActivity;
import com.cybevel.cloudinstitute.ui.activity.ChooseMajorActivity;
import com.cybevel.cloudinstitute.ui.activity.KBMemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.ModifyGenderActivity;
import com.cybevel.cloudinstitute.ui.activity.ModifyNameActivity;
import com.cybevel.cloudinstitute.ui.activity.PerfectInformationActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B9-B10: the account page's edits, and completing the profile with a school and a major. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The account page as the "me" tab's user row opens it, once the server's user is shown. */
    private Activity accountPage() {
        app.signIn();
        Activity page = app.launch(new Intent(app.app(), KBMemberInfoActivity.class));
        // Waiting for the server's nickname makes sure the page has loaded before a row is tapped.
        app.waitUntil("the user", () -> "学员小明".equals(text(page, R.id.tv_memberinfo_name)));
        return page;
    }

    private static String text(Activity screen, int id) {
        // Assumes the view with that id is a TextView; any other type throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void b9_changeTheNickname() {
        Activity page = accountPage();
        app.click(page.findViewById(R.id.rl_memberinfo_name));
        Activity modify = app.followNext();
        assertEquals(ModifyNameActivity.class, modify.getClass());
        assertEquals("学员小明", ((EditText) modify.findViewById(R.id.et_modify_name)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_modify_name)).setText("考研小明");
        // The save control is found by its text within the edit screen's own window.
        app.click(AppRule.findText(modify.getWindow().getDecorView(), "保存"));
        app.waitUntil("the save", modify::isFinishing);
        // Hands the finished name screen's result to the account page, which then updates the name
        // row.
        app.deliverResult(page, modify);
        assertEquals("考研小明", text(page, R.id.tv_memberinfo_name));
        // The server keeps it: the page opened again shows the new name.
        Activity again = app.launch(new Intent(app.app(), KBMemberInfoActivity.class));
        app.waitUntil("the new name", () -> "考研小明".equals(text(again, R.id.tv_memberinfo_name)));
    }

    @Test
    public void b9_nicknameMustNotBeEmpty() {
        app.signIn();
        Activity modify = app.launch(new Intent(app.app(), ModifyNameActivity.class).putExtra("name", "学员小明"));
        ((EditText) modify.findViewById(R.id.et_modify_name)).setText("  ");
        app.click(AppRule.findText(modify.getWindow().getDecorView(), "保存"));
        assertTrue(AppRule.toastShown("昵称不能为空"));
        assertFalse(modify.isFinishing());
    }

    @Test
    public void b9_failedSaveKeepsTheNameScreen() {
        app.signIn();
        Activity modify = app.launch(new Intent(app.app(), ModifyNameActivity.class).putExtra("name", "学员小明"));
        ((EditText) modify.findViewById(R.id.et_modify_name)).setText("考研小明");
        // Stopped just before saving, so only the save request fails.
        app.server().stop();
        app.click(AppRule.findText(modify.getWindow().getDecorView(), "保存"));
        app.waitForToast("修改失败，请稍后重试！");
        assertFalse(modify.isFinishing());
    }

    @Test
    public void b9_chooseTheIdentity() {
        Activity page = accountPage();
        app.click(page.findViewById(R.id.rl_memberinfo_identity));
        Activity identity = app.followNext();
        assertEquals(ModifyGenderActivity.class, identity.getClass());
        app.click(app.waitForText("上班族"));
        app.waitUntil("the save", identity::isFinishing);
        // The identity screen finishes on the tap; its result has to be delivered before the page
        // shows the choice.
        app.deliverResult(page, identity);
        assertEquals("上班族", text(page, R.id.tv_memberinfo_identity));
        Activity again = app.launch(new Intent(app.app(), KBMemberInfoActivity.class));
        app.waitUntil("the stored identity", () -> "上班族".equals(text(again, R.id.tv_memberinfo_identity)));
    }

    @Test
    public void b10_completeTheProfileWithSchoolAndMajor() {
        app.signIn();
        Activity perfect = app.launch(PerfectInformationActivity.class);
        app.click(perfect.findViewById(R.id.relInstitute));
        Activity college = app.followNext();
        assertEquals(ChooseCollegeActivity.class, college.getClass());
        app.click(app.waitForText("示例财经大学"));
        // Tapping a school closes the chooser at once and returns the name to the completion
        // screen.
        assertTrue(college.isFinishing());
        assertEquals("示例财经大学", text(perfect, R.id.tvInstitute));

        app.click(perfect.findViewById(R.id.relMajor));
        Activity major = app.followNext();
        assertEquals(ChooseMajorActivity.class, major.getClass());
        app.click(app.waitForText("金融学"));
        assertTrue(major.isFinishing());
        assertEquals("金融学", text(perfect, R.id.tvMajor));

        // With both school and major chosen, the next step opens the exam category chooser.
        app.click(perfect.findViewById(R.id.btn_next));
        assertEquals(GSECategoryActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void b10_schoolComesBeforeMajor() {
        // No sign-in is needed for the ordering checks, which run on the screen alone.
        Activity perfect = app.launch(PerfectInformationActivity.class);
        app.click(perfect.findViewById(R.id.relMajor));
        assertTrue(AppRule.toastShown("请先选择院校"));
        app.click(perfect.findViewById(R.id.btn_next));
        assertTrue(AppRule.toastShown("请选择学校"));
        // Neither refused tap started a screen.
        assertEquals(null, app.nextStarted());
    }

    @Test
    public void b10_aSchoolWithoutMajorsSaysSo() {
        // Opened directly with the extras the school step would pass, for a school whose major
        // list comes back empty.
        app.launch(new Intent(app.app(), ChooseMajorActivity.class).putExtra("isFromSchool", false)
                .putExtra("college_name", "示例师范大学").putExtra("majorName", "").putExtra("linkage", false));
        app.waitForToast("暂无专业");
    }
}
