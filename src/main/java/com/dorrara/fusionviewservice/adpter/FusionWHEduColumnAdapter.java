/*
 * Adapter over a list of columns. Every row is inflated from the edu news item layout into
 * ItemFusionWHEduNewsViewHolder, whatever its view type. The adapter stores a listener for news
 * and praise clicks but never calls it itself, so any use of it goes through
 * getOnNewsClickListener.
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
import com.dorrara.fusionviewservice.viewholder.ItemFusionWHEduNewsViewHolder;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * description：教育定制app的栏目列表，每个栏目下是它的新闻
 */
public class FusionWHEduColumnAdapter extends BaseRecyclerAdapter<ColumnModel, RecyclerView.ViewHolder> {

    public interface OnNewsClickListener {
        void onNewsClicked(NewsModel news);

        void onNewsPraiseClicked(NewsModel news);
    }

    /**
     * Null until setOnNewsClickListener runs, so anyone calling getOnNewsClickListener must handle
     * null.
     */
    private OnNewsClickListener onNewsClickListener;

    public FusionWHEduColumnAdapter(Context context, List<ColumnModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used; every column row shares this one layout.
        return new ItemFusionWHEduNewsViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_fusion_wh_edu_news, parent, false));
    }

    public OnNewsClickListener getOnNewsClickListener() {
        return onNewsClickListener;
    }

    public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
        this.onNewsClickListener = onNewsClickListener;
    }
}
