/*
 * Runs the daily check-in. It posts the user id to the check-in endpoint, then requests the day's
 * picture data when the response code is accepted. The pair is delivered in one of three ways:
 * through the FlipSignInDialog, as a SignInDataEvent on EventBus, or to a NotLoginSignInListener.
 * signInSimple and getPunch keep a SignInDateObject in CacheManager under "checkDayDate" and
 * return early if it records today. getPunch rewrites that entry each time it handles an accepted
 * picture response. On error and rejection paths, those two methods post ShowGuidePageEvent. The
 * other public methods ignore request errors.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.TimeUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.SignInPictureData;
import com.cybevel.cloudinstitute.event.groupbuying.ShowGuidePageEvent;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.flipview.FlipSignInDialog;
import com.cybevel.yidian.event.SignInDataEvent;
import com.cybevel.yidian.data.SignInDateObject;
import com.cybevel.yidian.nav.DateUtils;

import java.util.Date;

import de.greenrobot.event.EventBus;

/**
 * 签到相关逻辑处理
 */
public class SignInModel {
    /**
     * Created once in the constructor and reused for every show, so picture data, day data and
     * share source are reset on it before each show.
     */
    private FlipSignInDialog mFlipDialog;
    private Context mContext;
    /**
     * Stays null until setShareFrom is called. It is copied into the dialog just before the dialog
     * is shown.
     */
    private String mSendShareFrom;

    public interface SiginInSimpleListener {
        void signInSimpleCode(int code);
    }

    public interface NotLoginSignInListener {
        void notLoginGetPic(SignInPictureData pictureData);
    }

    public SignInModel(Context context) {
        mContext = context;
        mFlipDialog = new FlipSignInDialog(context);
    }

    public FlipSignInDialog getFlipDialog() {
        return mFlipDialog;
    }

    public void setShareFrom(String sendShareFrom) {
        mSendShareFrom = sendShareFrom;
    }

