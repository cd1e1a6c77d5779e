package com.cybevel.cloudinstitute.ui.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * The SMS-code flow of the bind-mobile and password screens: checks the mobile, has the server send
 * a code of the given type, and counts down on the send button.
 */
class SmsCodeSender implements ForgetAndRegisterModel.VerifyPhoneListener, ForgetAndRegisterModel.ForgetGetCodeInter {

    private final BaseActivity activity;
    private final ForgetAndRegisterModel model;
    private final int codeType;
    private final TextView sendText;
    private final String tickSuffix;
    private final String finishText;
    private CountDownTimer countDownTimer;
    private String mobile;

    /** The send button shows the seconds left followed by tickSuffix, then finishText. */
    SmsCodeSender(BaseActivity activity, ForgetAndRegisterModel model, int codeType, TextView sendText,
                  String tickSuffix, String finishText) {
        this.activity = activity;
        this.model = model;
        this.codeType = codeType;
        this.sendText = sendText;
        this.tickSuffix = tickSuffix;
        this.finishText = finishText;
    }

    /** Whether phone is a mobile number; a notice tells when not. */
    boolean checkMobile(String phone) {
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.show(activity, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    void send(String phone) {
        if (checkMobile(phone)) {
            mobile = phone;
            activity.showWaitDialog();
            model.verifyCode(String.valueOf(codeType), phone, "", this);
        }
    }

    void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void verifyPhoneBean(VerifyBean verifyBean) {
        // 1 and 10002 let the code be sent, as on the sign-in screen; anything else ends here.
        if (verifyBean != null && (verifyBean.getCode() == 1 || verifyBean.getCode() == 10002)) {
            model.getPhoneCode(codeType, mobile, "", verifyBean.getKey(), this);
        } else {
            activity.hideWaitDialog();
            if (verifyBean != null && verifyBean.getCode() == 10003) {
                ToastUtil.show(activity, "手机号格式错误!");
            } else {
                ToastUtil.show(activity, "获取验证码失败，请稍后重试");
            }
        }
    }

    @Override
    public void getPhoneCodeSuccess(String mobile, String inviteCode) {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendText.setClickable(false);
                sendText.setText(millisUntilFinished / 1000 + tickSuffix);
            }

            @Override
            public void onFinish() {
                sendText.setClickable(true);
                sendText.setText(finishText);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void resetTimerCount(boolean isReset) {
        if (isReset && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void dismissProgress(boolean isDismiss) {
        if (isDismiss) {
            activity.hideWaitDialog();
        }
    }
}
