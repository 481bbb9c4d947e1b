/*
 * Adapter over a list of columns, each row inflated from the party column news layout into
 * ItemFusionWHPartyColumnNewsViewHolder. It stores a listener for news item, like and per-column
 * more clicks, and exposes it only through getOnNewsItemClickListener. The adapter itself never
 * calls the listener.
 */
package com.dorrara.fusionviewservice.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.viewholder.ItemFusionWHPartyColumnNewsViewHolder;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * description：党报版定制app的栏目列表，每个栏目下是它的新闻和“更多”
 */
public class FusionWHPartyNewsAdapter extends BaseRecyclerAdapter<ColumnModel, RecyclerView.ViewHolder> {

    public interface OnNewsItemClickListener {
        void onNewsItemClicked(NewsModel news);

        void onNewsLikeClicked(NewsModel news);

        /**
         * Receives the column rather than a news item, for that column's more entry.
         */
        void onColumnMoreClicked(ColumnModel column);
    }

    /**
     * Null until set, and never invoked by this class.
     */
    private OnNewsItemClickListener onNewsItemClickListener;

    public FusionWHPartyNewsAdapter(Context context, List<ColumnModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same layout.
        return new ItemFusionWHPartyColumnNewsViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_fusion_wh_party_column_news, parent, false));
    }

    public OnNewsItemClickListener getOnNewsItemClickListener() {
        return onNewsItemClickListener;
    }

    public void setOnNewsItemClickListener(OnNewsItemClickListener onNewsItemClickListener) {
        this.onNewsItemClickListener = onNewsItemClickListener;
    }
}
