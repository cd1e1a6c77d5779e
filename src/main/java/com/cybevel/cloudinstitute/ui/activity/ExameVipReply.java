/*
 * Lists the replies to one question. onCreate reads the question id, binds an ExameReplyAdapter to
 * the shared replies list and posts one request for page 1 of the replies, along with the user id.
 * The response replaces the list contents and toggles an empty-state text. The public access
 * checks read the current user's VIP level and the isFree and isBuy extras, and buyVip opens the
 * membership page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExameReplyAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师答疑：the replies to one exam question ("questionId" extra). Teachers' replies show only to
 * VIP members, or when the question is free ("isFree") or its course was bought ("isBuy");
 * everyone else gets the VIP offer (ExameReplyAdapter asks this screen).
 */
public class ExameVipReply extends BaseActivity {

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private final List<AskCommentData> replies = new ArrayList<>();
    private ExameReplyAdapter adapter;
    private TextView emptyText;
    /**
     * Falls back to 0 when the caller passes no questionId extra.
     */
    private int questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_exame_vip_reply, null)));
        TitleBarUtils.getTitleBar(this).setTitle("名师答疑");
        questionId = getIntent().getIntExtra("questionId", 0);
        emptyText = (TextView) findViewById(R.id.tv_exame_vip_reply_empty);
        adapter = new ExameReplyAdapter(this, replies);
        ((ListView) findViewById(R.id.lv_exame_vip_reply)).setAdapter(adapter);
        loadReplies();
    }

    private void loadReplies() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("question_id", String.valueOf(questionId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("page", "1");
        HttpUtil.post(ApiEndpoints.questionMsgList1, params, new HttpUtil.HttpCallback<ReplyListData>() {
            @Override
            public void onResponse(ReplyListData response) {
                // Clearing before the checks means a failed code or missing data also empties the
                // list and shows the empty text, rather than leaving stale replies.
                replies.clear();
                if (response != null && response.getCode() == 1 && response.data != null && response.data.list != null) {
                    replies.addAll(response.data.list);
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the list and the empty text keep whatever state they had.
                ToastUtil.show(ExameVipReply.this, "获取信息失败,请检查网络!");
            }
        });
    }

    public boolean isVipMember() {
        User user = BaseApplication.getInstance().getCurrentUser();
        // Any isVip value of 1 or more counts, so 2 is VIP and 0 is not; with no current user the
        // answer is false.
        return user != null && user.getIsVip() >= 1;
    }

    public boolean hasFreeAccess() {
        // Defaults to false when the caller omits the extra; hasBoughtCourse below follows the
        // same rule for isBuy.
        return getIntent().getBooleanExtra("isFree", false);
    }

    public boolean hasBoughtCourse() {
        return getIntent().getBooleanExtra("isBuy", false);
    }

    /**
     * Opens the VIP page (the replies stay locked until the server reports the membership).
     */
    public void buyVip() {
        startActivity(new Intent(this, SecondVipDetailActivity.class));
    }

    /**
     * The reply list answer: {"code":1,"data":{"list":[...]}}.
     */
    public static class ReplyListData extends BaseCodeMsg {
        /**
         * Null when the answer has no data object; onResponse checks it and its list before use.
         */
        Page data;

        static class Page {
            List<AskCommentData> list;
        }
    }
}
