/*
 * Lists a user's relations page by page on top of PullToRefreshListFragment. The base class
 * requests getUrl with getParams and parses the body through parseResponse. It then judges the
 * result with checkResponse and takes the rows from parseList. newInstance stores uid and mode in
 * the arguments, which onViewCreated reads back before the base setup runs.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.FollowListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.UserRelation;
import com.cybevel.cloudinstitute.data.UserRelationBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import java.util.HashMap;
import java.util.List;

/**
 * A user's fans (mode 0) or the users they follow (mode 1), a tab of UserHomeActivity. Same
 * request as UserRelationActivity: type 1 lists fans, type 2 follows.
 */
public class UserFansFragment extends PullToRefreshListFragment<UserRelation, UserRelationBean.UserRelationData> {

    private int userId;
    private int mode;

    /**
     * uid and mode travel in the arguments Bundle rather than constructor fields, so they survive
     * the fragment being recreated.
     */
    public static UserFansFragment newInstance(int userId, int mode) {
        Bundle args = new Bundle();
        args.putInt("uid", userId);
        args.putInt("mode", mode);
        UserFansFragment fragment = new UserFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The fields are read before super.onViewCreated, so they are set before the base class's
        // view setup.
        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
            mode = getArguments().getInt("mode");
        }
        super.onViewCreated(view, savedInstanceState);
        setAdapter(new FollowListAdapter(context, getDataList(), R.layout.item_relation_list));
        // The adapter is built on the base class's data list before the first load starts.
        reload(false);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.attentionList;
    }

    @Override
    public UserRelation parseResponse(String response) {
        return GsonProvider.getGson().fromJson(response, UserRelation.class);
    }

    @Override
    public List<UserRelationBean.UserRelationData> parseList(UserRelation response) {
        if (response == null || response.getData() == null) {
            // Null is returned when the response or its data is missing.
            return null;
        }
        return response.getData().getList();
    }

    @Override
    public boolean[] checkResponse(UserRelation response) {
        // Returns two flags. The first is true for codes 1 and 20002; the second is true when the
        // response or its data is missing. For example, code 20002 with null data gives {true,
        // true}.
        return new boolean[]{response != null && (response.getCode() == 1 || response.getCode() == 20002),
                response == null || response.getData() == null};
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        // Mode 0 sends type 1 (fans), and any other mode sends type 2 (follows).
        params.put("type", String.valueOf(mode == 0 ? 1 : 2));
        int me = BaseApplication.getInstance().getUserId();
        // watchUid is sent only when viewing another user's list; the user's own list omits it.
        if (me != userId) {
            params.put("watchUid", String.valueOf(me));
        }
        return params;
    }

    @Override
    public String getEmptyText() {
        // The empty text follows the same split: mode 0 is fans, anything else follows.
        return mode == 0 ? "暂无粉丝" : "暂无关注";
    }
}
