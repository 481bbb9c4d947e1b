/*
 * Lists small videos with a cover image, a title and a play count, and binds each row in
 * VideoViewHolder, which reads the adapter's share listener directly. The share button shows only
 * when a listener is set and the item's allowShare flag is 1. The cover falls back to the news
 * thumbnail when the video cover is empty, and Glide loads it only if ImageLoaderUtils accepts the
 * holder's context.
 */
package com.dorrara.fusionviewservice.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.databinding.ItemFusionSmallVideoBinding;
import com.dorrara.fusionviewservice.utils.ImageLoaderUtils;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.BaseViewHolder;

import java.util.List;

/**
 * description：小视频列表：封面、标题、播放数；设置了分享监听时显示分享按钮
 */
public class FusionSmallVideoAdapter extends BaseRecyclerAdapter<NewsModel, RecyclerView.ViewHolder> {

    public interface OnShareClickListener {
        void onShareClicked(NewsModel news);
    }

    private OnShareClickListener shareListener;

    public FusionSmallVideoAdapter(Context context, List<NewsModel> data) {
        super(context, data);
    }

    public void setShareListener(OnShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(ItemFusionSmallVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class VideoViewHolder extends BaseViewHolder {
        final ItemFusionSmallVideoBinding mBind;

        VideoViewHolder(ItemFusionSmallVideoBinding binding) {
            super(binding.getRoot());
            mBind = binding;
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            NewsModel news = (NewsModel) adapter.getItem(position);
            OnShareClickListener listener = ((FusionSmallVideoAdapter) adapter).shareListener;
            mBind.tvTitle.setText(news.getTitle());
            // A view number of 1200 shows as "1200次播放".
            mBind.tvViewNum.setText(news.getViewNum() + "次播放");
            // Any allowShare value other than 1, such as 0, hides the button. The listener is
            // captured when a row is bound, so one set later reaches only rows bound after that.
            mBind.tvShare.setVisibility(listener != null && news.getAllowShare() == 1 ? View.VISIBLE : View.GONE);
            mBind.tvShare.setOnClickListener(v -> listener.onShareClicked(news));
            // 视频封面为空时用新闻缩略图
            String cover = StringUtil.isEmpty(news.getVideoCover()) ? news.getNewsThumb() : news.getVideoCover();
            // When the check fails, no request is made and the cover view is left unchanged.
            if (ImageLoaderUtils.assertValidRequest(getContext())) {
                Glide.with(getContext()).load(cover).into(mBind.ivCover);
            }
        }
    }
}
