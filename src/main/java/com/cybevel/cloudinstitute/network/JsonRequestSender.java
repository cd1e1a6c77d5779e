/*
 * Sends form-encoded POST requests whose responses are parsed into a JSONObject and passed to one
 * ResponseCallback. JsonPostRequest adds common parameters and a fixed header set. It stores the
 * last Set-Cookie value in the static cookie field, and every later request from any sender sends
 * it back. debug is static as well, so setDebug on one sender changes how parameters are built for
 * all senders.
 */
package com.cybevel.cloudinstitute.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cybevel.analytics.device.DeviceUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.pay.wxpay.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送json请求
 */

public class JsonRequestSender {

    /**
     * One callback per sender, read when a result is delivered. Replacing it while a request is in
     * flight sends that result to the new callback, and with no callback set the result is
     * dropped.
     */
    private ResponseCallback callback;
    private static boolean debug;
    /**
     * Shared by all requests. It is written in parseNetworkResponse and read in getHeaders.
     */
    public static String cookie;

    public void setDebug(boolean debug) {
        JsonRequestSender.debug = debug;
    }

    public void sendRequest(String url, Map<String, String> params){
        Request<JSONObject> jsonObjectRequest = new JsonPostRequest(url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        deliverJsonResponse((JSONObject) response);
                    }
                    public void deliverJsonResponse(JSONObject response) {
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(callback != null){
                    callback.onErrorResponse(volleyError);
                }

            }
        }, params);
        // Replaces the 5-second, no-retry policy set in the constructor. It allows 60 seconds and
        // one retry, and with multiplier 1 the retry's timeout grows to 120 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000,1,1));
        // Queued on the application's request queue, so sendRequest returns at once and results
        // arrive through the callback.
        BaseApplication.getInstance().addRequest(jsonObjectRequest);
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public interface ResponseCallback{
        void onErrorResponse(VolleyError error);
        void onResponse(JSONObject response);
    }

    public static class JsonPostRequest extends Request<JSONObject>{

        private Response.Listener<JSONObject> listener;
        private HashMap<String, String> headers = new HashMap<>();
        private Map<String, String> params;

        public JsonPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener
                errorListener, Map<String, String> params) {
            super(Method.POST, url, errorListener);
            // Common parameters are always merged, overwriting caller entries with the same key.
            // debug selects the HttpParamsMap(boolean) constructor.
            if (params != null) {
                if(debug){
                    params.putAll(new HttpParamsMap(debug));
                } else {
                    params.putAll(new HttpParamsMap());
                }
            } else {
                if(debug) {
                    params = new HttpParamsMap(debug);
                } else {
                    params = new HttpParamsMap();
                }
            }

            this.listener = listener;
            this.params = params;
            // Default policy for direct users of this class. sendRequest overrides it.
            setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }
        @Override
        public String getBodyContentType() {
            // Declares UTF-8, the same charset Volley uses by default when form-encoding
            // getParams() into the body.
            return String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");
        }
        @Override
        public Map<String, String> getHeaders() {
            BaseApplication baseApplication = BaseApplication.getInstance();
            User user = baseApplication.getCurrentUser();
            String cybevel_token = null;
            if(user != null)
                cybevel_token = user.getCybevel_token();
            if(StringUtils2.isEmpty(cybevel_token)){
                cybevel_token = "";
            }
            if (cookie!= null && cookie.length() > 0) {
                headers.put("cookie", cookie);
            }
            UUID uuid = DeviceUtils.getUuid(BaseApplication.getInstance());
            String device_id = "";
            if(uuid !=null) {
                device_id = uuid.toString();
            }
            String key = Md5Utils.md5(device_id);
            headers.put("versionCode", String.valueOf(850));
            headers.put("base_version_name", "4.0");
            headers.put("firstCategoryId",String.valueOf(BaseApplication.getInstance().getFirstCategoryId()));
            headers.put("secondCategoryId",String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
            headers.put("thirdCategoryId",String.valueOf(BaseApplication.getInstance().getThirdCategoryId()));
            headers.put("cybevel_token", cybevel_token);
            headers.put("device_id", device_id);
            headers.put("key", key);
            headers.put("category_id", String.valueOf(BaseApplication.getInstance().getSecondCategoryId()));
            headers.put("appFlag", String.valueOf(2));
            headers.put("applicationId","com.cybevel.ky");
            return headers;
        }
        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // A response without Set-Cookie keeps the previously stored cookie.
                String setCookie = response.headers.get("Set-Cookie");
                if (setCookie != null) {
                    cookie = setCookie;
                }
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                // JSON that is not an object, such as a top-level array, throws JSONException and
                // becomes a ParseError.
                return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders
                        (response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }
        @Override
        protected void deliverResponse(JSONObject response) {
            // Called by Volley's delivery after parsing, on the main thread by default.
            deliverJsonResponse(response);
        }
        protected void deliverJsonResponse(JSONObject response) {
            listener.onResponse(response);
        }
    }
}
