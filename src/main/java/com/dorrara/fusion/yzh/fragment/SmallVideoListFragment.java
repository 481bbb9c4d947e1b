/*
 * Specialises a shared short-video list. One factory stores a column id, and the other two
 * identify the content by open type, open value and optional extra parameters. The statistics
 * override runs the superclass hook, then reads the viewed item's open type and id.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionSmallVideoListFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class SmallVideoListFragment extends FusionSmallVideoListFragment {

    /**
     * This is the only factory that stores "columnId"; the other two leave it out of the Bundle.
     */
    public static SmallVideoListFragment newInstance(long columnId){
        SmallVideoListFragment fragment = new SmallVideoListFragment();
        Bundle args = new Bundle();
        args.putLong("columnId",columnId);
        fragment.setArguments(args);
        return fragment;
    }

    public static SmallVideoListFragment newInstance(int openType, String openValue){
        SmallVideoListFragment fragment = new SmallVideoListFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * otherParams is stored as a Parcelable and may be null, since Bundle accepts a null value.
     */
    public static SmallVideoListFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        SmallVideoListFragment fragment = new SmallVideoListFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The news argument must be non-null; its open type and id are read right after the superclass
     * call.
     */
    public void onNewsViewStats(NewsModel news){
        super.onNewsViewStats(news);

        Properties properties = new Properties();
        properties.setProperty("open_type",String.valueOf(news.getOpenType()));
        properties.setProperty("id",String.valueOf(news.getId()));
    }
}
