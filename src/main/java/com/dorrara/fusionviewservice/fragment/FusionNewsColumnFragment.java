/*
 * Puts a column header with logo and name above the news list. initHeadView inflates it before
 * calling the parent, so it sits above the parent's headers. initViewModel draws it from the
 * parent's columnModel once at once, then again whenever column info for this catId arrives.
 * onLoadColumnMatrixLogo does nothing until both the header binding and columnModel exist.
 */
package com.dorrara.fusionviewservice.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.HeaderFusionColumnInfoBinding;

/**
 * description：矩阵号栏目：列表头部显示栏目的矩阵 logo（nav_logo）和栏目名，其下为栏目新闻列表
 */
public class FusionNewsColumnFragment extends FusionNewsListFragment {

    public HeaderFusionColumnInfoBinding columnHeadBinding;

    /**
     * 栏目头部排在新闻列表的其他头部之前
     */
    @Override
    public void initHeadView() {
        // Inflated with attachToRoot false because addHeaderView attaches it; adding it before
        // super.initHeadView puts it first.
        columnHeadBinding = DataBindingUtil.inflate(LayoutInflater.from(getBaseContext()), R.layout.header_fusion_column_info, mBind.newsListView, false);
        mBind.newsListView.addHeaderView(columnHeadBinding.getRoot());
        super.initHeadView();
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // The base's observer has already stored the column info in columnModel.
        columnViewModel.infoModel.observe(getViewLifecycleOwner(), column -> {
            // Only info whose catId matches this fragment's column causes a redraw; info for other
            // columns is ignored.
            if (column != null && column.getCatId() == catId) {
                onLoadColumnMatrixLogo();
            }
        });
        // Draws at once in case columnModel was filled before this observer was added; the null
        // guard makes the call harmless otherwise.
        onLoadColumnMatrixLogo();
    }

    /**
     * 显示栏目的矩阵 logo 和栏目名；还没有栏目信息时不做任何事
     */
    public void onLoadColumnMatrixLogo() {
        if (columnModel == null || columnHeadBinding == null) {
            return;
        }
        columnHeadBinding.tvTitle.setText(columnModel.getTitle());
        // Without a logo the image is set GONE explicitly, so a header that showed a logo on an
        // earlier call does not keep it visible.
        if (!TextUtils.isEmpty(columnModel.getNavLogo())) {
            columnHeadBinding.ivLogo.setVisibility(View.VISIBLE);
            Glide.with(getBaseContext()).load(columnModel.getNavLogo()).centerCrop().into(columnHeadBinding.ivLogo);
        } else {
            columnHeadBinding.ivLogo.setVisibility(View.GONE);
        }
    }
}
