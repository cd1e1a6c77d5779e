/*
 * Creates a new study group and then invites the mutually followed friends the user selected. The
 * list loads through the same attention-list flow as the other selection screens. The option
 * button calls createGroupAndInvite, which shows a wait dialog and asks StudyGroupModel to create
 * the group. On success it takes the returned id and name, sends one invite message per selected
 * friend, posts a GroupEvent with 3 on EventBus and opens the new group's chat. On failure it
 * hides the dialog and shows the error text.
 */
package com.cybevel.cloudinstitute.ui.activity.selectfriends;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectFriendsAdapter;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectInviteFriendsJoinGroupAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AttentionListData;
import com.cybevel.cloudinstitute.data.CreateGroupData;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.event.GroupEvent;
import com.tencent.qcloud.tim.uikit.modules.message.CustomIMJoinGroupData;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateGroupActivity extends SelectFriendsActivity<AttentionListData, AttentionListData.DataBean> {

    /**
     * Assigned in onCreate after super.onCreate. It is only used from the option button, which
     * does nothing until a list load has created the adapter.
     */
    private StudyGroupModel groupModel;

    @Override
    public String getEmptyText() {
        return "您还没有互相关注的好友";
    }

    @Override
    protected int getStartPage() {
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
        try {
            // Malformed JSON becomes an empty AttentionListData with code 20002, which the base
            // checkResponse treats as success.
            data = GsonProvider.getGson().fromJson(res, AttentionListData.class);
        } catch (JsonSyntaxException e) {
            data = new AttentionListData();
            data.setCode(20002);
        }
        return data;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // Only the current user id is sent. No group exists yet, so unlike AddUserToGroupActivity
        // there is no groupId parameter.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("input", "0");
        return params;
    }

    @Override
    public void onDataLoaded(int total, AttentionListData msg, List<AttentionListData.DataBean> list) {
        super.onDataLoaded(total, msg, list);
        // Binds the response's data list after the base class has disabled the confirm button and
        // stopped further paging.
        bindAdapter(msg.getData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These status-bar calls repeat the ones the base onCreate has just made, after the list
        // request has already started.
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        StatusBarUtils.setStatusBarDark(true, this);
        groupModel = new StudyGroupModel();
        // Replaces the empty-state image for this screen only. This runs after super.onCreate, so
        // the base class has already hidden the empty layout.
        emptyLayout.setEmptyImageResource(R.drawable.ic_empty_friends_list_tip);
    }


    /**
     * Invites are sent only once the group exists, so each payload carries the server-assigned id
     * and name. A new group's payload fixes the member count at 1 and the type at 0.
     */
    private void sendInviteMessages(String groupId, String groupName) {
        List<AttentionListData.DataBean> list = selectAdapter.getSelectedItems();
        // Comma-joined ids of the selected friends, for example "5,9", recorded with the analytics
        // event.
        StringBuffer stringBuffer = new StringBuffer();
        for (AttentionListData.DataBean userInfo : list) {
            if (stringBuffer.length() == 0) {
                stringBuffer.append(userInfo.getUserId());
            } else {
                stringBuffer.append(",").append(userInfo.getUserId());
            }
            CustomIMJoinGroupData mIMJoinGroupData = new CustomIMJoinGroupData();
            String userId = String.valueOf(BaseApplication.getInstance().getUserId());
            String nickName = BaseApplication.getInstance().getCurrentUser().getNick_name();
            mIMJoinGroupData.setFormUserId(userId);
            mIMJoinGroupData.setFormUserName(nickName);
            mIMJoinGroupData.setGroupId(groupId);
            mIMJoinGroupData.setGroupTitle(groupName);
            mIMJoinGroupData.setGroupNum(1);
            mIMJoinGroupData.setGroupType(0);
            String customData = GsonProvider.getGson().toJson(mIMJoinGroupData);
            // The target IM identity is the user id plus ImManager's environment suffix, the same
            // scheme the add-user screen uses.
            String identityCode = userInfo.getUserId() + ImManager.getEnvSuffix();
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, identityCode)
                    .sendMessage(MessageInfoUtil.buildInviteMessage(customData).getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onSuccess(TIMMessage message) {
                            Log.d(TAG, "onSuccess: ");
                            hideWaitDialog();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            hideWaitDialog();
                            Log.d(TAG, "onError: ");
                        }
                    });
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", stringBuffer.toString());
        AnalyticsUtil.recordEvent("find_new_learn_group_tab_create_group_choose_user_finish_click", params);
        ToastUtil.show(mContext, "");
        // finish() runs as soon as the invites are queued, without waiting for their callbacks.
        finish();
    }


    /**
     * Runs when the option button is tapped. The wait dialog stays up until an invite callback or
     * the failure branch hides it.
     */
    private void createGroupAndInvite() {
        showWaitDialog();
        groupModel.createGroup("", "", new StudyGroupModel.OnCreateGroupListener() {
            @Override
            public void onSuccess(CreateGroupData data) {
                String groupId = data.getData().getGroupId();
                String groupName = data.getData().getGroupName();
                // Order: invites are queued, then the GroupEvent is posted, then the chat opens.
                // sendInviteMessages has already called finish(), so the chat opens as this screen
                // closes.
                sendInviteMessages(groupId, groupName);
                EventBus.getDefault().post(new GroupEvent(3));
                ImManager.openGroupChat(mContext, groupId, data.getData().getGroupName());
            }

            @Override
            public void onFailure(String error) {
                hideWaitDialog();
                ToastUtil.show(CreateGroupActivity.this, error);
            }
        });
    }

    @Override
    protected SelectFriendsAdapter createAdapter(Context mContext, int layoutResID, ArrayList data) {
        // Ignores the supplied context and layout id in favour of this activity and the invite
        // item layout, which is the same layout the base bindAdapter passes.
        return new SelectInviteFriendsJoinGroupAdapter(this, R.layout.item_invite_friends_join_group, data);
    }

    @Override
    protected void onOptionClick() {
        createGroupAndInvite();
    }

    @Override
    protected boolean initViews() {
        // Returning true shows the base class's dismissible tip bar.
        return true;
    }

    @Override
    protected String getOptionText() {
        return "";
    }

    @Override
    protected String getTitleText() {
        return "";
    }

}
