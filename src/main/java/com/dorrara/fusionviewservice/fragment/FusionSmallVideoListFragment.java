/*
 * Lists a column's short videos in a two-column grid. columnId comes from openValue. initView (run
 * from onCreateView) sets up the grid and the refresh and load-more handlers, and initViewModel
 * (run from onViewCreated) loads the first page. Refresh passes the first item's orderId in the
 * third argument, and load more passes the last item's in the second. The list observer then
 * prepends, appends or replaces based on the result's list type. Clicking an item opens the small
 * video page and logs a click.
 */
package com.dorrara.fusionviewservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.adpter.FusionSmallVideoAdapter;
import com.dorrara.fusionviewservice.databinding.FragmentFusionSmallVideoListBinding;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.type.OpenType;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;

/**
 * description：栏目的小视频列表（news/video_list），两列，下拉刷新、上拉加载更多，点击打开播放页
 */
public class FusionSmallVideoListFragment extends FusionBaseFragment {

    /**
     * Parsed in onCreate without an empty check; every list request uses it.
     */
    public long columnId;
    public FragmentFusionSmallVideoListBinding mBind;
    public FusionSmallVideoAdapter adapter;
    public NewsViewModel newsViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "columnId" 已由基类放进 openValue
        columnId = StringUtil.stringToLong(openValue);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_small_video_list, container, false);
        initView();
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public void initView() {
        // Starts with no data; contents arrive only through the newsModel observer.
        adapter = new FusionSmallVideoAdapter(getBaseContext(), null);
        mBind.videoList.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        mBind.videoList.setAdapter(adapter);
        mBind.videoList.setOnItemClickListener((parent, itemView, position, viewType) -> {
            // A position that yields no news item is ignored.
            NewsModel news = (NewsModel) parent.getItem(position);
            if (news != null) {
                onVideoItemClicked(news);
            }
        });
        mBind.refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // 加载更多取比最后一条更旧的
        mBind.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // If no last item is returned, the spinner is stopped with no request.
            NewsModel last = adapter.getItem(adapter.getItemCount() - 1);
            if (last != null) {
                // The last item's orderId goes in the second argument and the third stays 0;
                // refresh uses the third slot instead.
                newsViewModel.getSmallVideoList(columnId, last.getOrderId(), 0);
            } else {
                mBind.refreshLayout.finishLoadMore();
            }
        });
    }

    public void initViewModel() {
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(NewsViewModel.class);
        newsViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        // Both spinners are ended whenever a refresh or load-more result is reported, whatever the
        // count.
        newsViewModel.refreshModel.observe(getViewLifecycleOwner(), count -> mBind.refreshLayout.finishRefresh());
        newsViewModel.loadMoreModel.observe(getViewLifecycleOwner(), count -> mBind.refreshLayout.finishLoadMore());
        newsViewModel.newsModel.observe(getViewLifecycleOwner(), listData -> {
            // REFRESH results go to the top, LOADMORE results go to the end, and any other type
            // replaces the whole list.
            switch (listData.getListType()) {
                case REFRESH:
                    // 新的放在最前面
                    adapter.addAll(0, listData.getData());
                    break;
                case LOADMORE:
                    adapter.addAll(listData.getData());
                    break;
                default:
                    adapter.setData(listData.getData());
                    break;
            }
        });
        // First load with both orderId bounds at 0.
        newsViewModel.getSmallVideoList(columnId, 0, 0);
    }

    /**
     * 取比第一条新的；列表为空时重新加载第一页
     */
    public void refresh() {
        // Only the top item's orderId matters: if it is 120, the request asks for items newer than
        // 120, and the REFRESH result is prepended.
        NewsModel first = adapter.getItem(0);
        if (first != null) {
            newsViewModel.getSmallVideoList(columnId, 0, first.getOrderId());
        } else {
            // An empty list reloads from scratch, and the spinner is stopped at once instead of
            // waiting for refreshModel.
            newsViewModel.getSmallVideoList(columnId, 0, 0);
            mBind.refreshLayout.finishRefresh();
        }
    }

    public void onVideoItemClicked(NewsModel news) {
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(news);
        // Opens the small video page with the id as the open value and the whole item as the extra
        // parameter, then logs the click.
        OpenTypeTool.startOpenActivity(OpenType.SMALL_VIDEO.getType(), String.valueOf(news.getId()), otherParamModel);
        onNewsViewStats(news);
    }

    public void onNewsViewStats(NewsModel newsModel) {
        LogHelper.getInstance().statistics(STSTopicType.NEWS, "news_click", String.valueOf(newsModel.getId()));
    }
}
