/*
 * Collects an error report for one question. The user picks an error kind in a radio group and
 * types a description, and a counter follows its length. submit checks the kind, the emptiness and
 * the length in that order. It then builds the post parameters with the user id and device and
 * system info, and posts them through HttpUtil. The wait dialog is shown before the post and
 * hidden in onAfter. Only a response code of 1 shows success and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.ActivityErrorFeedbackBinding;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 纠错反馈：reports an error in one exam question ("questionId" extra) with its kind and a
 * description of at most 150 characters, through the feedback endpoint.
 */
public class ErrorFeedBackActivity extends DataBindingBaseActivity<ActivityErrorFeedbackBinding> {

    /**
     * Used for the counter's denominator and for the submit check, but the toast in submit spells
     * out 150 itself, so both must change together.
     */
    private static final int MAX_LENGTH = 150;
    /** Feedback type of a question correction; 0 is the general app feedback. */
    private static final int FEEDBACK_TYPE_QUESTION = 1;

    private EditText contentEdit;
    private TextView countText;
    private RadioGroup typeGroup;
    /**
     * May be null or empty, in which case question_id is left out of the request.
     */
    private String questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("纠错反馈");
        questionId = getIntent().getStringExtra("questionId");
        // Because attachToRoot is true, the returned view is the binding root itself, and the
        // lookups below search that whole tree.
        View content = getLayoutInflater().inflate(R.layout.activity_error_feedback_content,
                (ViewGroup) binding.getRoot(), true);
        typeGroup = (RadioGroup) content.findViewById(R.id.rg_error_type);
        contentEdit = (EditText) content.findViewById(R.id.et_error_feedback);
        countText = (TextView) content.findViewById(R.id.tv_error_feedback_count);
        contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Counts the untrimmed text while submit checks the trimmed text, so "  abc  "
                // shows 7/150 but submits 3 characters.
                countText.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        content.findViewById(R.id.tv_error_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_error_feedback_submit) {
            submit();
        }
    }

    /** 1 题干, 2 答案, 3 解析, 4 其他; 0 when nothing is checked. */
    private int getErrorType() {
        // Returns -1 when nothing is checked, which matches no case and falls through to 0.
        int checkedId = typeGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_error_title) {
            return 1;
        } else if (checkedId == R.id.rb_error_answer) {
            return 2;
        } else if (checkedId == R.id.rb_error_analysis) {
            return 3;
        } else if (checkedId == R.id.rb_error_other) {
            return 4;
        }
        return 0;
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        int errorType = getErrorType();
        // The checks run kind first, then emptiness, then length, so each tap shows at most one
        // toast.
        if (errorType == 0) {
            ToastUtil.show(this, "请选择错误类型");
            return;
        }
        if (StringUtils2.isEmpty(content)) {
            ToastUtil.show(this, "反馈内容不能为空");
            return;
        }
        // Measured in chars of the trimmed text, so 150 passes and 151 is refused.
        if (content.length() > MAX_LENGTH) {
            ToastUtil.show(this, "反馈长度不能超过150字");
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("content", content);
        // Marks the report as a question correction, unlike the general feedback that uses the
        // same endpoint with type 0.
        params.put("type", String.valueOf(FEEDBACK_TYPE_QUESTION));
        params.put("error_type", String.valueOf(errorType));
        if (!StringUtils2.isEmpty(questionId)) {
            params.put("question_id", questionId);
        }
        // Build.VERSION.SDK is the API level as a string, and Build.MODEL is the device model
        // name.
        params.put("sys_version", Build.VERSION.SDK);
        params.put("device_type", Build.MODEL);
        showWaitDialog("正在提交...");
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.feedbackAdd, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null && response.getCode() == 1) {
                    // Success closes the screen. Any other code keeps the screen open with the
                    // typed text so the user can resubmit.
                    ToastUtil.show(ErrorFeedBackActivity.this, "反馈成功", response);
                    finish();
                } else {
                    ToastUtil.show(ErrorFeedBackActivity.this, "提交失败，请稍后重试");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(ErrorFeedBackActivity.this, "提交失败，请稍后重试");
            }

            @Override
            public void onAfter() {
                // The dialog is hidden in this one place rather than in each branch above.
                hideWaitDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_feedback;
    }
}
