/*
 * Collection list screen that reuses the shared collection activity and adds only a news-view
 * statistics hook; onCreate just defers to the superclass.
 */
package com.dorrara.fusion.yzh.activity;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.activity.FusionCollectionActivity;

import java.util.Properties;

/**
 * @Description: 收藏夹界面
 */

public class CollectionListActivity extends FusionCollectionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs the base statistics first, then gathers the news item's open type and id as strings
     * into a Properties object.
     */
    @Override
    public void onNewsViewStats(NewsModel news) {
        super.onNewsViewStats(news);
        Properties pro = new Properties();
        pro.setProperty("open_type", String.valueOf(news.getOpenType()));
        pro.setProperty("id", String.valueOf(news.getId()));
    }


}
