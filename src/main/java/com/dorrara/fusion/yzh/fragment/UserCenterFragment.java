/*
 * Customises the shared user-center screen. It supplies the menu icons and titles from resources,
 * sets the header background, and routes menu actions to the app's activities. Feedback and one
 * named menu entry need a login; without one they open LoginActivity for a result. That entry's
 * web address comes from stored configuration when there is any, and a fixed fallback address
 * otherwise.
 */
package com.dorrara.fusion.yzh.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusion.yzh.activity.CollectionListActivity;
import com.dorrara.fusion.yzh.activity.FeedbackActivity;
import com.dorrara.fusion.yzh.activity.LoginActivity;
import com.dorrara.fusion.yzh.activity.PushedNewsActivity;
import com.dorrara.fusion.yzh.activity.UserInfoActivity;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusionviewservice.fragment.FusionUserCenterFragment;
import com.dorrara.fusionviewservice.model.MineMenuModel;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.type.OpenTypeTool;

public class UserCenterFragment extends FusionUserCenterFragment {

    /**
     * Unlike the other factories, this one sets no arguments Bundle at all.
     */
    public static UserCenterFragment newInstance(){
        return new UserCenterFragment();
    }

    public static UserCenterFragment newInstance(int openType, String openValue){
        UserCenterFragment fragment = new UserCenterFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    public static UserCenterFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        UserCenterFragment fragment = new UserCenterFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    public void initView(){
        super.initView();

        // getActivity() is used here rather than getBaseContext(), so the fragment must be
        // attached when initView runs.
        mHeadBind.ivUserBg.setImageDrawable(getActivity().getDrawable(R.drawable.image_user_center_top_bg));
    }

    /**
     * The returned TypedArray holds the menu icons; as with any TypedArray, whoever reads it
     * should recycle it afterwards.
     */
    public TypedArray initIconArray(){
        return getResources().obtainTypedArray(R.array.mine_icon);
    }

    public String[] initMenuArray(){
        return getResources().getStringArray(R.array.mine_menu_title);
    }

    /**
     * The entry is matched by exact title text, so changing that title string in resources turns
     * this branch off; getMenuName must not return null.
     */
    public void triggerOtherFunctions(MineMenuModel model){
        if(model.getMenuName().equals("我的问政")){
            if(!DataPreference.hasLogin()){
                startLoginActivity();
            }else{
                // A null readConfig result means no configuration is stored, so the fixed fallback
                // address is opened in its place.
                if(DataPreference.readConfig() != null){
                    OpenTypeTool.startWebActivity(DataPreference.getMyPublishPoliticsBbsUrl());
                }else{
                    OpenTypeTool.startWebActivity("https://board.example/xsboard/#/");
                }
            }
        }
    }

    /**
     * Without a session the user gets the login screen, and feedback is not opened until they try
     * again.
     */
    public void startFeedbackActivity(){
        if(!DataPreference.hasLogin()){
            startLoginActivity();
        }else{
            startActivity(new Intent(getBaseContext(),FeedbackActivity.class));
        }
    }

    /**
     * Unlike the NewsVideoFragment version, this one does not call the superclass method before
     * starting the login screen.
     */
    public void startLoginActivity(){
        // 51: login request code
        startActivityForResult(new Intent(getBaseContext(),LoginActivity.class), LOGIN_REQUEST_CODE);
    }

    public void startUserInfoActivity(){
        startActivity(new Intent(getBaseContext(), UserInfoActivity.class));
    }

    public void startCollectionListActivity(){
        startActivity(new Intent(getBaseContext(), CollectionListActivity.class));
    }

    public void startPushedNewsActivity(){
        startActivity(new Intent(getBaseContext(), PushedNewsActivity.class));
    }
}
