/*
 * Fetches menu data for a function type from the server and passes the result to a listener.
 * getMenuInfo reads the second category id and the user id from BaseApplication, posts them with
 * the type, and maps the reply onto exactly one of the listener's two methods.
 */
package com.cybevel.cloudinstitute.model.menu;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 *@Description: 菜单model
 */

public class MenuModel {
    private Context mContext;

    public MenuModel(Context context) {
        this.mContext = context;
    }
    /**
     * 获取菜单信息
     */
    public void getMenuInfo(int functionType, final GetKBMenuInfoListener listener) {
        // Both ids are sent as read, with no check for zero or negative values.
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("functionType", String.valueOf(functionType));
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("userId", String.valueOf(userId));
        HttpUtil.post(ApiUrls.menuInfoAltUrl, paramsMap, new HttpUtil.HttpCallback<NewKBMenuData>() {
            @Override
            public void onResponse(NewKBMenuData menuModel) {
                if (null == menuModel) {
                    listener.getMenuInfoFailure();
                    return;
                }
                // Both code 1 and code 0 count as success here. Any other code, like a null reply
                // or a network error, goes to getMenuInfoFailure.
                if (menuModel.getCode() != 1 && menuModel.getCode() != 0) {
                    listener.getMenuInfoFailure();
                    return;
                }
                listener.getMenuInfoSuccess(menuModel);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.getMenuInfoFailure();
            }
        });
    }


    public interface GetKBMenuInfoListener {
        void getMenuInfoSuccess(NewKBMenuData menuModel);

        void getMenuInfoFailure();
    }

}
