/*
 * Small video list shown as a bottom tab, with its title bar visible. A share click on any item
 * stores that item in news and calls showShareDialog. That method sends a share count to
 * StatsViewModel and logs a share event, and subclasses override it to open the share panel.
 */
package com.dorrara.fusionviewservice.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.StatsViewModel;

/**
 * description：带标题栏的小视频页（底部栏目），列表每条可分享；news 为最近点了分享的一条
 */
public class FusionNewSmallVideoFragment extends FusionSmallVideoListFragment {

    /**
     * Null until the first share click; the listener sets it before calling showShareDialog, so
     * overrides can read it there.
     */
    public NewsModel news;
    public StatsViewModel statsViewModel;

    @Override
    public void initView() {
        super.initView();
        mBind.tvTitle.setVisibility(View.VISIBLE);
        adapter.setShareListener(item -> {
            news = item;
            showShareDialog(item);
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Created in initViewModel, after initView has installed the share listener;
        // showShareDialog needs it non-null when a click arrives.
        statsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(StatsViewModel.class);
    }

    /**
     * 记一次分享；分享面板由子类显示
     */
    public void showShareDialog(NewsModel news) {
        // Both the server share count and the local statistics event are sent on each click,
        // before any panel opens.
        statsViewModel.newsShareAdd(news.getId());
        LogHelper.getInstance().statistics(STSTopicType.SHARE, "news_share_forward_click", String.valueOf(news.getId()));
    }
}
