/*
 * Same selection flow as the header type dialog, but it inflates dialog_bill_type_layout and uses
 * MyDialogStyle. The one- and two-argument constructors go through the private one, where the
 * passed themeResId only fills the unused third parameter, so MyDialogStyle is always applied. The
 * cancelable constructor calls Dialog directly, inflating nothing and leaving mBinding and the
 * content unset.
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
import com.cybevel.cloudinstitute.databinding.DialogBillTypeBinding;

public class BillTypeDialog extends Dialog {

    private DialogBillTypeBinding mBinding;
    private Context context;
    private OnBillTypeSelectLinstener linstener;
    private int type = 1;

    public BillTypeDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle, 0);
    }

    public BillTypeDialog(@NonNull Context context, int themeResId) {
        this(context, R.style.MyDialogStyle, themeResId);
    }

    /**
     * The third int only keeps this signature apart from the public two-argument constructor.
     */
    private BillTypeDialog(Context context, int themeResId, int test) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bill_type_layout, null, false);
        // Maps the checked button id to 2 for company and 1 for personage.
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

        // Reports the current type, then closes; setLinstener has to be called before the user
        // confirms.
        mBinding.btnConfirm.setOnClickListener(view -> {
            linstener.onSelect(type);
            dismiss();
        });

        super.setContentView(mBinding.getRoot());
    }

    public BillTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setType(int type) {
        this.type = type;
        // A value of 2 selects company; any other value selects personage in the UI while the
        // field keeps the value passed in.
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
