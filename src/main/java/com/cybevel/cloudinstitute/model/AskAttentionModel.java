/*
 * Follows or unfollows a question for the current user, and can fetch share data to show a sign-in
 * dialog. doAttention picks the add or cancel URL from the current status and reports the new
 * status to its listener. getShareData asks the ShareModel built in the constructor for a
 * ShareBean and, on success, stores it and opens SignInDialog.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.SignInDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

/**
 * Function:提问关注Model
 */

public class AskAttentionModel {
    private Context mContext;

    private ShareModel mShareModel;
    private ShareBean shareBean;

    /**
     * Static, so one value is shared by every instance; it is passed to SignInDialog.
     */
    private static Base base;

    /**
     * context must be an Activity, since it is cast for ShareModel; shareBean is still null when
     * it is handed over.
     */
    public AskAttentionModel(Context context) {
        this.mContext = context;
        mShareModel = new ShareModel((Activity) mContext, shareBean);
    }

    public interface AttentionOrCancelAttentionListener {
        void attentionOrCancelAttentionSuccess(int status);
    }

    /**
     * 关注或者取消关注提问
     */
    public void doAttention(final int status, int askId, final AttentionOrCancelAttentionListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("askId", String.valueOf(askId));
        paramsMap.put("userId", String.valueOf(uid));
        // status 0 means not yet following, so the add URL is used; any other value cancels.
        String doAttentionUrl = status == 0 ? ApiUrls.addAskAttentionUrl : ApiUrls.cancelAskAttentionUrl;
        HttpUtil.post(doAttentionUrl, paramsMap, new HttpUtil.HttpCallback<Base>() {

            @Override
            public void onResponse(Base mBase) {
                int code = mBase.getCode();
                // Only code 1 acts; other codes leave the listener uncalled and show no toast.
                if (1 == code) {
                    if (status == 0) {
                        ToastUtil.show(mContext, "关注成功！", mBase);
                    } else {
                        ToastUtil.showShort(mContext, "取消关注！");
                    }
                    // Reports the flipped status: 0 becomes 1, and 1 or any other non-zero value
                    // becomes 0.
                    listener.attentionOrCancelAttentionSuccess(status == 0 ? 1 : 0);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only show a toast; the listener is not called.
                ToastUtil.showError(mContext, mContext.getResources().getString(R.string.error_network_request));
            }
        });
    }

    /**
     * 获取分享数据
     */
    private void getShareData(String keyId, String type) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("keyId", keyId);

        mShareModel.requestShareData(map, new HttpUtil.HttpCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean result) {
                // Only code 1 with a live context stores the bean, resets the ShareModel and shows
                // the dialog; other results and errors do nothing.
                if (1 == result.getCode()) {
                    // 判断activity是否被摧毁
                    if (ActivityUtils2.isActivityAlive(mContext)) {
                        shareBean = result;
                        mShareModel.resetShareBean(result);
                        SignInDialog signInDialog = new SignInDialog(mContext, result, base);
                        signInDialog.setShareHint("分享即可领取10学金币");
                        signInDialog.show();

                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }
}
