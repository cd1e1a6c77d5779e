/*
 * Reads five integer display options from a URL's query string into UrlParams. Each field keeps
 * its default when its parameter is missing, empty or not a number. hasUrlParams reports whether
 * any of those parameters has a value, and the style checks test the parsed numbers.
 */
package com.cybevel.cloudinstitute2.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * URL参数解析工具类
 */
public class UrlParamParser {

    /**
     * URL参数封装类
     */
    public static class UrlParams {
        /**
         * Defaults used when the query gives no usable value: titleType 1, progress 1, and 0 for
         * the other three.
         */
        public int titleType = 1;
        public int navigationStyle = 0;
        public int backBarStyle = 0;
        public int progress = 1;
        public int loadingAnimation = 0;
    }

    /**
     * 解析URL中的参数
     * @param url 页面URL
     * @return UrlParams对象
     */
    public static UrlParams parseUrlParams(String url) {
        UrlParams params = new UrlParams();
        // An empty URL yields an object with all defaults, never null.
        if (StringUtils2.isEmpty(url)) {
            return params;
        }

        // Uri.getQueryParameter decodes values and returns null for absent keys. It throws
        // UnsupportedOperationException for a non-hierarchical URI such as mailto:x.
        Uri uri = Uri.parse(url);
        String titleTypeStr = uri.getQueryParameter("titleType");
        String navigationStyleStr = uri.getQueryParameter("navigationStyle");
        String backBarStyleStr = uri.getQueryParameter("backBarStyle");
        String progress = uri.getQueryParameter("progress");
        String loadinAnim = uri.getQueryParameter("loadingAnimation");

        if (!StringUtils2.isEmpty(titleTypeStr)) {
            // Each field is parsed on its own: for page?titleType=2&progress=abc, titleType
            // becomes 2 while progress keeps 1. Values outside int range also fail to parse and
            // keep the default.
            try {
                params.titleType = Integer.parseInt(titleTypeStr);
            } catch (NumberFormatException ignored) {
            }
        }

        if (!StringUtils2.isEmpty(navigationStyleStr)) {
            try {
                params.navigationStyle = Integer.parseInt(navigationStyleStr);
            } catch (NumberFormatException ignored) {
            }
        }

        if (!StringUtils2.isEmpty(backBarStyleStr)) {
            try {
                params.backBarStyle = Integer.parseInt(backBarStyleStr);
            } catch (NumberFormatException ignored) {
            }
        }

        if (!StringUtils2.isEmpty(progress)) {
            try {
                params.progress = Integer.parseInt(progress);
            } catch (NumberFormatException ignored) {
            }
        }

        if (!StringUtils2.isEmpty(loadinAnim)) {
            try {
                params.loadingAnimation = Integer.parseInt(loadinAnim);
            } catch (NumberFormatException ignored) {
            }
        }

        return params;
    }

    /**
     * 检查URL是否包含任何控制参数
     */
    public static boolean hasUrlParams(String url) {
        if (StringUtils2.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String titleTypeStr = uri.getQueryParameter("titleType");
        String navigationStyleStr = uri.getQueryParameter("navigationStyle");
        String backBarStyleStr = uri.getQueryParameter("backBarStyle");
        String progress = uri.getQueryParameter("progress");
        String loadinAnim = uri.getQueryParameter("loadingAnimation");
        // A present but empty value such as titleType= does not count. A non-numeric value does
        // count, even though parseUrlParams would ignore it.
        return !TextUtils.isEmpty(titleTypeStr) || !TextUtils.isEmpty(navigationStyleStr)
                || !TextUtils.isEmpty(backBarStyleStr) || !TextUtils.isEmpty(progress)
                || !TextUtils.isEmpty(loadinAnim);
    }

    /**
     * 检查navigationStyle是否为1或2
     */
    public static boolean isNavStyleSupported(UrlParams params) {
        // params must not be null. The default navigationStyle of 0 gives false.
        return params.navigationStyle == 1 || params.navigationStyle == 2;
    }
    public static boolean isNavStyleOne(UrlParams params) {
        return params.navigationStyle == 1;
    }

    /**
     * 检查backBarStyle是否为1或2
     */
    public static boolean isBackBarStyleSupported(UrlParams params) {
        // The default 0, which stays when the parameter is absent or does not parse, gives false.
        return params.backBarStyle == 2 || params.backBarStyle == 1;
    }
}
