/*
 * Lists the members of one chat group so the user can pick whom to remind, and hands the picks
 * back to the caller. The base screen requests the URL from getUrl with the groupId parameter, and
 * parseResponse turns the reply into an ImGroupInfoBean. That bean is cast back in parseList and
 * in both onDataLoaded overloads, so each step relies on the one before it. When the list loads,
 * the logged-in user is removed before the adapter is bound. The option button returns the
 * selected items with RESULT_OK.
 */
package com.cybevel.cloudinstitute.ui.activity.selectfriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectFriendsAdapter;
import com.cybevel.cloudinstitute.adapter.im.selectfriends.SelectRemindFriendsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.im.ImGroupInfoBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 选择人提醒的人的列表界面
 */

public class SelectRemindUserActivity extends SelectFriendsActivity {

    /**
     * 固定的群id
     */
    private String groupId = "";


    @Override
    public Object parseResponse(String responseString) {
        return parseGroupInfo(responseString);
    }

    @Override
    public List parseList(Object parsedObject) {
        return extractGroupUsers((ImGroupInfoBean) parsedObject);
    }

    @Override
    public void onDataLoaded(int tag, BaseCodeMsg data, List users) {
        // Both onDataLoaded overloads lead to onGroupUsersLoaded, so the data passed here must be
        // an ImGroupInfoBean or the cast throws ClassCastException.
        onGroupUsersLoaded(tag, (ImGroupInfoBean) data, users);
    }



    @Override
    public void onDataLoaded(int tag, Object parsedObject, List users) {
        onGroupUsersLoaded(tag, (ImGroupInfoBean) parsedObject, users);
    }

    @Override
    public String getUrl() {
        return ApiUrls.findImGroupInfoUrl;
    }

    public List<ImGroupInfoBean.DataBean.GroupUserListBean> extractGroupUsers(ImGroupInfoBean imGroupInfoBean) {
        // A null bean gives a null list, but a bean whose getData() is null is not guarded against
        // here.
        if (imGroupInfoBean != null) {
            return imGroupInfoBean.getData().getGroupUserList();
        }
        return null;
    }

    public ImGroupInfoBean parseGroupInfo(String responseString) {
        return GsonProvider.getGson().fromJson(responseString, ImGroupInfoBean.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        // groupId stays "" when the intent has no extras, and becomes null when the extras lack
        // the "groupId" key, because Bundle.getString returns null for a missing key.
        params.put("groupId", groupId);
        return params;
    }

    public void onGroupUsersLoaded(int tag, ImGroupInfoBean data, List<ImGroupInfoBean.DataBean.GroupUserListBean> list) {
        // The base handling runs first. The shown list is then rebuilt from the bean's own user
        // list, not from the list argument.
        super.onDataLoaded(tag, data, list);
        // The current user is removed from the bean's list in place, so the adapter and the bean
        // share one list.
        ArrayList<ImGroupInfoBean.DataBean.GroupUserListBean> users = removeCurrentUser(data.getData().getGroupUserList());
        bindAdapter(users);
        // A group whose only member is the current user ends up empty and shows the no-data state.
        if (users.isEmpty()) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            emptyLayout.setNoDataContent("暂无数据");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so that groupId already holds the extra if getRequestParams runs
        // during the base setup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("groupId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SelectFriendsAdapter createAdapter(Context mContext, int layoutResId, ArrayList users) {
        return new SelectRemindFriendsAdapter(mContext, layoutResId, users);
    }

    @Override
    protected String getTitleText() {
        return "选择提醒的人";
    }

    @Override
    protected void onOptionClick() {
        finishWithSelectedUsers();
    }

    @Override
    protected String getOptionText() {
        return "完成";
    }

    /**
     * 移除当前登录用户
     */
    private ArrayList<ImGroupInfoBean.DataBean.GroupUserListBean> removeCurrentUser(ArrayList<ImGroupInfoBean.DataBean.GroupUserListBean> users) {
        int size = users.size();
        int removeIndex = -1;
        for (int i = 0; i < size; i++) {
            ImGroupInfoBean.DataBean.GroupUserListBean data = users.get(i);
            // The loop stops at the first match, so only one entry with the current user's id is
            // removed.
            if (data.getUserInfo().getUserId() == BaseApplication.getInstance().getUserId()) {
                removeIndex = i;
                break;
            }
        }
        // removeIndex stays -1 when the user is not found, and the list is then returned
        // unchanged.
        if (removeIndex >= 0) {
            users.remove(removeIndex);
        }
        return users;
    }

    //选择好了列表
    private void finishWithSelectedUsers() {
        ArrayList selectedItems = selectAdapter.getSelectedItems();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the chosen members back under this key.
        bundle.putSerializable("group_remind_info_list", selectedItems);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
