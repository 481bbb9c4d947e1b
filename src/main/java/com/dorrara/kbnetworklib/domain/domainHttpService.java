/*
 * Subclass of HttpService whose constructor forwards a base URL and header, common-parameter and
 * cache OkHttp interceptors unchanged to the parent.
 */
package com.dorrara.kbnetworklib.domain;

import com.dorrara.kbnetworklib.network.HttpService;

import okhttp3.Interceptor;

public class domainHttpService extends HttpService {
    public domainHttpService(String baseUrl, Interceptor headers, Interceptor commonParams, Interceptor cache) {
        super(baseUrl, headers, commonParams, cache);
    }

    public static domainHttpService createInstance(String baseUrl){
        return new domainHttpService("https://api.example/", null, null, null);
    }


}
