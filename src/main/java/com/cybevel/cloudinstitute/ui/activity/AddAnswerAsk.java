/*
 * Screen where the user types a question about one test item and posts it. onCreate inflates the
 * text box into the bound layout, keeps a live length counter, and wires the title bar's right
 * button to submit. submit trims and checks the text, then sends it with the user's uid and
 * category. It finishes with RESULT_OK only on code 1. A wait dialog is shown for the request and
 * hidden in the callback's onAfter.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.ActivityAddAnswerAskBinding;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 问大家·提问：asks a question about one exam point ("id" extra, the test item id as a String).
 * A posted question ends the screen with RESULT_OK.
 */
public class AddAnswerAsk extends DataBindingBaseActivity<ActivityAddAnswerAskBinding> {

    /**
     * Used both as the counter's denominator and as the limit in the submit check.
     */
    private static final int MAX_LENGTH = 500;
    /** The ask type of a question (as DynamicModel.addAsk sends it). */
    private static final int ASK_TYPE_QUESTION = 0;

    private EditText contentEdit;
    private String testItemsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the extra is missing; submit then sends "0".
        testItemsId = getIntent().getStringExtra("id");
        // With attach set to true, inflate returns the root itself. The lookups below therefore
        // search the whole tree, which now holds the new content.
        View content = getLayoutInflater().inflate(R.layout.activity_add_answer_ask_content,
                (ViewGroup) binding.getRoot(), true);
        contentEdit = (EditText) content.findViewById(R.id.et_add_answer_ask);
        final TextView countText = (TextView) content.findViewById(R.id.tv_add_answer_ask_count);
        contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The counter shows the untrimmed length; for example, "  abc" reads 5/500 while
                // submit checks a length of 3.
                countText.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        getTitleBar().setTitle("提问").setRight("提交").setOnRightButtonListener(this::submit);
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (StringUtils2.isEmpty(content)) {
            ToastUtil.show(this, "请输入问题内容");
            return;
        }
        // The limit applies after trimming, so leading and trailing spaces do not count toward the
        // 500.
        if (content.length() > MAX_LENGTH) {
            ToastUtil.show(this, "问题不能超过" + MAX_LENGTH + "字");
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // The category is the application's current second-level category at submit time.
        params.put("categoryId", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        params.put("type", String.valueOf(ASK_TYPE_QUESTION));
        params.put("testitemsId", StringUtils2.isEmpty(testItemsId) ? "0" : testItemsId);
        params.put("content", ContentEncodeUtils.encode(content));
        // Shown only after validation passes, so rejected input never leaves a dialog on screen.
        showWaitDialog("正在提交...");
        HttpUtil.post(ApiEndpoints.addAsk, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null && response.getCode() == 1) {
                    ToastUtil.show(AddAnswerAsk.this, "提问成功！", response);
                    // The result is set before finish() so the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Any non-1 code or a null answer keeps the screen open with the text, so the
                    // user can retry.
                    ToastUtil.show(AddAnswerAsk.this, "提问失败，请稍后重试");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(AddAnswerAsk.this, "提问失败，请检查网络");
            }

            @Override
            public void onAfter() {
                hideWaitDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_answer_ask;
    }
}
