/*
 * Shows entity Tag items by title in the shared tag item layout. Each created view gets an
 * anonymous holder rather than a named holder class.
 */
package com.dorrara.fusionviewservice.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.model.entity.Tag;
import com.dorrara.fusionviewservice.databinding.ItemFusionTagBinding;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.BaseViewHolder;

import java.util.List;

/**
 * description：搜索页的热门标签
 */
public class FusionTagAdapter extends BaseRecyclerAdapter<Tag, RecyclerView.ViewHolder> {

    public FusionTagAdapter(Context context, List<Tag> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFusionTagBinding binding = ItemFusionTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The anonymous holder captures the binding inflated just above, so each holder writes to
        // its own views. Unlike the other tag holders, it does not call super.onBind.
        return new BaseViewHolder(binding.getRoot()) {
            @Override
            public void onBind(BaseRecyclerAdapter adapter, int position) {
                binding.tvTag.setText(((Tag) adapter.getItem(position)).getTitle());
            }
        };
    }
}
