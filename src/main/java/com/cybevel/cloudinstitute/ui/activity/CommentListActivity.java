/*
 * Lists the comments on one question and lets the user post a new one. initData first reads the id
 * from the intent. It then wires the adapter and the send button and loads the first page. getUrl,
 * getRequestParams, parseResponse, checkResponse and parseList supply the request and its parsing
 * to the inherited refresh list. A send goes through NewCommentReplyModel, and its replySuccess
 * callback clears the field and reloads. readIntentData, getTitleText, sendComment and
 * onCommentSent are hooks that a subclass overrides to reuse this screen for other comments.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.model.NewCommentReplyModel;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 评论列表：the comments on one question, opened from a comment push ("PushBean", whose key_id is
 * the question id), with a field to add one.
 */
public class CommentListActivity extends BaseSmartRefreshActivity<TimelineUpdatingCommentBean,
        TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> implements NewCommentReplyModel.CommentReplyListener {

    /** The comment type of a question's comments (as TimelineDetailActivity uses it). */
    private static final int COMMENT_TYPE_ASK = 1;

    protected EditText commentEdit;
    /**
     * Stays 0 when the push bean is missing or its key_id is not numeric, and 0 is then still sent
     * as ask_id.
     */
    private int askId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(TitleBarUtils.wrapWithTitleBar(view));
    }

    @Override
    protected void initData() {
        // Must run before reload, so that the first request already carries the id a subclass
        // reads in its own override.
        readIntentData();
        setTitle(getTitleText());
        TimelineDetailAdapter adapter = new TimelineDetailAdapter(this, getDataList(), R.layout.activity_timeline_detail_item);
        adapter.setCommentType(COMMENT_TYPE_ASK);
        setAdapter(adapter);
        // The field is only assigned here, so onClick and onCommentSent depend on initData having
        // run first.
        commentEdit = (EditText) findViewById(R.id.edit_comment);
        findViewById(R.id.btn_send).setOnClickListener(this);
        reload(false);
    }

    protected void readIntentData() {
        PushBean bean = (PushBean) getIntent().getSerializableExtra("PushBean");
        // isNumeric keeps parseInt from throwing on a key_id such as "abc" or on a missing one.
        if (bean != null && StringUtils2.isNumeric(bean.getKey_id())) {
            askId = Integer.parseInt(bean.getKey_id());
        }
    }

    protected String getTitleText() {
        return "评论";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            // The trim means a comment made only of spaces counts as empty and is refused with a
            // toast.
            String content = commentEdit.getText().toString().trim();
            if (StringUtils2.isEmpty(content)) {
                ToastUtil.show(this, "回复内容不能为空");
                return;
            }
            sendComment(content);
        }
    }

    /**
     * Sends a comment; the outcome comes back through onCommentSent.
     */
    protected void sendComment(String content) {
        NewCommentReplyModel.replyComment(1, askId, 0, content, this);
    }

    /**
     * After a comment was sent: the field is cleared and the list reloaded.
     */
    protected void onCommentSent() {
        commentEdit.setText("");
        // Reloading fetches the list again, so the new comment appears in it.
        reload(false);
    }

    @Override
    public void replySuccess() {
        onCommentSent();
    }

    /**
     * A failed send leaves the typed text in the field, so the user can try again.
     */
    @Override
    public void replyFailure() {
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.askMsgList1;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("ask_id", String.valueOf(askId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    @Override
    public TimelineUpdatingCommentBean parseResponse(String response) {
        return GsonProvider.getGson().fromJson(response, TimelineUpdatingCommentBean.class);
    }

    @Override
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> parseList(TimelineUpdatingCommentBean response) {
        // A response without a data block yields a null list rather than an empty one.
        return response.getData() == null ? null : response.getData().getList();
    }

    @Override
    public boolean[] checkResponse(TimelineUpdatingCommentBean response) {
        // 20002 is the server's "no data": an empty first page.
        boolean success = response != null && (response.getCode() == 1 || response.getCode() == 20002);
        // The second flag is true when no data block came back. A code of 20002 without data gives
        // {true, true}, and a null response gives {false, false}.
        return new boolean[]{success, response != null && response.getData() == null};
    }

    @Override
    public String getEmptyText() {
        return "暂无评论";
    }
}
