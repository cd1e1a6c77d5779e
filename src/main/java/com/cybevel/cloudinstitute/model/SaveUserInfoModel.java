package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.UserInfo;

/**
 * 保存登录得到的用户资料
 */
public class SaveUserInfoModel {

    /**
     * Keeps the user of a successful answer (code 1) in the local user store; anything else is
     * ignored.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getCode() == 1 && userInfo.getUser() != null) {
            BaseApplication.getInstance().saveUser(userInfo.getUser());
        }
    }
}
