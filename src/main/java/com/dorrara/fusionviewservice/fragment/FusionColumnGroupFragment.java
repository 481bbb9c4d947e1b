/*
 * Shows each sub-column of one parent column as a group of news with a "more" entry. The order of
 * setup matters. onCreate turns openValue into parentId, and onCreateView builds mBind and the
 * adapter through initView. onViewCreated then runs initViewModel, which observes with the view
 * lifecycle and ends with the first loadData. Pull to refresh calls loadData again, and any
 * refreshModel emission ends the refresh. Subclasses override initView, loadData and showColumns,
 * and share newsClicked, columnClicked, the praise flow and the statistics.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.viewmodel.ColumnViewModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.adpter.FusionWHPartyNewsAdapter;
import com.dorrara.fusionviewservice.databinding.FragmentFusionRefreshListBinding;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;

import java.util.List;

/**
 * description：栏目组：父栏目（parentId / openValue）下的每个子栏目一组，显示栏目名、几条新闻和“更多”
 * （cat/getCatsAndNews）。点新闻打开新闻，“更多”打开该子栏目。
 */
public class FusionColumnGroupFragment extends FusionBaseFragment {

    public FragmentFusionRefreshListBinding mBind;
    public ColumnViewModel columnViewModel;
    public PraiseViewModel praiseViewModel;
    public FusionWHPartyNewsAdapter adapter;
    /**
     * Stays 0 when openValue is empty.
     */
    public long parentId = 0L;
    /** 正在点赞的新闻，点赞成功后翻转它的点赞状态 */
    public NewsModel praiseNews;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point openValue already holds any id found under the base's argument keys.
        if (!StringUtil.isEmpty(openValue)) {
            parentId = StringUtil.stringToLong(openValue);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mBind must exist before getRoot; subclasses that use mBind call super.initView first.
        initView();
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because the observers use getViewLifecycleOwner,
        // which needs the view.
        initViewModel();
    }

    /**
     * 创建 mBind 和分组列表
     */
    public void initView() {
        // Inflated without a parent; the fragment framework attaches the returned root.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_fusion_refresh_list, null, false);
        adapter = new FusionWHPartyNewsAdapter(getBaseContext(), null);
        adapter.setOnNewsItemClickListener(new FusionWHPartyNewsAdapter.OnNewsItemClickListener() {
            @Override
            public void onNewsItemClicked(NewsModel news) {
                if (news != null) {
                    newsClicked(news);
                }
            }

            @Override
            public void onNewsLikeClicked(NewsModel news) {
                // The request sends the current liked state; the local flip happens only when
                // praiseModel reports success.
                praiseNews = news;
                praiseViewModel.praiseNews(news.getId(), news.getHasLiked() == 1);
            }

            @Override
            public void onColumnMoreClicked(ColumnModel column) {
                columnClicked(column);
            }
        });
        mBind.listView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        mBind.listView.setNestedScrollingEnabled(false);
        mBind.listView.setAdapter(adapter);
        // Load more is off, so each load replaces all the groups.
        mBind.refreshLayout.setEnableLoadMore(false);
        // A refresh reloads the same parentId through whatever loadData a subclass provides.
        mBind.refreshLayout.setOnRefreshListener(refreshLayout -> loadData());
    }

    public void initViewModel() {
        columnViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(ColumnViewModel.class);
        praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(PraiseViewModel.class);
        columnViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        praiseViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        // Any value ends the refresh animation, whether or not the data changed.
        columnViewModel.refreshModel.observe(getViewLifecycleOwner(), count -> mBind.refreshLayout.finishRefresh());
        columnViewModel.columnNewsListModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<ColumnModel>>() {
            @Override
            public void onChanged(List<ColumnModel> columns) {
                showColumns(columns);
            }
        });
        praiseViewModel.praiseModel.observe(getViewLifecycleOwner(), praise -> {
            // For example, likeNum 5 with hasLiked 0 shows the success toast, then becomes 6 with
            // hasLiked 1; from liked it goes back the other way. The toast and the count read
            // hasLiked before it is flipped, so the flip has to come last.
            if (praise && praiseNews != null) {
                ToastUtil.showToast(getBaseContext(), praiseNews.getHasLiked() == 0 ? "点赞成功！" : "取消点赞。");
                praiseNews.setLikeNum(praiseNews.getHasLiked() == 0 ? praiseNews.getLikeNum() + 1 : praiseNews.getLikeNum() - 1);
                praiseNews.setHasLiked(praiseNews.getHasLiked() == 0 ? 1 : 0);
                // Uses the list's current adapter rather than the adapter field, because a
                // subclass may have put another adapter on listView.
                mBind.listView.getAdapter().notifyDataSetChanged();
                // Resetting to false stops a repeated or re-delivered true, such as the last value
                // sent to a new observer after the view is recreated, from toggling the same news
                // again.
                praiseViewModel.praiseModel.setValue(false);
            }
        });
        // The first load runs only after all observers are registered.
        loadData();
    }

    /**
     * 子栏目及其新闻（cat/getCatsAndNews）
     */
    public void loadData() {
        columnViewModel.getCatsAndNews(parentId);
    }

    public void showColumns(List<ColumnModel> columns) {
        adapter.setData(columns);
    }

    public void newsClicked(NewsModel news) {
        // The model itself is changed: an empty openValue is filled with the news id (id 88 gives
        // "88") and stays filled for later clicks.
        if (StringUtil.isEmpty(news.getOpenValue())) {
            news.setOpenValue(String.valueOf(news.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(news);
        otherParamModel.setTitle(news.getTitle());
        // Opens the page that matches the news openType; the click statistic is logged after
        // opening.
        OpenTypeTool.startOpenActivity(news.getOpenType(), news.getOpenValue(), otherParamModel);
        onNewsViewStats(news);
    }

    public void columnClicked(ColumnModel column) {
        if (StringUtil.isEmpty(column.getOpenValue())) {
            // Same fallback for columns, using catId.
            column.setOpenValue(String.valueOf(column.getCatId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setColumnModel(column);
        OpenTypeTool.startOpenActivity(column.getOpenType(), column.getOpenValue(), otherParamModel);
        onColumnActiveStats(column);
    }

    public void onNewsViewStats(NewsModel news) {
        // The news id is sent as text under the news topic.
        LogHelper.getInstance().statistics(STSTopicType.NEWS, "news_click", String.valueOf(news.getId()));
    }

    public void onColumnActiveStats(ColumnModel column) {
        LogHelper.getInstance().statistics(STSTopicType.COLUMN, "cat_click", String.valueOf(column.getCatId()));
    }
}
