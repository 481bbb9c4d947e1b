/*
 * Specialises a shared tabbed special-topic screen. The factories match those of
 * SpecialListFragment: a special id, or an open type and open value with optional extra
 * parameters. The statistics override runs the superclass hook and then reads the viewed special's
 * id.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.SpecialModel;
import com.dorrara.fusionviewservice.fragment.FusionSpecialTabFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class SpecialTabFragment extends FusionSpecialTabFragment {

    /**
     * The id is stored under "specialId", the key that the list and plain special fragments also
     * use.
     */
    public static SpecialTabFragment newInstance(long specialId){
        SpecialTabFragment fragment = new SpecialTabFragment();
        Bundle args = new Bundle();
        args.putLong("specialId", specialId);
        fragment.setArguments(args);
        return fragment;
    }

    public static SpecialTabFragment newInstance(int openType, String openValue){
        SpecialTabFragment fragment = new SpecialTabFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null otherParams is kept as null in the Bundle rather than rejected.
     */
    public static SpecialTabFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        SpecialTabFragment fragment = new SpecialTabFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The special argument must be non-null, because getId is read from it without a check.
     */
    public void onSpecialViewStats(SpecialModel special){
        super.onSpecialViewStats(special);
        Properties properties = new Properties();
        properties.setProperty("id",String.valueOf(special.getId()));
    }
}
