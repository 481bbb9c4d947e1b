/*
 * News list screen over FusionNewsListColumn2Fragment. Factories store either a category id, or an
 * open type, value and extra parameters, as fragment arguments. Two statistics hooks run the base
 * handling before copying fields of a viewed news item or the active column into a Properties set.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionNewsListColumn2Fragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class NewsListColumn2Fragment extends FusionNewsListColumn2Fragment {

    /**
     * Stores catId as a long; the other factories store openType and openValue instead, so a
     * fragment carries one set of keys or the other.
     */
    public static NewsListColumn2Fragment newInstance(long catId) {

        NewsListColumn2Fragment fragment = new NewsListColumn2Fragment();
        Bundle args = new Bundle();
        args.putLong("catId", catId);
        fragment.setArguments(args);
        return fragment;
    }
    public static NewsListColumn2Fragment newInstance(int openType, String openValue) {
        NewsListColumn2Fragment fragment = new NewsListColumn2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewsListColumn2Fragment newInstance(int openType, String openValue, OtherParamModel otherParam) {
        NewsListColumn2Fragment fragment = new NewsListColumn2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * news must be non-null; e.g. an item with open type 2 and id 15 gives open_type "2" and id
     * "15".
     */
    @Override
    public void onNewsViewStats(NewsModel news) {
        super.onNewsViewStats(news);
        Properties props = new Properties();
        props.setProperty("open_type", String.valueOf(news.getOpenType()));
        props.setProperty("id", String.valueOf(news.getId()));
    }

    /**
     * A null title is recorded as the text "null" through String.valueOf.
     */
    @Override
    public void onColumnActiveStats(ColumnModel newsColumn) {
        super.onColumnActiveStats(newsColumn);
        Properties props = new Properties();
        props.setProperty("title", String.valueOf(newsColumn.getTitle()));
        props.setProperty("id", String.valueOf(newsColumn.getCatId()));
    }
}
