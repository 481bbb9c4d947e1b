/*
 * Image-circle screen over FusionImageCircleFragment. Static factories store either a column id,
 * or an open type, value and optional extra parameters, in the argument bundle. The news
 * statistics hook runs the base handling before copying the item's open type and id into a
 * Properties set.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionImageCircleFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class ImageCircleFragment extends FusionImageCircleFragment {

    /**
     * This overload keys the id as "columnId", while the other column screens here use "catId" or
     * "parentId".
     */
    public static ImageCircleFragment newInstance(long columnId) {

        ImageCircleFragment fragment = new ImageCircleFragment();
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }
    public static ImageCircleFragment newInstance(int openType, String openValue) {
        ImageCircleFragment fragment = new ImageCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static ImageCircleFragment newInstance(int openType, String openValue, OtherParamModel otherParam) {
        ImageCircleFragment fragment = new ImageCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * news must be non-null; both numbers are turned into text by String.valueOf, e.g. open type 3
     * becomes "3".
     */
    @Override
    public void onNewsViewStats(NewsModel news) {
        super.onNewsViewStats(news);
        Properties props = new Properties();
        props.setProperty("open_type", String.valueOf(news.getOpenType()));
        props.setProperty("id", String.valueOf(news.getId()));
    }
}
