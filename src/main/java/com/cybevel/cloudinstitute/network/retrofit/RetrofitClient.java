/*
 * Builds Retrofit instances that return RxJava 2 Observables, parse JSON with a lenient Gson and
 * run on OkHttp. getInstance returns one shared RetrofitClient, created lazily by the holder
 * class. Each buildRetrofit call makes a new OkHttp client with a response-rewriting interceptor,
 * body-level logging, and TLS that uses the platform's default trust store. The interceptor reads
 * every response body fully into memory and marks the response as reusable by caches for ten
 * seconds.
 */
package com.cybevel.cloudinstitute.network.retrofit;

import android.util.Log;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * 改写响应的缓存头
     */
    private static final Interceptor cacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            chain.request();

            System.nanoTime();

            // The request goes on unchanged; only the response is rewritten.
            Response response = chain.proceed(chain.request());

                System.nanoTime();

                MediaType mediaType = response.body().contentType();
                // string() reads the whole body and closes it, so the response must be rebuilt
                // below from the saved text before it is returned.
                String content = response.body().string();


                return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")


                    .header("Cache-Control", "public, max-age=10")


                    .body(ResponseBody.create(mediaType, content))
                    .build();

        }
    };

    /**
     * INSTANCE is created when SingletonHolder is first initialised, on the first getInstance
     * call, and JVM class initialisation makes that creation happen only once across threads.
     */
    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RetrofitClient() {


    }

    /**
     * Each call builds a new OkHttp client and Retrofit, each with its own connection pool, so
     * keep the result for a base URL rather than rebuilding it per request.
     */
    public Retrofit buildRetrofit(String baseUrl) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("HttpLoggingInterceptor", message);
            }
        });

        OkHttpClientFactory okHttpClientFactory = new OkHttpClientFactory();
        // BODY level writes the headers and full bodies of requests and responses to logcat.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        // A lenient Gson accepts some malformed JSON, such as unquoted names, instead of failing
        // the call.
        Retrofit heep = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
            .client(okHttpClientFactory.createOkHttpClient(httpLoggingInterceptor))
            .build();
        return heep;
    }


    private static class SingletonHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    /**
     * A non-static inner class, so each instance belongs to a RetrofitClient;
     * createSslSocketFactory fills mTrustManager as a side effect.
     */
    public class OkHttpClientFactory {
        private X509TrustManager mTrustManager;

        public OkHttpClientFactory() {
        }

        /**
         * 创建ssl socket工厂
         */
        private SSLSocketFactory createSslSocketFactory() {
            SSLSocketFactory ssfFactory = null;
            try {
                // 使用系统默认的信任管理器校验证书
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                trustManagerFactory.init((KeyStore) null);
                // The cast throws ClassCastException if the first trust manager is not an
                // X509TrustManager, and the catch below absorbs it.
                mTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, new TrustManager[]{mTrustManager}, new SecureRandom());
                // 创建SSLSocketFactory
                ssfFactory = sc.getSocketFactory();
            } catch (Exception e) {
                // After any failure the method returns null, and mTrustManager may still be null.
                e.printStackTrace();
            }

            return ssfFactory;
        }

        /**
         * 创建OkHttpClient并支持https操作
         *
         * @param httpLoggingInterceptor a httpLoggingInterceptor
         * @return OkHttpClient
         */
        public OkHttpClient createOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {

            OkHttpClient.Builder okHttpCLientBuilder = new OkHttpClient.Builder();
            // Interceptors run in the order added, so the logging interceptor sees the server's
            // original cache headers, before the cache interceptor rewrites them.
            okHttpCLientBuilder.addInterceptor(cacheControlInterceptor).addInterceptor(httpLoggingInterceptor);
            // Java evaluates arguments left to right, so createSslSocketFactory sets mTrustManager
            // before it is read here; OkHttp rejects a null for either argument.
            okHttpCLientBuilder.sslSocketFactory(createSslSocketFactory(), mTrustManager);

            return okHttpCLientBuilder.build();
        }
    }
}
