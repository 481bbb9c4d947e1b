/*
 * Builds one OkHttpClient and one Retrofit per instance for a base URL, with a 15 s connect
 * timeout, a 30 s read timeout and Gson conversion. create returns a Retrofit proxy for a service
 * interface.
 */
package com.dorrara.kbnetworklib.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按 baseUrl 构建 Retrofit；三个拦截器可为 null。回调投递到主线程。
 */
public class HttpService {

    /**
     * Posts every Retrofit callback to the main Looper, so HttpCallback hooks run on the main
     * thread.
     */
    private static final Executor MAIN_EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    protected final Retrofit retrofit;

    public HttpService(String baseUrl, Interceptor headers, Interceptor commonParams, Interceptor cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (headers != null) {
            builder.addInterceptor(headers);
        }
        if (commonParams != null) {
            builder.addInterceptor(commonParams);
        }
        if (cache != null) {
            // The cache interceptor is added as a network interceptor. It runs only when a request
            // actually goes to the network, after the two application interceptors, which run in
            // the order they were added.
            builder.addNetworkInterceptor(cache);
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .callbackExecutor(MAIN_EXECUTOR)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
