/*
 * Posts the current user's id, under the key uid, to the study-plan list endpoint and hands the
 * raw, untyped callback straight to HttpUtil with no result handling.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.util.HashMap;

public class StudyPlanModel {

    public void getStudyPlanList(HttpUtil.HttpCallback callback) {
        int uid = BaseApplication.getInstance().getUserId();

        HashMap<String, String> params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));

        HttpUtil.post(ApiEndpoints.studyPlanList, params, callback);
    }
}
