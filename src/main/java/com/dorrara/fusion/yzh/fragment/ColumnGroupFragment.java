/*
 * Column-group screen over FusionColumnGroupFragment. Static factories put either a parent id or
 * an open type and value into the argument bundle. The column statistics hook runs the base
 * handling and then records the title and category id in a Properties set.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusionviewservice.fragment.FusionColumnGroupFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class ColumnGroupFragment extends FusionColumnGroupFragment {
    /**
     * The parent id goes under "parentId"; arguments attached with setArguments are restored by
     * the system when the fragment is recreated.
     */
    public static ColumnGroupFragment newInstance(long pid) {
        ColumnGroupFragment fragment = new ColumnGroupFragment();
        Bundle args = new Bundle();
        args.putLong("parentId", pid);
        fragment.setArguments(args);
        return fragment;
    }

    public static ColumnGroupFragment newInstance(int openType, String openValue) {
        ColumnGroupFragment fragment = new ColumnGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ColumnGroupFragment newInstance(int openType, String openValue, OtherParamModel otherParam) {
        ColumnGroupFragment fragment = new ColumnGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only delegates, so view setup is exactly the base class's.
     */
    @Override
    public void initView() {
        super.initView();
    }

    /**
     * newsColumn must be non-null; String.valueOf never yields null, so setProperty receives the
     * text "null" for a missing title.
     */
    @Override
    public void onColumnActiveStats(ColumnModel newsColumn) {
        super.onColumnActiveStats(newsColumn);
        Properties props = new Properties();
        props.setProperty("title", String.valueOf(newsColumn.getTitle()));
        props.setProperty("id", String.valueOf(newsColumn.getCatId()));
    }
}
