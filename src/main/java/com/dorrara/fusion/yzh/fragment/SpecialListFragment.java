/*
 * Specialises a shared special-topic list. It is created either from a special id or from an open
 * type and open value with optional extra parameters. Its statistics override receives a
 * SpecialModel rather than a news item and reads only its id after the superclass hook.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusiondataservice.model.SpecialModel;
import com.dorrara.fusionviewservice.fragment.FusionSpecialListFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class SpecialListFragment extends FusionSpecialListFragment {

    /**
     * Stores the id under "specialId", the same key SpecialFragment uses for its own special id.
     */
    public static SpecialListFragment newInstance(long specialId){
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putLong("specialId", specialId);
        fragment.setArguments(args);
        return fragment;
    }

    public static SpecialListFragment newInstance(int openType, String openValue){
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * otherParams may be null; Bundle.putParcelable stores the null as it is.
     */
    public static SpecialListFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The special argument must be non-null, since getId is called on it after the superclass
     * call.
     */
    public void onSpecialViewStats(SpecialModel special){
        super.onSpecialViewStats(special);
        Properties properties = new Properties();
        properties.setProperty("id",String.valueOf(special.getId()));
    }
}
