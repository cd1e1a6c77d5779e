/*
 * Shows one invoice record from BillData read-only: header type, header, tax number, content,
 * price, creation time and email, plus a close button. Only the BillData constructor fills
 * anything in; it hands off to a private constructor that uses MyDialogStyle, inflates the
 * binding, copies the fields and sets the root as content. The other public constructors only call
 * Dialog and set no content.
 */
package com.cybevel.cloudinstitute.view.dialog.bill;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogDetailBinding;
import com.cybevel.cloudinstitute.data.bill.BillData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BillDetailDialog extends Dialog {

    private Context context;
    private DialogDetailBinding mBinding;
    private BillData billData;

    public BillDetailDialog(@NonNull Context context, BillData billData) {
        this(context, R.style.MyDialogStyle, billData);
    }

    public BillDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BillDetailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private BillDetailDialog(Context context, int themeResId, BillData billData) {
        super(context, themeResId);
        this.billData = billData;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_detail_laout, null, false);
        mBinding.btnClose.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.tvTaxNo.setText(billData.getTaxNo());
        mBinding.tvHeader.setText(billData.getHeader());
        // Type 1 shows the personal or non-enterprise label and hides the tax number row; type 2
        // shows the row and the enterprise label. Any other value leaves both as the layout
        // defines them.
        if (billData.getType() == 1){
            mBinding.tvHeaderType.setText("个人/非企业单位");
            mBinding.layoutTaxNo.setVisibility(View.GONE);
        } else if (billData.getType() == 2){
            mBinding.layoutTaxNo.setVisibility(View.VISIBLE);
            mBinding.tvTaxNo.setText(billData.getTaxNo());
            mBinding.tvHeaderType.setText("企业单位");
        }

        if (!StringUtils2.isEmpty(billData.getHeader())){
            mBinding.tvHeader.setText(billData.getHeader());
        }
        // Empty content is skipped, so the layout's own text stays in place.
        if (!StringUtils2.isEmpty(billData.getContent())){
            mBinding.tvContent.setText(billData.getContent());
        }
        // The price is printed with the yuan unit appended, e.g. 100 becomes "100元".
        mBinding.tvPrice.setText(billData.getPrice() + "元");
        Date createTme = new Date();
        // getCreateTime is read as epoch milliseconds and formatted in the device's default time
        // zone, e.g. 0 gives 1970-01-01 00:00:00 on a UTC device.
        createTme.setTime(billData.getCreateTime());
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createTme);
        mBinding.tvCreateTime.setText(createTime);
        mBinding.tvEmail.setText(billData.getEmail());
        super.setContentView(mBinding.getRoot());
    }
}
