/*
 * Loads the second-level category list, serving cached data unless a reload was asked for and
 * otherwise posting to the network, then reports through CallBack and an optional empty-state
 * layout. getSecondCategory leads either to setContent with data or to setErrorType on errors, and
 * setErrorType calls onErrorResponse only for the network error state. Non-empty results are
 * stored on disk under newKBSecondCategoryList and in a static field that every instance reads
 * first.
 */
package com.cybevel.cloudinstitute.model.category;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondListData;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

import java.util.List;

/**
 * 二级类型列表的model
 */

public class NewSecondCategoryModel {
    /**
     * Static, so a result loaded by one instance is served to all later instances whose mAgain is
     * false.
     */
    private static NewCategorySecondListData mCategoryDataCache;
    private Context mContext;
    private boolean mAgain;
    private JeaLightEmptyLayout mErrorLayout;
    private CallBack mCallBack;

    public NewSecondCategoryModel(Context context, boolean isAgain) {
        mContext = context;
        mAgain = isAgain;
    }

    /**
     * Requires a non-null errorLayout; its reset action repeats getSecondCategory with whatever
     * callback was stored last.
     */
    public NewSecondCategoryModel(boolean isAgain, Context context, JeaLightEmptyLayout errorLayout) {
        mContext = context;
        mErrorLayout = errorLayout;
        mAgain = isAgain;
        this.mErrorLayout.setOnResetListener(() -> getSecondCategory(mCallBack));
    }

    public void getSecondCategory(CallBack callBack) {
        // Stored first so setContent and setErrorType, which use mCallBack directly, see this
        // callback; a null callback stops here before any layout change or request.
        mCallBack = callBack;
        if (callBack == null) {
            return;
        }
        //加载中
        setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

        NewCategorySecondListData categoryData = null;
        if (!mAgain) {
            categoryData = getSecondCategoryListData(mContext);
        }
        // The cached copy is used only if it holds at least one category; null or empty cached
        // lists lead to a fresh request, and mAgain true always does.
        if (categoryData != null) {
            List<NewCategorySecondData> categories = categoryData.getData();
            if (categories != null && categories.size() > 0) {
                setContent(true, categoryData);
                return;
            }
        }
        HttpParamsMap httpparams = new HttpParamsMap();
        int id = BaseApplication.getInstance().getUserId();
        // The user id is sent under the key uid whatever its value.
        httpparams.put("uid", String.valueOf(id));

        HttpUtil.post(ApiUrls.secondCategoryUrl, httpparams, new HttpUtil.HttpCallback<NewCategorySecondListData>() {
            @Override
            public void onResponse(NewCategorySecondListData categoryData) {
                // Any reply other than a non-null object with code 1 is handled like a network
                // error, so the callback gets onErrorResponse and the layout shows the error
                // state.
                if (categoryData != null && categoryData.getCode() == 1) {
                    setContent(false, categoryData);
                } else {
                    // 网络错误
                    setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 网络错误
                setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }


    /**
     * 获取缓存数据
     *
     * @param context
     * @return
     */
    public static NewCategorySecondListData getSecondCategoryListData(Context context) {
        if (mCategoryDataCache != null) {
            return mCategoryDataCache;
        }
        return (NewCategorySecondListData) CacheManager.getInstance(context).getObject("newKBSecondCategoryList");
    }

    /**
     * 设置成功返回数据
     *
     * @param isCache           数据是否来自缓存
     * @param categoryDataCache 二级类目数据
     */
    private void setContent(boolean isCache, NewCategorySecondListData categoryDataCache) {
        List<NewCategorySecondData> categories = categoryDataCache.getData();
        // For a null or size-0 list this takes the no-data branch: the layout shows NO_DATA with
        // its message and empty() is called instead of onResponse.
        if (categories != null && (categories == null || categories.size() != 0)) {
            CacheManager.getInstance(mContext).put("newKBSecondCategoryList", categoryDataCache);
            mCallBack.onResponse(isCache,categoryDataCache);
            // 有数据
            setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            mCategoryDataCache = categoryDataCache;
        } else {
            // 无数据
            setErrorType(JeaLightEmptyLayout.NO_DATA);
            if (mErrorLayout != null) {
                mErrorLayout.setNoDataContent("该类目暂无内容");
            }
            mCallBack.empty();
        }
    }

    /**
     * 通知回调并设置空布局状态
     *
     * @param type
     */
    private void setErrorType(int type) {
        // onErrorResponse fires only for the error state.
        // mCallBack must be non-null here.
        if (type == JeaLightEmptyLayout.NETWORK_ERROR) {
            mCallBack.onErrorResponse();
        }
        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(type);
        }
    }

    /**
     * 获取2级类目联网接口的回调
     */
    public static abstract class CallBack {

        /**
         * 接口返回数据成功
         *
         * @param isCache     数据是否来自缓存
         * @param responseObj 二级类目数据
         */
        public abstract void onResponse(boolean isCache, NewCategorySecondListData responseObj);

        /**
         * 接口返回数据成功，但是数据无效
         */
        public void empty() {
        }

        /**
         * 接口返回数据出错
         */
        public void onErrorResponse() {
        }
    }

    /**
     * 判断是否已经有二级类目数据缓存了
     *
     * @param context
     * @return
     */
    public static boolean noCache(Context context) {
        return getSecondCategoryListData(context) == null;
    }
}
