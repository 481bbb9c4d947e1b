/*
 * List page that adds a header with the column's title and description above the base news list.
 * The header refreshes whenever column info for this page's catId arrives.
 */
package com.dorrara.fusionviewservice.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.HeaderFusionColumnInfoBinding;

/**
 * description：带简介的栏目：列表头部显示栏目名和栏目简介（desc），其下为栏目新闻列表
 */
public class FusionColumnDescFragment extends FusionNewsListFragment {

    public HeaderFusionColumnInfoBinding descBinding;

    @Override
    public void initHeadView() {
        // Inflated against the list to get layout params but not attached; addHeaderView attaches
        // it.
        descBinding = DataBindingUtil.inflate(LayoutInflater.from(getBaseContext()), R.layout.header_fusion_column_info, mBind.newsListView, false);
        mBind.newsListView.addHeaderView(descBinding.getRoot());
        super.initHeadView();
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // The base's observer has already stored the column info in columnModel.
        columnViewModel.infoModel.observe(getViewLifecycleOwner(), column -> {
            // Info for any other catId is ignored.
            if (column != null && column.getCatId() == catId) {
                showColumnDesc();
            }
        });
        // Shows info that is already held as soon as the view model is set up, before any new
        // emission.
        showColumnDesc();
    }

    public void showColumnDesc() {
        if (columnModel == null || descBinding == null) {
            return;
        }
        descBinding.tvTitle.setText(columnModel.getTitle());
        descBinding.tvDesc.setText(columnModel.getDesc());
        // An empty description hides its view, so no blank line shows.
        descBinding.tvDesc.setVisibility(TextUtils.isEmpty(columnModel.getDesc()) ? View.GONE : View.VISIBLE);
    }
}
