/*
 * Supplies ViewPager2 with one fragment per column. The page count is the size of the column list.
 * Each page's fragment comes from OpenTypeTool, built from the column's open type and open value,
 * and the column itself travels along in a fresh OtherParamModel.
 */
package com.dorrara.fusionviewservice.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.type.OpenTypeTool;

import java.util.ArrayList;
import java.util.List;

/**
 * description：首页底部栏目的页面，每页是该栏目打开类型对应的 fragment
 */
public class FusionFragmentPagerAdapter extends FragmentStateAdapter {

    private final List<ColumnModel> columns;

    public FusionFragmentPagerAdapter(@NonNull FragmentActivity activity, List<ColumnModel> columns) {
        super(activity);
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.columns = columns == null ? new ArrayList<>() : columns;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ColumnModel column = columns.get(position);
        OtherParamModel otherParams = new OtherParamModel();
        otherParams.setColumnModel(column);
        return OpenTypeTool.getOpenTypeFragment(column.getOpenType(), column.getOpenValue(), otherParams);
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }
}
