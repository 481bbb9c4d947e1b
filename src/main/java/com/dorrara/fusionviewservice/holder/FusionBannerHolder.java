/*
 * Fills one banner page from a NewsModel through a binding passed in at construction, setting the
 * title text and loading the news thumbnail with Glide, center-cropped, using the item view's
 * context.
 */
package com.dorrara.fusionviewservice.holder;

import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.databinding.ItemFusionBannerImageBinding;

/**
 * description：新闻列表头部轮播图的一页：新闻图片和标题
 */
public class FusionBannerHolder extends Holder<NewsModel> {

    private final ItemFusionBannerImageBinding mBind;

    public FusionBannerHolder(ItemFusionBannerImageBinding binding) {
        super(binding.getRoot());
        mBind = binding;
    }

    @Override
    protected void initView(View itemView) {
        // 视图都在 binding 里，构造时无需再查找
    }

    @Override
    public void updateUI(NewsModel data) {
        mBind.tvTitle.setText(data.getTitle());
        Glide.with(itemView.getContext()).load(data.getNewsThumb()).centerCrop().into(mBind.ivImage);
    }
}
