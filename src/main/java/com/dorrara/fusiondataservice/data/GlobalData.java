package com.dorrara.fusiondataservice.data;

/**
 * 只保存在内存中的全局数据。
 */
public class GlobalData {

    /** 隐藏广告的样式表地址，来自配置 */
    public static String HIDE_AD_CSS_URL = "";
}
