package com.dorrara.fusionviewservice.model;

/**
 * description：网页 h5_shareData() 返回的分享信息；只判断页面是否给出了分享数据，不读取字段
 */
public class WebLiveShareModel {
}
