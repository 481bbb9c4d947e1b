/*
 * Binds one column of the party-paper layout as a nested vertical news list with a more button.
 * The inner layout manager and FusionNewsListAdapter are created once in the constructor and only
 * refilled on bind. When the outer adapter is a FusionWHPartyNewsAdapter with a news item
 * listener, item taps, image taps, like taps and the more button are all routed to that listener.
 * Each handler reads the listener again at the time of the click.
 */
package com.dorrara.fusionviewservice.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.adpter.FusionNewsListAdapter;
import com.dorrara.fusionviewservice.adpter.FusionWHPartyNewsAdapter;
import com.dorrara.fusionviewservice.databinding.ItemFusionWhPartyColumnNewsBinding;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.BaseViewHolder;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;

/**
 * description：党报版定制app栏目下的新闻viewHolder
 */
public class ItemFusionWHPartyColumnNewsViewHolder extends BaseViewHolder{

    ItemFusionWhPartyColumnNewsBinding mBind;


    /**
     * Built once in the constructor and kept for the holder's lifetime; each bind just replaces
     * the adapter's data.
     */
    LinearLayoutManager newsLayoutManager;
    FusionNewsListAdapter newsListAdapter;

    public ItemFusionWHPartyColumnNewsViewHolder(ItemFusionWhPartyColumnNewsBinding bind) {
        super(bind.getRoot());
        mBind = bind;

        newsLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        newsListAdapter = new FusionNewsListAdapter(getContext(),null);

        mBind.newsList.setLayoutManager(newsLayoutManager);
        mBind.newsList.setAdapter(newsListAdapter);

    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);

        ColumnModel model = (ColumnModel) adapter.getItem(position);

        // Without a news list, the inner adapter is emptied of the previous column's news.
        if(model.getNewsList()!=null){
            newsListAdapter.setData(model.getNewsList());
        }else{
            newsListAdapter.clear();
        }



        // All three click hooks are set only when the outer adapter is this type and its listener
        // exists at bind time; otherwise the holder keeps whatever listeners an earlier bind
        // attached.
        if(adapter instanceof FusionWHPartyNewsAdapter){
            FusionWHPartyNewsAdapter myAdapter = (FusionWHPartyNewsAdapter) adapter;
            if(myAdapter.getOnNewsItemClickListener()!=null){


                mBind.newsList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> viewHolderBaseRecyclerAdapter, View view, int position, int viewType) {
                        // The position passed in is the inner list's row, so the item comes from
                        // the nested news adapter.
                        NewsModel news = (NewsModel) viewHolderBaseRecyclerAdapter.getItem(position);
                        // news may be null if the inner adapter has no item at position; it is passed on
                        // unchecked.
                        myAdapter.getOnNewsItemClickListener().onNewsItemClicked(news);
                    }
                });

                // Like taps become onNewsLikeClicked, and image taps count as opening the news;
                // the read, stop, column and share callbacks have empty bodies here.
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
                        myAdapter.getOnNewsItemClickListener().onNewsLikeClicked(newsData);
                    }

                    @Override
                    public void onImageClicked(NewsModel newsData) {
                        myAdapter.getOnNewsItemClickListener().onNewsItemClicked(newsData);
                    }

                    @Override
                    public void onShareClicked(NewsModel newsData) {

                    }
                });

                // The handler captures this bind's column, so the more button reports the column
                // the holder currently shows.
                mBind.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myAdapter.getOnNewsItemClickListener().onColumnMoreClicked(model);
                    }
                });

            }
        }

        // The column model is bound last and flushed at once, so the header reflects the same
        // column as the refreshed list.
        mBind.setModel(model);
        mBind.executePendingBindings();
    }
}
