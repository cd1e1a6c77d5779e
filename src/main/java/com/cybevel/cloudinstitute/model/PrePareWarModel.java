/*
 * Fetches the detail of one exam-preparation video for the current user and reports the outcome
 * through GetPrepareWarDetailListener. getPrepareWarDetail reads the user id from the application
 * singleton, posts it with the video id, and turns the typed PreWarDetailData reply into exactly
 * one success or failure call.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.prewar.PreWarDetailData;
import com.cybevel.cloudinstitute.data.prewar.PreWarVideoListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class PrePareWarModel {

    public interface GetPrepareWarDetailListener {
        void getDetailSuccess(PreWarVideoListData.DataBean.ItemsBean item);

        void getDetailFail();
    }

    public void getPrepareWarDetail(int videoId, final GetPrepareWarDetailListener listener) {
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("videoId", String.valueOf(videoId));
        paramsMap.put("userId", String.valueOf(userId));
        HttpUtil.post(ApiUrls.prepareExamVideoDetailUrl, paramsMap, new HttpUtil.HttpCallback<PreWarDetailData>() {
            @Override
            public void onResponse(PreWarDetailData response) {
                // Success needs both a parsed reply and code 1; a null reply or any other code,
                // e.g. 0, goes to getDetailFail with no data.
                if (response != null && response.getCode() == 1) {
                    listener.getDetailSuccess(response.getData());
                } else {
                    listener.getDetailFail();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getDetailFail();
            }
        });
    }
}
