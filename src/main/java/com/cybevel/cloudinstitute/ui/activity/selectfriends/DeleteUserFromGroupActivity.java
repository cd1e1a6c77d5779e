/*
 * Lets the user pick members of one group and removes them through StudyGroupModel. groupId is
 * read from the Intent extras before super.onCreate, because the base class requests the group
 * info right away. The loaded member list has its owner entry removed before binding, so the owner
 * is never offered for selection. Confirming sends the current user id, the group id and the
 * selected member ids in one request. On success the screen posts two EventBus events, records
 * analytics and closes.
 */
package com.cybevel.cloudinstitute.ui.activity.selectfriends;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonSyntaxException;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectDeleteUserFromGroupAdapter;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectFriendsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.delUserFromStudyGroupData;
import com.cybevel.cloudinstitute.data.im.ImGroupInfoBean;
import com.cybevel.cloudinstitute.event.IMInfoDeleteRefreshEvent;
import com.cybevel.cloudinstitute.model.StudyGroupModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.dorrivex.baselibrary.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.event.GroupEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeleteUserFromGroupActivity extends SelectFriendsActivity<ImGroupInfoBean, ImGroupInfoBean.DataBean.GroupUserListBean> {


    /**
     * Created before super.onCreate, so it exists by the time the option button can be used.
     */
    private StudyGroupModel groupModel;
    private String groupId = "";

    @Override
    public String getUrl() {
        return ApiUrls.findImGroupInfoUrl;
    }

    @Override
    public List<ImGroupInfoBean.DataBean.GroupUserListBean> parseList(ImGroupInfoBean msg) {
        if (msg != null) {
            return msg.getData().getGroupUserList();
        }
        return null;
    }

    @Override
    public ImGroupInfoBean parseResponse(String res) {
        ImGroupInfoBean data;
        try {
            data = GsonProvider.getGson().fromJson(res, ImGroupInfoBean.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON yields null here instead of a placeholder object. checkResponse then
            // returns false for both flags.
            data = null;
        }
        return data;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // HttpParamsMap is returned where a HashMap<String, String> is declared, so it must be a
        // subtype of that map.
        HttpParamsMap params = new HttpParamsMap();
        params.put("groupId", groupId);
        return params;
    }


    @Override
    public void onDataLoaded(int total, ImGroupInfoBean msg, List<ImGroupInfoBean.DataBean.GroupUserListBean> data) {
        super.onDataLoaded(total, msg, data);
        // removeOwner edits the response's member list in place, so the owner entry is also gone
        // from msg afterwards.
        bindAdapter(removeOwner(msg.getData().getGroupUserList()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        groupModel = new StudyGroupModel();
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            groupId = bundle.getString("groupId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean[] checkResponse(ImGroupInfoBean msg) {
        boolean suc = false, fail = false;
        if (null != msg) {
            suc = msg.getCode() == 1 || msg.getCode() == 20002;
        }
        return new boolean[]{suc, fail};
    }


    @Override
    protected SelectFriendsAdapter createAdapter(Context mContext, int layoutResID, ArrayList data) {
        return new SelectDeleteUserFromGroupAdapter(mContext, layoutResID, data);
    }


    @Override
    protected void onOptionClick() {
        deleteSelectedUsers();
    }

    private void deleteSelectedUsers() {
        // Ids are taken from each selected entry's user info and joined with commas, for example
        // "7,11".
        ArrayList<ImGroupInfoBean.DataBean.GroupUserListBean> selected = selectAdapter.getSelectedItems();
        StringBuilder sbSelectedUserId = new StringBuilder();
        for (ImGroupInfoBean.DataBean.GroupUserListBean user : selected) {
            if (sbSelectedUserId.length() == 0) {
                sbSelectedUserId.append(user.getUserInfo().getUserId());
            } else {
                sbSelectedUserId.append(",").append(user.getUserInfo().getUserId());
            }
        }
        final String userId = String.valueOf(BaseApplication.getInstance().getUserId());

        showWaitDialog();
        // One request carries the acting user id, the group id and every selected id together.
        groupModel.delGroupUser(userId, groupId, sbSelectedUserId.toString(), new StudyGroupModel.OnDelUserFromGroupListener() {
            @Override
            public void onSuccess(delUserFromStudyGroupData data) {
                hideWaitDialog();
                ToastUtils.show("", 1000);
                // The GroupEvent carries the group id, the code 6 and the number removed, for
                // example 2 when two members were selected. It is posted before finish(), and
                // IMInfoDeleteRefreshEvent is posted after.
                EventBus.getDefault().post(new GroupEvent(groupId, 6, selected.size()));
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", sbSelectedUserId.toString());
                params.put("groupId", groupId);
                AnalyticsUtil.recordEvent("find_new_learn_group_tab_my_group_tab_info_delete_user_choose_finish_click", params);
                finish();
                EventBus.getDefault().post(new IMInfoDeleteRefreshEvent());
            }

            @Override
            public void onFailure(String error) {
                hideWaitDialog();
                ToastUtils.show(error, 1000);
            }
        });
    }

    /**
     * Removes only the first entry whose role equals "Owner" exactly and returns the same list
     * object. If no entry matches, the list is returned unchanged.
     */
    private ArrayList<ImGroupInfoBean.DataBean.GroupUserListBean> removeOwner(ArrayList<ImGroupInfoBean.DataBean.GroupUserListBean> list) {
        int ownerIndex = -1;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (list.get(i).getRole().equals("Owner")) {
                ownerIndex = i;
                break;
            }
        }
        if (ownerIndex >= 0) {
            list.remove(ownerIndex);
        }
        return list;
    }

    @Override
    protected String getOptionText() {
        return "";
    }

    @Override
    protected String getTitleText() {
        return "删除小组成员";
    }
}
