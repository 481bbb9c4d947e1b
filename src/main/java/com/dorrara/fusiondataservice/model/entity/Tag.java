/*
 * Gson target for one hot search tag carrying only a title.
 */
package com.dorrara.fusiondataservice.model.entity;

/**
 * 热门搜索标签（tag/list）。
 */
public class Tag {

    private String title;

    public String getTitle() {
        return title;
    }
}
