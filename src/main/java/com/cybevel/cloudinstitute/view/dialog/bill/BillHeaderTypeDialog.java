/*
 * Lets the user choose an invoice header type from a radio group and passes the choice back
 * through OnBillTypeSelectLinstener. The radio listener keeps type in step with the checked button
 * (1 for personage, 2 for company). Confirm then hands type to the listener and dismisses the
 * dialog. setType presets both the field and the buttons, and setLinstener must be called before
 * confirm is tapped, since the click handler calls the listener directly.
 */
package com.cybevel.cloudinstitute.view.dialog.bill;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogBillHeaderTypeBinding;

public class BillHeaderTypeDialog extends Dialog {

    private DialogBillHeaderTypeBinding mBinding;
    private Context context;
    private OnBillTypeSelectLinstener linstener;
    /**
     * Starts at 1, the personage value, so confirming without touching the group reports 1.
     */
    private int type = 1;

    public BillHeaderTypeDialog(@NonNull Context context) {
        this(context, R.style.quick_option_dialog, 0);
    }

    public BillHeaderTypeDialog(@NonNull Context context, int themeResId) {
        this(context, R.style.quick_option_dialog, themeResId);
    }

    /**
     * All public constructors end here with quick_option_dialog as the theme. The int argument
     * only keeps this signature apart from the public one.
     */
    private BillHeaderTypeDialog(Context context, int themeResId, int test) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bill_header_type_layout, null, false);
        // i is the id of the newly checked button; ids other than the two known buttons leave type
        // unchanged.
        mBinding.rgType.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rbCompany:
                    type = 2;
                    break;
                case R.id.rbPersonage:
                    type = 1;
                    break;
            }
        });

        // The listener is notified before dismiss, so it sees the dialog while it is still
        // showing.
        mBinding.btnConfirm.setOnClickListener(view -> {
            linstener.onSelect(type);
            dismiss();
        });

        super.setContentView(mBinding.getRoot());
    }

    public BillHeaderTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.quick_option_dialog, 0);
        // Applied after full construction, so this variant has the same layout and theme as the
        // others.
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public void setType(int type) {
        this.type = type;
        // Only 2 checks the company button; every other value checks the personage button.
        if (type == 2) {
            mBinding.rbCompany.setChecked(true);
            mBinding.rbPersonage.setChecked(false);
        } else {
            mBinding.rbCompany.setChecked(false);
            mBinding.rbPersonage.setChecked(true);
        }
    }

    public void setLinstener(OnBillTypeSelectLinstener linstener) {
        this.linstener = linstener;
    }

    public interface OnBillTypeSelectLinstener {

        void onSelect(int type);

    }

}
