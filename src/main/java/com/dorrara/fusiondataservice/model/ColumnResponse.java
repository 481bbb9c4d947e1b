/*
 * Top-level result of the column endpoints. Without SerializedName, Gson matches the JSON keys
 * info and list exactly, and either field stays null if its key is absent.
 */
package com.dorrara.fusiondataservice.model;

import java.util.List;

/**
 * cat/list 与 cat/getCatsAndNews 的返回：栏目自身的信息和它的子栏目（getCatsAndNews 的子栏目带 news_list）。
 */
public class ColumnResponse {

    private ColumnModel info;
    private List<ColumnModel> list;

    public ColumnModel getInfo() {
        return info;
    }

    public List<ColumnModel> getList() {
        return list;
    }
}
