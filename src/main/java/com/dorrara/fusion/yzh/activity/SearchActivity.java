/*
 * Search screen that restyles the status bar and the search bar before the shared search activity
 * builds its view, and adds a news-view statistics hook.
 */
package com.dorrara.fusion.yzh.activity;

import android.graphics.Color;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.activity.FusionSearchActivity;
import com.dorrara.kbbaselib.util.StatusBarUtil;

import java.util.Properties;

public class SearchActivity extends FusionSearchActivity {

    @Override
    public void initView() {
        // These calls run before super.initView(), so mBind must already be set when initView is
        // entered.
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE);
        mBind.topSeachBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        super.initView();
    }

    @Override
    public void onNewsViewStats(NewsModel news) {
        super.onNewsViewStats(news);
        Properties pro = new Properties();
        pro.setProperty("open_type", String.valueOf(news.getOpenType()));
        pro.setProperty("id", String.valueOf(news.getId()));
    }


}
