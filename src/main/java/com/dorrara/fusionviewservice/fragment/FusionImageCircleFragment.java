/*
 * Rebuilds the header carousel of a news list column from the items on screen: after the parent
 * wires its observers, a second observer on the same list data collects every item with a
 * thumbnail and hands them to the parent's banner.
 */
package com.dorrara.fusionviewservice.fragment;

import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.kbbaselib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：图片轮播栏目：栏目中带图的新闻都进入头部轮播图，其下为栏目新闻列表
 */
public class FusionImageCircleFragment extends FusionNewsListFragment {

    @Override
    public void initViewModel() {
        super.initViewModel();
        // 在父类的列表观察者之后运行，此时 newsList 已是当前显示的新闻
        newsViewModel.newsModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<ListData<NewsModel>>() {
            @Override
            public void onChanged(ListData<NewsModel> data) {
                List<NewsModel> images = new ArrayList<>();
                for (NewsModel news : newsList) {
                    if (!StringUtil.isEmpty(news.getNewsThumb())) {
                        images.add(news);
                    }
                }
                // When no item has a thumbnail, the previous sliderNewsList and banner are left as
                // they were rather than cleared; a page of 5 items where 2 have thumbnails gives a
                // 2-image carousel.
                if (!images.isEmpty()) {
                    sliderNewsList = images;
                    refreshBanner();
                }
            }
        });
    }
}
