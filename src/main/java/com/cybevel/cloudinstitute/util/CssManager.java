/*
 * Supplies shared HTML header and tail snippets that wrap question text, answers and explanations.
 * loadCss first asks CacheManager for a cached CssCommonBean and falls back to a POST to
 * ApiEndpoints.cssStyle on a miss. A successful reply is cached before the result goes to the
 * caller's callback, and the inner CssBean is kept in the singleton for the wrap methods. Until a
 * load has succeeded, every wrap method returns its input unchanged.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class CssManager {

    /**
     * Created lazily by the first getInstance call; the stored cssBean lives as long as this
     * instance.
     */
    private static CssManager instance;

    public static CssManager getInstance() {
        if (instance == null) {
            instance = new CssManager();
        }

        return instance;
    }

    public void loadCss(Context context, final CssCallback callback) {
        loadCssFromCache(context, new CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean cssBean) {
                if (cssBean != null) {
                    // Only a non-null result replaces the stored styles, so a failed reload keeps
                    // the styles from an earlier success.
                    CssManager.this.cssBean = cssBean.getCss();
                }

                // The caller is told in every case, including with null after a network error or a
                // reply whose code is not 1.
                callback.onCssLoaded(cssBean);
            }
        });
    }

    private void loadCssFromCache(final Context context, final CssCallback callback) {
        // The cache and network calls get the application context rather than the one passed in.
        final Context appContext = context.getApplicationContext();
        CacheManager.load(appContext, "", new CacheManager.CacheCallback<CssCommonBean>() {
            @Override
            public void onResult(CssCommonBean result) {
                super.onResult(result);

                if (result == null) {
                    fetchCssFromNetwork(appContext, callback);
                } else {
                    callback.onCssLoaded(result);
                }
            }
        });
    }

    /**
     * 请求css资源
     *
     * @param context  上下文
     * @param callback 回调
     */
    private void fetchCssFromNetwork(final Context context, final CssCallback callback) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        HttpUtil.post(ApiEndpoints.cssStyle, paramsMap, new HttpUtil.HttpCallback<CssCommonBean>() {
            @Override
            public void onResponse(CssCommonBean response) {
                handleCss(response);
            }

            public void handleCss(final CssCommonBean cssBean) {
                // Code 1 marks a successful reply; anything else, or a null body, is reported as
                // null and is not cached.
                if (cssBean != null && cssBean.getCode() == 1) {
                    // The callback fires only after the save completes; the lifetime argument is
                    // 24*60*60 = 86400.
                    CacheManager.getCacheUtils(context).put("css", cssBean, 24 * 60 * 60, new CacheManager.CacheCallback() {
                        @Override
                        public void onSaved() {
                            super.onSaved();
                            callback.onCssLoaded(cssBean);
                        }
                    });
                } else {
                    callback.onCssLoaded(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onCssLoaded(null);
            }
        });
    }

    /**
     * css回调
     */
    public interface CssCallback {
        void onCssLoaded(CssCommonBean cssBean);
    }

    private CssCommonBean.CssBean cssBean;

    public String wrapPagerContent(String pagerContent) {
        if (cssBean == null) {
            return pagerContent;
        }

        return wrapHtml(pagerContent, cssBean.getPagerContent());

    }

    public String wrapExplain(String pagerContent) {
        if (cssBean == null) {
            return pagerContent;
        }

        return wrapHtml(pagerContent, cssBean.getExplain());

    }

    public String wrapAnswer(String pagerContent) {
        if (cssBean == null) {
            return pagerContent;
        }

        return wrapHtml(pagerContent, cssBean.getAnswer());

    }

    private String wrapHtml(String pagerContent, String htmlContent) {
        if (pagerContent == null) {
            return "";
        }

        if (cssBean == null) {
            return pagerContent;
        }

        if (htmlContent == null) {
            htmlContent = "";
        }
        String tail = cssBean.getTail();
        if (tail == null) {
            tail = "";
        }
        Log.i("htmlContent: ", htmlContent);
        Log.i("htmlContent: ", tail);
        // The result is header + content + tail: for header "H", content "C" and tail "T" this
        // returns "HCT", with a null header or tail treated as empty.
        return htmlContent + pagerContent + tail;
    }
}
