/*
 * Confirmation dialog for spending a general-purpose coupon on a course. The constructor stores
 * whether the user already has access to the course and the course name. It then looks up views
 * inside the base class's dialog and shows one of two button rows. With access, a message explains
 * that no coupon is needed and a single confirm button is offered. Without it, the dialog asks
 * whether to exchange the coupon, offering confirm and cancel. Callers attach click listeners
 * afterwards, and none of these setters dismiss the dialog.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;

/**
 * 使用优惠券的信息
 */
public class UseCouponDialog extends BaseEnsureDialog {
    private boolean isUsed ;
    private TextView tvTitle;
    private TextView tvValue;
    private LinearLayout llnotUsed;
    private TextView tvCancel;
    private TextView tvNotUsedDefine;
    private LinearLayout llUsed;
    private TextView tvUseDefine;
    private String mDiscountName;

    public UseCouponDialog(Context context, boolean isUserd, String discountName) {
        super(context);
        // isUsed and mDiscountName must be assigned before initView, because setLayout reads both
        // right away.
        isUsed = isUserd;
        mDiscountName = discountName;
        initView();
    }

    private void initView() {
        // mDialog belongs to the base class and is only read here after super(context) has
        // returned.
        tvTitle = (TextView) mDialog.findViewById(R.id.tvTitle);
        tvValue = (TextView) mDialog.findViewById(R.id.tvValue);
        llnotUsed = (LinearLayout) mDialog.findViewById(R.id.llnotUsed);
        tvCancel = (TextView) mDialog.findViewById(R.id.tvCancel);
        tvNotUsedDefine = (TextView) mDialog.findViewById(R.id.tvNotUsedDefine);
        llUsed = (LinearLayout) mDialog.findViewById(R.id.llUsed);
        tvUseDefine = (TextView) mDialog.findViewById(R.id.tvUseDefine);

        setLayout();
    }

    /**
     * 根据是否已有课程权限设置布局
     */
    private void setLayout() {
        // Each branch sets both rows' visibility, so exactly one row is visible whichever flag is
        // passed.
        if (isUsed) {
            llUsed.setVisibility(View.VISIBLE);
            llnotUsed.setVisibility(View.GONE);
            tvTitle.setText("已有课程权限");
            tvValue.setText("你已有该课程的权限，无需再兑券开通");
        } else {
            llUsed.setVisibility(View.GONE);
            llnotUsed.setVisibility(View.VISIBLE);
            tvTitle.setText("是否使用通用券");
            // The course name is placed inside the brackets. For example, a discountName of "Java"
            // yields a question ending in 【Java】？.
            tvValue.setText("确定使用该券兑换【" + mDiscountName + "】？");
        }
    }

    /**
     * 设置确认使用券的回调
     */
    public void setUseCouponListener(View.OnClickListener listener) {
        tvNotUsedDefine.setOnClickListener(listener);
    }

    /**
     * 设置取消的事件回调
     */
    public void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    /**
     * 设置已有权限时确认按钮的回调
     */
    public void setDefineListener(View.OnClickListener listener) {
        tvUseDefine.setOnClickListener(listener);
    }

    /**
     * Supplies the layout resource that the base class uses for this dialog.
     */
    @Override
    public int getLayoutId() {

        return R.layout.dialog_use_coupon;
    }
}
