/*
 * Specialises a shared short-video screen. Three factory methods store the start-up arguments in
 * the Bundle. Two overrides add the app's share dialog and read the played item for statistics.
 * The dialog is shown only while the inherited news field holds an item.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusion.yzh.dialog.ShareDialog;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionSmallVideoFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class SmallVideoFragment extends FusionSmallVideoFragment {

    /**
     * The "newsId" key used here must match what the superclass reads back from the arguments.
     */
    public static SmallVideoFragment newInstance(long newsId){
        SmallVideoFragment fragment = new SmallVideoFragment();
        Bundle args = new Bundle();
        args.putLong("newsId",newsId);
        fragment.setArguments(args);
        return fragment;
    }

    public static SmallVideoFragment newInstance(int openType, String openValue){
        SmallVideoFragment fragment = new SmallVideoFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    public static SmallVideoFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        SmallVideoFragment fragment = new SmallVideoFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * After the superclass runs, this shows ShareDialog as a child fragment tagged "share"; with
     * news null nothing extra appears.
     */
    public void showShareDialog(){
        super.showShareDialog();
        if(news != null){
            ShareDialog shareDialog = ShareDialog.newInstance(news,0);
            shareDialog.show(getChildFragmentManager(),"share");
        }
    }

    /**
     * The news argument must be non-null, because its open type and id are read without a check.
     */
    public void onVideoPlayStats(NewsModel news){
        super.onVideoPlayStats(news);
        Properties properties = new Properties();
        properties.setProperty("open_type",String.valueOf(news.getOpenType()));
        properties.setProperty("id",String.valueOf(news.getId()));
    }
}
