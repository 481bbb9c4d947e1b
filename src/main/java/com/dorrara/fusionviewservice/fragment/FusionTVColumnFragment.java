/*
 * Adds the column's top image to the base news list, loading it into topBarImageView. The image is
 * loaded right after the base sets up its view model, and again whenever column info for this
 * catId arrives.
 */
package com.dorrara.fusionviewservice.fragment;

import android.text.TextUtils;

import com.bumptech.glide.Glide;

/**
 * description：电视栏目：列表头部显示栏目的顶部图（频道海报，top_image，不论所在页面），其下为节目（栏目新闻）列表
 */
public class FusionTVColumnFragment extends FusionNewsListFragment {

    @Override
    public void initViewModel() {
        super.initViewModel();
        // The base's observer has already stored the column info in columnModel.
        columnViewModel.infoModel.observe(getViewLifecycleOwner(), column -> {
            // Info for any other category is ignored.
            if (column != null && column.getCatId() == catId) {
                showChannelImage();
            }
        });
        // This immediate try covers a columnModel that is already present.
        showChannelImage();
    }

    public void showChannelImage() {
        // A missing column, view or image skips the load without error.
        if (columnModel == null || topBarImageView == null || TextUtils.isEmpty(columnModel.getTopImage())) {
            return;
        }
        Glide.with(getBaseContext()).asBitmap().fitCenter().load(columnModel.getTopImage()).into(topBarImageView);
    }
}
