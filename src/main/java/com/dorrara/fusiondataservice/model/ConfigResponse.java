/*
 * Gson target holding the app config object and the bottom button list read from the bottom_btn
 * key; absent keys leave null.
 */
package com.dorrara.fusiondataservice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * config/app_config 的返回：配置和底部按钮。
 */
public class ConfigResponse {

    private ConfigModel config;
    @SerializedName("bottom_btn")
    private List<ColumnModel> bottomBtn;

    public ConfigModel getConfig() {
        return config;
    }

    public List<ColumnModel> getBottomBtn() {
        return bottomBtn;
    }
}
