/*
 * Adapter for the column grid in the news list header. It relies on BaseRecyclerAdapter for its
 * data and only decides how each cell's view holder is created.
 */
package com.dorrara.fusionviewservice.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.viewholder.ItemFusionColumnHeaderViewHolder;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * description：新闻列表头部的子栏目宫格
 */
public class FusionColumnHeaderAdapter extends BaseRecyclerAdapter<ColumnModel, RecyclerView.ViewHolder> {

    public FusionColumnHeaderAdapter(Context context, List<ColumnModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell inflates item_fusion_column_header through data
        // binding and is wrapped in an ItemFusionColumnHeaderViewHolder.
        return new ItemFusionColumnHeaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_fusion_column_header, parent, false));
    }
}
