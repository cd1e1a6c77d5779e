/*
 * Reuses the comment list screen for the evaluations of a bought test paper. It reads a paper id
 * instead of a question id, queries another endpoint with testpaper_id, and posts through
 * EvaluateListModel.addComment. On success it posts BoughtCommentSucceedEvent and then runs the
 * inherited onCommentSent, which clears the field and reloads the list.
 */
package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverTestPaperComment;
import com.cybevel.cloudinstitute.event.BoughtCommentSucceedEvent;
import com.cybevel.cloudinstitute.model.results.EvaluateListModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 试卷评价：the evaluations of a bought paper ("testpaperId" extra), where the buyer adds one.
 */
public class CommentPaperListActivity extends CommentListActivity implements EvaluateListModel.AddCommentListener {

    /**
     * Is 0 when the extra is absent. It is sent as testpaper_id and is also set as the new
     * evaluation's paper id.
     */
    private int testpaperId;

    @Override
    protected void readIntentData() {
        // Replaces the parent's push-bean read entirely, so askId stays 0 here and only
        // testpaperId is used.
        testpaperId = getIntent().getIntExtra("testpaperId", 0);
    }

    @Override
    protected String getTitleText() {
        return "评价";
    }

    @Override
    protected void sendComment(String content) {
        DeliverTestPaperComment deliver = new DeliverTestPaperComment();
        deliver.setTestPaperId(testpaperId);
        deliver.setContent(content);
        // The dialog stays up until one of the two callbacks below hides it.
        showWaitDialog("正在提交...");
        EvaluateListModel.addComment(deliver, this);
    }

    @Override
    public void loadAddCommentSuccess() {
        hideWaitDialog();
        ToastUtil.show(this, "评价成功");
        // The purchase records refresh their "evaluate" state.
        EventBus.getDefault().post(new BoughtCommentSucceedEvent());
        // The event is posted before the reload, so other screens learn of the evaluation even if
        // the reload fails.
        onCommentSent();
    }

    @Override
    public void loadAddCommentFailure() {
        hideWaitDialog();
        ToastUtil.show(this, "评价失败，请稍后重试");
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.buyMsgList3;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("testpaper_id", String.valueOf(testpaperId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    @Override
    public String getEmptyText() {
        return "暂无评价";
    }
}
