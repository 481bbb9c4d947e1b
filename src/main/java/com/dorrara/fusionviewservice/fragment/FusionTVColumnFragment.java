package com.dorrara.fusionviewservice.fragment;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dorrara.fusiondataservice.model.ColumnModel;

/**
 * description：电视栏目：列表头部显示栏目的顶部图（频道海报，top_image，不论所在页面），其下为节目（栏目新闻）列表
 */
public class FusionTVColumnFragment extends FusionNewsListFragment {

    @Override
    public void initViewModel() {
        super.initViewModel();
        columnViewModel.infoModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<ColumnModel>() {
            @Override
            public void onChanged(ColumnModel column) {
                if (column != null && column.getCatId() == catId) {
                    columnModel = column;
                    showChannelImage();
                }
            }
        });
        showChannelImage();
    }

    public void showChannelImage() {
        if (columnModel == null || topBarImageView == null || TextUtils.isEmpty(columnModel.getTopImage())) {
            return;
        }
        Glide.with(getBaseContext()).asBitmap().fitCenter().load(columnModel.getTopImage()).into(topBarImageView);
    }
}
