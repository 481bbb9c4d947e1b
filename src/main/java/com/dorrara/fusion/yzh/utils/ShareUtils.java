/*
 * Builds ShareSDK web-page share parameters from a news item and sends them to the named platform.
 * getShareUrl produces the default link that ShareDialog uses when no explicit link is given.
 */
package com.dorrara.fusion.yzh.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.dorrara.fusiondataservice.config.ServiceSetting;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.kbbaselib.util.StringUtil;

/**
 * 分享：经 ShareSDK 把新闻以网页形式分享到指定平台，结果交给调用方的 listener（可为 null）。
 */
public class ShareUtils {

    /**
     * 分享页地址，在接口根地址下。type 0 为新闻，id 为新闻 ID。
     */
    public static String getShareUrl(int type, long id) {
        // For example, type 0 and id 42 yield the base url followed by "share?type=0&id=42".
        return ServiceSetting.getBaseUrl() + "share?type=" + type + "&id=" + id;
    }

    public static void share(NewsModel news, String platformName, String url, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(news.getTitle());
        // A null or empty description falls back to the title, so the card text is the title when
        // no description exists.
        params.setText(StringUtil.isEmpty(news.getDesc()) ? news.getTitle() : news.getDesc());
        params.setImageUrl(news.getNewsThumb());
        // QQ 取 titleUrl 作为链接，其他平台取 url
        if (QQ.NAME.equals(platformName)) {
            params.setTitleUrl(url);
        } else {
            params.setUrl(url);
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is set before share so that the platform's callbacks reach it.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
