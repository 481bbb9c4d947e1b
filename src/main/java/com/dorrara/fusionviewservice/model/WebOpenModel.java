/*
 * Gson fills openType from either open_type or openType, while var keeps its own name as its key.
 */
package com.dorrara.fusionviewservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * description：网页 JS 桥 openPage 的参数：要打开的页面类型和值
 */
public class WebOpenModel {

    @SerializedName(value = "open_type", alternate = {"openType"})
    private int openType;
    private String var;

    public int getOpenType() {
        return openType;
    }

    public String getVar() {
        return var;
    }
}
