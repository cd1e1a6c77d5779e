/*
 * Loads the prep-exam package home data for the current user and reports success or failure to a
 * listener. getPreWarHomeData posts through HttpUtil and maps each reply onto exactly one listener
 * method.
 */
package com.cybevel.cloudinstitute.model.prewar;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.prewar.PreWarHomeData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 *@Description: 备考大礼包Model
 */

public class PreWarModel {
    public interface GetPreWarHomeListener{

        void getPreWarHomeSuccess(PreWarHomeData preWarHomeData);

        void getPreWarHomeFailure();
    }



    /**
     * 获取最新的备考大礼包数据
     */
    public void getPreWarHomeData(final GetPreWarHomeListener listener) {
        // With no listener there is nobody to report to, so no request is made.
        if (listener == null) {
            return;
        }
        HttpParamsMap paramsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        // When the id is zero or below, the userId parameter is left out entirely rather than sent
        // as 0.
        if (userId > 0) {
            paramsMap.put("userId",String.valueOf(userId));
        }
        HttpUtil.post(ApiUrls.prepareExamUrl, paramsMap, new HttpUtil.HttpCallback<PreWarHomeData>() {
            @Override
            public void onResponse(PreWarHomeData preWarHomeData) {
                if (preWarHomeData != null){
                    int code = preWarHomeData.getCode();
                    // Codes 1 and 20002 both pass the data on as success. For example, code 0 or a
                    // null reply goes to getPreWarHomeFailure.
                    if (code == 1 || code == 20002){
                        listener.getPreWarHomeSuccess(preWarHomeData);
                    } else {
                        listener.getPreWarHomeFailure();
                    }
                } else {
                    listener.getPreWarHomeFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.getPreWarHomeFailure();
            }
        });
    }
}
