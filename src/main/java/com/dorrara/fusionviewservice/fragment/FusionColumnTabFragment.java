/*
 * Tabbed page for one parent column. Each sub-column from getColumnList becomes a tab and a
 * ViewPager2 page, and OpenTypeTool picks each page's fragment from that column's openType.
 * columnList is the single source for the pager adapter, the tab titles and the page-selection
 * stats. The observer replaces it and calls notifyDataSetChanged, and the mediator then rebuilds
 * the tabs. Setup follows the same order as the group page: parentId in onCreate, views in
 * onCreateView, view models in onViewCreated.
 */
package com.dorrara.fusionviewservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.viewmodel.ColumnViewModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.FragmentFusionColumnTabBinding;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * description：栏目标签页：父栏目（parentId / openValue）的每个子栏目（cat/list）一个标签，
 * 每页是该子栏目按打开类型创建的页面（新闻列表等）。
 */
public class FusionColumnTabFragment extends FusionBaseFragment {

    public FragmentFusionColumnTabBinding mBind;
    public ColumnViewModel columnViewModel;
    public long parentId = 0L;
    /**
     * Starts empty, so the adapter reports 0 pages until data arrives.
     */
    public List<ColumnModel> columnList = new ArrayList<>();
    public FragmentStateAdapter pagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!StringUtil.isEmpty(openValue)) {
            parentId = StringUtil.stringToLong(openValue);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView();
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /**
     * 创建 mBind、分页和标签
     */
    public void initView() {
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_fusion_column_tab, null, false);
        // Built with this fragment, so page fragments are its children and follow its lifecycle.
        pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                ColumnModel column = columnList.get(position);
                // Falls back to catId when the column has no openValue, but unlike the click
                // handlers it does not write that value into the model.
                String value = StringUtil.isEmpty(column.getOpenValue()) ? String.valueOf(column.getCatId()) : column.getOpenValue();
                OtherParamModel otherParams = new OtherParamModel();
                otherParams.setColumnModel(column);
                // 标题由外层页面决定，子页面不改
                otherParams.setNoNeedUpdateTitle(true);
                // Each call creates a new fragment, which the adapter keeps under the id from
                // getItemId.
                return OpenTypeTool.getOpenTypeFragment(column.getOpenType(), value, otherParams);
            }

            @Override
            public int getItemCount() {
                return columnList.size();
            }

            @Override
            public long getItemId(int position) {
                // catId is the stable id, so a page survives a list change as long as its column
                // is still there; two columns with the same catId would share one id.
                return columnList.get(position).getCatId();
            }

            @Override
            public boolean containsItem(long itemId) {
                // Must agree with getItemId: after notifyDataSetChanged, the adapter drops kept
                // fragments whose ids this returns false for.
                for (ColumnModel column : columnList) {
                    if (column.getCatId() == itemId) {
                        return true;
                    }
                }
                return false;
            }
        };
        mBind.viewPager.setAdapter(pagerAdapter);
        // Tab text is read from columnList when each tab is set up, so a new list brings new
        // titles.
        new TabLayoutMediator(mBind.tabLayout, mBind.viewPager, (tab, position) -> tab.setText(columnList.get(position).getTitle())).attach();
        mBind.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Skips a position that lies outside the current list.
                if (position < columnList.size()) {
                    onColumnActiveStats(columnList.get(position));
                }
            }
        });
    }

    public void initViewModel() {
        columnViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(ColumnViewModel.class);
        columnViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        columnViewModel.columnListModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<ColumnModel>>() {
            @Override
            public void onChanged(List<ColumnModel> columns) {
                columnList = columns;
                // Replacing the list and then notifying rebuilds the pages and, through the
                // mediator, the tabs.
                pagerAdapter.notifyDataSetChanged();
            }
        });
        // Loads once when the view is created; this page has no refresh.
        columnViewModel.getColumnList(parentId);
    }

    public void onColumnActiveStats(ColumnModel column) {
        // Logs the same cat_click event as a column click on the group page, here once for each
        // page selection.
        LogHelper.getInstance().statistics(STSTopicType.COLUMN, "cat_click", String.valueOf(column.getCatId()));
    }
}
