/*
 * Fetches category data for the current user and checks whether a popup item matches the category
 * currently selected in the application. The fetch posts once and reports success only for a
 * non-null reply with code 1, and failure for everything else including network errors.
 */
package com.cybevel.cloudinstitute.model.category;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.category.NewGSECategoryData;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class NewGSECategoryModel {

    private Context mContext;

    public interface GetGSECategoryListener {
        void getGSECategorySuccess(NewGSECategoryData gseCategoryData);
        void getGSECategoryFailure();
    }

    public NewGSECategoryModel(Context context) {
        mContext = context;
    }


    /**
     * 获取分类数据
     *
     * @param listener
     */
    public void getGSECategoryData(final GetGSECategoryListener listener) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        // The user id is only sent when it is positive, so a zero or negative id produces a
        // request with no parameters.
        if (userId > 0) {
            httpParamsMap.put("userId", String.valueOf(userId));
        }
        HttpUtil.post(ApiUrls.xiaoxiListUrl, httpParamsMap, new HttpUtil.HttpCallback<NewGSECategoryData>() {
            @Override
            public void onResponse(NewGSECategoryData gseCategoryData) {
                if (gseCategoryData != null) {
                    if (1 == gseCategoryData.getCode()) {
                        listener.getGSECategorySuccess(gseCategoryData);
                    } else {
                        listener.getGSECategoryFailure();
                    }
                } else {
                    listener.getGSECategoryFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.getGSECategoryFailure();
            }
        });
    }


    /**
     * 判断是不是当前分类
     *
     * @param data
     * @return
     */
    public static boolean isCurrentCategory(PopWindowItemData data) {
        int secondId = BaseApplication.getInstance().getSecondCategoryId();
        int thirdId = BaseApplication.getInstance().getThirdCategoryId();
        // A null item is never treated as the current category.
        if (data == null) {
            return false;
        }
        int id = data.getId();
        int currentCategory = data.getCategoryLevel();

        // Only levels 2 and 3 can match: level 2 compares with the stored second category id and
        // level 3 with the third, e.g. an item with level 3 and id 7 is current only when the
        // third category id is 7.
        if (currentCategory == 2) {
            return id == secondId;
        } else if (currentCategory == 3) {
            return id == thirdId;
        } else {
            return false;
        }
    }

}
