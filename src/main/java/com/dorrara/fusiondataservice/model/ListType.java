package com.dorrara.fusiondataservice.model;

/**
 * 列表数据的来源：首次加载、下拉刷新、上拉加载更多。
 */
public enum ListType {
    DEFAULT,
    REFRESH,
    LOADMORE;

    /**
     * maxId 大于 0 为刷新，minId 大于 0 为加载更多，两者都不大于 0 为首次加载。
     */
    public static ListType of(long maxId, long minId) {
        // minId is checked first, so when both ids are positive the result is LOADMORE.
        return minId > 0 ? LOADMORE : maxId > 0 ? REFRESH : DEFAULT;
    }
}
