/*
 * Pairs one page of items with the ListType telling observers how that page was loaded.
 */
package com.dorrara.fusiondataservice.model;

import java.util.List;

/**
 * 一页列表数据及其加载方式。
 */
public class ListData<T> {

    /**
     * Defaults to DEFAULT, so a ListData whose type is never set reads as a first load.
     */
    private ListType listType = ListType.DEFAULT;
    private List<T> data;

    public ListType getListType() {
        return listType;
    }

    public void setListType(ListType listType) {
        this.listType = listType;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
