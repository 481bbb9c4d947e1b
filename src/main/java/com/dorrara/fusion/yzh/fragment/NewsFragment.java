/*
 * Article detail screen over FusionNewsFragment that adds this app's sharing, commenting and login
 * flow. Share actions first run the base handling; then, if an article is loaded, they send a
 * share link through ShareUtils to a WeChat friend or to Moments, or open ShareDialog. Opening the
 * comment list requires login, and the login screen is launched for a result. initView restyles
 * two section headers, and the statistics hook copies the article's open type and id into a
 * Properties set.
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
import com.dorrara.fusionviewservice.fragment.FusionNewsFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

import java.util.Properties;

public class NewsFragment extends FusionNewsFragment {

    /**
     * The article id is stored under "newsId"; the other factories store an open type and value
     * instead.
     */
    public static NewsFragment newInstance(long newsId) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putLong("newsId", newsId);
        fragment.setArguments(args);
        return fragment;
    }

    public static NewsFragment newInstance(int openType, String openValue) {

        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewsFragment newInstance(int openType, String openValue, OtherParamModel otherParam) {

        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createOptionsMenu(Menu menu) {
        if (menu != null) {
            // The share entry always shows as an action-bar icon instead of going into the
            // overflow menu.
            menu.add(R.string.share).setIcon(R.drawable.icon_share_gray).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Context.getDrawable(int) needs API level 21 or later; the indicator is placed at the
        // start edge, which is the left in left-to-right layouts.
        mBind.tvRelevantNews.setCompoundDrawablesRelativeWithIntrinsicBounds(getBaseContext().getDrawable(R.drawable.shape_section_indicator), null, null, null);
        mBind.commentBar.setCompoundDrawablesRelativeWithIntrinsicBounds(getBaseContext().getDrawable(R.drawable.shape_section_indicator), null, null, null);
    }

    @Override
    public void shareWeChat() {
        super.shareWeChat();
        Log.e("share wechat", "share wechat");
        // Without a loaded article there is no id for the link, so nothing is shared.
        if (news != null) {
            String link = ShareUtils.getShareUrl(0, news.getId());
            ShareUtils.share(news, Wechat.NAME, link, null);
        }
    }

    @Override
    public void shareMoment() {
        super.shareMoment();
        Log.e("share moment", "share moment");
        if (news != null) {
            String link = ShareUtils.getShareUrl(0, news.getId());
            ShareUtils.share(news, WechatMoments.NAME, link, null);
        }
    }

    @Override
    public void shareMore() {
        super.shareMore();
        Log.e("share more", "share more");
        if (news != null){
            ShareDialog dialog = ShareDialog.newInstance(news, 0);
            dialog.show(getChildFragmentManager(), "share");
        }
    }

    @Override
    public void onCommentListClicked() {
        // Comments need a signed-in user; otherwise the login screen opens and the comment list is
        // not shown.
        if (!DataPreference.hasLogin()) {
            startLoginActivity();
            return;
        }
        // Defaults to 0 when no article is loaded, e.g. news == null opens the comment list with
        // id 0.
        long newsId = 0;
        if (news != null) {
            newsId = news.getId();
        }
        startActivity(CommentListActivity.newIntent(getBaseContext(), newsId));
    }

    @Override
    public void onNewsViewStats(NewsModel news) {
        super.onNewsViewStats(news);
        Properties props = new Properties();
        props.setProperty("open_type", String.valueOf(news.getOpenType()));
        props.setProperty("id", String.valueOf(news.getId()));
    }

    /**
     * After the base handling, LoginActivity is started with request code 51, which comes back as
     * requestCode in onActivityResult.
     */
    @Override
    public void startLoginActivity() {
        super.startLoginActivity();
        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
        startActivityForResult(intent, 51);
    }

}
