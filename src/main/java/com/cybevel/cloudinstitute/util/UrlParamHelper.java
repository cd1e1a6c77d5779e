/*
 * Adds the app's standard query parameters to URLs before they are shown in a WebView. Both
 * loadUrlWithParams overloads add a "?" when missing and add the fixed appKey and
 * isEspeciallyVersionCode pairs when absent. They then set category_id to the user's second
 * category id (the three-argument overload skips this when ishome is true) and set uid and userId
 * to the current user id. Finally they load the result into the WebView if one is given and return
 * it. appendParams separately adds arbitrary key/value pairs to a URL.
 */
package com.cybevel.cloudinstitute.util;

import android.webkit.WebView;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 给url补充参数的工具类
 */

public class UrlParamHelper {

    /**
     * 加载URL， 自动增加参数，默认情况下自动替换 分类类别
     *
     * @param parent WebView对象
     * @return 最新URL
     */
    public static String loadUrlWithParams(String url, WebView parent) {
        // User and category ids are read from BaseApplication at call time, so the URL reflects
        // the values held when the page is opened.
        int userId = BaseApplication.getInstance().getUserId();
        String categoryId = "category_id=" + BaseApplication.getInstance().getSecondCategoryId();

        // 用户userId， 用户当前所选择的分科类型
        if (!StringUtils2.isEmpty(url)) {
            if (!url.contains("?")) {
                //没有？，先增加一个？
                url += "?";
            }

            if (!url.contains("appKey=")) {
                // 默认增加 appKey
                url += "&appKey=GSE&isEspeciallyVersionCode=1";
            }

            // The appKey string added above already carries isEspeciallyVersionCode=1, so this
            // check only adds the flag to URLs that had an appKey but not the flag.
            if (!url.contains("isEspeciallyVersionCode")) {
                url += "&isEspeciallyVersionCode=1";
            }

            url = replaceCategoryId(url, categoryId);

            //uid 替换为当前用户 uid变量
            url = replaceUid(url, "uid=" + userId);

            //userId 替换为 当前用户的 userId变量
            url = replaceUserId(url, "userId=" + userId);
        }

        // The WebView load happens whether or not the URL was rewritten; the returned string is ""
        // for a null or empty URL.
        if (parent != null) {
            parent.loadUrl(url);
        }

        if (!StringUtils2.isEmpty(url)) {
            return url;
        }

        return "";
    }

    /**
     * Same steps as the two-argument overload except the category_id rewrite, which runs only when
     * ishome is false, so the home page keeps whatever category the URL already has.
     */
    public static String loadUrlWithParams(String url, boolean ishome, WebView parent) {
        int userId = BaseApplication.getInstance().getUserId();
        String categoryId = "category_id=" + BaseApplication.getInstance().getSecondCategoryId();
        if (!StringUtils2.isEmpty(url)) {
            if (!url.contains("?")) {
                //没有？，先增加一个？
                url += "?";
            }

            if (!url.contains("appKey=")) {
                // 默认增加 appKey
                url += "&appKey=GSE&isEspeciallyVersionCode=1";
            }

            if (!url.contains("isEspeciallyVersionCode")) {
                url += "&isEspeciallyVersionCode=1";
            }

            if(!ishome)
            url = replaceCategoryId(url, categoryId);

            //uid 替换为当前用户 uid变量
            url = replaceUid(url, "uid=" + userId);

            //userId 替换为 当前用户的 userId变量
            url = replaceUserId(url, "userId=" + userId);
        }

        if (parent != null) {
            parent.loadUrl(url);
        }

        if (!StringUtils2.isEmpty(url)) {
            return url;
        }

        return "";
    }

    /**
     * 替换url 里面参数
     *
     * @param url     老URL
     * @param newPar  新参数
     * @return 新 URL
     */
    private static String replaceCategoryId(String url, String newPar) {
        // Matching is by substring, so any entry containing category_id= is replaced by newPar,
        // and newPar is appended when none matched. For example, "a?x=1&category_id=3" with
        // "category_id=9" becomes "a?x=1&category_id=9", and "a?x=1" becomes
        // "a?x=1&category_id=9".
        String indexStr = "category_id=";   // 首先认为是 category_id=数字
        // URLs without "?", or with nothing after it, come back unchanged, since split then yields
        // a single piece.
        String[] demoArray = url.split("\\?");
        if (demoArray.length > 1) {
            String[] parArray = demoArray[1].split("\\&");
            int parSize = parArray.length;
            List<String> newParList = new ArrayList<String>();
            if (parSize > 0) {
                boolean contains = false;
                for (int i = 0; i < parSize; i++) {
                    if (parArray[i].contains(indexStr)) {
                        newParList.add(newPar);
                        contains = true;
                    } else {
                        newParList.add(parArray[i]);
                    }
                }

                if (!contains) {
                    newParList.add(newPar);
                }

                int newSize = newParList.size();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < newSize; i++) {
                    if (i == 0) {
                        builder.append(newParList.get(i));
                    } else {
                        builder.append("&");
                        builder.append(newParList.get(i));
                    }
                }

                url = demoArray[0] + "?" + builder.toString();
            }
        }

