/*
 * Fetches the home learning block for the current user by POSTing the user id to homeBlockUrl, and
 * reports the parsed LearningData through GetBlockListtener. Code 1 counts as success; another
 * code, a null body or a Volley error calls onGetBlockFaild.
 */
package com.cybevel.cloudinstitute.model.learning;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.home.LearningData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class LearningModel {

    public interface GetBlockListtener{
        void onGetBlockSuccess(LearningData learningData);
        void onGetBlockFaild();
    }

    public void getBlock(final GetBlockListtener listtener){
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        HttpUtil.post(ApiUrls.homeBlockUrl, params, new HttpUtil.HttpCallback<LearningData>() {

            @Override
            public void onResponse(LearningData learningData) {
                // Only the code is checked, so a success callback may carry null data.
                if(learningData!=null&&learningData.getCode()==1){
                    listtener.onGetBlockSuccess(learningData);
                }else {
                    listtener.onGetBlockFaild();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listtener.onGetBlockFaild();
            }
        });
    }

    /**
     * Same request with one extra parameter: the groupId argument is sent under the name type, so
     * 3 becomes type=3.
     */
    public void getBlock(int groupId, final GetBlockListtener listtener){
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        params.put("type", String.valueOf(groupId));
        HttpUtil.post(ApiUrls.homeBlockUrl, params, new HttpUtil.HttpCallback<LearningData>() {

            @Override
            public void onResponse(LearningData learningData) {
                if(learningData!=null&&learningData.getCode()==1){
                    listtener.onGetBlockSuccess(learningData);
                }else {
                    listtener.onGetBlockFaild();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listtener.onGetBlockFaild();
            }
        });
    }
}
