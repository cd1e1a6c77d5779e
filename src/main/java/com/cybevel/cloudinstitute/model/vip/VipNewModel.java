/*
 * Loads the data for the VIP page, and the VIP package list for a given type, posting each request
 * through HttpUtil. Both methods return at once, without a request, when the listener is null.
 * Both treat reply codes 1 and 20002 as success, and anything else, a null reply or a Volley error
 * as failure. The page request is scoped to the current category and user from the BaseApplication
 * singleton; the package request depends only on its type argument.
 */
package com.cybevel.cloudinstitute.model.vip;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.vip.SecondVipData;
import com.cybevel.cloudinstitute.data.vip.VipPackageInfo;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class VipNewModel {
    // region ======================== 获取vip页面信息用到的请求 ==============================

    public interface GetVipNewDataListener {
        void getVipNewDataSuccess(SecondVipData data);

        void getVipNewDataFailure();
    }

    public void getVipNewInfo(final GetVipNewDataListener listener) {
        // Checking the listener before building the request means a null listener costs no network
        // call and no callback.
        if (listener == null) {
            return;
        }

        HttpParamsMap map = new HttpParamsMap();
        final BaseApplication mBaseApplication = BaseApplication.getInstance();
        int secondCategoryId = mBaseApplication.getSecondCategoryId();
        int threeCategoryId = mBaseApplication.getThirdCategoryId();
        // Uses the same category choice as the other models: a positive third-level id, otherwise
        // the second-level id. For example, third -1 and second 4 send "4".
        if (threeCategoryId > 0) {
            map.put("categoryId", String.valueOf(threeCategoryId));
        } else {
            map.put("categoryId", String.valueOf(secondCategoryId));
        }
        // userId is sent unconditionally, even when it is 0 or negative, whereas getVipRule omits
        // a non-positive user id.
        map.put("userId", String.valueOf(mBaseApplication.getUserId()));
        HttpUtil.post(ApiUrls.vipUserUrl, map, new HttpUtil.HttpCallback<SecondVipData>() {
            @Override
            public void onResponse(SecondVipData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code != 1 && code != 20002) {
                        listener.getVipNewDataFailure();
                    } else {
                        listener.getVipNewDataSuccess(response);
                    }
                } else {
                    listener.getVipNewDataFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getVipNewDataFailure();
            }
        });
    }

    // endregion ===================================================================================

    // region ======================== 获取vip列表信息用到的请求 ==============================

    public interface GetSecondVipSetMealListener {
        void getSecondVipSetMealSuccess(VipPackageInfo info);

        void getSecondVipSetMealFailure();
    }

    public void getSecondVipSetMeal(int type, final GetSecondVipSetMealListener listener) {
        if (listener == null) {
            return;
        }

        HttpParamsMap map = new HttpParamsMap();
        // type is sent as given, with no range check, and it is the only parameter of this
        // request.
        map.put("type", String.valueOf(type));
        HttpUtil.post(ApiUrls.vipMainUrl, map, new HttpUtil.HttpCallback<VipPackageInfo>() {
            @Override
            public void onResponse(VipPackageInfo response) {
                if (response != null) {
                    int code = response.getCode();
                    // A reply with code 20002 still goes to the success listener with the full
                    // response, so callers see both accepted codes the same way.
                    if (code != 1 && code != 20002) {
                        listener.getSecondVipSetMealFailure();
                    } else {
                        listener.getSecondVipSetMealSuccess(response);
                    }
                } else {
                    listener.getSecondVipSetMealFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getSecondVipSetMealFailure();
            }
        });
    }

    // endregion ===================================================================================
}
