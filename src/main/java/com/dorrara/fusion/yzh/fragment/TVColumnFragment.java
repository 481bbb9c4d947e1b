/*
 * Specialises a shared TV column screen. It is created from a column id, or from an open type and
 * open value with optional extra parameters. Two statistics overrides each run the superclass hook
 * first: one reads a viewed news item's open type and id, the other reads a column's title and
 * category id.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionTVColumnFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class TVColumnFragment extends FusionTVColumnFragment {

    /**
     * Stores the id under "columnId", the key SmallVideoListFragment also uses.
     */
    public static TVColumnFragment newInstance(long columnId){
        TVColumnFragment fragment = new TVColumnFragment();
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    public static TVColumnFragment newInstance(int openType, String openValue){
        TVColumnFragment fragment = new TVColumnFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    public static TVColumnFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        TVColumnFragment fragment = new TVColumnFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The news argument must be non-null, since its open type and id are read right after the
     * superclass call.
     */
    public void onNewsViewStats(NewsModel news){
        super.onNewsViewStats(news);

        Properties properties = new Properties();
        properties.setProperty("open_type",String.valueOf(news.getOpenType()));
        properties.setProperty("id",String.valueOf(news.getId()));
    }

    /**
     * The column argument must be non-null, but a null title becomes the text "null" through
     * String.valueOf rather than throwing; the "id" entry comes from getCatId.
     */
    public void onColumnActiveStats(ColumnModel column){
        super.onColumnActiveStats(column);

        Properties properties = new Properties();
        properties.setProperty("title",String.valueOf(column.getTitle()));
        properties.setProperty("id",String.valueOf(column.getCatId()));
    }
}
