/*
 * Shows the answers to one VIP question opened from a push. onCreate takes the title and question
 * id from the PushBean extra, sets up an empty list adapter, registers on EventBus and calls
 * loadAnswers. loadAnswers posts a single request for page 1 and refills the adapter. isVip,
 * isSuperVip and isPurchased are public membership checks on the current user. The EventBus
 * registration made in onCreate is undone in onDestroy, and between the two a
 * QuestionDetailBuyBipEvent opens the VIP page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.QuestionVipAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.QuestionDetailBuyBipEvent;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The answers to a VIP question opened from a push ("PushBean", key_id = question id). Teachers'
 * answers stay hidden unless the user is a member; the row's offer opens the VIP page.
 */
public class QuestionDetailVipActivity extends BaseActivity {

    private QuestionVipAdapter adapter;
    private TextView emptyText;
    private int questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtils.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_question_detail_vip, null)));
        PushBean pushBean = (PushBean) getIntent().getSerializableExtra("PushBean");
        // With no push, or a push whose title is empty, the screen falls back to "名师答疑".
        String title = pushBean == null || StringUtils2.isEmpty(pushBean.getTitle()) ? "名师答疑" : pushBean.getTitle();
        // The wrapped layout may have no title bar, so the title is set only when one is found.
        if (TitleBarUtils.getTitleBar(this) != null) {
            TitleBarUtils.getTitleBar(this).setTitle(title);
        }
        String keyId = pushBean == null ? null : pushBean.getKey_id();
        // A key_id that StringUtils2.isNumeric accepts is parsed, for example "123" gives 123.
        // Anything else gives 0, and that 0 is still sent as question_id.
        questionId = StringUtils2.isNumeric(keyId) ? Integer.parseInt(keyId) : 0;
        emptyText = (TextView) findViewById(R.id.tv_question_vip_empty);
        // The adapter starts empty and is filled only by loadAnswers.
        adapter = new QuestionVipAdapter(this, new ArrayList<AskCommentData>(), R.layout.item_question_detail_vip);
        ((ListView) findViewById(R.id.lv_question_vip)).setAdapter(adapter);
        // Registration lets onEventMainThread receive QuestionDetailBuyBipEvent. It stays active
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        loadAnswers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadAnswers() {
        HttpParamsMap params = new HttpParamsMap();
        // Only the first page is requested; nothing here asks for later pages.
        params.put("question_id", String.valueOf(questionId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("page", "1");
        HttpUtil.post(ApiEndpoints.questionMsgList1, params, new HttpUtil.HttpCallback<ExameVipReply.ReplyListData>() {
            @Override
            public void onResponse(ExameVipReply.ReplyListData response) {
                // The list is cleared on every response, so a failed code or a null list still
                // leaves it empty rather than stale.
                adapter.clearData();
                if (response != null && response.getCode() == 1 && response.data != null && response.data.list != null) {
                    adapter.addData(response.data.list);
                }
                // The empty notice follows the adapter count, so it shows after a non-1 code or a
                // missing list as well as a genuinely empty one.
                emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, the list and the empty notice stay as they were.
                ToastUtil.show(QuestionDetailVipActivity.this, "获取信息失败,请检查网络!");
            }
        });
    }

    public boolean isVip() {
        User user = BaseApplication.getInstance().getCurrentUser();
        // Any isVip value of 1 or more counts as a member, so a user with 9 passes both isVip and
        // isSuperVip.
        return user != null && user.getIsVip() >= 1;
    }

    public boolean isSuperVip() {
        User user = BaseApplication.getInstance().getCurrentUser();
        return user != null && user.getIsVip() == 9;
    }

    /**
     * A push carries no purchase of the question's course, so only membership unlocks it here.
     */
    public boolean isPurchased() {
        return false;
    }

    /**
     * Posted by the row's "开通会员".
     */
    public void onEventMainThread(QuestionDetailBuyBipEvent event) {
        // Opens the membership page with vipFunctionType 5.
        Intent intent = new Intent(this, SecondVipDetailActivity.class);
        intent.putExtra("vipFunctionType", 5);
        startActivity(intent);
    }
}
