/*
 * Gson target pairing a special topic's info with its section list, each section read as a
 * ColumnModel.
 */
package com.dorrara.fusiondataservice.model;

import java.util.List;

/**
 * news/spe_news 的返回：专题信息和它的分组；每个分组按栏目读取（title 与 news_list）。
 */
public class SpecialResponse {

    private SpecialModel info;
    private List<ColumnModel> sections;

    public SpecialModel getInfo() {
        return info;
    }

    public List<ColumnModel> getSections() {
        return sections;
    }
}
