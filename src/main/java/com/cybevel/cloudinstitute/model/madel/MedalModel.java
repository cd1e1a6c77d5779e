/*
 * Asks the server about the current user's medals and either shows a medal dialog or hands the
 * medal list to a caller. Both methods post the user id from BaseApplication through HttpUtil and
 * handle the reply in an anonymous Volley callback. The only shared state is the Context kept at
 * construction, which showMedalDialog needs later for the liveness check and the dialog.
 */
package com.cybevel.cloudinstitute.model.madel;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.medal.MedalListData;
import com.cybevel.cloudinstitute.data.medal.ShowMedalData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.medal.MedalDialog;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;

/**
 * @Description: 勋章model
 */

public class MedalModel {
    private Context mContext;

    public MedalModel(Context context) {
        this.mContext = context;
    }

    /**
     * 显示勋章
     */
    public void showMedalDialog(int type) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        // An id of zero or below ends the call before any request is made.
        if (userId <= 0) {
            return;
        }
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("type", String.valueOf(type));
        HttpUtil.post(ApiUrls.userMedalUrl, paramsMap, new HttpUtil.HttpCallback<ShowMedalData>() {
            @Override
            public void onResponse(ShowMedalData showMedalData) {
                if (null == showMedalData || showMedalData.getCode() != 1) {
                    return;
                }
                // The reply arrives asynchronously, so the context is checked again here before a
                // dialog is attached to it.
                if (!ActivityUtils2.isActivityAlive(mContext)) {
                    return;
                }
                // The dialog appears only when the reply's isGet value equals 1; any other value,
                // or a code other than 1, shows nothing.
                if (showMedalData.getData().getIsGet() == 1) {
                    MedalDialog dialog = new MedalDialog(mContext);
                    dialog.setData(showMedalData);
                    dialog.show();
                }
            }

            // Network errors are ignored, so the caller gets no dialog and no other signal.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * 获取用户勋章信息
     */
    public void getMyMedalData(final GetMedalCallback callback) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        // Unlike showMedalDialog, the id is sent without a positive check.
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiUrls.medalUrl, paramsMap, new HttpUtil.HttpCallback<MedalListData>() {
            @Override
            public void onResponse(MedalListData medalListData) {
                // A null reply or a code other than 1 is reported through onFailue, the same way
                // as a network error.
                if (null == medalListData || medalListData.getCode() != 1) {
                    callback.onFailue();
                    return;
                }
                callback.onSuccess(medalListData);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onFailue();
            }
        });
    }


    public interface GetMedalCallback {
        void onSuccess(MedalListData medalListData);

        void onFailue();
    }

}
