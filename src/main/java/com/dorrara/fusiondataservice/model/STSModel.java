/*
 * Gson target for temporary credentials to the log service: endpoint, project, log store, an
 * access key pair, a security token and an app id, each mapped from its snake_case JSON key.
 * Getters are read-only, and a missing key yields null.
 */
package com.dorrara.fusiondataservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * 日志服务的临时授权。
 */
public class STSModel {

    private String endpoint;
    private String project;
    @SerializedName("log_store")
    private String logStore;
    @SerializedName("access_key_id")
    private String accessKeyId;
    @SerializedName("access_key_secret")
    private String accessKeySecret;
    @SerializedName("security_token")
    private String securityToken;
    @SerializedName("app_id")
    private String appId;

    public String getEndpoint() {
        return endpoint;
    }

    public String getProject() {
        return project;
    }

    public String getLogStore() {
        return logStore;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getAppId() {
        return appId;
    }
}