    /**
     * Sends no uid check, so the request goes out even for uid 0 or negative. Codes 1 and 20003
     * move on to the picture request, other codes are dropped, and nothing is cached.
     */
    public void onlyGetDayData() {
        int uid = BaseApplication.getInstance().getUserId();
        //请求当日数据
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.checkIn, params, new HttpUtil.HttpCallback<CheckInData>() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(CheckInData checkInData) {
                if (checkInData == null) return;
                int code = checkInData.getCode();
                if (code == 1 || code == 20003) {
                    onlyGetPicData(checkInData);
                }
            }
        });
    }

    /**
     * 请求图片数据并分发事件
     */
    private void onlyGetPicData(final CheckInData checkInData) {
        //请求图片界面
        HttpParamsMap pictureParams = new HttpParamsMap();
        String url = ApiUrls.checkInDayCheckUrl;
        pictureParams.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(url, pictureParams, new HttpUtil.HttpCallback<SignInPictureData>() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(SignInPictureData signInPictureData) {
                if (signInPictureData == null) {
                    return;
                }

                int code = signInPictureData.getCode();
                if (1 == code || 20003 == code || 20002 == code) {
                    //发送打卡界面数据装载
                    //事件分发
                    EventBus.getDefault().post(new SignInDataEvent(checkInData, signInPictureData));
                }
            }
        });
    }

    /**
     * 只请求签到，不处理结果
     */
    public void onlySignInRequest() {
        // A uid of 0 or below returns here. signInSimple, by contrast, only treats a negative uid
        // as signed out.
        int uid = BaseApplication.getInstance().getUserId();
        if (uid <= 0) {
            return;
        }

        //请求当日数据
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.checkIn, params, new HttpUtil.HttpCallback<CheckInData>() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(CheckInData checkInData) {
            }
        });
    }

    /**
     * 只有加载图片功能
     */
    public void onlyPunchRequest(final NotLoginSignInListener listener) {
        //请求图片界面
        HttpParamsMap pictureParams = new HttpParamsMap();
        String url = ApiUrls.checkInDayCheckUrl;
        pictureParams.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(url, pictureParams, new HttpUtil.HttpCallback<SignInPictureData>() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(SignInPictureData signInPictureData) {
                if (signInPictureData == null) {
                    return;
                }

                int code = signInPictureData.getCode();
                if (1 == code || 20002 == code) {
                    CacheManager.getInstance(mContext).put("dayCheckPicData", signInPictureData);
                    listener.notLoginGetPic(signInPictureData);
                }
            }
        });
    }

    /**
     * 请求签到，成功后请求图片
     *
     * @param isTabCenter 是否是Tab 更多
     */
    public void signInSimple(final boolean isTabCenter) {
        // A negative uid skips the check-in request and asks for pictures with an empty
        // CheckInData. In that case the once-per-day check happens inside getPunch.
        if (BaseApplication.getInstance().getUserId() < 0) {
            getPunch(isTabCenter, new CheckInData());
            return;
        }
        // The once-per-day check runs only off the tab. For example, a cached date of today
        // returns here with no event posted, and yesterday's entry is removed before the request
        // goes out.
        if (!isTabCenter) {
            //缓存检查对象，看日期一致不，一致就不弹
            CacheManager cacheManager = CacheManager.getInstance(mContext);
            Date nowDate = TimeUtils.getNowDate();
            SignInDateObject dateO = (SignInDateObject) cacheManager.get("checkDayDate");
            if (dateO != null) {
                dateO.getUid();
                BaseApplication.getInstance().getUserId();
                if (DateUtils.isSameDay(nowDate, dateO.getDate())) {
                    return;
                } else {
                    //就删除缓存对象
                    cacheManager.remove("checkDayDate");
                }
            }
        }

        //请求当日数据
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.checkIn, params, new HttpUtil.HttpCallback<CheckInData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ShowGuidePageEvent());
            }

            @Override
            public void onResponse(final CheckInData checkInData) {
                if (checkInData == null) return;
                int code = checkInData.getCode();
                // Only 1 and 20003 lead to the picture request. Any other code, like a request
                // error, only posts ShowGuidePageEvent.
                if (1 == code || 20003 == code) {
                    //请求图片
                    getPunch(isTabCenter, checkInData);
                } else {
                    EventBus.getDefault().post(new ShowGuidePageEvent());
                }
            }
        });
    }

    /**
     * 请求图片数据
     */
    private void getPunch(final boolean isTabCenter, final CheckInData checkInData) {
        //请求图片界面
        HttpParamsMap pictureParams = new HttpParamsMap();
        String url = ApiUrls.checkInDayCheckUrl;
        // The uid is read once and captured, so the date record written after the response uses
        // the uid the request was sent with.
        final int currentUid = BaseApplication.getInstance().getUserId();
        // Repeats the same-day check for negative uids, which skipped it in signInSimple. Unlike
        // that check, a same-day hit here still posts ShowGuidePageEvent.
        if (currentUid < 0) {
            //缓存检查对象，看日期一致不，一致就不弹
            CacheManager cacheManager = CacheManager.getInstance(mContext);
            Date nowDate = TimeUtils.getNowDate();
            SignInDateObject dateO = (SignInDateObject) cacheManager.get("checkDayDate");
            if (dateO != null) {
                dateO.getUid();
                if (DateUtils.isSameDay(nowDate, dateO.getDate())) {
                    EventBus.getDefault().post(new ShowGuidePageEvent());
                    return;
                } else {
                    //就删除缓存对象
                    cacheManager.remove("checkDayDate");
                }
            }
        }
        pictureParams.put("userId", String.valueOf(currentUid));
        HttpUtil.post(url, pictureParams, new HttpUtil.HttpCallback<SignInPictureData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //如果请求接口失败
                EventBus.getDefault().post(new ShowGuidePageEvent());
            }

            @Override
            public void onResponse(SignInPictureData signInPictureData) {
                if (signInPictureData == null) {
                    EventBus.getDefault().post(new ShowGuidePageEvent());
                    return;
                }
                int code = signInPictureData.getCode();
                if (1 == code || 20002 == code) {
                    // The off-tab path shows the dialog and posts no ShowGuidePageEvent. The tab
                    // path posts both the flagged SignInDataEvent and ShowGuidePageEvent.
                    if (!isTabCenter) {
                        //签到界面
                        mFlipDialog.setPicData(signInPictureData);
                        mFlipDialog.setSignInDayData(checkInData);
                        mFlipDialog.setSendShareFrom(mSendShareFrom);
                        mFlipDialog.show();
                    } else {
                        //Tab 更多界面分发数据
                        SignInDataEvent event = new SignInDataEvent(checkInData, signInPictureData);
                        event.setTabCenter(true);
                        EventBus.getDefault().post(event);
                        EventBus.getDefault().post(new ShowGuidePageEvent());
                    }

                    // These entries are written on both paths, and the "checkDayDate" entry
                    // written below makes the next off-tab signInSimple call on the same day
                    // return early.
                    CacheManager.getInstance(mContext).put("checkInData", checkInData);
                    CacheManager.getInstance(mContext).put("dayCheckPicData", signInPictureData);
                    //记录签到日期
                    Date nowDate = TimeUtils.getNowDate();
                    SignInDateObject dateObject = new SignInDateObject(currentUid, nowDate);
                    CacheManager.getInstance(mContext).put("checkDayDate", dateObject);
                } else {
                    EventBus.getDefault().post(new ShowGuidePageEvent());
                }
            }
        });
    }

}
