package com.dorrara.fusionviewservice.model;

/**
 * description：网页 JS 桥 share 的参数
 */
public class WebShareModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
