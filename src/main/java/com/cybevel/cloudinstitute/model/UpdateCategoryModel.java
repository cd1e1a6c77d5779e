/*
 * Sends the application's current second- and third-level category choice to the user's profile on
 * the server, fire and forget.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 把当前选择的类目保存到用户资料
 */
public class UpdateCategoryModel {

    /**
     * Sends the chosen second and third category of a signed-in user; the answer is not read.
     */
    public static void updateCategory() {
        BaseApplication application = BaseApplication.getInstance();
        // For a signed-out user the method returns before any request is built.
        if (!application.isLoggedIn()) {
            return;
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(application.getUserId()));
        params.put("categoryId", String.valueOf(application.getSecondCategoryId()));
        params.put("thirdCategoryId", String.valueOf(application.getThirdCategoryId()));
        // Passing null as the callback leaves no code here to handle either the answer or an
        // error.
        HttpUtil.post(ApiEndpoints.updateCategory, params, null);
    }
}
