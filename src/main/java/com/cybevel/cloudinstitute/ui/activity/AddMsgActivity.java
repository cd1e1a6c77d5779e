/*
 * Shows the question being answered, takes the answer text and, on the title bar's right button,
 * sends it through AddMsgModel with a wait dialog up; the model answers through the two
 * AddMsgListener methods here. Both callbacks close the wait dialog that submit opened, and only
 * success closes the screen, so after a failed send the typed answer stays for another try.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.databinding.ActivityAddmsgBinding;
import com.cybevel.cloudinstitute.model.AddMsgModel;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 回答：answers a question ("AskInfoData" extra). AddMsgModel sends the answer, toasts the
 * outcome and posts ReplyCommentSuccessEvent, which refreshes the question's answers.
 */
public class AddMsgActivity extends DataBindingBaseActivity<ActivityAddmsgBinding> implements AddMsgModel.AddMsgListener {

    private EditText contentEdit;
    private AskInfoData askInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when the intent has no "AskInfoData"; the screen still opens, but submit then
        // returns without sending or toasting.
        askInfo = (AskInfoData) getIntent().getSerializableExtra("AskInfoData");
        // The content is attached to the binding's root (attachToRoot true), so its views are
        // looked up on the returned view.
        View content = getLayoutInflater().inflate(R.layout.activity_addmsg_content, (ViewGroup) binding.getRoot(), true);
        contentEdit = (EditText) content.findViewById(R.id.et_addmsg);
        // The question text is HTML and is rendered only when present; otherwise the label keeps
        // its layout text.
        if (askInfo != null && !StringUtils2.isEmpty(askInfo.getContent())) {
            ((TextView) content.findViewById(R.id.tv_addmsg_question)).setText(Html.fromHtml(askInfo.getContent()));
        }
        getTitleBar().setTitle("回答").setRight("发布").setOnRightButtonListener(this::submit);
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    private void submit() {
        // Trimmed first, so an answer of only spaces counts as empty and gets the toast.
        String content = contentEdit.getText().toString().trim();
        if (StringUtils2.isEmpty(content)) {
            ToastUtil.show(this, "回答内容不能为空");
            return;
        }
        if (askInfo == null) {
            return;
        }
        DeliverAddMsg deliver = new DeliverAddMsg();
        deliver.setQuestionId(askInfo.getId());
        // The answer is encoded with ContentEncodeUtils before sending; the question id comes from
        // askInfo.
        deliver.setContent(ContentEncodeUtils.encode(content));
        showWaitDialog("正在提交...");
        AddMsgModel.addMsg(deliver, this);
    }

    @Override
    public void addMsgSuccess(Base base) {
        hideWaitDialog();
        // Only success closes the screen.
        finish();
    }

    @Override
    public void addMsgFailure() {
        hideWaitDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addmsg;
    }
}
