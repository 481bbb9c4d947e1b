/*
 * Keeps one HttpService built for the current base url and creates service interfaces from it.
 * Every getter rechecks ServiceSetting, so a changed base url takes effect on the next call.
 * HEADERS is installed in each HttpService and reads the token and device ids on every request, so
 * a new token applies without rebuilding anything.
 */
package com.dorrara.fusiondataservice.api;

import android.text.TextUtils;

import com.dorrara.fusiondataservice.config.ServiceSetting;
import com.dorrara.kbnetworklib.config.NetworkSetting;
import com.dorrara.kbnetworklib.network.HttpService;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 按 ServiceSetting 的根地址提供各接口；根地址改变后重新构建。
 * 每个请求在令牌不为空时带请求头 "token"，在设备标识不为空时带 "device_id" 和 "unique_id"。
 */
public class ApiServiceFactory {

    private static String currentBaseUrl;
    private static HttpService httpService;

    /**
     * Headers are added with header(), which replaces any header of the same name already on the
     * request.
     */
    private static final Interceptor HEADERS = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        String token = ServiceSetting.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        if (!TextUtils.isEmpty(NetworkSetting.getDeviceId())) {
            builder.header("device_id", NetworkSetting.getDeviceId());
        }
        if (!TextUtils.isEmpty(NetworkSetting.getUniqueId())) {
            builder.header("unique_id", NetworkSetting.getUniqueId());
        }
        return chain.proceed(builder.build());
    };

    /**
     * Synchronized so that concurrent callers neither build two services nor see currentBaseUrl
     * and httpService out of step. httpService starts as null, so the first call always builds
     * one.
     */
    private static synchronized HttpService getHttpService() {
        String baseUrl = ServiceSetting.getBaseUrl();
        if (httpService == null || !baseUrl.equals(currentBaseUrl)) {
            httpService = new HttpService(baseUrl, HEADERS, null, null);
            currentBaseUrl = baseUrl;
        }
        return httpService;
    }

    /**
     * create is called each time a service is requested; nothing here caches the result.
     */
    public static NewsApiService getNewsService() {
        return getHttpService().create(NewsApiService.class);
    }

    public static UserApiService getUserService() {
        return getHttpService().create(UserApiService.class);
    }

    public static StsApiService getStsApiService() {
        return getHttpService().create(StsApiService.class);
    }
}
