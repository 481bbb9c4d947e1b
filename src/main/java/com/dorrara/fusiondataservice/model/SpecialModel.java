/*
 * Gson target for one special topic, listed by NewsViewModel.getSpecialList or carried as
 * SpecialResponse info; absent string keys stay null, and an absent id or open_type stays 0.
 */
package com.dorrara.fusiondataservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * 专题。open_type 为 0 时按专题（SPECIAL）打开。
 */
public class SpecialModel {

    private long id;
    private String title;
    private String desc;
    private String thumb;
    @SerializedName("open_type")
    private int openType;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public int getOpenType() {
        return openType;
    }
}
