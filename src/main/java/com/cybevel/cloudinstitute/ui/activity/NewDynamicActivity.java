package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.data.DynamicData;
import com.cybevel.cloudinstitute.databinding.PostTradeDynamicBinding;
import com.cybevel.cloudinstitute.event.DynamicSendSuccessEvent;
import com.cybevel.cloudinstitute.model.DynamicModel;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 发动态：posts a dynamic to the community timeline. Opened from a topic ("titleName",
 * "topicName", "topicId"), the text starts with "#topic#" and the post joins that topic.
 * Subclasses change the title, the hint, the pickers and what is sent.
 */
public class NewDynamicActivity extends DataBindingBaseActivity<PostTradeDynamicBinding>
        implements DynamicModel.SendDynamicListener {

    private static final int MAX_CONTENT_LENGTH = 500;

    protected DynamicModel presenter;
    /** Uploaded image paths of the post; sent as the dynamic's image. */
    protected String tags = "";
    private String topicName;
    private int topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DynamicModel(this);
        topicName = getIntent().getStringExtra("topicName");
        topicId = getIntent().getIntExtra("topicId", 0);
        binding.layoutShare.shareContainer.setVisibility(View.GONE);
        setInputHint();
        if (isTopicSelectEnabled() && !StringUtils2.isEmpty(topicName)) {
            binding.etContent.setText("#" + topicName + "# ");
            binding.etContent.setSelection(binding.etContent.getText().length());
        }
        getTitleBar().setTitle(getTopBarTitle()).setRight("发布").setOnRightButtonListener(this::submitDynamic);
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
    }

    protected String getTopBarTitle() {
        String title = getIntent().getStringExtra("titleName");
        return StringUtils2.isEmpty(title) ? "发动态" : title;
    }

    /** Whether the post may carry a topic (#name#). */
    protected boolean isTopicSelectEnabled() {
        return true;
    }

    /** Whether the post may mention users (@name). */
    protected boolean isAtSelectEnabled() {
        return true;
    }

    protected void setInputHint() {
        binding.etContent.setHint("分享你的学习心得...");
    }

    protected void submitDynamic() {
        String contentStr = binding.etContent.getText().toString().trim();
        if (StringUtils2.isEmpty(contentStr) && StringUtils2.isEmpty(tags)) {
            ToastUtil.show(this, "请输入内容");
            return;
        }
        if (!checkContent(contentStr)) {
            return;
        }
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showError(this, getResources().getString(R.string.error_network_request));
            return;
        }
        ArrayList<UserModel> realUserList = (ArrayList<UserModel>) binding.etContent.getRealUserList();
        String topic = buildTopicString((ArrayList<TopicModel>) binding.etContent.getRealTopicList());
        // The topic this screen was opened for counts while its #name# is still in the text.
        if (StringUtils2.isEmpty(topic) && topicId > 0 && contentStr.contains("#" + topicName + "#")) {
            topic = String.valueOf(topicId);
        }
        String content = ContentEncodeUtils.encode(buildContentWithUsers(realUserList));
        showWaitDialog("正在提交...");
        presenter.sendDynamic(DeliverDynamic.createInstance(content, tags, buildUserString(realUserList),
                topic, 0, 0, ""), this);
    }

    /**
     * Whether the content can be sent; shows why not.
     */
    protected boolean checkContent(String content) {
        if (content != null && content.length() > MAX_CONTENT_LENGTH) {
            ToastUtil.show(this, "内容不能超过" + MAX_CONTENT_LENGTH + "字");
            return false;
        }
        return true;
    }

    /** The text to send: what was typed, with the mentioned users' @names in it. */
    protected String buildContentWithUsers(ArrayList<UserModel> users) {
        return binding.etContent.getText().toString().trim();
    }

    /** The mentioned users' ids, comma separated. */
    protected String buildUserString(ArrayList<UserModel> users) {
        StringBuilder builder = new StringBuilder();
        if (users != null && isAtSelectEnabled()) {
            for (UserModel user : users) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(user.getUser_id());
            }
        }
        return builder.toString();
    }

    /** The topics' ids, comma separated. */
    protected String buildTopicString(ArrayList<TopicModel> topics) {
        StringBuilder builder = new StringBuilder();
        if (topics != null && isTopicSelectEnabled()) {
            for (TopicModel topic : topics) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(topic.getTopicId());
            }
        }
        return builder.toString();
    }

    @Override
    public void sendDynamicSuccess(DynamicData response) {
        hideWaitDialog();
        ToastUtil.show(this, "发布成功");
        EventBus.getDefault().post(new DynamicSendSuccessEvent());
        finish();
    }

    @Override
    public void sendDynamicFailure() {
        hideWaitDialog();
        ToastUtil.showError(this, "发布失败，请稍后重试");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_dynamic;
    }
}
