/*
 * Shows a pull-to-refresh goods list for the current second-level category and user, parsed with
 * Gson into GoodsListData. onViewCreated registers with EventBus, removes the list dividers,
 * builds the adapter over the shared data list and loads the list; onDestroy unregisters. A
 * GoodsListRefreshEvent reloads the list. A LoginSuccessEvent requests user info with this
 * fragment as listener, and its callbacks do nothing.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.GoodsListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.GoodsListData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.GoodsListRefreshEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListFragment extends PullToRefreshListFragment implements UserInfoModel.GetUserInfoListener{
    private GoodsListAdapter goodsListAdapter;
    @Override
    protected boolean getStartPageEnabled() {
        return false;
    }

    @Override
    public List parseList(Object response) {
        return parseGoodsList((GoodsListData) response);
    }

    @Override
    public Object parseResponse(String content) {
        return parseGoodsData(content);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkResponseFlags((GoodsListData) response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus();
        updateLastUpdateTime();
        // Must come before setAdapter, which would otherwise receive a null adapter.
        initAdapter();
        setAdapter(goodsListAdapter);
        // Loads the list once the adapter is in place.
        reload(false);
    }


    /**
     * Only clears the list's divider lines.
     */
    private void updateLastUpdateTime() {
        getListView().setDivider(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    private  void initAdapter(){
        goodsListAdapter  = new GoodsListAdapter(context, getDataList(), R.layout.item_data_list);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.goodsList;
    }

    /**
     * Returns null when goods or its list is missing. The cast to ArrayList holds for the lists
     * Gson creates by default for a List field.
     */
    public List<GoodsListData.GoodsBean.ListBean> parseGoodsList(GoodsListData resultBean) {
        GoodsListData.GoodsBean goodsBean = resultBean.getGoods();
        if (goodsBean == null){
            return null;
        }
        List<GoodsListData.GoodsBean.ListBean> listBeens = goodsBean.getList();
        if (listBeens ==null){
            return null;
        }

        return (ArrayList<GoodsListData.GoodsBean.ListBean>)listBeens;
    }

    public GoodsListData parseGoodsData(String content) {
        return GsonProvider.getGson().fromJson(content, GoodsListData.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        // The request is scoped to the app's current second category id and the user id.
        int category_id = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("category_id",String.valueOf(category_id));
        params.put("uid", String.valueOf(userId));
        return  params;
    }

    public boolean[] checkResponseFlags(GoodsListData resultBean) {
        // Codes 1 and 20002 pass; a null bean fails.
        boolean checkFlag = resultBean != null && (resultBean.getCode() == 1 ||
                resultBean.getCode() == 20002);
        // The second flag is always false for this list.
        boolean refreshFlag = false;
        return new boolean[]{checkFlag, refreshFlag};
    }

    /**
     * 登录成功
     */
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent != null) {
            // Asks for user info with request type 1 and this fragment as listener; both callbacks
            // below are empty.
            new UserInfoModel(context).getUserInfo(1, this);
        }
    }

    /**
     * 刷新列表
     */
    public void onEventMainThread(GoodsListRefreshEvent goodsListRefreshEvent) {
        if (goodsListRefreshEvent != null) {
            // Same reload call as the first load in onViewCreated.
            reload(false);
        }
    }


    @Override
    public void getUserInfoFailure() {

    }

    @Override
    public void getUserInfoSuccess(UserInfo content) {

    }
}
