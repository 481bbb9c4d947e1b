package com.dorrara.fusiondataservice.model;

/**
 * 列表数据的来源：首次加载、下拉刷新、上拉加载更多。
 */
public enum ListType {
    DEFAULT,
    REFRESH,
    LOADMORE
}
