/*
 * Gson target for a column's own info and its sub-column list, consumed by
 * ColumnViewModel.getSubCatAndNewsList.
 */
package com.dorrara.fusiondataservice.model;

import java.util.List;

/**
 * news/cats_news 的返回：栏目自身的信息和它的子栏目，每个子栏目带 news_list。
 */
public class WHColumnNewsModel {

    private ColumnModel info;
    private List<ColumnModel> list;

    public ColumnModel getInfo() {
        return info;
    }

    public List<ColumnModel> getList() {
        return list;
    }
}
