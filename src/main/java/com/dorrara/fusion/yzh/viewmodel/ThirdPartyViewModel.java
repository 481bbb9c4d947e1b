/*
 * Runs third-party sign-in and account binding in two stages. authorizePlatform registers a
 * ShareSDK listener and starts authorization; on success it turns the platform's stored account
 * data into a form map, which the caller's OnAuthorized sends to the user service. authorize uses
 * this for login and persists the returned user and token, while bindThirdParty uses it to bind an
 * account and sets the matching bind LiveData. The platform name picks which per-platform LiveData
 * receives results: QQ and Sina Weibo are matched explicitly, and every other name is treated as
 * WeChat.
 */
package com.dorrara.fusion.yzh.viewmodel;

import androidx.lifecycle.MutableLiveData;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.config.ServiceSetting;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.viewmodel.BaseViewModel;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbnetworklib.network.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方账号（微信、QQ、微博）：经 ShareSDK 授权后登录或绑定到当前用户。
 * 授权失败或取消的提示发到该平台自己的 message；服务端的失败发到 alertMessage。
 */
public class ThirdPartyViewModel extends BaseViewModel {

    /**
     * Set only after a successful third-party login that returns a non-null user.
     */
    public MutableLiveData<UserModel> userInfo = new MutableLiveData<>();

    /**
     * Receives authorization error and cancel text posted from ShareSDK callbacks.
     */
    public MutableLiveData<String> qqMessage = new MutableLiveData<>();
    public MutableLiveData<String> wechatMessage = new MutableLiveData<>();
    public MutableLiveData<String> weiboMessage = new MutableLiveData<>();

    /**
     * Set to true after the server accepts a bind for that platform; nothing here resets these
     * values.
     */
    public MutableLiveData<Boolean> bindQQModel = new MutableLiveData<>();
    public MutableLiveData<Boolean> bindWechatModel = new MutableLiveData<>();
    public MutableLiveData<Boolean> bindWeiboModel = new MutableLiveData<>();

    /**
     * 第三方登录：授权成功后用该平台账号登录服务端，保存用户和 token，再发布 userInfo。
     */
    public void authorize(String platformName) {
        authorizePlatform(platformName, params ->
                ApiServiceFactory.getUserService().thirdPartyLogin(params).enqueue(new HttpCallback<UserModel>(false) {
                    @Override
                    public void onSuccess(UserModel data) {
                        if (data != null) {
                            // The user is saved, then the token is stored both persistently and in
                            // ServiceSetting, so the request interceptor sends it from the next
                            // call on. userInfo is published last so that observers see the stored
                            // state.
                            DataPreference.saveUserInfo(data);
                            DataPreference.saveToken(data.getToken());
                            ServiceSetting.setToken(data.getToken());
                            userInfo.setValue(data);
                        }
                    }

                    @Override
                    public void onFailMessage(String message, int code) {
                        alertMessage.setValue("登录失败，" + message);
                    }
                }));
    }

    /**
     * 绑定第三方账号到已登录用户：授权成功后提交绑定，成功时该平台的 bind*Model 发布 true。
     */
    public void bindThirdParty(String platformName) {
        authorizePlatform(platformName, params ->
                ApiServiceFactory.getUserService().bindThirdParty(params).enqueue(new HttpCallback<UserModel>(false) {
                    @Override
                    public void onSuccess(UserModel data) {
                        if (data != null) {
                            DataPreference.saveUserInfo(data);
                        }
                        // Success is announced even when the response body is null; only a
                        // non-null user is saved.
                        alertMessage.setValue("绑定成功");
                        // platformName is captured from the outer call, so the flag that is set
                        // matches the platform that was authorized.
                        bindModel(platformName).setValue(true);
                    }

                    @Override
                    public void onFailMessage(String message, int code) {
                        alertMessage.setValue("绑定失败，" + message);
                    }
                }));
    }

    /**
     * Passes control from the authorization stage to the network stage. It receives the form
     * fields platform, openid and nickname, plus avatar when one exists.
     */
    interface OnAuthorized {
        void onAuthorized(Map<String, Object> params);
    }

    /**
     * 授权回调可能不在主线程，所以平台提示用 postValue。
     */
    private void authorizePlatform(String platformName, OnAuthorized onAuthorized) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // PlatformDb holds the account data ShareSDK cached after authorizing; its user id
                // becomes the openid field.
                PlatformDb db = platform.getDb();
                Map<String, Object> params = new HashMap<>();
                params.put("platform", platformName);
                params.put("openid", db.getUserId());
                params.put("nickname", db.getUserName());
                // The avatar is added only when non-empty, so the form omits the field rather than
                // sending a blank value.
                if (!StringUtil.isEmpty(db.getUserIcon())) {
                    params.put("avatar", db.getUserIcon());
                }
                // Runs on whatever thread ShareSDK calls back on. The request is enqueued
                // asynchronously, so it does not block that thread.
                onAuthorized.onAuthorized(params);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                platformMessage(platformName).postValue("授权失败，" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                platformMessage(platformName).postValue("授权已取消");
            }
        });
        // The listener must be set before authorize; otherwise the outcome would go to whatever
        // listener the platform held before.
        platform.authorize();
    }

    /**
     * Maps QQ.NAME to qqMessage and SinaWeibo.NAME to weiboMessage; any other name falls through
     * to wechatMessage.
     */
    private MutableLiveData<String> platformMessage(String platformName) {
        if (QQ.NAME.equals(platformName)) {
            return qqMessage;
        }
        return SinaWeibo.NAME.equals(platformName) ? weiboMessage : wechatMessage;
    }

    /**
     * Uses the same mapping as platformMessage, applied to the bind flags.
     */
    private MutableLiveData<Boolean> bindModel(String platformName) {
        if (QQ.NAME.equals(platformName)) {
            return bindQQModel;
        }
        return SinaWeibo.NAME.equals(platformName) ? bindWeiboModel : bindWechatModel;
    }
}
