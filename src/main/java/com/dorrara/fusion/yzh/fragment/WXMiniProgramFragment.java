/*
 * Opens a WeChat mini program described by the inherited wxObject string, then closes the hosting
 * activity. The string is parsed as JSON, and its userName and path fields fill the ShareSDK
 * parameters sent through the Wechat platform. An empty string does nothing and leaves the
 * activity open. A parse failure or a missing field is printed and still closes the activity.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorrara.fusionviewservice.fragment.FusionWXMiniProgramFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import org.json.JSONException;
import org.json.JSONObject;

public class WXMiniProgramFragment extends FusionWXMiniProgramFragment {
    public static WXMiniProgramFragment newInstance(int openType, String openValue){
        WXMiniProgramFragment fragment = new WXMiniProgramFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    public static WXMiniProgramFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        WXMiniProgramFragment fragment = new WXMiniProgramFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    public void openWXMiniProgram(){
        super.openWXMiniProgram();

        // TextUtils.isEmpty is true for both null and a zero-length string, so either case skips
        // the launch and the activity stays open.
        if(!TextUtils.isEmpty(wxObject)){
            JSONObject object;
            try{
                object = new JSONObject(wxObject);
                Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams wxParams = new Platform.ShareParams();
                // getString throws JSONException when "userName" is absent, which jumps to the
                // catch block before anything is sent.
                wxParams.setWxUserName(object.getString("userName"));
                // share type 12: open the mini program
                wxParams.setShareType(Platform.OPEN_WXMINIPROGRAM);
                wxParams.setWxPath(object.getString("path"));
                // The request is handed to ShareSDK, and the activity is finished right after,
                // whatever WeChat does with it.
                wxPlatform.share(wxParams);
                getActivity().finish();
            }catch (JSONException e){
                e.printStackTrace();
                // Finishing here too means a bad wxObject closes the screen instead of leaving it
                // blank.
                getActivity().finish();
            }
        }
    }
}
