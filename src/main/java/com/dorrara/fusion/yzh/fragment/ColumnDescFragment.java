/*
 * Column-description screen built on FusionColumnDescFragment. Three static factories pack the
 * launch parameters into the fragment's argument bundle. Two statistics hooks run the base
 * handling, then copy fields of the viewed news item or the active column into a Properties set.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionColumnDescFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class ColumnDescFragment extends FusionColumnDescFragment {
    /**
     * Puts the column id under "catId"; arguments attached with setArguments are restored by the
     * system when the fragment is recreated.
     */
    public static ColumnDescFragment newInstance(long columnId) {

        ColumnDescFragment fragment = new ColumnDescFragment();
        Bundle args = new Bundle();
        args.putLong("catId", columnId);
        fragment.setArguments(args);
        return fragment;
    }
    public static ColumnDescFragment newInstance(int openType, String openValue) {
        ColumnDescFragment fragment = new ColumnDescFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Same as the two-argument form plus otherParam under "otherParams"; a null otherParam is
     * stored as a null entry.
     */
    public static ColumnDescFragment newInstance(int openType, String openValue, OtherParamModel otherParam) {
        ColumnDescFragment fragment = new ColumnDescFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * news must be non-null, since getOpenType() is called on it directly; String.valueOf turns
     * the numbers into text, e.g. id 42 becomes "42".
     */
    @Override
    public void onNewsViewStats(NewsModel news) {
        super.onNewsViewStats(news);
        Properties props = new Properties();
        props.setProperty("open_type", String.valueOf(news.getOpenType()));
        props.setProperty("id", String.valueOf(news.getId()));
    }

    /**
     * String.valueOf maps a null title to the text "null", and never passes null, which
     * Properties.setProperty would reject.
     */
    @Override
    public void onColumnActiveStats(ColumnModel newsColumn) {
        super.onColumnActiveStats(newsColumn);
        Properties props = new Properties();
        props.setProperty("title", String.valueOf(newsColumn.getTitle()));
        props.setProperty("id", String.valueOf(newsColumn.getCatId()));
    }
}
