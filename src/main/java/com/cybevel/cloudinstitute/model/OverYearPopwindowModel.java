/*
 * Fetches the test-paper category list for the signed-in user and second-level category, and
 * passes a code-1 response to the listener together with the caller's categoryChangeCode.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.OverYearPopWindowData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class OverYearPopwindowModel {

    public interface LoadOverYearPopwindowListener{
        void loadOverYearPopWindowSuccess(OverYearPopWindowData overYearPopWindowData, int categoryChangeCode);
        void loadOverYearPopWindowFailure();
    }
    /**
     * categoryChangeCode is not sent to the server; it is only handed back with a successful
     * response, and the failure callback carries nothing.
     */
    public void loadOverYearWindowLists(final LoadOverYearPopwindowListener listener, final int categoryChangeCode) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("uid", String.valueOf(uid));
        String url = ApiEndpoints.testpaperCategoryList;
        HttpUtil.post(url, paramsMap, new HttpUtil.HttpCallback<OverYearPopWindowData>() {
            @Override
            public void onResponse(OverYearPopWindowData response) {
                if (response != null){
                    // Only code 1 counts as success; any other code, a null body or a Volley error
                    // all go to loadOverYearPopWindowFailure.
                    if (1 == response.getCode()){
                        //加载成功
                        listener.loadOverYearPopWindowSuccess(response,categoryChangeCode);
                    }else {
                        listener.loadOverYearPopWindowFailure();
                    }
                }else {
                    listener.loadOverYearPopWindowFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadOverYearPopWindowFailure();
            }
        });
    }
}
