/*
 * Specialises a shared special-topic screen. It is created either from a special id or from an
 * open type and open value with optional extra parameters. Its statistics override runs the
 * superclass hook before reading the viewed news item's open type and id.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionSpecialFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class SpecialFragment extends FusionSpecialFragment {

    /**
     * The id goes under "specialId", a different key from the news and column factories in this
     * package.
     */
    public static SpecialFragment newInstance(long specialId){
        SpecialFragment fragment = new SpecialFragment();
        Bundle args = new Bundle();
        args.putLong("specialId",specialId);
        fragment.setArguments(args);
        return fragment;
    }

    public static SpecialFragment newInstance(int openType, String openValue){
        SpecialFragment fragment = new SpecialFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Extra parameters travel as a Parcelable next to the open type and value; a null otherParams
     * is stored as null.
     */
    public static SpecialFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        SpecialFragment fragment = new SpecialFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The news argument must be non-null, because getOpenType and getId are called on it with no
     * check.
     */
    public void onNewsViewStats(NewsModel news){
        super.onNewsViewStats(news);

        Properties properties = new Properties();
        properties.setProperty("open_type",String.valueOf(news.getOpenType()));
        properties.setProperty("id",String.valueOf(news.getId()));
    }
}
