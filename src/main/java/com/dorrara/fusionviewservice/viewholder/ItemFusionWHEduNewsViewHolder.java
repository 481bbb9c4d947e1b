/*
 * Binds one column of the education layout as a header over a nested vertical news list. The
 * constructor builds the inner LinearLayoutManager and FusionNewsListAdapter once per holder, and
 * each onBind only swaps the column's news into that adapter. When the outer adapter is a
 * FusionWHEduColumnAdapter, taps on a news item, its image or its praise button are forwarded to
 * that adapter's news click listener.
 */
package com.dorrara.fusionviewservice.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.adpter.FusionNewsListAdapter;
import com.dorrara.fusionviewservice.adpter.FusionWHEduColumnAdapter;
import com.dorrara.fusionviewservice.databinding.ItemFusionWhEduNewsBinding;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.BaseViewHolder;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;

/**
 * description：教育定制app栏目下的新闻viewHolder
 */
public class ItemFusionWHEduNewsViewHolder extends BaseViewHolder {

    public ItemFusionWhEduNewsBinding mBind;
    public FusionNewsListAdapter newsListAdapter;//新闻列表adapter
    public LinearLayoutManager newsLayoutManager;

    public ItemFusionWHEduNewsViewHolder(ItemFusionWhEduNewsBinding bind) {
        super(bind.getRoot());
        mBind = bind;

        //创建newsLayoutManager
        newsLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        //新闻列表adapter
        newsListAdapter = new FusionNewsListAdapter(getContext(), null);
        //设置列表新闻的layoutManager、adapter
        mBind.newsList.setLayoutManager(newsLayoutManager);
        mBind.newsList.setAdapter(newsListAdapter);

    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);

        ColumnModel model = (ColumnModel) adapter.getItem(position);

        // A null news list empties the inner adapter, so a recycled holder never shows the news of
        // another column.
        if (model.getNewsList() != null) {
            newsListAdapter.setData(model.getNewsList());
        } else {
            newsListAdapter.clear();
        }

        // Listeners are attached again on every bind so they capture the current outer adapter;
        // with any other adapter type, none are set here.
        if (adapter instanceof FusionWHEduColumnAdapter) {
            FusionWHEduColumnAdapter columnAdapter = (FusionWHEduColumnAdapter) adapter;
            //新闻列表的item点击事件
            mBind.newsList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> viewHolderBaseRecyclerAdapter, View view, int position, int viewType) {
                    NewsModel news = (NewsModel) viewHolderBaseRecyclerAdapter.getItem(position);
                    if (news != null) {
                        if (columnAdapter != null)
                            columnAdapter.getOnNewsClickListener().onNewsClicked(news);
                    }
                }
            });
            //评论、点赞等功能监听
            newsListAdapter.setFunctionListener(new FusionNewsListAdapter.OnFunctionBtnClickListener() {
                @Override
                public void readContent(NewsModel newsData) {

                }

                @Override
                public void stopContent(NewsModel newsData) {

                }

                @Override
                public void onColumnClicked(ColumnModel columnModel) {
                }

                @Override
                public void onPraiseClicked(NewsModel newsData) {
                    columnAdapter.getOnNewsClickListener().onNewsPraiseClicked(newsData);
                }

                @Override
                public void onImageClicked(NewsModel newsData) {
                    columnAdapter.getOnNewsClickListener().onNewsClicked(newsData);
                }

                    @Override
                    public void onShareClicked(NewsModel newsData) {

                    }
            });
        }

        // The column is bound after the list update and flushed with executePendingBindings, so
        // the header fields render immediately.
        mBind.setModel(model);
        mBind.executePendingBindings();
    }
}
