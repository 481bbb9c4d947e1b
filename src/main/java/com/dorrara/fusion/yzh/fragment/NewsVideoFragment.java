/*
 * Adds an app layer to a shared news video screen. The factory methods pack the start-up arguments
 * into the fragment's Bundle, and the overrides hook the share, comment and login actions. Share
 * overrides call the superclass version first, then act on the inherited news field, and do
 * nothing more while it is null. Opening comments needs a login: without a session the user is
 * sent to LoginActivity for a result instead.
 */
package com.dorrara.fusion.yzh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusion.yzh.activity.CommentListActivity;
import com.dorrara.fusion.yzh.activity.LoginActivity;
import com.dorrara.fusion.yzh.dialog.ShareDialog;
import com.dorrara.fusion.yzh.utils.ShareUtils;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionVideoFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class NewsVideoFragment extends FusionVideoFragment {

    /**
     * Identifies the item by news id alone, under the "newsId" key; whatever reads the arguments
     * must use that same key.
     */
    public static NewsVideoFragment newInstance(long newsId){
        NewsVideoFragment fragment = new NewsVideoFragment();
        Bundle args = new Bundle();
        args.putLong("newsId",newsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Identifies the content by an open-type and open-value pair instead, so no "newsId" entry is
     * stored in this case.
     */
    public static NewsVideoFragment newInstance(int openType, String openValue){
        NewsVideoFragment fragment = new NewsVideoFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument form plus extra parameters; Bundle.putParcelable stores null as
     * well, so otherParams may be null here.
     */
    public static NewsVideoFragment newInstance(int openType, String openValue, OtherParamModel otherParams){
        NewsVideoFragment fragment = new NewsVideoFragment();
        Bundle args = new Bundle();
        args.putInt("openType",openType);
        args.putString("openValue",openValue);
        args.putParcelable("otherParams",otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.add(R.string.share)
                    .setIcon(R.drawable.icon_share_gray)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public void initView() {
        // The superclass must build mBind first, because the two section labels below are reached
        // through it.
        super.initView();

        // The relative variant puts the indicator on the start side, which is the left in
        // left-to-right layouts, and clears the other three sides.
        mBind.tvRelevantNews.setCompoundDrawablesRelativeWithIntrinsicBounds(getBaseContext().getDrawable(R.drawable.shape_section_indicator),null,null,null);
        mBind.commentBar.setCompoundDrawablesRelativeWithIntrinsicBounds(getBaseContext().getDrawable(R.drawable.shape_section_indicator),null,null,null);
    }

    public void shareWeChat(){
        super.shareWeChat();

        Log.e("share wechat","share wechat");


        // With no loaded news item there is no id to build the link from, so nothing is shared.
        if(news != null){
            String url = ShareUtils.getShareUrl(0,news.getId());
            ShareUtils.share(news,Wechat.NAME,url,null);
        }
    }

    public void shareMoment(){
        super.shareMoment();
        if(news != null){
            String url = ShareUtils.getShareUrl(0,news.getId());
            ShareUtils.share(news, WechatMoments.NAME,url,null);
        }
    }

    public void shareMore(){
        super.shareMore();
        if(news != null){
            ShareDialog shareDialog = ShareDialog.newInstance(news,0);
            shareDialog.show(getChildFragmentManager(),"share");
        }
    }

    /**
     * The login check comes first and returns early, so the comment list never opens for a user
     * without a session.
     */
    public void onCommentListClicked(){
        if(!DataPreference.hasLogin()){
            startLoginActivity();
            return;
        }

        // Falls back to id 0 when news is null; for example, with news still null the
        // CommentListActivity intent carries 0 rather than failing.
        long id = 0l;
        if(news != null) {
            id = news.getId();
        }
        startActivity(CommentListActivity.newIntent(getBaseContext(),id));
    }

    /**
     * The news argument must be non-null, since its open type and id are read right after the
     * superclass call.
     */
    public void onVideoPlayStats(NewsModel news){
        super.onVideoPlayStats(news);
        Properties properties = new Properties();
        properties.setProperty("open_type",String.valueOf(news.getOpenType()));
        properties.setProperty("id",String.valueOf(news.getId()));
    }

    /**
     * Runs the superclass hook first, then opens LoginActivity for a result, so the reply comes
     * back to this fragment.
     */
    public void startLoginActivity(){
        super.startLoginActivity();
        // 51: login request code
        startActivityForResult(new Intent(getBaseContext(),LoginActivity.class), 51);
    }
}
