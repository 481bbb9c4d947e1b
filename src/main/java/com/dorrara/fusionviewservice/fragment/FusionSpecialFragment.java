/*
 * Shows a special topic. specialId comes from openValue, and initView builds the list with a
 * hidden header and a layout that only refreshes. initViewModel loads the topic. The response
 * fills the header through FusionSpecialListFragment.showSpecial and gives the sections to the
 * adapter. A praise tap stores the tapped item in praiseNews, so the success observer can flip
 * that item's like state and redraw the list.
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
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.model.SpecialResponse;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.adpter.FusionWHEduColumnAdapter;
import com.dorrara.fusionviewservice.databinding.FragmentFusionRefreshListBinding;
import com.dorrara.fusionviewservice.databinding.ItemFusionSpecialBinding;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;

/**
 * description：专题页：按专题 id（specialId / openValue）取专题（news/spe_news），头部为专题图片、标题、简介，
 * 其下每个分组显示组名和它的新闻；点新闻打开新闻。
 */
public class FusionSpecialFragment extends FusionBaseFragment {

    public FragmentFusionRefreshListBinding mBind;
    public ItemFusionSpecialBinding headBinding;
    public NewsViewModel newsViewModel;
    public PraiseViewModel praiseViewModel;
    public FusionWHEduColumnAdapter adapter;
    /**
     * Stays 0 when openValue is empty; the request is still sent with 0.
     */
    public long specialId = 0L;
    /**
     * The item from the most recent praise tap; the success observer changes this one.
     */
    public NewsModel praiseNews;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!StringUtil.isEmpty(openValue)) {
            specialId = StringUtil.stringToLong(openValue);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_refresh_list, container, false);
        initView();
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public void initView() {
        mBind.listView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        headBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_fusion_special, mBind.listView, false);
        // Hidden until a response with topic info arrives, so no empty header shows.
        headBinding.getRoot().setVisibility(View.GONE);
        adapter = new FusionWHEduColumnAdapter(getBaseContext(), null);
        adapter.setOnNewsClickListener(new FusionWHEduColumnAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClicked(NewsModel news) {
                newsClicked(news);
            }

            @Override
            public void onNewsPraiseClicked(NewsModel news) {
                praiseNews = news;
                praiseViewModel.praiseNews(news.getId(), news.getHasLiked() == 1);
            }
        });
        mBind.listView.setNestedScrollingEnabled(false);
        mBind.listView.addHeaderView(headBinding.getRoot());
        mBind.listView.setAdapter(adapter);
        // Pull-to-refresh only; the whole topic comes in one response without paging.
        mBind.refreshLayout.setEnableLoadMore(false);
        // A refresh repeats the full request; the spinner is stopped by the specialModel or
        // alertMessage observer.
        mBind.refreshLayout.setOnRefreshListener(refreshLayout -> newsViewModel.getSpecialNews(specialId));
    }

    public void initViewModel() {
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(NewsViewModel.class);
        praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(PraiseViewModel.class);
        // Errors also end the refresh spinner; otherwise a failed reload would keep spinning.
        newsViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> {
            mBind.refreshLayout.finishRefresh();
            ToastUtil.showLongToast(getBaseContext(), message);
        });
        praiseViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        newsViewModel.specialModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<SpecialResponse>() {
            @Override
            public void onChanged(SpecialResponse data) {
                mBind.refreshLayout.finishRefresh();
                // Without info, the header keeps its earlier state: hidden on the first load, or
                // still showing the earlier content on a refresh.
                if (data.getInfo() != null) {
                    headBinding.getRoot().setVisibility(View.VISIBLE);
                    FusionSpecialListFragment.showSpecial(headBinding, data.getInfo());
                }
                // The sections replace the list on every load, refreshes included.
                adapter.setData(data.getSections());
            }
        });
        praiseViewModel.praiseModel.observe(getViewLifecycleOwner(), praise -> {
            // Changes the object the adapter's callback passed in, then redraws the whole adapter:
            // likeNum 3 with hasLiked 0 becomes 4 and 1.
            if (praise && praiseNews != null) {
                ToastUtil.showToast(getBaseContext(), praiseNews.getHasLiked() == 0 ? "点赞成功！" : "取消点赞。");
                praiseNews.setLikeNum(praiseNews.getHasLiked() == 0 ? praiseNews.getLikeNum() + 1 : praiseNews.getLikeNum() - 1);
                praiseNews.setHasLiked(praiseNews.getHasLiked() == 0 ? 1 : 0);
                adapter.notifyDataSetChanged();
                praiseViewModel.praiseModel.setValue(false);
            }
        });
        // First load, also sent when specialId is 0.
        newsViewModel.getSpecialNews(specialId);
    }

    public void newsClicked(NewsModel news) {
        // Items without an open value get their own id as one, so the opener always receives a
        // value; id 42 becomes "42".
        if (StringUtil.isEmpty(news.getOpenValue())) {
            news.setOpenValue(String.valueOf(news.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(news);
        otherParamModel.setTitle(news.getTitle());
        // Each item opens by its own open type, unlike the video list, which always opens the
        // small video page.
        OpenTypeTool.startOpenActivity(news.getOpenType(), news.getOpenValue(), otherParamModel);
        onNewsViewStats(news);
    }

    public void onNewsViewStats(NewsModel news) {
        LogHelper.getInstance().statistics(STSTopicType.NEWS, "news_click", String.valueOf(news.getId()));
    }
}
