/*
 * Publishes an essential. submit requires a non-empty title and content, encodes both with
 * ContentEncodeUtils and sends them through the static CommitEssentialModel.commitEssential. This
 * activity is the listener: success posts PublishEssentialSuccessEvent and closes, failure keeps
 * the form so the user can try again.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverCommitEssential;
import com.cybevel.cloudinstitute.databinding.ActivityPublishEssentialBinding;
import com.cybevel.cloudinstitute.event.PublishEssentialSuccessEvent;
import com.cybevel.cloudinstitute.model.CommitEssentialModel;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 发干货：publishes an essential (a title and its content); it shows once it passes review.
 */
public class PublishEssentialActivity extends DataBindingBaseActivity<ActivityPublishEssentialBinding>
        implements CommitEssentialModel.CommitEssentialListener {

    /**
     * Both fields come from the extra layout inflated in onCreate, not from the binding.
     */
    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached to the binding root; with attachToRoot true the returned view is that root, so
        // the lookups search the whole screen.
        View content = getLayoutInflater().inflate(R.layout.activity_publish_essential_content,
                (ViewGroup) binding.getRoot(), true);
        titleEdit = (EditText) content.findViewById(R.id.et_essential_title);
        contentEdit = (EditText) content.findViewById(R.id.et_essential_content);
        getTitleBar().setTitle("发干货").setRight("发布").setOnRightButtonListener(this::submit);
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    private void submit() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Trimmed input is checked title first, so text of only spaces is rejected and only the
        // first missing field is named.
        if (StringUtils2.isEmpty(title)) {
            ToastUtil.show(this, "请填写标题");
            return;
        }
        if (StringUtils2.isEmpty(content)) {
            ToastUtil.show(this, "请填写内容");
            return;
        }
        DeliverCommitEssential deliver = new DeliverCommitEssential();
        // Encoding runs only after validation and applies to the trimmed text of both fields
        // alike.
        deliver.setTitle(ContentEncodeUtils.encode(title));
        deliver.setContent(ContentEncodeUtils.encode(content));
        showWaitDialog("正在提交...");
        CommitEssentialModel.commitEssential(deliver, this);
    }

    @Override
    public void commitEssentialSuccess() {
        hideWaitDialog();
        ToastUtil.show(this, "提交成功，等待审核");
        // The event is posted before finish so listeners learn of the new item.
        EventBus.getDefault().post(new PublishEssentialSuccessEvent());
        finish();
    }

    /**
     * The typed text stays in place for a retry.
     */
    @Override
    public void commitEssentialFailure() {
        hideWaitDialog();
        ToastUtil.show(this, "发布失败，请稍后重试");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_essential;
    }
}
