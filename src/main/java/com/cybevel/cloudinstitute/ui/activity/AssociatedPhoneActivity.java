/*
 * Takes a mobile number and an SMS code and binds the number through ForgetAndRegisterModel, which
 * answers in bindMobileCallBack. SmsCodeSender shares the model, is given the send button's
 * TextView and its texts, sends codes for the typed number, and also checks the number before
 * binding. On success the locally stored user gets the new number only when no other account was
 * named, then AssociatedPhoneEvent is posted and the screen closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.databinding.ActivityAssociatedPhoneBinding;
import com.cybevel.cloudinstitute.event.AssociatedPhoneEvent;
import com.cybevel.cloudinstitute.model.ForgetAndRegisterModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 绑定手机号：asks for a mobile number and an SMS code and binds the number to the account.
 * Extras: "newBindMobileIndicate" (tip text) with "intentUserId" (the account to bind, when not
 * the signed-in one), and "type" (echoed in the AssociatedPhoneEvent posted after binding).
 */
public class AssociatedPhoneActivity extends DataBindingBaseActivity<ActivityAssociatedPhoneBinding>
        implements ForgetAndRegisterModel.BindMobileListener {

    /** The code type the SMS service uses for binding a mobile. */
    private static final int CODE_TYPE_BIND = 5;

    private EditText phoneEdit;
    private EditText codeEdit;
    private ForgetAndRegisterModel model;
    private SmsCodeSender codeSender;
    /**
     * 0 when the extra is missing, which means the signed-in account; it is passed to bindMobile
     * as it is.
     */
    private int intentUserId;
    private int type;
    /**
     * Set at submit so the callback stores the number that was actually sent, even if the field
     * changed while waiting.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定手机号");
        model = new ForgetAndRegisterModel(this);
        View content = getLayoutInflater().inflate(R.layout.activity_associated_phone_content,
                (ViewGroup) binding.getRoot(), true);
        phoneEdit = (EditText) content.findViewById(R.id.et_bind_phone);
        codeEdit = (EditText) content.findViewById(R.id.et_bind_code);
        TextView sendCodeText = (TextView) content.findViewById(R.id.tv_bind_send_code);
        sendCodeText.setOnClickListener(this);
        // The sender requests codes of the binding type and writes its texts onto the send button.
        codeSender = new SmsCodeSender(this, model, CODE_TYPE_BIND, sendCodeText, "s", "获取验证码");
        content.findViewById(R.id.tv_bind_submit).setOnClickListener(this);

        String indicate = getIntent().getStringExtra("newBindMobileIndicate");
        intentUserId = getIntent().getIntExtra("intentUserId", 0);
        type = getIntent().getIntExtra("type", 0);
        if (!StringUtils2.isEmpty(indicate)) {
            ((TextView) content.findViewById(R.id.tv_bind_tip)).setText(indicate);
        }
    }

    @Override
    protected void onDestroy() {
        codeSender.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_bind_send_code) {
            // The trimmed number is handed to the sender, which does its own checks.
            codeSender.send(phoneEdit.getText().toString().trim());
        } else if (id == R.id.tv_bind_submit) {
            bind();
        }
    }

    private void bind() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // The same sender check as for sending a code; on a rejected number bind stops here and
        // any message comes from the sender.
        if (!codeSender.checkMobile(phone)) {
            return;
        }
        if (StringUtils2.isEmpty(code)) {
            ToastUtil.show(this, "请输入验证码");
            return;
        }
        mobile = phone;
        model.bindMobile(intentUserId, phone, code, this);
    }

    @Override
    public void bindMobileCallBack(int code) {
        // 1 means bound; any other code shows the failure toast and keeps the screen open for
        // another try.
        if (code == 1) {
            User user = BaseApplication.getInstance().getCurrentUser();
            // Only when binding the signed-in account (intentUserId 0), so binding another
            // account's number never overwrites the stored user's mobile.
            if (user != null && intentUserId == 0) {
                user.setMobile(mobile);
                BaseApplication.getInstance().updateUser(user);
            }
            ToastUtil.show(this, "绑定成功");
            AssociatedPhoneEvent event = new AssociatedPhoneEvent();
            // The type received in the intent goes back out unchanged, for whoever listens to this
            // event.
            event.setType(type);
            EventBus.getDefault().post(event);
            finish();
        } else {
            ToastUtil.show(this, "绑定失败，请检查验证码");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associated_phone;
    }
}
