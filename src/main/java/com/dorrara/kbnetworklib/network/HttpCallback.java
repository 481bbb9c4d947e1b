/*
 * Adapts Retrofit's Callback for HttpResponse-wrapped bodies into two abstract hooks, so
 * subclasses see only the payload or a message with a code.
 */
package com.dorrara.kbnetworklib.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 解开 HttpResponse：code 为 200 时回调 onSuccess(data)，否则回调 onFailMessage(msg, code)；
 * HTTP 错误回调 HTTP 状态码，网络失败回调 -1。回调在主线程执行。
 */
public abstract class HttpCallback<T> implements Callback<HttpResponse<T>> {

    /** 调用方传入的标志，本类只保存不使用 */
    protected final boolean showLoading;

    public HttpCallback(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailMessage(String msg, int code);

    @Override
    public void onResponse(Call<HttpResponse<T>> call, Response<HttpResponse<T>> response) {
        HttpResponse<T> body = response.body();
        // A non-2xx status or an empty body reports the HTTP status message and code, such as 404.
        // Only a parsed body is checked for code 200.
        if (!response.isSuccessful() || body == null) {
            onFailMessage(response.message(), response.code());
        } else if (body.isSuccess()) {
            onSuccess(body.getData());
        } else {
            onFailMessage(body.getMsg(), body.getCode());
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<T>> call, Throwable t) {
        // -1 marks failures with no usable response, such as timeouts. The message may be null.
        onFailMessage(t.getMessage(), -1);
    }
}
