/*
 * Lets the user request a withdrawal of up to a given available sum. init builds the view. A text
 * watcher on the amount field keeps at most two decimals and normalises leading zeros, and enables
 * the submit button only for amounts from 1 up to the sum. Submitting disables the inputs and
 * passes the amount to a new EarningModel, with this dialog as the callback. onSuccess posts a
 * refresh event carrying the entered text, and onFailure opens the account-binding screen for code
 * 30005; both show a toast and dismiss.
 */
package com.cybevel.cloudinstitute.view.dialog.earnings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.event.earnings.WithDrawRefreshEvent;
import com.cybevel.cloudinstitute.model.earnings.EarningModel;
import com.cybevel.cloudinstitute.ui.activity.earnings.BingdingAccountActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

public class WithDrawDialog extends Dialog implements EarningModel.OnWithDrawListener {
    private Context mContext;
    /**
     * Upper bound, checked both while typing and on submit, and shown in the header text.
     */
    private double sumAmount;// 总共可提现金额
    private View rootView;
    private ImageView ivClose;
    private TextView tvWithDrawMoney, tvWithdraw, tvUnit;
    private AutoCompleteTextView etMoney;

    public WithDrawDialog(@NonNull Context context, double sumAmount) {
        this(context, R.style.MyDialogStyle);
        mContext = context;
        this.sumAmount = sumAmount;
        init();
    }

    public WithDrawDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WithDrawDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        rootView = inflater.inflate(R.layout.dialog_withdraw, null);
        tvUnit = (TextView) rootView.findViewById(R.id.tvUnit);
        ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dismiss());
        tvWithDrawMoney = (TextView) rootView.findViewById(R.id.tvWithDrawMoney);
        // Uses Java's default double-to-string form, so 12.5 shows as "12.5元" and 100 shows as
        // "100.0元".
        tvWithDrawMoney.setText(sumAmount + "元");
        etMoney = (AutoCompleteTextView) rootView.findViewById(R.id.etMoney);
        etMoney.addTextChangedListener(new TextWatcher() {
            // Maximum number of characters kept after the decimal point.
            int digits = 2;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the point. For "12.345" the length is 6 and the
                    // point is at 2, so 6-1-2=3 > 2; the text is cut to index 2+2+1, giving
                    // "12.34", and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + digits + 1);
                        // setText re-enters this watcher with the shortened text, so every
                        // adjustment is checked again.
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone point becomes "0." with the cursor after it, so the amount always starts
                // with a digit.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is reset to "0" with the
                // cursor at 1, while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including those made in onTextChanged, to keep the unit
                // label and the button state in step with the current amount.
                if (s.length() > 0) {
                    // 输入有金额
                    tvUnit.setVisibility(View.VISIBLE);
                    // Parses the field's current text. For example, "0.5" gives 0.5, which is
                    // within the sum but below 1, so the button is disabled and the toast appears.
                    double tixianMoney = new BigDecimal(etMoney.getText().toString()).doubleValue();
                    // Amounts above sumAmount disable the button without a message; only amounts
                    // under 1 that are within the sum raise the toast.
                    if (tixianMoney <= sumAmount) {
                        if (tixianMoney >= 1) {
                            //大于1的时候，按钮可点击
                            tvWithdraw.setAlpha(1);
                            tvWithdraw.setEnabled(true);
                            tvWithdraw.setBackgroundResource(R.drawable.shape_gradient_yellow_weak_30);
                            tvWithdraw.setTextColor(UiUtils.getColor(R.color.black));
                        } else {
                            //小于1的时候，按钮不可点击，并弹出提示
                            tvWithdraw.setEnabled(false);
                            tvWithdraw.setBackgroundResource(R.drawable.shape_gradient_yellow_unclick);
                            tvWithdraw.setTextColor(UiUtils.getColor(R.color.btn_text_color));
                            ToastUtil.show(mContext, "提现金额须大于1元");
                        }
                    } else {
                        //大于总金额不能提现
                        tvWithdraw.setEnabled(false);
                        tvWithdraw.setBackgroundResource(R.drawable.shape_gradient_yellow_unclick);
                        tvWithdraw.setTextColor(UiUtils.getColor(R.color.btn_text_color));
                    }
                } else {
                    // An empty field hides the unit and puts the button back in its disabled look.
                    tvUnit.setVisibility(View.GONE);
                    tvWithdraw.setEnabled(false);
                    tvWithdraw.setTextColor(UiUtils.getColor(R.color.btn_text_color));
                    tvWithdraw.setBackgroundResource(R.drawable.shape_gradient_yellow_unclick);
                }
            }
        });
        tvWithdraw = (TextView) rootView.findViewById(R.id.tvWithdraw);
        // The button starts disabled, matching the watcher's empty-field state.
        tvWithdraw.setEnabled(false);
        tvWithdraw.setBackgroundResource(R.drawable.shape_gradient_yellow_unclick);
        tvWithdraw.setTextColor(UiUtils.getColor(R.color.btn_text_color));
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps on this view id; the check comes before the analytics
                // call, so only accepted taps are recorded.
                if (DoubleClickUtils.isFastDoubleClick(v.getId())) {
                    return;
                }

                AnalyticsUtil.recordEvent("mine_lighthouse_action_look_profit_record_cash_success_click");

                // Repeats the sum check at submit time; an amount over the limit simply returns
                // with no message.
                if (etMoney.getText().toString().length() > 0) {
                    double tixianMoney = Double.parseDouble(etMoney.getText().toString());
                    if (tixianMoney <= sumAmount) {
                        // The button and the field are disabled before the request, so the amount
                        // cannot be edited or resubmitted while it is pending; onSuccess later
                        // reads this same field text.
                        tvWithdraw.setEnabled(false);
                        etMoney.setEnabled(false);
                        // A fresh model is built for each submit, and this dialog receives its
                        // onSuccess or onFailure.
                        EarningModel earningModel = new EarningModel();
                        earningModel.createTransfer(tixianMoney, WithDrawDialog.this);
                    } else {
                        return;
                    }
                } else {
                    ToastUtil.show(mContext, "请输入提现金额");
                    return;
                }
            }
        });

        setContentView(rootView);
        setCancelable(true);
        // Back press and outside touches can close this dialog.
        setCanceledOnTouchOutside(true);

        if (getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.animSignIn);
    }

    @Override
    public void onSuccess() {
        // Carries the submitted amount text, which has not changed since the field was disabled on
        // submit.
        EventBus.getDefault().post(new WithDrawRefreshEvent(etMoney.getText().toString()));
        ToastUtil.show(mContext, "提现申请已提交");
        dismiss();
    }

    @Override
    public void onFailure(BaseCodeMsg baseCodeMsg) {
        // A null message skips the toast, but the dialog is still dismissed.
        if (baseCodeMsg != null) {
            if (baseCodeMsg.getCode() == 30005) {
                ToastUtil.show(mContext, baseCodeMsg.getMsg());
                // 没有绑定账户信息,去绑定
                Intent intent = new Intent(mContext, BingdingAccountActivity.class);
                mContext.startActivity(intent);
            } else {
                ToastUtil.show(mContext, baseCodeMsg.getMsg());
            }
        }
        // Dismisses after any failure, so the user has to reopen the dialog to try again.
        dismiss();
    }

}
