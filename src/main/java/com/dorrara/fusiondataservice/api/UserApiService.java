package com.dorrara.fusiondataservice.api;

import com.dorrara.fusiondataservice.model.ImageCaptchaModel;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.kbnetworklib.network.HttpResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 用户、登录、绑定与统计接口。需要登录的接口依靠请求头 token 识别用户。
 */
public interface UserApiService {

    /**
     * 获取验证码图片
     */
    @GET("user/captcha")
    Call<HttpResponse<ImageCaptchaModel>> getImageCaptcha();

    /**
     * 发送短信验证码：tel, type, captcha, captcha_id
     */
    @FormUrlEncoded
    @POST("user/sms_code")
    Call<HttpResponse<Object>> getSmsCode(@FieldMap Map<String, Object> parameters);

    /**
     * 短信登录：tel, code
     */
    @FormUrlEncoded
    @POST("user/login_code")
    Call<HttpResponse<UserModel>> loginWithCode(@FieldMap Map<String, Object> parameters);

    /**
     * 邮箱登录
     */
    @FormUrlEncoded
    @POST("user/email_login")
    Call<HttpResponse<UserModel>> emailLogin(@Field("email") String email, @Field("password") String password);

    /**
     * 发送邮箱验证码
     */
    @FormUrlEncoded
    @POST("user/email_code")
    Call<HttpResponse<Object>> sendEmailCode(@Field("email") String email, @Field("type") String type);

    /**
     * 邮箱注册
     */
    @FormUrlEncoded
    @POST("user/email_register")
    Call<HttpResponse<UserModel>> emailRegister(@Field("email") String email, @Field("password") String password,
                                                @Field("password_confirm") String passwordConfirm, @Field("code") String code);

    /**
     * 用户信息
     */
    @GET("user/info")
    Call<HttpResponse<UserModel>> getUserInfo();

    /**
     * 退出登录
     */
    @POST("user/logout")
    Call<HttpResponse<Object>> logout();

    /**
     * 注销账号
     */
    @POST("user/cancel_account")
    Call<HttpResponse<Object>> account();

    /**
     * 绑定手机号：tel, code, type
     */
    @FormUrlEncoded
    @POST("user/bind_phone")
    Call<HttpResponse<UserModel>> bindPhone(@FieldMap Map<String, Object> parameters);

    /**
     * 更换绑定手机号：tel, code
     */
    @FormUrlEncoded
    @POST("user/rebind_phone")
    Call<HttpResponse<UserModel>> rebindPhone(@FieldMap Map<String, Object> parameters);

    /**
     * 修改用户信息：nickname / is_person_recommend / sex / birthday / address / avatar 之一
     */
    @FormUrlEncoded
    @POST("user/update_info")
    Call<HttpResponse<UserModel>> updateUserInfo(@FieldMap Map<String, Object> parameters);

    /**
     * 第三方登录：platform, openid, nickname, avatar
     */
    @FormUrlEncoded
    @POST("user/third_login")
    Call<HttpResponse<UserModel>> thirdPartyLogin(@FieldMap Map<String, Object> parameters);

    /**
     * 绑定第三方账号：platform, openid, nickname
     */
    @FormUrlEncoded
    @POST("user/bind_third")
    Call<HttpResponse<UserModel>> bindThirdParty(@FieldMap Map<String, Object> parameters);

    /**
     * 意见反馈：content, contact
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Call<HttpResponse<Object>> feedback(@FieldMap Map<String, Object> parameters);

    /**
     * 新闻阅读时长：news_id, watch_time
     */
    @FormUrlEncoded
    @POST("stats/news_view_time")
    Call<HttpResponse<Object>> newsViewTimeAdd(@FieldMap Map<String, Object> parameters);

    /**
     * 新闻分享次数：news_id
     */
    @FormUrlEncoded
    @POST("stats/news_share")
    Call<HttpResponse<Object>> newsShareAdd(@FieldMap Map<String, Object> parameters);
}
