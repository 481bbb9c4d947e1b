/*
 * Tabbed column screen over FusionColumnTabFragment that recolours the base tab bar. Factories
 * fill the argument bundle, and initView lets the base build the views before restyling the tab
 * strip. The column statistics hook copies the active column's title and id into a Properties set
 * after the base handling.
 */
package com.dorrara.fusion.yzh.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusionviewservice.fragment.FusionColumnTabFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class ColumnTabFragment extends FusionColumnTabFragment {

    public static ColumnTabFragment newInstance(long pid) {
        ColumnTabFragment fragment = new ColumnTabFragment();
        Bundle args = new Bundle();
        args.putLong("parentId", pid);
        fragment.setArguments(args);
        return fragment;
    }

    public static ColumnTabFragment newInstance(int openType, String openValue) {
        ColumnTabFragment fragment = new ColumnTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ColumnTabFragment newInstance(int openType, String openValue, OtherParamModel otherParam) {
        ColumnTabFragment fragment = new ColumnTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The base setup runs first and the colours below are applied after it, so they take
     * precedence over any colours it set.
     */
    @Override
    public void initView() {
        super.initView();
        mBind.llTab.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.top_tab_bg));
        mBind.tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        // Normal and selected text colours are both white, so tabs are told apart only by the
        // white indicator, not by text colour.
        mBind.tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
    }

    /**
     * newsColumn must be non-null; a null title is recorded as "null".
     */
    @Override
    public void onColumnActiveStats(ColumnModel newsColumn) {
        super.onColumnActiveStats(newsColumn);
        Properties props = new Properties();
        props.setProperty("title", String.valueOf(newsColumn.getTitle()));
        props.setProperty("id", String.valueOf(newsColumn.getCatId()));
    }
}
