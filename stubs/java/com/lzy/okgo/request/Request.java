// Stand-in for OkGo 3 (com.lzy.okgo): only the members the app calls; requests go through OkHttp 3.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/** Base of GetRequest and PostRequest: url, tag, parameters; execute() runs it on OkHttp and answers on the main thread. */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> urlParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Kept for the builder chain; responses are not cached here. */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    /** Kept for the builder chain; responses are not cached here. */
    @SuppressWarnings("unchecked")
    public R cacheTime(long cacheTime) {
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        urlParams.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        urlParams.put(key, String.valueOf(value));
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest();

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (final RuntimeException e) {
            deliver(callback, Response.<T>error(null, e));
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure is delivered at once; OkGo itself retries a timed-out call, three
                // times by default, before reporting it.
                deliver(callback, Response.<T>error(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Any status outside 200 to 299 ends as an error here, while OkGo errors only on
                // 404 and on 500 and above and converts the rest.
                if (!response.isSuccessful()) {
                    deliver(callback, Response.<T>error(response, new IOException("HTTP " + response.code())));
                    response.close();
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(callback, Response.success(body, response));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(response, t));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
