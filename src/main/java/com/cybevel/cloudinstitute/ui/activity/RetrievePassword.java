/*
 * Covers both forgot-password and change-password in two steps on one screen. codeStep shows
 * first; passwordStep replaces it only once the server accepts the SMS code. SmsCodeSender handles
 * the mobile check, the send and the countdown with CODE_TYPE_RETRIEVE. checkCode stores the phone
 * in the mobile field, and submitPassword later sends that stored value, so submitting depends on
 * a code check having run first. A successful password change posts LoginSuccessEvent and closes
 * the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.databinding.ActivityForgetpwd2Binding;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Forgot password ("PasswordService" 1, from sign-in) or change password (0, from the account
 * page): the mobile gets an SMS code, the code is checked, then the new password is set, which
 * also signs the user in.
 */
public class RetrievePassword extends DataBindingBaseActivity<ActivityForgetpwd2Binding> {

    /**
     * The same code type is used for sending, checking and setting the password, so the three
     * server calls refer to one kind of code.
     */
    private static final int CODE_TYPE_RETRIEVE = 2;

    private int passwordService;
    private ForgetAndRegisterModel model;
    private String mobile;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText passwordAgainEdit;
    private LinearLayout codeStep;
    private LinearLayout passwordStep;
    private SmsCodeSender codeSender;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd2;
    }

    @Override
    protected void initParams() {
        // With no extra, the default of 1 selects the forgot-password flow.
        passwordService = getIntent().getIntExtra("PasswordService", 1);
    }

    @Override
    protected void initView() {
        setTitle(passwordService == 0 ? "修改密码" : "找回密码");
        model = new ForgetAndRegisterModel(this);
        LinearLayout root = (LinearLayout) binding.getRoot();
        // The password views are added into the binding's root. The findViewById calls below
        // depend on this inflate having run first.
        getLayoutInflater().inflate(R.layout.view_retrieve_password, root, true);
        mobileEdit = (EditText) findViewById(R.id.et_retrieve_mobile);
        codeEdit = (EditText) findViewById(R.id.et_retrieve_code);
        passwordEdit = (EditText) findViewById(R.id.et_retrieve_password);
        passwordAgainEdit = (EditText) findViewById(R.id.et_retrieve_password_again);
        TextView getCodeText = (TextView) findViewById(R.id.tv_retrieve_get_code);
        codeStep = (LinearLayout) findViewById(R.id.ll_retrieve_step_code);
        passwordStep = (LinearLayout) findViewById(R.id.ll_retrieve_step_password);
        getCodeText.setOnClickListener(this);
        // Each tick shows the seconds left plus the suffix, for example "59s后重新获取", then "重新获取"
        // when the countdown ends.
        codeSender = new SmsCodeSender(this, model, CODE_TYPE_RETRIEVE, getCodeText, "s后重新获取", "重新获取");
        findViewById(R.id.tv_retrieve_next).setOnClickListener(this);
        findViewById(R.id.tv_retrieve_submit).setOnClickListener(this);

        if (passwordService == 0) {
            // Changing the password goes through the bound mobile.
            User user = BaseApplication.getInstance().getCurrentUser();
            // With no signed-in user or no stored mobile, the field stays empty and editable.
            if (user != null && !StringUtils2.isEmpty(user.getMobile())) {
                mobileEdit.setText(user.getMobile());
                mobileEdit.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so it no longer writes to this screen's button.
        codeSender.cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_retrieve_get_code) {
            // send checks the mobile itself and shows its own notice when the number is invalid.
            codeSender.send(mobileEdit.getText().toString().trim());
        } else if (id == R.id.tv_retrieve_next) {
            checkCode();
        } else if (id == R.id.tv_retrieve_submit) {
            submitPassword();
        }
    }

    private void checkCode() {
        String phone = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // checkMobile already shows the notice, so this only stops here.
        if (!codeSender.checkMobile(phone)) {
            return;
        }
        // An empty or non-numeric code gets the same prompt.
        if (StringUtils2.isEmpty(code) || !StringUtils2.isNumeric(code)) {
            ToastUtil.show(this, "请输入验证码");
            return;
        }
        // The phone is kept here before the server answers. submitPassword sends this stored
        // value, not the current text of the box.
        mobile = phone;
        model.checkValidCode(phone, code, CODE_TYPE_RETRIEVE, code1 -> {
            // A result of 1 means the code was accepted and switches the screen to the password
            // step. Any other result keeps the code step.
            if (code1 == 1) {
                codeStep.setVisibility(View.GONE);
                passwordStep.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.show(activity, "验证码错误");
            }
        });
    }

    private void submitPassword() {
        String password = passwordEdit.getText().toString().trim();
        String again = passwordAgainEdit.getText().toString().trim();
        // The length is checked after trimming and must be 6 to 16 inclusive. "12345" is rejected;
        // a 16-character password passes.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.show(this, "请输入6-16位密码");
            return;
        }
        if (!password.equals(again)) {
            ToastUtil.show(this, "两次输入的密码不一致");
            return;
        }
        // Sends the mobile stored by checkCode with the new password. A non-1 result shows nothing
        // and keeps the screen open.
        model.retrievePassword(mobile, password, CODE_TYPE_RETRIEVE, code -> {
            if (code == 1) {
                ToastUtil.show(activity, "密码设置成功");
                // Subscribers to LoginSuccessEvent are told the user is now signed in.
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
            }
        });
    }
}
