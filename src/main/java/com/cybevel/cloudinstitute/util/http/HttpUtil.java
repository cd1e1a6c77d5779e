/*
 * Wraps Volley so that get, post and delete all go through request. request merges the caller's
 * parameters with the HttpParamsMap defaults and takes the Gson target type from the callback's
 * generic superclass. When there is no connection it fails at once; otherwise it queues a
 * GsonRequest on the application's shared queue. requestWithTag follows the same path, always
 * merges the defaults, and can tag the request so that cancelRequest can drop it later. Callbacks
 * get onResponse or onErrorResponse followed by onAfter, and the raw response text is delivered
 * separately through onStringResponse.
 */
package com.cybevel.cloudinstitute.util.http;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.NetworkUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

public class HttpUtil {

    public static <T> void get(String url, HashMap params, HttpCallback<T> callback) {
        request(Request.Method.GET, url, params, callback);
    }

    public static <T> void post(String url, HashMap params, HttpCallback<T> callback) {
        request(Request.Method.POST, url, params, callback);
    }

    public static <T> void delete(String url, HashMap params, HttpCallback<T> callback) {
        request(Request.Method.DELETE, url, params, callback);
    }

    /**
     * The raw params map is changed in place, so the caller's own map ends up holding the merged
     * set.
     */
    public static <T> void request(final int method, final String url, HashMap params, final HttpCallback<T> callback) {
        if (params != null) {
            // A present appKey is taken to mean the defaults are already merged. The defaults are
            // built first and the caller's entries are put over them, so the caller's values win.
            // For example, {"page":"2","version":"5"} gives the full default set with version "5"
            // and page "2".
            if (!params.containsKey("appKey")) {
                HttpParamsMap param = new HttpParamsMap();
                param.putAll(params);
                params.clear();
                params.putAll(param);
            }
        } else {
            params = new HttpParamsMap();
        }

        final HashMap<String, String> finalParams = params;

        RequestQueue queue = BaseApplication.getRequestQueue();
        Type mType;
        if (callback != null) {
            // An anonymous subclass such as new HttpCallback<Foo>(){} has HttpCallback<Foo> as its
            // superclass, so argument 0 is Foo. A subclass whose superclass carries no type
            // argument reaches the throw.
            Type superclass = callback.getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                mType = (((ParameterizedType) superclass).getActualTypeArguments())[0];
            } else {
                throw new RuntimeException("CallBack<T>,T要明确，谢谢");
            }
        } else {
            // With no callback, the response is parsed as a String.
            mType = String.class;
        }

        // The type check runs first, so an unparameterized callback throws even when offline. When
        // offline, nothing is queued, and onErrorResponse(null) then onAfter run straight away on
        // the calling thread.
        if (!NetworkUtils.isConnected()) {
            if (callback != null) {
                callback.onErrorResponse(null);
                callback.onAfter();
            }
            return;
        }

        GsonRequest<T> request = new GsonRequest<>(method, url, (Class<T>) mType, finalParams, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // If the callback throws, it gets onErrorResponse(null) and onAfter is skipped; a
                // throw from that call is caught and printed.
                try {
                    if (callback != null) {
                        callback.onResponse(response);
                        callback.onAfter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        try {
                            callback.onErrorResponse(null);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If the callback throws, onErrorResponse is called again with the same error and
                // onAfter is skipped; a throw from that second call is caught and printed.
                try {
                    if (callback != null) {
                        callback.onErrorResponse(error);
                        callback.onAfter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        try {
                            callback.onErrorResponse(error);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    LogUtils.logInfo("HttpUtil走了VolleyError的方法：");
                }
            }
        });
        request.setResultCallback(new GsonRequest.ResultCallback() {
            @Override
            public void onResult(String result) {
                if (callback != null) {
                    callback.onStringResponse(result);
                }
            }
        });
        // 50000 ms timeout with 0 retries, so each request is sent once.
        request.setRetryPolicy(new DefaultRetryPolicy(50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    public static <T> void postWithTag(final String url, HashMap params, String tag, final HttpCallback<T> callback) {
        requestWithTag(Request.Method.POST, url, params, tag, callback);
    }

    /**
     * Unlike request, this always merges the defaults over nothing, and its listeners catch no
     * exception thrown by the callback.
     */
    public static <T> void requestWithTag(final int method, final String url, HashMap params, String tag, final HttpCallback<T> callback) {
        if (params != null) {
            HttpParamsMap param = new HttpParamsMap();
            param.putAll(params);
            params.clear();
            params.putAll(param);
        } else {
            params = new HttpParamsMap();
        }

        final HashMap<String, String> finalParams = params;

        RequestQueue queue = BaseApplication.getRequestQueue();
        Type mType;
        if (callback != null) {
            Type superclass = callback.getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                mType = (((ParameterizedType) superclass).getActualTypeArguments())[0];
            } else {
                throw new RuntimeException("CallBack<T>,T要明确，谢谢");
            }
        } else {
            mType = String.class;
        }

        if (!NetworkUtils.isConnected()) {
            if (callback != null) {
                callback.onErrorResponse(null);
                callback.onAfter();
            }
            return;
        }

        GsonRequest<T> request = new GsonRequest<>(method, url, (Class<T>) mType, finalParams, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (callback != null) {
                    callback.onResponse(response);
                    callback.onAfter();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                    callback.onAfter();
                }
            }
        });
        request.setResultCallback(new GsonRequest.ResultCallback() {
            @Override
            public void onResult(String result) {
                if (callback != null) {
                    callback.onStringResponse(result);
                }
            }
        });

        request.setRetryPolicy(createRetryPolicy());
        // A tag is attached only when StringUtils2 reports it as non-empty, so untagged requests
        // cannot be cancelled by tag.
        if (!StringUtils2.isEmpty(tag)) {
            request.setTag(tag);
        }
        queue.add(request);
    }

    /**
     * The tag is passed as an Object to the application's cancelRequests.
     */
    public static void cancelRequest(String tag) {
        BaseApplication.getInstance().cancelRequests((Object) tag);
    }

    /**
     * Returns true only when the error's cause has the message "30020" or "30007". A null error, a
     * missing cause or a null message gives false.
     */
    public static boolean isAuthError(VolleyError error) {

        if (error == null) {
            return false;
        }

        String errorCode = "";
        if (error.getCause() != null) {
            errorCode = error.getCause().getMessage();
        }

        return errorCode != null && (TextUtils.equals("30020", errorCode)
                || TextUtils.equals("30007", errorCode));
    }

    /**
     * Same policy as the one request builds inline: 50000 ms and no retries.
     */
    private static DefaultRetryPolicy createRetryPolicy() {
        return new DefaultRetryPolicy(50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    public static class HttpCallbackBase<T> {
    }

    /**
     * onAfter runs after onResponse or onErrorResponse has returned normally; it does nothing
     * unless overridden.
     */
    public abstract static class HttpCallback<T> extends HttpCallbackBase<T> {
        public void onAfter(){}

        public abstract void onErrorResponse(VolleyError volleyError);

        public abstract void onResponse(T response);

        /**
         * Receives the unparsed response text from GsonRequest's result callback; it does nothing
         * unless overridden.
         */
        public void onStringResponse(String response) {
        }
    }

    /**
     * Another name for HttpCallback.
     */
    public abstract static class OnHttpCallBack<T> extends HttpCallback<T> {
    }
}
