package com.dorrara.fusiondataservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * 图片验证码：发送短信验证码时回传 captcha_id 和用户输入的字符。
 * image 为 Base64 编码的图片数据（可带 "data:image/...;base64," 前缀）。
 */
public class ImageCaptchaModel {

    @SerializedName("captcha_id")
    private String captchaId;
    /**
     * May carry a "data:image/...;base64," prefix, which must be removed before Base64 decoding.
     */
    private String image;

    public String getCaptchaId() {
        return captchaId;
    }

    public String getImage() {
        return image;
    }
}
