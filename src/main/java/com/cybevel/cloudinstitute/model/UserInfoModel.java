/*
 * Loads the signed-in user's profile from the server and saves it into BaseApplication, optionally
 * notifying a listener. The three getUserInfo overloads differ only in what they add: a
 * categoryId, a request tag, or neither. All of them end in request(), which adds uid and type and
 * posts through HttpUtil.postWithTag. isBindedMobile reads the saved user without making any
 * request.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 获取用户信息，成功后保存到本地
 */
public class UserInfoModel {
    private Context mContext;

    public interface GetUserInfoListener {
        void getUserInfoSuccess(UserInfo userInfo);

        void getUserInfoFailure();
    }

    public UserInfoModel(Context context) {
        this.mContext = context;
    }

    /**
     * 是否绑定了手机号
     */
    public static boolean isBindedMobile() {
        User user = BaseApplication.getInstance().getCurrentUser();
        // No saved user, or an empty mobile, counts as not bound.
        return user != null && !StringUtils2.isEmpty(user.getMobile());
    }

    public void getUserInfo(int type, GetUserInfoListener listener) {
        getUserInfo(type, "", listener);
    }

    public void getUserInfo(int categoryId, int type, GetUserInfoListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("categoryId", String.valueOf(categoryId));
        // The categoryId overload sends an empty tag.
        request(type, params, "", listener);
    }

    public void getUserInfo(int type, String tag, GetUserInfoListener listener) {
        request(type, new HttpParamsMap(), tag, listener);
    }

    /**
     * Code 1 with a user saves the user and reports success; any other answer, or a network error,
     * reports failure. A null listener only saves.
     */
    private void request(int type, HttpParamsMap params, String tag, final GetUserInfoListener listener) {
        final BaseApplication application = BaseApplication.getInstance();
        // params may already hold a categoryId; uid and type are added on top of it for every
        // overload.
        params.put("uid", String.valueOf(application.getUserId()));
        params.put("type", String.valueOf(type));
        HttpUtil.postWithTag(ApiEndpoints.userInfo, params, tag, new HttpUtil.HttpCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo response) {
                if (response != null && response.getCode() == 1 && response.getUser() != null) {
                    // The user is saved before the listener runs, so success handlers that read
                    // BaseApplication see the new data.
                    application.updateUser(response.getUser());
                    if (listener != null) {
                        listener.getUserInfoSuccess(response);
                    }
                } else if (listener != null) {
                    listener.getUserInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.getUserInfoFailure();
                }
            }
        });
    }
}
