/*
 * Read-only holder for title, desc, image and url with no setters, so only reflection-based
 * mapping fills it; WebLiveShareModel inherits these fields unchanged.
 */
package com.dorrara.fusionviewservice.model;

/**
 * description：网页 JS 桥 share 的参数：标题、摘要、图片和链接
 */
public class WebShareModel {

    private String title;
    private String desc;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
