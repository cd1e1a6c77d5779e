/*
 * Sends the VIP area's requests: user VIP info, the user's own and the full message lists, and
 * group-buying info. Each method fills an HttpParamsMap with the user id and the second category
 * id from BaseApplication, posts it through HttpUtil and reports to a nested listener. Four of the
 * five methods treat any non-null parsed reply as success without looking at its code; only
 * loadCheckVipCall also requires code 1. The list methods echo flagRefresh back so the caller can
 * tell a refresh from a paged load.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.data.CallVipBean;
import com.cybevel.cloudinstitute.data.VipUserInfoData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 功能:问答区域数据处理层
 */

public class TabFragmentVipModel {
    //请求用户信息的接口
    public void loadVipUserInfo(final LoadVipUserInfoListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        // The category sent is the second-level one, as in every method of this class.
        int categroyId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        params.put("categoryId", String.valueOf(categroyId));
        params.put("uid", String.valueOf(userId));
        HttpUtil.post(ApiEndpoints.userVip, params, new HttpUtil.HttpCallback<VipUserInfoData>() {
            @Override
            public void onResponse(VipUserInfoData response) {
                // Success depends only on the reply being non-null; a reply carrying an error code
                // still reaches loadVipUserInfoSuccess.
                if (response != null) {
                    listener.loadVipUserInfoSuccess(response);
                } else {
                    listener.loadVipUserInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors report failure without passing the error or its message on.
                listener.loadVipUserInfoFailure();
            }
        });
    }

    //请求用户信息的接口
    public void loadVipUserOnlyInfo(final LoadOnlyVipUserInfoListener listener) {
        // Builds the same request to the same endpoint as loadVipUserInfo; only the listener type
        // and its callback names differ.
        HttpParamsMap params = new HttpParamsMap();
        int categroyId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        params.put("categoryId", String.valueOf(categroyId));
        params.put("uid", String.valueOf(userId));
        HttpUtil.post(ApiEndpoints.userVip, params, new HttpUtil.HttpCallback<VipUserInfoData>() {
            @Override
            public void onResponse(VipUserInfoData response) {
                if (response != null) {
                    listener.loadOnlyUserInfoSuccess(response);
                } else {
                    listener.loadOnlyUserInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadOnlyUserInfoFailure();
            }
        });
    }

    //请求我的消息列表
    public void loadMyVipMsgList(final boolean flagRefresh, int pagerNo, String beginTime, final LoadMyMsgListListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("page", String.valueOf(pagerNo));
        params.put("pageSize", String.valueOf(20));     // 每页的消息总数
        params.put("uid", String.valueOf(uid));       // 当前用户id
        params.put("categoryId", String.valueOf(categoryId));
        // Example: flagRefresh false with pagerNo 2 sends page, pageSize, uid, categoryId and
        // beginTime; flagRefresh true sends the first four only.
        if (!flagRefresh) {
            params.put("beginTime", beginTime);     // 刷新时不传此参数
        }

        HttpUtil.post(ApiEndpoints.vipMyMsgList, params, new HttpUtil.HttpCallback<AskIndexData>() {
            @Override
            public void onResponse(AskIndexData response) {
                if (response != null) {
                    // flagRefresh is captured as final and handed back, so the listener can tell
                    // which kind of load finished.
                    listener.loadMyMsgListSuccess(flagRefresh, response);
                } else {
                    listener.loadMyMsgListFailure(flagRefresh);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure reports also carry flagRefresh, so the caller can undo whichever loading
                // state it started.
                listener.loadMyMsgListFailure(flagRefresh);
            }
        });
    }

    //请求所有消息列表
    public void loadAllVipMsgList(final boolean flagRefresh, int pagerNo, String beginTime, final LoadAllMsgListListener listener) {
        // Same parameters and refresh rule as loadMyVipMsgList; only the endpoint and the listener
        // differ.
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();

        HttpParamsMap params = new HttpParamsMap();
        params.put("page", String.valueOf(pagerNo));
        params.put("pageSize", String.valueOf(20));     // 每页的消息总数
        params.put("uid", String.valueOf(uid));       // 当前用户id
        params.put("categoryId", String.valueOf(categoryId));
        if (!flagRefresh) {
            params.put("beginTime", beginTime);     // 刷新时不传此参数
        }

        HttpUtil.post(ApiEndpoints.vipAskIndex, params, new HttpUtil.HttpCallback<AskIndexData>() {
            @Override
            public void onResponse(AskIndexData response) {
                if (response != null) {
                    listener.loadAllMsgListSuccess(flagRefresh, response);
                } else {
                    listener.loadAllMsgListFailure(flagRefresh);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadAllMsgListFailure(flagRefresh);
            }
        });
    }

    //vip集团购买
    public void loadCheckVipCall(final LoadCallVipInfoListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        int categroyId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        params.put("categoryId", String.valueOf(categroyId));
        params.put("uid", String.valueOf(userId));
        HttpUtil.post(ApiEndpoints.callVip, params, new HttpUtil.HttpCallback<CallVipBean>() {
            @Override
            public void onResponse(CallVipBean callVipBean) {
                // All three checks must pass, so code 1 with null group_buying still counts as
                // failure; on success the listener gets only the nested GroupBuingBean, not the
                // whole reply.
                if (callVipBean != null && callVipBean.getCode() == 1 && callVipBean.getGroup_buying() != null) {
                    listener.loadCallVipInfoSuccess(callVipBean.getGroup_buying());
                } else {
                    listener.loadCallVipInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadCallVipInfoFailure();
            }
        });
    }

    /**
     * Each listener has a success method taking parsed data and a failure method that carries no
     * message; the list listeners also get back the flagRefresh passed in.
     */
    public interface LoadVipUserInfoListener {
        void loadVipUserInfoSuccess(VipUserInfoData data);

        void loadVipUserInfoFailure();
    }

    public interface LoadOnlyVipUserInfoListener {
        void loadOnlyUserInfoSuccess(VipUserInfoData data);

        void loadOnlyUserInfoFailure();
    }

    public interface LoadMyMsgListListener {
        void loadMyMsgListSuccess(boolean flagRefresh, AskIndexData data);

        void loadMyMsgListFailure(boolean flagRefresh);
    }

    public interface LoadAllMsgListListener {
        void loadAllMsgListSuccess(boolean flagRefresh, AskIndexData data);

        void loadAllMsgListFailure(boolean flagRefresh);
    }

    public interface LoadCallVipInfoListener {
        void loadCallVipInfoSuccess(CallVipBean.GroupBuingBean groupBuyingBean);

        void loadCallVipInfoFailure();
    }
}
