/*
 * Turns the user's chosen second-level categories into one comma-separated id string and posts it
 * with the user id. The outcome reaches a SaveUsuallyListener as a plain success or failure.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.util.ArrayList;

/**
 * 同步常用科目（已选的二级类目）到服务器
 */
public class SaveUsuallyModel {
    private Context mContext;

    public interface SaveUsuallyListener {
        void saveUsuallySuccess();

        void saveUsuallyFailure();
    }

    public SaveUsuallyModel(Context context) {
        this.mContext = context;
    }

    /**
     * Sends the ids of the chosen categories, comma separated. Code 1 is success; any other code
     * or a network error is a failure.
     */
    public void saveUsually(ArrayList usuallyList, final SaveUsuallyListener listener) {
        // For example, a list of [category 3, a header, category 7] gives "3,7"; an empty list, or
        // one with no categories, sends an empty string.
        StringBuilder ids = new StringBuilder();
        // A null list throws here, before any request is made.
        for (Object item : usuallyList) {
            // Entries that are not NewCategorySecondData are skipped, because the list is a raw
            // ArrayList that may hold other items.
            if (item instanceof NewCategorySecondData) {
                // A comma goes before every id except the first, so the string never ends in a
                // comma.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(((NewCategorySecondData) item).getId());
            }
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("categoryIds", ids.toString());
        HttpUtil.post(ApiEndpoints.saveUsuallyCategory, params, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null && response.getCode() == 1) {
                    listener.saveUsuallySuccess();
                } else {
                    listener.saveUsuallyFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error reaches the listener the same way as a rejected save.
                listener.saveUsuallyFailure();
            }
        });
    }
}
