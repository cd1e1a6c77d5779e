/*
 * Loads the home menu for a given function type as a cold Observable. It adds the current user's
 * id only when one is set, and emits either the parsed NewKBMenuData or the Volley error.
 */
package com.cybevel.cloudinstitute.model.homeModel;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.http.HttpUtil.HttpCallback;

import io.reactivex.Observable;

public class MenuModel {

    public Observable<NewKBMenuData> loadHomeMenuData(int functionType) {
        return Observable.create(e -> {
            // Read at subscription time, so an Observable that is subscribed after a login sends
            // the new id.
            int hbUserId = BaseApplication.getInstance().getUserId();
            HttpParamsMap paramsMap = new HttpParamsMap();
            // Ids of zero or below are left out; for example, user 0 with functionType 3 sends
            // only functionType=3.
            if (hbUserId > 0) {
                paramsMap.put("userId", String.valueOf(hbUserId));
            }
            paramsMap.put("functionType", String.valueOf(functionType));
            HttpUtil.get(ApiUrls.menuInfoUrl, paramsMap, new HttpCallback<NewKBMenuData>() {
                @Override
                public void onResponse(NewKBMenuData response) {
                    // No getCode() check is made, so server-side error codes still arrive through
                    // onNext.
                    if (response != null) {
                        e.onNext(response);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error != null) {
                        e.onError(error);
                    }
                }
            });
        });
    }
}
