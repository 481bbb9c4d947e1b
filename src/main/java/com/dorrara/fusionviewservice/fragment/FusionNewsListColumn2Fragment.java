/*
 * Same news list as the parent, but refreshColumn lays out the header sub-column grid with at most
 * two cells per row.
 */
package com.dorrara.fusionviewservice.fragment;

/**
 * description：栏目新闻列表的第二种样式：与新闻列表相同，头部的子栏目宫格每行两个
 */
public class FusionNewsListColumn2Fragment extends FusionNewsListFragment {

    @Override
    public void refreshColumn() {
        headBinding.setHasColumn(true);
        // 1 个子栏目占 1 列，2 个及以上每行 2 个
        columnLayoutManager.setSpanCount(Math.min(columnList.size(), 2));
        columnHeaderAdapter.setData(columnList);
    }
}
