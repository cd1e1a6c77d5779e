/*
 * Robolectric tests drive the invoice form through the shared AppRule. Each test signs in and
 * opens the form with invoiceForm, which waits for the saved details to load and then switches the
 * invoice on. Each test then taps finish with one field missing or wrong at a time, and waits for
 * that field's toast before filling the next one. The personal case also checks the saved result
 * and reopens the form to read the details back.
 */
package com.cybevel.cloudinstitute.jobs.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L8: the invoice details a paying user asks for. */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The invoice form as the pay dialogs' invoice row opens it, switched on by the user. */
    private Activity invoiceForm() {
        Activity bill = app.launch(BillActivity.class);
        // the form starts from the user's saved details (all fields, empty for a new user): wait for them
        app.waitUntil("the saved invoice details", () -> savedDetailsIn(bill));
        ((CompoundButton) bill.findViewById(R.id.switch_bill)).setChecked(true);
        // Runs pending work so that the switch's effect on the finish button is applied before the
        // visibility check.
        app.idle();
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tvFinish).getVisibility());
        return bill;
    }

    /**
     * The view with this id must be an EditText, or the cast throws ClassCastException.
     */
    private void set(Activity bill, int id, String text) {
        ((EditText) bill.findViewById(id)).setText(text);
    }

    /** L8: a personal invoice needs a title and a valid e-mail; saved, the form shows it next time. */
    @Test
    public void personalInvoiceIsCheckedAndSaved() {
        app.signIn();
        Activity bill = invoiceForm();
        app.click(bill.findViewById(R.id.tvFinish));
        app.waitForToast("请填写发票抬头");
        set(bill, R.id.etBillHeader, "学员小明");
        app.click(bill.findViewById(R.id.tvFinish));
        app.waitForToast("请输入接收电子发票的邮箱");
        set(bill, R.id.etMail, "xiaoming");
        app.click(bill.findViewById(R.id.tvFinish));
        app.waitForToast("请填写正确的邮箱");
        set(bill, R.id.etMail, "xiaoming@example.com");
        app.click(bill.findViewById(R.id.tvFinish));
        app.waitForToast("保存成功");
        app.waitUntil("the form to close", bill::isFinishing);
        assertEquals(103, shadowOf(bill).getResultCode());
        assertTrue(shadowOf(bill).getResultIntent().getBooleanExtra("type", false));

        // Opens a fresh form to show the details came back from saving, not from the closed form's
        // fields.
        Activity again = app.launch(BillActivity.class);
        app.waitUntil("the saved invoice", () -> "学员小明".equals(((EditText) again.findViewById(R.id.etBillHeader)).getText().toString()));
        assertEquals("xiaoming@example.com", ((EditText) again.findViewById(R.id.etMail)).getText().toString());
    }

    /** L8: a company invoice also needs the tax number; emoji are refused. */
    @Test
    public void companyInvoiceNeedsTaxNumber() {
        app.signIn();
        Activity bill = invoiceForm();
        app.click(bill.findViewById(R.id.rlBillHeaderType));
        // The header-type choice is a separate window, so its buttons are looked up there and not
        // in the activity.
        View dialog = AppRule.lastWindow();
        app.click(dialog.findViewById(R.id.rbCompany));
        app.click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("企业单位", ((TextView) bill.findViewById(R.id.tvBillHeaderType)).getText().toString());
        set(bill, R.id.etBillHeader, "示例科技有限公司\uD83D\uDE00");
        app.click(bill.findViewById(R.id.tvFinish));
        app.waitForToast("不支持输入表情");
        set(bill, R.id.etBillHeader, "示例科技有限公司");
        app.click(bill.findViewById(R.id.tvFinish));
        app.waitForToast("请输入发票税号");
    }

    /**
     * Reads the private billData field by reflection. It is true once the field is set and its
     * getEmail returns non-null. Any reflection failure becomes an AssertionError.
     */
    private static boolean savedDetailsIn(Activity bill) {
        try {
            java.lang.reflect.Field data = BillActivity.class.getDeclaredField("billData");
            data.setAccessible(true);
            Object details = data.get(bill);
            return details != null && details.getClass().getMethod("getEmail").invoke(details) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
