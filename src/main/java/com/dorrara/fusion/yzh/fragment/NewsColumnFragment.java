/*
 * News-column screen over FusionNewsColumnFragment. Factories store either a category id, or an
 * open type, value and extra parameters, as fragment arguments. Two overrides keep the base
 * behaviour for logo loading and header setup. Two statistics hooks run the base handling before
 * copying fields of the viewed news item or the active column into Properties sets.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionNewsColumnFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class NewsColumnFragment extends FusionNewsColumnFragment {

    /**
     * The category id is stored under "catId" in the argument bundle, which the system keeps
     * across fragment recreation.
     */
    public static NewsColumnFragment newInstance(long catId) {
        NewsColumnFragment fragment = new NewsColumnFragment();
        Bundle args = new Bundle();
        args.putLong("catId", catId);
        fragment.setArguments(args);
        return fragment;
    }
    public static NewsColumnFragment newInstance(int openType, String openValue) {
        NewsColumnFragment fragment = new NewsColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static NewsColumnFragment newInstance(int openType, String openValue, OtherParamModel otherParam) {
        NewsColumnFragment fragment = new NewsColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * This method and initHeadView only delegate, leaving the base behaviour unchanged.
     */
    @Override
    public void onLoadColumnMatrixLogo() {
        super.onLoadColumnMatrixLogo();
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
    }

    /**
     * news must be non-null, since its getters are called directly.
     */
    @Override
    public void onNewsViewStats(NewsModel news) {
        super.onNewsViewStats(news);
        Properties props = new Properties();
        props.setProperty("open_type", String.valueOf(news.getOpenType()));
        props.setProperty("id", String.valueOf(news.getId()));
    }

    /**
     * A null title is recorded as the text "null", as String.valueOf never returns null.
     */
    @Override
    public void onColumnActiveStats(ColumnModel newsColumn) {
        super.onColumnActiveStats(newsColumn);
        Properties props = new Properties();
        props.setProperty("title", String.valueOf(newsColumn.getTitle()));
        props.setProperty("id", String.valueOf(newsColumn.getCatId()));
    }
}
