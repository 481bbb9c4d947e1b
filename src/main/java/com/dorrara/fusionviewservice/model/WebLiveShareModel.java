package com.dorrara.fusionviewservice.model;

/**
 * description：网页 h5_shareData() 返回的分享信息，字段与 JS 桥 share 的参数相同
 */
public class WebLiveShareModel extends WebShareModel {
}
