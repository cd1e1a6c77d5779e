/*
 * Feedback form with a live 150-character counter on the content and an optional contact field.
 * The submit button opens a confirmation dialog, and confirming calls submitFeedback. That method
 * validates the input, shows a wait dialog and POSTs the content, contact, uid and device details.
 * On code 1 it posts an AddQuestionMsgUpgradeEvent and closes the screen after 1.5 seconds. Page
 * analytics start in onResume and end in onPause.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    private ImageView backButton;
    private ContainsEmojiEditText contentEdit; // 内容
    private AutoCompleteTextView contactEdit; // 联系方式
    private TextView submitButton; // 提交反馈
    private TextView countText; //字数

    /**
     * Set by contentWatcher when the text goes over 150 characters; while it is true,
     * submitFeedback returns without any message.
     */
    private boolean overLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fead);
        getWindow().setBackgroundDrawable(null);
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        contentEdit = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
        contentEdit.addTextChangedListener(contentWatcher);
        countText = (TextView) findViewById(R.id.tv_total);
        submitButton = (TextView) findViewById(R.id.iv_singup);
        submitButton.setOnClickListener(this);
        contactEdit = (AutoCompleteTextView) findViewById(R.id.et_username);

        StatusBarUtils.setStatusBarDark(true, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.zhuce1_back: {
                finish();
                break;
            }
            case R.id.iv_singup: {
                // Submit does not send at once; the request goes out only after the user confirms
                // in the dialog.
                showSubmitConfirm();
                break;
            }
        }
    }

    private void showSubmitConfirm() {

        // Recorded when the dialog opens, so submissions the user cancels are counted as well.
        EventAnalytics.recordEvent("mine_userfeedback_submit");

        DeleteSubjectDialog deleteSubjectDialog = new DeleteSubjectDialog(this);
        deleteSubjectDialog.setTexts("你确定要提交反馈？", "", "");
        deleteSubjectDialog.setEnsureBackground(R.drawable.shape_big_white_black);
        deleteSubjectDialog.setCancelBackground(R.drawable.shape_big_white_blue);
        deleteSubjectDialog.setEnsureTextColor(R.color.black);

        deleteSubjectDialog.setCancelTextColor(R.color.y_bg_main_blue);
        deleteSubjectDialog.setCancelListener(new DeleteSubjectDialog.CancelListener() {
            // The bindRight callback is the only path into submitFeedback.
            @Override
            public void bindRight() {
                submitFeedback();
            }
        });
        deleteSubjectDialog.show();
    }

    private void submitFeedback() {

        String content = contentEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();

        // The over-limit check runs first and is silent. After it, trimmed content that is empty
        // or only whitespace triggers a toast.
        if (overLimit) {
            return;
        }
        if (StringUtils2.isEmpty(content)) {
            ToastUtil.show(mContext, "反馈内容不能为空");
            return;
        }

        // Both the success and error callbacks hide this wait dialog.
        _waitDialog = DialogFactory.createWaitDialog(this, "");
        _waitDialog.show();

        int userId = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        // uid is sent only for a user id above 0 and contact only when it is non-empty. Content,
        // sys_version (Build.VERSION.SDK), fixed app_version "4.0", device_type (Build.MODEL) and
        // type 0 are always sent.
        if (userId > 0) {
            params.put("uid", String.valueOf(userId));
        }
        if (!StringUtils2.isEmpty(contact)) {
            params.put("contact", String.valueOf(contact));
        }
        params.put("content", String.valueOf(content));
        params.put("sys_version", Build.VERSION.SDK);
        params.put("app_version", "4.0");
        params.put("device_type", Build.MODEL);
        params.put("type", String.valueOf(0));
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        GsonRequest<Base> request = new GsonRequest<Base>(com.android.volley.Request.Method.POST, ApiEndpoints.baseUrl + ApiEndpoints.feedbackAdd, Base.class, params, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base response) {
                hideWaitDialog();
                if (response.getCode() == 1) {
                    ToastUtil.show(mContext, "", response);
                    //通过EventBus发送提交成功事件
                    EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(6, response));
                    // Gives the success toast time to show before the activity closes.
                    finishWithDelay();
                } else {
                    ToastUtil.showError(mContext, "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();

                ToastUtil.showError(mContext, "");
            }
        });
        request.setRetryPolicy(new HttpRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * Creates a one-thread executor on each call, which runs finish 1500 ms later on that thread.
     */
    protected void finishWithDelay() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        scheduledThreadPoolExecutor.schedule(task, 1500, TimeUnit.MILLISECONDS);
    }

    TextWatcher contentWatcher = new TextWatcher() {
        private CharSequence text;
        private int selectionStart, selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            text = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The counter shows the current length against the limit; for example, 42 characters
            // gives "42/150".
            countText.setText(s.length() + "/150");
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = contentEdit.getSelectionStart();
            selectionEnd = contentEdit.getSelectionEnd();
            // The test is strictly greater than 150, so 150 characters is accepted and 151 turns
            // the text and counter red and sets overLimit.
            if (text.length() > 150) {
                contentEdit.setTextColor(Color.RED);
                countText.setTextColor(Color.RED);
                overLimit = true;
            } else {
                contentEdit.setTextColor(UiUtils.getColor(R.color.text_0));
                countText.setTextColor(UiUtils.getColor(R.color.gray_light));
                overLimit = false;
            }
        }
    };
}
