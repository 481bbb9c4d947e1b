/*
 * Read-only holder for app configuration parsed by Gson. Every value, including the flags and the
 * splash duration, arrives as a String, so callers must parse or compare the text themselves. Each
 * field maps a snake_case key through SerializedName and has only a getter.
 */
package com.dorrara.fusiondataservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * 应用配置（config/app_config 的 config 部分）。
 */
public class ConfigModel {

    /**
     * Gson leaves any missing key as null, so every getter may return null.
     */
    @SerializedName("start_image")
    private String startImage;
    /** 启动页停留秒数，字符串形式 */
    @SerializedName("open_time")
    private String openTime;
    @SerializedName("css_url")
    private String cssUrl;
    /** "1" 表示开启评论 */
    @SerializedName("has_user_model")
    private String hasUserModel;
    @SerializedName("network_protocol_url")
    private String networkProtocolUrl;
    @SerializedName("privacy_policy_url")
    private String privacyPolicyUrl;
    @SerializedName("user_protocol_url")
    private String userProtocolUrl;
    @SerializedName("ali_app_key")
    private String aliAppKey;
    @SerializedName("my_publish_small_horn_bbs_url")
    private String myPublishSmallHornBbsUrl;
    @SerializedName("my_publish_information_bbs_url")
    private String myPublishInformationBbsUrl;
    @SerializedName("my_publish_bbs_comment_url")
    private String myPublishBbsCommentUrl;
    @SerializedName("my_expert_bbs_url")
    private String myExpertBbsUrl;
    @SerializedName("my_publish_politics_bbs_url")
    private String myPublishPoliticsBbsUrl;
    /** "1" 表示灰色模式 */
    @SerializedName("is_grey")
    private String isGrey;

    public String getStartImage() {
        return startImage;
    }

    /**
     * Returns the raw text. A value such as "3" must be parsed, for example with Integer.parseInt,
     * which throws NumberFormatException on null or non-numeric text.
     */
    public String getOpenTime() {
        return openTime;
    }

    public String getCssUrl() {
        return cssUrl;
    }

    /**
     * Comparing with "1".equals(value) treats a missing (null) value as off without a separate
     * null check.
     */
    public String getHasUserModel() {
        return hasUserModel;
    }

    /**
     * Uses the same "1" text convention as getHasUserModel.
     */
    public String getIsGrey() {
        return isGrey;
    }

    public String getNetworkProtocolUrl() {
        return networkProtocolUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public String getAliAppKey() {
        return aliAppKey;
    }

    public String getMyPublishSmallHornBbsUrl() {
        return myPublishSmallHornBbsUrl;
    }

    public String getMyPublishInformationBbsUrl() {
        return myPublishInformationBbsUrl;
    }

    public String getMyPublishBbsCommentUrl() {
        return myPublishBbsCommentUrl;
    }

    public String getMyExpertBbsUrl() {
        return myExpertBbsUrl;
    }

    public String getMyPublishPoliticsBbsUrl() {
        return myPublishPoliticsBbsUrl;
    }
}
