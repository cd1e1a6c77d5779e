/*
 * Fetches ads from ApiUrls.advUrl for two uses: a launch pop-up dialog (type 2) and a start page
 * (type 1). The pop-up path is gated by a once-per-day date cached in CacheManager and by an ad
 * version kept in SpUtils. It shows AdDialog only while the host is alive and answers through
 * AdDialogInterface with exactly one OK or error code. The start-page path forwards the parsed
 * response, or a failure, to LoadStartPageListener.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.TimeUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ad.NewAdData;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.AdDialog;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.yidian.nav.DateUtils;

import java.util.Date;

/**
 * Function:开机广告Model
 */

public class AdModel {
    /**
     * Codes passed to AdDialogInterface.getADCode: OK when the pop-up branch was taken, ERROR for
     * every skip or failure.
     */
    private static final int AD_CODE_OK = 1;
    private static final int AD_CODE_ERROR = 0;

    private Context mContext;

    /**
     * 开机广告弹窗接口回调
     */
    public interface AdDialogInterface {
        void getADCode(int code);
    }

    public AdModel(Context context) {
        this.mContext = context;
    }

    /**
     * 启动开机广告弹窗
     *
     * @param isBkt                是否被考题目
     * @param adDialogInterface 开机广告弹窗接口回调
     */
    public void get(final boolean isBkt, final AdDialogInterface adDialogInterface) {
        CacheManager cacheManager = CacheManager.getInstance(mContext);
        Date nowDate = TimeUtils.getNowDate();
        // Only the isBkt flow is limited to one pop-up per day: a cached bktAdDate on today's date
        // answers ERROR without any request; otherwise the stale date is removed.
        if (isBkt) {
            Date adDate = (Date) cacheManager.get("bktAdDate");
            boolean sameDay = DateUtils.isSameDay(nowDate, adDate);
            if (sameDay) {
                adDialogInterface.getADCode(AD_CODE_ERROR);
                return;
            } else {
                cacheManager.remove("bktAdDate");
            }
        }
        BaseApplication application = BaseApplication.getInstance();
        final int uid = application.getUserId();
        HttpParamsMap map = new HttpParamsMap();
        // type 2 requests the pop-up ad, and the non-bkt flow also sends isYidianAd=1.
        map.put("type", String.valueOf(2));
        map.put("uid", String.valueOf(uid));
        map.put("categoryId", String.valueOf(application.getSecondCategoryId()));
        if (!isBkt) {
            map.put("isYidianAd", String.valueOf(1));
        }
        HttpUtil.post(ApiUrls.advUrl, map, new HttpUtil.HttpCallback<NewAdData>() {
            @Override
            public void onResponse(NewAdData newAdData) {
                // A null response, a code other than 1, or missing data all end in ERROR.
                if (newAdData != null && newAdData.getCode() == 1) {
                    NewAdData.DataBean adDataDataBean = newAdData.getData();
                    if (adDataDataBean == null) {
                        adDialogInterface.getADCode(AD_CODE_ERROR);
                        return;
                    }
                    int newAdVersionValue = SpUtils.getInt(mContext, "newAdVersionValue");//不弹窗的version
                    int versionValue = adDataDataBean.getVersionValue();//新的version
                    // The dialog shows when the server version exceeds the stored one, or when the
                    // stored value is 0: stored 3 and server 4 shows it; stored 4 and server 4
                    // answers ERROR.
                    if (versionValue > newAdVersionValue || newAdVersionValue == 0) {//弹窗
                        // Only the bkt flow saves the version, so a bkt pop-up is not repeated for
                        // a version already stored (unless that version is 0), while the non-bkt
                        // flow is never blocked this way.
                        if (isBkt) {
                            SpUtils.putInt(mContext, "newAdVersionValue", versionValue);
                        }
                        // 判断activity是否被摧毁
                        if (ActivityUtils2.isActivityAlive(mContext)) {
                            // If the context is no longer alive, the dialog, the exposure event
                            // and the bkt date are all skipped, yet OK is still reported below.
                            new AdDialog(mContext, adDataDataBean).show();
                            AnalyticsTracker.recordEvent("xiaoxi_hompagewindow_exposure", String.valueOf(adDataDataBean.getId()));
                            if (isBkt) {//被考弹窗才记录
                                // The daily date is written only after a bkt dialog is actually
                                // shown, so a skipped dialog does not block later tries that day.
                                CacheManager.getInstance(mContext).put("bktAdDate", TimeUtils.getNowDate());
                            }
                        }
                        adDialogInterface.getADCode(AD_CODE_OK);
                        return;
                    } else {
                        adDialogInterface.getADCode(AD_CODE_ERROR);
                    }
                    return;
                }
                adDialogInterface.getADCode(AD_CODE_ERROR);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                adDialogInterface.getADCode(AD_CODE_ERROR);
            }
        });
    }

    /**
     * 启动开机广告弹窗默认为被考
     *
     * @param adDialogInterface 开机广告弹窗接口回调
     */
    public void get(AdDialogInterface adDialogInterface) {
        get(true, adDialogInterface);
    }

    /**
     * 加载启动页
     *
     * @param listener       回调接口
     * @param requestTag 请求标识
     */
    public void loadStartPage(final LoadStartPageListener listener, String requestTag) {
        // type 1 requests the start page; unlike get, no daily or version gate applies, and the
        // response is forwarded whole.
        BaseApplication bApplication = BaseApplication.getInstance();
        int uid = bApplication.getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("type", String.valueOf(1));
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("categoryId", String.valueOf(bApplication.getSecondCategoryId()));
        // requestTag goes along through HttpUtil.postWithTag; success needs a non-null response
        // with code 1, and anything else calls loadStartPageFailure.
        HttpUtil.postWithTag(ApiUrls.advUrl, paramsMap, requestTag, new HttpUtil.HttpCallback<NewAdData>() {
            @Override
            public void onResponse(NewAdData adData) {
                if (adData != null) {
                    if (1 == adData.getCode()) {
                        listener.loadStartPageSuccess(adData);
                    } else {
                        listener.loadStartPageFailure();
                    }
                } else {
                    listener.loadStartPageFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.loadStartPageFailure();
            }
        });
    }

    /**
     * 加载启动页监听接口类
     */
    public interface LoadStartPageListener {
        void loadStartPageSuccess(NewAdData adData);

        void loadStartPageFailure();
    }
}
