package com.cybevel.cloudinstitute.jobs.k;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.ManageAddressActivity;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectAddress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K8: the delivery addresses (list, add, edit, delete) and the address form after a paid VIP order. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * K8: a user without addresses is offered the add form; it asks for the receiver, then (area and street given)
     * for the phone number.
     */
    @Test
    public void newAddressFormAsksForReceiverAndPhone() {
        app.signIn();
        Activity list = app.launch(ManageAddressActivity.class);
        // the server has none: the list shows its no-address state, whose button offers the add form
        app.waitUntil("the empty address list", () -> list.findViewById(R.id.btnNodata).hasOnClickListeners());
        assertEquals(View.VISIBLE, list.findViewById(R.id.llNoData).getVisibility());
        app.click(app.waitForTextDrawn("添加收货地址"));
        Activity form = app.followNext();
        assertEquals(ModifyAddressNewActivity.class, form.getClass());
        app.click(form.findViewById(R.id.tvFinish));
        app.waitForToast("请完善收货人信息");

        ((EditText) form.findViewById(R.id.d)).setText("学员小明");
        ((EditText) form.findViewById(R.id.e)).setText("学院路2号");
        app.click(form.findViewById(R.id.ll_add));
        pickArea("北京市");
        pickArea("北京市");
        pickArea("海淀区");
        assertEquals("北京市北京市海淀区", ((EditText) form.findViewById(R.id.c)).getText().toString());
        app.click(form.findViewById(R.id.tvFinish));
        app.waitForToast("请完善手机号信息");
    }

    /** K8: an address opened from the list for editing can be deleted (after confirming); the list is then empty. */
    @Test
    public void addressIsDeletedFromItsEditForm() {
        app.signIn(GoodsJobsTest.BUYER, GoodsJobsTest.BUYER_PASSWORD);
        Activity list = app.launch(ManageAddressActivity.class);
        app.waitForTextDrawn("学院路1号");
        app.click(app.inRow(list.getWindow().getDecorView(), "学院路1号", R.id.tv_edit_address));
        Activity form = app.followNext();
        EditText receiver = form.findViewById(R.id.d);
        app.waitUntil("the stored address", () -> "陈同学".equals(receiver.getText().toString()));
        app.click(form.findViewById(R.id.tv_right));
        app.click(AppRule.lastWindow().findViewById(R.id.tvEnsure));
        app.waitUntil("the form to close", form::isFinishing);
        app.waitUntil("the empty list", () -> list.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
    }

    /** K8: the address form after a paid VIP order checks the receiver, the street and the phone in turn. */
    @Test
    public void orderAddressFormChecksEachField() {
        app.signIn();
        Activity form = app.launch(new Intent(app.app(), SelectAddress.class)
                .putExtra("orderId", "20240001").putExtra("group_name", "考研VIP"));
        // the form is filled with the user's address once it answers
        app.waitForAnswers();
        app.click(form.findViewById(R.id.iv_singup));
        app.waitForToast("收货人不能为空!");
        ((EditText) form.findViewById(R.id.et_consignee)).setText("学员小明");
        app.click(form.findViewById(R.id.iv_singup));
        app.waitForToast("详细地址不能为空!");
        ((EditText) form.findViewById(R.id.et_detail_add)).setText("学院路2号");
        app.click(form.findViewById(R.id.iv_singup));
        app.waitForToast("手机号码不能为空!");
    }

    /** Taps the name on the area picker's page shown now (province, city, then district). */
    private void pickArea(String name) {
        app.frames(300);
        TextView item = shownItem(AppRule.lastWindow(), name);
        if (item == null) {
            throw new AssertionError("no " + name + " on the area picker: " + AppRule.screenTexts());
        }
        app.click(item);
    }

    private static TextView shownItem(View view, String name) {
        if (view.getId() == R.id.tvItemCategoryPickerName && name.equals(((TextView) view).getText().toString())
                && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownItem(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
