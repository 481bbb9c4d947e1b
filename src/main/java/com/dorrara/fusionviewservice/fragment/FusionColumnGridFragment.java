/*
 * Builds on the column group page: a four-per-row grid of sub-columns sits above the news list,
 * and the list's adapter is replaced by one that groups news by sub-column. loadData fetches
 * sub-columns together with their news. showColumns hands the same list to both adapters. Clicks
 * reuse the base's columnClicked and newsClicked and its praise flow.
 */
package com.dorrara.fusionviewservice.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.adpter.FusionColumnHeaderAdapter;
import com.dorrara.fusionviewservice.adpter.FusionWHEduColumnAdapter;
import com.dorrara.kbbaselib.util.DisplayUtil;
import com.dorrara.kbviewlib.recycler.DividerItemDecoration;

import java.util.List;

/**
 * description：栏目宫格：父栏目（openValue，newInstance(long,int) 以 long 存放）的子栏目排成每行 4 个的宫格，
 * 其下为每个子栏目的新闻（news/cats_news）。点宫格打开子栏目，点新闻打开新闻。
 */
public class FusionColumnGridFragment extends FusionColumnGroupFragment {

    public FusionColumnHeaderAdapter gridAdapter;
    public FusionWHEduColumnAdapter columnNewsAdapter;

    @Override
    public void initView() {
        // The base builds mBind and sets its own adapter on listView. This method then replaces
        // that adapter, so the base's adapter field is not what listView shows here.
        super.initView();
        gridAdapter = new FusionColumnHeaderAdapter(getBaseContext(), null);
        mBind.gridList.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        // 10dp spacing between grid cells. Nested scrolling is off so the grid moves with the page
        // instead of scrolling on its own.
        mBind.gridList.addItemDecoration(new DividerItemDecoration(DisplayUtil.dpToPx(10)));
        mBind.gridList.setNestedScrollingEnabled(false);
        mBind.gridList.setAdapter(gridAdapter);
        mBind.gridList.setOnItemClickListener((adapter, view, position, viewType) -> {
            ColumnModel column = (ColumnModel) adapter.getItem(position);
            // A position with no item is ignored.
            if (column != null) {
                columnClicked(column);
            }
        });

        columnNewsAdapter = new FusionWHEduColumnAdapter(getBaseContext(), null);
        columnNewsAdapter.setOnNewsClickListener(new FusionWHEduColumnAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClicked(NewsModel news) {
                newsClicked(news);
            }

            @Override
            public void onNewsPraiseClicked(NewsModel news) {
                // Remembered so the base's praise observer can flip this item's like state once
                // the request succeeds. The second argument is true when the news is already
                // liked.
                praiseNews = news;
                praiseViewModel.praiseNews(news.getId(), news.getHasLiked() == 1);
            }
        });
        mBind.listView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        mBind.listView.setAdapter(columnNewsAdapter);
    }

    /**
     * 子栏目及其新闻（news/cats_news）
     */
    @Override
    public void loadData() {
        // Uses a different request from the base's getCatsAndNews, with the same parentId.
        columnViewModel.getSubCatAndNewsList(parentId);
    }

    @Override
    public void showColumns(List<ColumnModel> columns) {
        // A null or empty list hides the grid, but both adapters still receive the list.
        mBind.gridList.setVisibility(columns == null || columns.isEmpty() ? View.GONE : View.VISIBLE);
        gridAdapter.setData(columns);
        columnNewsAdapter.setData(columns);
    }
}