        if (!StringUtils2.isEmpty(url)) {
            return url;
        }

        return "";
    }

    /**
     * 替换url 里面参数
     *
     * @param url     老URL
     * @param newPar  新参数
     * @param paramNa 参数名称
     * @return 新 URL
     */
    private static String replaceQueryParam(String url, String newPar, String paramNa) {
        String indexStr = paramNa + "=";
        String[] demoArray = url.split("\\?");
        if (demoArray.length > 1) {
            String[] parArray = demoArray[1].split("\\&");
            int parSize = parArray.length;
            List<String> newParList = new ArrayList<String>();
            if (parSize > 0) {
                boolean contains = false;
                for (int i = 0; i < parSize; i++) {
                    // An entry matching name= that already equals newPar is kept and marks the
                    // parameter present, and a differing one is replaced by newPar. newPar is
                    // appended at the end whenever no entry equalled it exactly. For example,
                    // "a?x=1" with "uid=5" becomes "a?x=1&uid=5", and "a?uid=5" stays "a?uid=5".
                    if (parArray[i].contains(indexStr)) {
                        if (parArray[i].equals(newPar)) {
                            newParList.add(parArray[i]);
                            contains = true;
                        } else {
                            newParList.add(newPar);
                        }
                    } else {
                        newParList.add(parArray[i]);
                    }
                }

                if (!contains) {
                    newParList.add(newPar);
                }

                int newSize = newParList.size();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < newSize; i++) {
                    if (i == 0) {
                        builder.append(newParList.get(i));
                    } else {
                        builder.append("&");
                        builder.append(newParList.get(i));
                    }
                }

                url = demoArray[0] + "?" + builder.toString();
            }
        }

        if (!StringUtils2.isEmpty(url)) {
            return url;
        }

        return "";
    }

    /**
     * 替换uid
     *
     * @param url   老URL
     * @param newPa 新参数
     * @return 新 URL
     */
    private static String replaceUid(String url, String newPa) {
        // This matches on "uid=", which "userId=" does not contain, so the uid and userId rewrites
        // do not touch each other's entries.
        return replaceQueryParam(url, newPa, "uid");
    }

    /**
     * 替换 UserId 替换userId
     *
     * @param url   url
     * @param newPa newPara
     * @return newUrl
     */
    private static String replaceUserId(String url, String newPa) {
        return replaceQueryParam(url, newPa, "userId");
    }

    /**
     * appendParams
     *
     * @param url    url
     * @param params params
     * @return new url
     */
    public static String appendParams(String url, HashMap<String, String> params) {
        String newUrl = "";
        // A null or empty URL gives "" and a null map returns the URL as is. A URL ending in "?"
        // with nothing after it is returned without the parameters.
        if (StringUtils2.isEmpty(url))
            return newUrl;

        if (params == null)
            return url;

        if (url.contains("?")) {
            String[] urlArr = url.split("\\?");
            if (urlArr.length >= 2) {
                newUrl = url + "&";
                Set<String> keySet = params.keySet();
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Empty keys are skipped; a null value is written as the text "null" by string
                    // concatenation.
                    if (StringUtils2.isEmpty(key))
                        continue;

                    // Each pair is written as key=value& in HashMap iteration order with no
                    // encoding, so the result ends in "&" whenever a key was added. For example,
                    // "a?x=1" with {k=v} gives "a?x=1&k=v&".
                    newUrl += key + "=" + params.get(key) + "&";
                }
            } else {
                newUrl = url;
            }
        } else {
            newUrl = url + "?";
            Set<String> keySet = params.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (StringUtils2.isEmpty(key))
                    continue;

                newUrl += key + "=" + params.get(key) + "&";
            }
        }

        return newUrl;
    }
}
