/*
 * Lets the user pick mutually followed friends and sends each of them a group-invite chat message
 * for an existing group. The group's fields are read from the launching Intent extras in onCreate.
 * This happens before super.onCreate, because the base class requests the list immediately and
 * getRequestParams reads groupId. The list comes from the attention-list endpoint, goes through
 * parseResponse and is bound in onDataLoaded. The option button then runs onOptionClick, which
 * checks the member count and lets sendInvites queue one invite per selected friend, record an
 * analytics event and close the screen.
 */
package com.cybevel.cloudinstitute.ui.activity.selectfriends;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectAddUserFromGroupAdapter;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectFriendsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AttentionListData;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.CustomIMJoinGroupData;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddUserToGroupActivity extends SelectFriendsActivity<AttentionListData, AttentionListData.DataBean> {
    private String groupId = "";
    private String groupDesc = "";
    /**
     * Member count supplied by the caller. onOptionClick compares it with 200 before inviting, and
     * it is copied unchanged into every invite payload.
     */
    private int groupNum;
    private String groupName = "";
    private String groupPicture = "";
    /**
     * Group type from the grouptype extra, forwarded as-is into each invite payload. It stays 0
     * when the Intent carries no extras.
     */
    private int type = 0;

    @Override
    public String getEmptyText() {
        return "您还没有互相关注的好友";
    }


    @Override
    protected int getStartPage() {
        // Paging starts at page 1. The base onDataLoaded sets no-more-data after every load, so
        // only this first page is ever requested.
        return 1;
    }


    @Override
    public String getUrl() {
        return ApiUrls.findAttentionListUrl;
    }

    @Override
    public List<AttentionListData.DataBean> parseList(AttentionListData msg) {
        if (msg != null) {
            return msg.getData();
        }
        return null;
    }

    @Override
    public AttentionListData parseResponse(String res) {
        AttentionListData data;
        // Malformed JSON does not propagate: it yields an empty AttentionListData with code 20002,
        // which the base checkResponse counts as a success.
        try {
            data = GsonProvider.getGson().fromJson(res, AttentionListData.class);
        } catch (JsonSyntaxException e) {
            data = new AttentionListData();
            data.setCode(20002);
        }
        return data;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // Besides the current user id, the request carries groupId, which is only filled if
        // onCreate read the extras before the base class issued the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("groupId", groupId);
        params.put("input", "0");
        return params;
    }

    @Override
    public void onDataLoaded(int total, AttentionListData msg, List<AttentionListData.DataBean> list) {
        super.onDataLoaded(total, msg, list);
        // Rebuilds the selectable adapter from the response's data list after the base class has
        // reset the confirm button and paging state.
        bindAdapter(msg.getData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras must be read before super.onCreate, because the base onCreate calls reload, which
        // builds request parameters from groupId.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            groupId = bundle.getString("groupId");
            groupDesc = bundle.getString("groupDesc");
            groupNum = bundle.getInt("groupNum");
            groupName = bundle.getString("");
            groupPicture = bundle.getString("groupPicture");
            type = bundle.getInt("grouptype");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SelectFriendsAdapter createAdapter(Context mContext, int layoutResID, ArrayList data) {
        return new SelectAddUserFromGroupAdapter(mContext, layoutResID, data);
    }

    @Override
    protected void onOptionClick() {
        // Inviting is refused only when groupNum equals 200. Any other count, including 0 when no
        // extras were given, goes on to sendInvites.
        if (groupNum == 200) {
            ToastUtil.show(this, "小组成员已满200人");
            return;
        }
        sendInvites();
    }


    /**
     * Sends invites one at a time while building a comma-joined id list for analytics. For
     * example, selected users 12 and 34 give "12,34".
     */
    private void sendInvites() {
        List<AttentionListData.DataBean> list = selectAdapter.getSelectedItems();
        StringBuffer mSBSelected = new StringBuffer();
        for (AttentionListData.DataBean item : list) {
            if (mSBSelected.length() == 0) {
                mSBSelected.append(item.getUserId());
            } else {
                mSBSelected.append(",").append(item.getUserId());
            }
            // Each selected friend gets a separate payload naming the current user as sender and
            // carrying the group fields from onCreate, serialized to JSON for the custom invite
            // message.
            CustomIMJoinGroupData mIMJoinGroupData = new CustomIMJoinGroupData();
            String nickName = BaseApplication.getInstance().getCurrentUser().getNick_name();
            String userId = String.valueOf(BaseApplication.getInstance().getUserId());
            mIMJoinGroupData.setGroupId(groupId);
            mIMJoinGroupData.setGroupDesc(groupDesc);
            mIMJoinGroupData.setFormUserName(nickName);
            mIMJoinGroupData.setFormUserId(userId);
            mIMJoinGroupData.setGroupNum(groupNum);
            mIMJoinGroupData.setGroupTitle(groupName);
            mIMJoinGroupData.setGroupPicture(groupPicture);
            mIMJoinGroupData.setGroupType(type);
            String joinGroupData = GsonProvider.getGson().toJson(mIMJoinGroupData);
            // The IM identity is the app user id with the environment suffix from ImManager
            // appended, so the C2C conversation reaches the matching IM account.
            String identityCode = item.getUserId() + ImManager.getEnvSuffix();
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, identityCode)
                    .sendMessage(MessageInfoUtil.buildInviteMessage(joinGroupData).getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onSuccess(TIMMessage message) {
                            Log.d(TAG, "onSuccess: ");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.d(TAG, "onError: ");
                        }
                    });
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", mSBSelected.toString());
        params.put("groupId", groupId);
        AnalyticsUtil.recordEvent("find_new_learn_group_tab_my_group_tab_info_add_user_choose_finish_click", params);
        ToastUtil.show(mContext, "");
        // The screen closes right after the sends are queued, so it is usually gone before any
        // callback arrives.
        finish();
    }


    @Override
    protected boolean initViews() {
        return true;
    }

    @Override
    protected String getOptionText() {
        return "";
    }

    @Override
    protected String getTitleText() {
        return "邀请好友加入";
    }


    @Override
    protected boolean isOverScrollEnabled() {
        return true;
    }
}
