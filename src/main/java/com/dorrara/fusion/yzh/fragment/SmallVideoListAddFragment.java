/*
 * A short-video list variant whose add button opens SmallVideoAddActivity for the column the list
 * holds. Its factories carry only an open type, an open value and optional extra parameters, with
 * no column id argument.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusion.yzh.activity.SmallVideoAddActivity;
import com.dorrara.fusionviewservice.fragment.FusionSmallVideoListAddFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

public class SmallVideoListAddFragment extends FusionSmallVideoListAddFragment {

    public static SmallVideoListAddFragment newInstance(int openType, String openValue){
        SmallVideoListAddFragment fragment = new SmallVideoListAddFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    public static SmallVideoListAddFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        SmallVideoListAddFragment fragment = new SmallVideoListAddFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * columnId is inherited state and is passed as it stands, so the add screen targets whatever
     * column the list holds at the moment of the click.
     */
    public void onAddBtnClicked(){
        startActivity(SmallVideoAddActivity.newIntent(getBaseContext(),columnId));
    }
}
