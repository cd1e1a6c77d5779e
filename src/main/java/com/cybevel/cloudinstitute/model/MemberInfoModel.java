/*
 * Builds a profile-update request from a DeliverUpdateUser and posts it through HttpUtil. The
 * request always carries the current user's uid and adds each profile field only when it holds a
 * value. On a response with code 1, the listener is told first. The user's info is then reloaded
 * through UserInfoModel, and the nickname and a full avatar URL are pushed to ImManager. Any other
 * code, a null response or a network error reports failure instead.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 修改移动端信息接口
 */

public class MemberInfoModel {
    /**
     * Callback for updateUser: exactly one of the two methods runs per request, on the HTTP
     * callback.
     */
    public interface UpdateUserListener {
        void updateUserSuccess(Base base);

        void updateUserFailure();
    }

    /**
     * Same as the tagged overload, but with an empty tag passed on to HttpUtil.postWithTag.
     */
    public void updateUser(DeliverUpdateUser deliverUpdateUser, final UpdateUserListener listener) {
        updateUser(deliverUpdateUser, "", listener);
    }

    /**
     * The tag is passed on to HttpUtil.postWithTag with the request; the listener must be non-null
     * because every outcome calls it.
     */
    public void updateUser(DeliverUpdateUser deliverUpdateUser, String tag, final UpdateUserListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(uid));
        final String avatarUrl = deliverUpdateUser.getAvatar();
        // An empty or null avatar is left out of the request entirely.
        if (!StringUtils2.isEmpty(avatarUrl)) {
            map.put("avatar", avatarUrl);
        }
        String collegeName = deliverUpdateUser.getCollegeName();
        // The major name is sent only together with a college name, and an empty major becomes ""
        // so the key is still present; a major with no college is never sent.
        if (!StringUtils2.isEmpty(collegeName)) {
            map.put("collegeName", collegeName);
            String majorName = deliverUpdateUser.getMajorName();
            map.put("majorName", StringUtils2.isEmpty(majorName) ? "" : majorName);
        }
        String birthday = deliverUpdateUser.getBirthday();
        if (!StringUtils2.isEmpty(birthday)) {
            map.put("birthday", birthday);
        }
        String introduce = deliverUpdateUser.getIntroduce();
        if (!StringUtils2.isEmpty(introduce)) {
            map.put("introduce", introduce);
        }
        int identityType = deliverUpdateUser.getIdentityType();
        // A value of -1 or lower means not set; 0 is a real value and is sent as "0".
        if (identityType > -1) {
            map.put("identityType", String.valueOf(identityType));
        }
        int sex = deliverUpdateUser.getSex();
        // A sex value of -1 or lower is not sent; 0 or higher is sent as text.
        if (sex > -1) {
            map.put("", String.valueOf(sex));
        }
        // Declared final so the response callback can pass it to ImManager; it may be empty or
        // null there.
        final String nickname = deliverUpdateUser.getNickname();
        if (!StringUtils2.isEmpty(nickname)) {
            map.put("nickname", nickname);
        }
        HttpUtil.postWithTag(ApiEndpoints.updateUser, map, tag, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                // Only code 1 counts as success; a null response falls to the failure branch.
                if (response != null && response.getCode() == 1) {
                    listener.updateUserSuccess(response);
                    BaseApplication application = BaseApplication.getInstance();
                    UserInfoModel model = new UserInfoModel(application);
                    // Reloads the stored user profile from the server after the listener has run,
                    // so the cached profile picks up the change.
                    model.getUserInfo(0, null);

                    String headIcon = "";
                    if (!StringUtils2.isEmpty(avatarUrl)) {
                        // When StringUtils2.isLocalApiUrl accepts the avatar, it is prefixed with
                        // ApiEndpoints.baseUrl; otherwise it is used as given. An empty avatar
                        // leaves headIcon as "".
                        if (StringUtils2.isLocalApiUrl(avatarUrl)) {
                            headIcon = ApiEndpoints.baseUrl + avatarUrl;
                        } else {
                            headIcon = avatarUrl;
                        }
                    }
                    ImManager.updateSelfProfile(nickname, headIcon);
                } else {
                    listener.updateUserFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.updateUserFailure();
            }
        });
    }
}
