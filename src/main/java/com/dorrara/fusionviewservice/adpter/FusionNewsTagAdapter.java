/*
 * Shows video tags as text items, each bound by TagViewHolder with the tag name and a selected
 * state. The selected state comes from isSelected, which returns false for every tag here, so a
 * subclass decides which tags look selected by overriding it.
 */
package com.dorrara.fusionviewservice.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.model.VideoTagModel;
import com.dorrara.fusionviewservice.databinding.ItemFusionTagBinding;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.BaseViewHolder;

import java.util.List;

/**
 * description：新闻标签（详情页、视频页）
 */
public class FusionNewsTagAdapter extends BaseRecyclerAdapter<VideoTagModel, RecyclerView.ViewHolder> {

    public FusionNewsTagAdapter(Context context, List<VideoTagModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(ItemFusionTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * 标签是否显示为选中
     */
    protected boolean isSelected(VideoTagModel tag) {
        return false;
    }

    static class TagViewHolder extends BaseViewHolder {
        final ItemFusionTagBinding mBind;

        TagViewHolder(ItemFusionTagBinding binding) {
            super(binding.getRoot());
            mBind = binding;
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            // The item is cast to VideoTagModel, so the adapter's data must hold only that type.
            VideoTagModel tag = (VideoTagModel) adapter.getItem(position);
            mBind.tvTag.setText(tag.getTagName());
            // The cast to FusionNewsTagAdapter lets the static holder call the protected
            // isSelected hook, so a subclass override takes effect on every row.
            mBind.tvTag.setSelected(((FusionNewsTagAdapter) adapter).isSelected(tag));
        }
    }
}
