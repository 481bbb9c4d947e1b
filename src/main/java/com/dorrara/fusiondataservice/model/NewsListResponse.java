/*
 * Gson target for one news list reply: the page itself plus top, slide and recommend news lists
 * and a sub-column list, each mapped from its snake_case key. A key missing from the JSON leaves
 * its getter returning null, which NewsViewModel checks before publishing.
 */
package com.dorrara.fusiondataservice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * news/list 的返回：一页新闻，以及栏目首页的置顶、轮播、推荐和子栏目。
 */
public class NewsListResponse {

    private List<NewsModel> list;
    @SerializedName("top_list")
    private List<NewsModel> topList;
    @SerializedName("slide_list")
    private List<NewsModel> slideList;
    @SerializedName("recommend_list")
    private List<NewsModel> recommendList;
    @SerializedName("cat_list")
    private List<ColumnModel> catList;

    public List<NewsModel> getList() {
        return list;
    }

    public List<NewsModel> getTopList() {
        return topList;
    }

    public List<NewsModel> getSlideList() {
        return slideList;
    }

    public List<NewsModel> getRecommendList() {
        return recommendList;
    }

    public List<ColumnModel> getCatList() {
        return catList;
    }
}
