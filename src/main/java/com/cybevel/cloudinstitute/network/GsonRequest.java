/*
 * Volley request that merges common parameters into the caller's map and, for GET and non-empty
 * DELETE, appends them to the URL. It sends a fixed set of device, user and category headers.
 * Bodies from URLs in noAuthUrls are AES-decrypted first. The text is read as a CookiesBean
 * envelope to get its code: codes 30020 and 30007 trigger sign-out handling and an error, while
 * every other code yields the text as a String or as a Gson-parsed responseClass. A
 * ResultCallback, if set, sees the decoded text before the code check.
 */
package com.cybevel.cloudinstitute.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.cybevel.analytics.util.AesUtil;
import com.cybevel.analytics.device.DeviceUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.ConfigStore;
import com.cybevel.cloudinstitute.data.CookiesBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.LogoutEvent;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.pay.wxpay.Md5Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Class<T> responseClass;
    private final Response.Listener<T> listener;
    private HashMap<String, String> headers = new HashMap<>();
    private Map<String, String> params;
    /**
     * Endpoints whose response bodies go through AesUtil.decrypt. isNoAuthUrl compares each entry,
     * after stripping its prefix, against the request URL.
     */
    private static String[] noAuthUrls = {ApiEndpoints.testItemsHomePage, ApiEndpoints
            .testItemsQuestionList, ApiEndpoints
            .questionListParse, ApiEndpoints
            .testpaperIndex3, ApiEndpoints.questionList3,
            ApiEndpoints.listParse3
            , ApiEndpoints.everydayQList2,
            ApiEndpoints.extractInfo, ApiEndpoints.practiceList1, ApiEndpoints.testItemsQuestionList,ApiUrls.prepareExamVideoListUrl};
    /**
     * URL as passed in, before any query string is appended. parseNetworkResponse compares it with
     * ApiEndpoints.userInfo.
     */
    private String url;
    public interface ResultCallback{
        void onResult(String result);
    }
    /**
     * Invoked from parseNetworkResponse, so it runs on Volley's worker thread rather than the main
     * thread.
     */
    private ResultCallback callback;

    public void setResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * @param method        请求方法
     * @param url           url地址
     * @param responseClass 用于解析服务器返回的json数据
     * @param params        请求参数
     * @param listener      解析完成的响应内容
     * @param errorListener 服务器响应错误
     */
    public GsonRequest(int method, String url, Class<T> responseClass, Map<String, String> params
            , Response.Listener<T> listener, Response.ErrorListener errorListener) {

        // buildUrl must run inside the super call, before the constructor body. It rewrites the
        // caller's params map in place, and for GET it fixes the query string now, so later
        // changes to params never reach the URL.
        super(method, buildUrl(method, url, params), errorListener);
        if (params != null) {
            // Entries from a new HttpParamsMap are merged only when appKey is absent, and they
            // overwrite caller entries with the same key. buildUrl has already run, so a GET query
            // string does not include entries added here.
            if (!params.containsKey("appKey")) {
                HttpParamsMap httpParamsMap = new HttpParamsMap();
                params.putAll(httpParamsMap);
            }
        } else {
            // With no params, a fresh HttpParamsMap becomes the map that getParams returns.
            params = new HttpParamsMap();
        }

        this.responseClass = responseClass;
        this.params = params;
        this.listener = listener;
        this.url = url;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The same headers map is refilled on every call, so entries from earlier calls remain. A
        // stored Cookie property is sent as Set-Cookie only when it is non-empty.
        ConfigStore configStore = ConfigStore.getInstance(BaseApplication.getInstance());
        String cookie = configStore.getProperty("Cookie");
        BaseApplication baseApplication = BaseApplication.getInstance();
        User user = baseApplication.getCurrentUser();
        String cybevel_token = null;
        if(user != null) {
            cybevel_token = user.getCybevel_token();
        }
        // A missing user or token sends an empty token header rather than leaving the header out.
        if(StringUtils2.isEmpty(cybevel_token)){
            cybevel_token = "";
        }
        if (cookie != null && cookie.length() > 0) {
            headers.put("Set-Cookie", cookie);
        }

        String device_id = DeviceUtils.getDeviceId(BaseApplication.getInstance());
        // key is derived from the device id through Md5Utils.md5, so it is the same for every
        // request from one device.
        String key = Md5Utils.md5(device_id);
        headers.put("cybevel_token", cybevel_token);
        headers.put("device_id", device_id);
        headers.put("key", key);
        headers.put("appFlag", String.valueOf(2));
        headers.put("applicationId", "com.cybevel.ky");
        headers.put("os", String.valueOf(0));
        headers.put("uuid", String.valueOf(DeviceUtils.getDeviceId(BaseApplication.getAppContext())));
        headers.put("versionCode", String.valueOf(850));
        headers.put("base_version_name", "4.0");
        // category_id carries the second-level category id, the same value as secondCategoryId.
        headers.put("category_id", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        headers.put("firstCategoryId",String.valueOf(BaseApplication.getInstance().getFirstCategoryId()));
        headers.put("secondCategoryId",String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        headers.put("thirdCategoryId",String.valueOf(BaseApplication.getInstance().getThirdCategoryId()));
        LogUtils.logInfo("GsonRequest_Category1:"+String.valueOf(BaseApplication.getInstance().getFirstCategoryId()));
        LogUtils.logInfo("GsonRequest_Category2:"+String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
        LogUtils.logInfo("GsonRequest_Category3:"+String.valueOf(BaseApplication.getInstance().getThirdCategoryId()));
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json;
            // getUrl() already carries the query string for GET, and isNoAuthUrl compares that
            // whole text.
            if (isNoAuthUrl(getUrl())) {
                // Encrypted bodies are turned into text with the platform default charset,
                // ignoring the response's declared charset.
                json = AesUtil.decrypt(new String(response.data));
            } else {
                json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            }
            // The callback receives the text even when this request later fails with a sign-out or
            // parse error.
            if(callback!= null)
                callback.onResult(json);
            // This first pass reads only the envelope, to get code and data. A null result, as
            // Gson gives for an empty body, leaves code at 0.
            CookiesBean cookies = gson.fromJson(json,
                    CookiesBean.class);
            int code = 0;
            if (cookies != null)
                code = cookies.getCode();
            boolean result = false;
            if (cookies != null) {
                // Only these two codes count as session failures. A 30007 from the userInfo
                // endpoint is then excused just below.
                if (code == 30020 ||
                        code == 30007) {
                    result = true;
                }
            }
            //userInfo接口返回未登录时不作处理
            if (!StringUtils2.isEmpty(url) && code == 30007 && ApiEndpoints
                            .userInfo.equals(url)) {
                result = false;
            }
            // Both session codes end the same way: user data is cleared, ImManager.logout2 runs,
            // and the request fails with a ParseError whose message is the code, for example
            // "30020". Before that, 30020 posts LogoutEvent, while 30007 shows a toast and opens
            // sign-in.
            if (result) {
                switch (cookies.getCode()) {
                    case 30020:
                        EventBus.getDefault().post(new LogoutEvent());
                        break;
                    case 30007:
                        try {
                            // A failing toast is caught, so sign-in navigation and the logout
                            // calls still run.
                            ToastUtil.show(BaseApplication.getAppContext(), "未登录，请重新登录");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SignInNavigator.startSignIn(BaseApplication.getAppContext());
                        break;
                }
                //清除用户的数据
                BaseApplication.getInstance().logout();
                //退出IM
                ImManager.logout2();
                Exception exception = new Exception(String.valueOf(cookies.getCode()));
                return Response.error(new ParseError(exception));
            }
            // Code 0 also covers a body without a code field. For codes 0 and 20002, String data
            // becomes a VolleyError carrying the code, while other or null data is parsed
            // normally.
            if (code == 20002 || code == 0) {
                if (cookies.getData() != null) {
                    if (cookies.getData() instanceof String) {
                        LogUtils.logVerbose("-------1------>" + getUrl());
                        return Response.error(new VolleyError(String.valueOf(cookies.getCode())));
                    } else {
                        LogUtils.logVerbose("-------2------>" + getUrl());
                        // For String.class the decoded JSON text itself is the result. The
                        // unchecked cast holds because T is String.
                        if (responseClass == String.class) {
                            return (Response<T>) Response.success(json,
                                    HttpHeaderParser.parseCacheHeaders
                                            (response));

                        }
                        return Response.success(gson.fromJson(json,
                                responseClass), HttpHeaderParser.parseCacheHeaders
                                (response));
                    }
                } else {
                    LogUtils.logVerbose("-------3------>" + getUrl());
                    if (responseClass == String.class) {
                        LogUtils.logVerbose("-------4------>" + getUrl());
                        return (Response<T>) Response.success(json,
                                HttpHeaderParser.parseCacheHeaders
                                        (response));
                    } else {
                        LogUtils.logVerbose("-------5------>" + getUrl());
                        return Response.success(gson.fromJson(json,
                                responseClass), HttpHeaderParser.parseCacheHeaders
                                (response));
                    }
                }
            } else {
                // Any other code still succeeds, so callers must inspect the code in the parsed
                // object themselves.
                if(responseClass == String.class){
                    LogUtils.logVerbose("-------6------>" + getUrl());
                    return (Response<T>) Response.success(json, HttpHeaderParser
                            .parseCacheHeaders
                                    (response));
                }else{
                    LogUtils.logVerbose("-------7------>" + getUrl());
                    return Response.success(gson.fromJson(json,
                            responseClass), HttpHeaderParser.parseCacheHeaders
                            (response));
                }
            }
        } catch (Exception e) {
            // Decryption failures, Gson syntax errors and other runtime exceptions all end here as
            // a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Normalizes params through HttpParamsMap in place. Then, for GET, and for DELETE with
     * non-empty params, it appends the encoded query, joining with & when the URL already has ?.
     * For example, GET "a/b?k=v" with a map holding only x=1 gives "a/b?k=v&x=1".
     */
    public static String buildUrl(int method, String url, Map<String, String> params) {
        if (params != null) {
            HttpParamsMap p = new HttpParamsMap();
            p.putAll(params);
            // Clearing and refilling changes the caller's own map, so the constructor then sees
            // the normalized contents. A null map is replaced only locally, and the caller never
            // sees the replacement.
            params.clear();
            params.putAll(p);
        } else {
            params = new HttpParamsMap();
        }

        // GET或DELETE请求时，把参数拼接到URL
        if (method == Method.GET ||
                (method == Method.DELETE && params != null && !params.isEmpty())) {
            url += buildQuery(params, url.indexOf("?") != -1);
        }
        return url;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Volley's default body form-encodes getParams() for POST and PUT.
        return super.getBody();
    }

    /**
     * Keeps the text after ApiEndpoints.urlSeparator, then the text after ApiUrls.baseUrl, and
     * compares the rest exactly with each listed entry stripped the same way. An entry containing
     * neither marker is never matched.
     */
    public static boolean isNoAuthUrl(String url) {
        if (url.contains(ApiEndpoints.urlSeparator)) {
            String[] strs = url.split(ApiEndpoints.urlSeparator);
            if (strs.length > 0)
                url = strs[1];
        }
        if (url.contains(ApiUrls.baseUrl)) {
            String[] strs = url.split(ApiUrls.baseUrl);
            if (strs.length > 0)
                url = strs[1];
        }
        for (int i = 0; i < noAuthUrls.length; i++) {
            if (noAuthUrls[i].contains(ApiEndpoints.urlSeparator)) {
                String[] strs = noAuthUrls[i].split(ApiEndpoints.urlSeparator);
                if (strs.length > 0) {
                    if (strs[1].equals(url)) {
                        return true;
                    }
                } else {
                    if (strs[0].equals(url)) {
                        return true;
                    }
                }
            }
            if (noAuthUrls[i].contains(ApiUrls.baseUrl)) {
                String[] strs = noAuthUrls[i].split(ApiUrls.baseUrl);
                if (strs.length > 0) {
                    if (strs[1].equals(url)) {
                        return true;
                    }
                } else {
                    if (strs[0].equals(url)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts with ? or &, writes key=value& for each entry in map iteration order, then drops the
     * final character. For example, {a=1 b, c=2} with isAppend false gives "?a=1+b&c=2". An empty
     * map gives "", because the lone prefix is dropped.
     */
    public static String buildQuery(Map<String, String> queryParams, boolean isAppend) {
        StringBuilder query = new StringBuilder();
        query.append(isAppend ? "&" : "?");
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            query.append(param.getKey());
            query.append('=');
            try {
                query.append(URLEncoder.encode(param.getValue().toString(), "utf-8"));
            } catch (Exception e) {
                // If encoding throws, for example on a null value, the raw value is appended
                // unencoded, so null becomes "null".
                query.append(String.valueOf(param.getValue()));
            }
            query.append('&');
        }
        return query.substring(0, query.length() - 1).toString();
    }
}
