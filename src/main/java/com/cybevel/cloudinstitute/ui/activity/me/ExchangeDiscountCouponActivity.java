/*
 * Redeem-code screen: it focuses the code field and forces the soft keyboard open, then restyles
 * the submit button and clear icon as the text changes. Non-empty codes are sent through
 * ExchangeCouponModel. On success it shows a toast, posts RefreshCouponEvent so the coupon list
 * reloads, and finishes. On failure it maps known server codes to toasts.
 */
package com.cybevel.cloudinstitute.ui.activity.me;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ExchangeCouponBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.event.coupon.RefreshCouponEvent;
import com.cybevel.cloudinstitute.model.coupon.ExchangeCouponModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

/**
 * 优惠券兑换
 */
public class ExchangeDiscountCouponActivity extends DataBindingBaseActivity<ExchangeCouponBinding> {

    /**
     * Created in onCreate, before any click can reach submitCoupon.
     */
    private ExchangeCouponModel couponModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_discount_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("优惠券兑换");
        couponModel = new ExchangeCouponModel();
        binding.etRedeemCode.setFocusable(true);
        // The field must be focused before showSoftInput, which acts only on the focused view.
        binding.etRedeemCode.requestFocus();
        //获取InputMethodManager对象
        InputMethodManager imm = (InputMethodManager) binding.etRedeemCode.getContext().getSystemService
                (INPUT_METHOD_SERVICE);
        //显示软键盘
        imm.showSoftInput(binding.etRedeemCode, 0);
        //强制显示软键盘
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Both views route to this activity's onClick, which tells them apart by id.
        binding.tvExchange.setOnClickListener(this);
        binding.ivClearRedeemCode.setOnClickListener(this);
        binding.etRedeemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void afterTextChanged(Editable s) {
                // Non-empty text enables the button, shows the clear icon, and uses bold text with
                // 0.3em letter spacing and a blue background; empty text reverses all of this
                // except the text colour, which is the same in both states.
                if (s.length() > 0) {
                    binding.tvExchange.setClickable(true);
                    binding.ivClearRedeemCode.setVisibility(View.VISIBLE);
                    binding.etRedeemCode.getPaint().setFakeBoldText(true);
                    binding.etRedeemCode.setLetterSpacing(0.3f);
                    binding.tvExchange.setBackgroundResource(R.drawable.shape_gradient_blue_30);
                    binding.tvExchange.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                } else {
                    binding.tvExchange.setClickable(false);
                    binding.ivClearRedeemCode.setVisibility(View.GONE);
                    binding.etRedeemCode.setLetterSpacing(0f);
                    binding.etRedeemCode.getPaint().setFakeBoldText(false);
                    binding.tvExchange.setBackgroundResource(R.drawable.ellplise_login_button_gray);
                    binding.tvExchange.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own clicks first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivClearRedeemCode:
                // Clearing fires afterTextChanged with length 0, which resets the button and icon
                // to the empty state.
                binding.etRedeemCode.getText().clear();
                break;
            case R.id.tv_exchange:
                AnalyticsUtil.recordEvent("kb_coupon_convertimmediately_click",
                        "xiaoxi_coupon_convertimmediately_click", "");
                submitCoupon();
                break;
        }
    }

    private void submitCoupon() {
        String cardnumber = binding.etRedeemCode.getText().toString();
        // An empty code shows a prompt toast and sends no request.
        if (!StringUtils2.isEmpty(cardnumber)) {
            // The wait dialog opens before the request; each callback path below closes it.
            showWaitDialog();
            couponModel.receiveCoupon(cardnumber, new ExchangeCouponModel.ReceiveCouponCallBack() {
                @Override
                public void onSuccess() {
                    hideWaitDialog();
                    ToastUtil.showStatusToast(activity, "兑换成功", true);
                    // Posted before finish so the coupon list reloads while this screen closes.
                    EventBus.getDefault().post(new RefreshCouponEvent());
                    finish();
                }

                @Override
                public void onFailure(BaseCodeMsg basecodeMsg) {
                    // Codes 20004, 30025 and 30026 get their own toasts; any other code, or a null
                    // result, only closes the dialog.
                    if (basecodeMsg != null) {
                        hideWaitDialog();
                        switch (basecodeMsg.getCode()) {
                            case 20004:
                                ToastUtil.showStatusToast(activity, "兑换码有误", false);
                                break;
                            case 30025:
                                ToastUtil.showStatusToast(activity, "已领取过", false);
                                break;
                            case 30026:
                                ToastUtil.showStatusToast(activity, "优惠券兑换完了", false);
                                break;
                            default:
                        }
                    } else {
                        hideWaitDialog();
                    }
                }
            });
        } else {
            ToastUtil.showStatusToast(activity, "请输入兑换码", false);
        }
    }
}
