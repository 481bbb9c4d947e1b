/*
 * Column-grid screen over FusionColumnGridFragment. Static factories store launch parameters in
 * the argument bundle, and the column statistics hook runs the base handling before copying the
 * column's title and category id into a Properties set.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusionviewservice.fragment.FusionColumnGridFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class ColumnGridFragment extends FusionColumnGridFragment {

    /**
     * Unlike the other factories, this one stores pid as a long under "openValue", so that key's
     * type depends on which factory created the fragment; Bundle.getString returns null for a long
     * entry.
     */
    public static ColumnGridFragment newInstance(long pid, int openType) {
        ColumnGridFragment fragment = new ColumnGridFragment();
        Bundle args = new Bundle();
        args.putLong("openValue", pid);
        args.putInt("openType", openType);
        fragment.setArguments(args);
        return fragment;
    }

    public static ColumnGridFragment newInstance(int openType, String openValue) {
        ColumnGridFragment fragment = new ColumnGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ColumnGridFragment newInstance(int openType, String openValue, OtherParamModel otherParam) {
        ColumnGridFragment fragment = new ColumnGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * newsColumn must be non-null; a null title becomes the text "null" through String.valueOf.
     */
    @Override
    public void onColumnActiveStats(ColumnModel newsColumn) {
        super.onColumnActiveStats(newsColumn);
        Properties props = new Properties();
        props.setProperty("title", String.valueOf(newsColumn.getTitle()));
        props.setProperty("id", String.valueOf(newsColumn.getCatId()));
    }
}
