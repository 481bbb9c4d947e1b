/*
 * Shows one special as tabs: the id parsed from openValue goes to getSpecialNews, and each section
 * in the response becomes both a tab title and a ViewPager page. The sections field is shared
 * state that every response replaces wholesale, then notifyDataSetChanged makes the
 * TabLayoutMediator and SectionPageAdapter read it again. Each page is a vertical news list built
 * in code, and its taps go through newsClicked. That method fills a missing open value with the
 * news id, packs the news into OtherParamModel and opens it. When the response carries the
 * special's info, its title goes to the hosting activity's action bar and a view statistic is
 * logged.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.model.SpecialModel;
import com.dorrara.fusiondataservice.model.SpecialResponse;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.activity.FusionOpenTypeActivity;
import com.dorrara.fusionviewservice.adpter.FusionNewsListAdapter;
import com.dorrara.fusionviewservice.databinding.FragmentFusionColumnTabBinding;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * description：标签式专题页：按专题 id（specialId / openValue）取专题（news/spe_news），每个分组一个标签，
 * 每页是该分组的新闻列表；专题名显示在标题栏。
 */
public class FusionSpecialTabFragment extends FusionBaseFragment {

    public FragmentFusionColumnTabBinding mBind;
    public NewsViewModel newsViewModel;
    /**
     * Stays 0 when openValue is empty.
     */
    public long specialId = 0L;
    /**
     * Starts empty, so there are no tabs or pages until the first response, and it is replaced
     * rather than mutated.
     */
    public List<ColumnModel> sections = new ArrayList<>();
    public SectionPageAdapter pageAdapter;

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
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_column_tab, container, false);
        initView();
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public void initView() {
        pageAdapter = new SectionPageAdapter();
        mBind.viewPager.setAdapter(pageAdapter);
        // The lambda reads sections when each tab is built, and the mediator rebuilds the tabs
        // when the adapter reports a change, so titles follow the latest list.
        new TabLayoutMediator(mBind.tabLayout, mBind.viewPager, (tab, position) -> tab.setText(sections.get(position).getTitle())).attach();
    }

    public void initViewModel() {
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(NewsViewModel.class);
        newsViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        newsViewModel.specialModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<SpecialResponse>() {
            @Override
            public void onChanged(SpecialResponse data) {
                // Null sections become an empty list, so getItemCount and the tab lambda never see
                // null.
                sections = data.getSections() != null ? data.getSections() : new ArrayList<>();
                // A single notify refreshes both the pages and, through the mediator, the tabs.
                pageAdapter.notifyDataSetChanged();
                SpecialModel special = data.getInfo();
                if (special != null) {
                    // The title changes only when the host is FusionOpenTypeActivity with a
                    // non-null actionBar; any other host keeps its own title.
                    if (getActivity() instanceof FusionOpenTypeActivity && ((FusionOpenTypeActivity) getActivity()).actionBar != null) {
                        ((FusionOpenTypeActivity) getActivity()).actionBar.setTitle(special.getTitle());
                    }
                    onSpecialViewStats(special);
                }
            }
        });
        // Sends the one request for this special, and the observer above receives the answer.
        newsViewModel.getSpecialNews(specialId);
    }

    public void newsClicked(NewsModel news) {
        // A news item without an open value is opened by its id as a string; this changes the
        // model in place, so the list item keeps the filled value.
        if (StringUtil.isEmpty(news.getOpenValue())) {
            news.setOpenValue(String.valueOf(news.getId()));
        }
        // The extra parameters carry the news and its title to the opened page.
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(news);
        otherParamModel.setTitle(news.getTitle());
        OpenTypeTool.startOpenActivity(news.getOpenType(), news.getOpenValue(), otherParamModel);
        LogHelper.getInstance().statistics(STSTopicType.NEWS, "news_click", String.valueOf(news.getId()));
    }

    /**
     * 专题被浏览（数据到达时）
     */
    public void onSpecialViewStats(SpecialModel special) {
        LogHelper.getInstance().statistics(STSTopicType.NEWS, "special_view", String.valueOf(special.getId()));
    }

    /**
     * 每个分组一页：该分组新闻的列表
     */
    public class SectionPageAdapter extends RecyclerView.Adapter<SectionPageAdapter.PageHolder> {

        /**
         * Keeps the page's news adapter so onBindViewHolder can swap data without looking up the
         * list view.
         */
        public class PageHolder extends RecyclerView.ViewHolder {
            public final FusionNewsListAdapter newsAdapter;

            PageHolder(WrapperRecyclerView list, FusionNewsListAdapter newsAdapter) {
                super(list);
                this.newsAdapter = newsAdapter;
            }
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            WrapperRecyclerView list = new WrapperRecyclerView(parent.getContext());
            // ViewPager2 requires its pages to fill it, hence MATCH_PARENT in both directions.
            list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            list.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
            FusionNewsListAdapter newsAdapter = new FusionNewsListAdapter(parent.getContext(), null);
            list.setAdapter(newsAdapter);
            // Here adapter is the page list's news adapter, not SectionPageAdapter.
            list.setOnItemClickListener((adapter, view, position, type) -> {
                NewsModel news = (NewsModel) adapter.getItem(position);
                if (news != null) {
                    newsClicked(news);
                }
            });
            return new PageHolder(list, newsAdapter);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            // Binding replaces the page's data with this section's news, so a recycled page shows
            // the right section.
            holder.newsAdapter.setData(sections.get(position).getNewsList());
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }
    }
}
