package com.dorrara.fusiondataservice.config;

/**
 * 接口根地址和登录令牌。根地址须以 "/" 结尾；令牌为 null 或空时请求不带 token 头。
 */
public class ServiceSetting {

    private static volatile String baseUrl = "https://api.example/";
    /**
     * Null until it is set; getToken then falls back to the saved token.
     */
    private static volatile String token;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        ServiceSetting.baseUrl = baseUrl;
    }

    /** After a restart the token saved at login is used until one is set. */
    public static String getToken() {
        return token != null ? token : com.dorrara.fusiondataservice.data.DataPreference.readToken();
    }

    /**
     * Passing null brings back the saved token rather than clearing it.
     */
    public static void setToken(String token) {
        ServiceSetting.token = token;
    }
}
