/*
 * News detail screen opened from a push message, adding only a news-view statistics hook to the
 * shared pushed-news activity.
 */
package com.dorrara.fusion.yzh.activity;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.activity.FusionNewsPushedActivity;

import java.util.Properties;

/**
 * @Description: 推送消息打开资讯详情
 */

public class PushedNewsActivity extends FusionNewsPushedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs the base statistics first, then gathers the item's open type and id as strings.
     */
    @Override
    public void onNewsViewStats(NewsModel news) {
        super.onNewsViewStats(news);
        Properties pro = new Properties();
        pro.setProperty("open_type", String.valueOf(news.getOpenType()));
        pro.setProperty("id", String.valueOf(news.getId()));
    }


}
