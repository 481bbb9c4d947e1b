/*
 * Exposes account operations to the UI as LiveData fields that observers watch. Each public method
 * builds request parameters, enqueues a call on the user service from ApiServiceFactory, and
 * publishes the outcome in the callback: user data goes to userInfo, and failures usually go as
 * readable text to the shared alertMessage. Login, registration and binding persist the returned
 * UserModel and token through DataPreference and set the token on ServiceSetting. Logout clears
 * those same stores and pushes null to userInfo. Avatar changes take two steps: an OSS upload,
 * then modifyAvatar sends the resulting URL to the profile update endpoint.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.config.ServiceSetting;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.ImageCaptchaModel;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.oss.OSSService;
import com.dorrara.fusiondataservice.oss.UrlUtils;
import com.dorrara.kbbaselib.lifecircle.BaseApplication;
import com.dorrara.kbbaselib.util.FileUtil;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbnetworklib.network.HttpCallback;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class UserViewModel extends BaseViewModel {

    /**
     * Written only by getImageCaptcha, and only when the response body is non-null.
     */
    public MutableLiveData<ImageCaptchaModel> imageCaptcha = new MutableLiveData<>();

    /**
     * Stays null until uploadAvatar first runs, which fetches it through OSSService.getInstance.
     */
    public OSSService ossService;

    /**
     * Carries the current user after login, registration, binding or a refresh, and is set to null
     * by logout whether or not the server call succeeds.
     */
    public MutableLiveData<UserModel> userInfo = new MutableLiveData<>();

    public MutableLiveData<String> token = new MutableLiveData<>();

    /**
     * Running counts of SMS results, only ever incremented. Each result emits a value different
     * from the last one, so observers can tell a repeated success or failure from the previous
     * event (the second success emits 2).
     */
    public int smsSuccess = 0;
    public int smsFail = 0;
    public MutableLiveData<Integer> sendSMSSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> sendSMSFail = new MutableLiveData<>();

    // 邮箱验证码发送结果
    public MutableLiveData<Boolean> sendEmail = new MutableLiveData<>();

    /**
     * 获取验证码图片
     */
    public void getImageCaptcha() {
        // The request is asynchronous; the captcha reaches observers only through imageCaptcha,
        // never as a return value.
        ApiServiceFactory.getUserService().getImageCaptcha().enqueue(new HttpCallback<ImageCaptchaModel>(false) {
            @Override
            public void onSuccess(ImageCaptchaModel data) {
                // A null body is ignored without any alert, so observers keep whatever captcha
                // they last received.
                if (data != null) {
                    imageCaptcha.setValue(data);
                }
            }

            @Override
            public void onFailMessage(String message, int code) {
                Logger.e("获取验证图片 error:" + message);
                alertMessage.setValue(message);
            }
        });
    }


    /**
     * 注销账号
     */
    public void account() {
        // On success this calls logout(), which sends a second request; local user data is cleared
        // only when that second request returns. On failure nothing local is cleared and only the
        // alert is shown.
        ApiServiceFactory.getUserService().account().enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object data) {
                logout();
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue("注销失败,请稍后再试");
            }
        });
    }

    /**
     * 获取短信验证码，请求中的类型固定为 2
     */
    public void getSMSCode(String tel, String type, String captcha, String captchaId) {
        Map<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("type", 2);
        params.put("captcha", captcha);
        // captcha and captcha_id are sent as given, with no emptiness check here, unlike the
        // binding methods below.
        params.put("captcha_id", captchaId);
        ApiServiceFactory.getUserService().getSmsCode(params).enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object data) {
                // The counter is incremented before it is published, so the first success emits 1,
                // not 0.
                smsSuccess++;
                sendSMSSuccess.setValue(smsSuccess);
            }

            @Override
            public void onFailMessage(String message, int code) {
                Logger.e("sms code error is " + message);
                alertMessage.setValue(message);
                // A failure raises both the alert text and the fail counter, so observers of
                // either one are notified.
                smsFail++;
                sendSMSFail.setValue(smsFail);
            }
        });
    }

    /**
     * 短信登录
     */
    public void loginWithCode(String tel, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("code", code);
        ApiServiceFactory.getUserService().loginWithCode(params).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data != null) {
                    // The user, the stored token and the ServiceSetting token are all written
                    // before userInfo fires, so observers that react to the login already see the
                    // new session state. A null body stores nothing and emits nothing, and no
                    // alert is raised.
                    DataPreference.saveUserInfo(data);
                    DataPreference.saveToken(data.getToken());
                    ServiceSetting.setToken(data.getToken());
                    userInfo.setValue(data);
                }
            }

            @Override
            public void onFailMessage(String message, int code) {
                Logger.e("login error is " + message);
                alertMessage.setValue(message);
            }
        });
    }

    /**
     * 邮箱登录
     */
    public void emailLogin(String email, String password) {
        // Follows the same success path as loginWithCode: store the user, store the token, set it
        // on ServiceSetting, then publish.
        ApiServiceFactory.getUserService().emailLogin(email, password).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data != null) {
                    DataPreference.saveUserInfo(data);
                    DataPreference.saveToken(data.getToken());
                    ServiceSetting.setToken(data.getToken());
                    userInfo.setValue(data);
                }
            }

            @Override
            public void onFailMessage(String message, int code) {
                Logger.e("login error is " + message);
                alertMessage.setValue(message);
            }
        });
    }

    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode(String email) {
        // The second argument is a fixed literal passed through unchanged.
        ApiServiceFactory.getUserService().sendEmailCode(email, "1").enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object data) {
                // postValue can be called from any thread and delivers on the main thread later.
                // If two results are posted before delivery, observers receive only the last one.
                sendEmail.postValue(true);
            }

            @Override
            public void onFailMessage(String message, int code) {
                Logger.e("login error is " + message);
                // false is posted before the alert text, so observers of sendEmail learn of the
                // failure even if they ignore alertMessage.
                sendEmail.postValue(false);
                alertMessage.postValue(message);
            }
        });
    }

    /**
     * 邮箱注册
     */
    public void emailRegister(String email, String password, String passwordConfirm, String code) {
        // On success a registration leaves the same persisted state as a login, so the user is
        // signed in straight away.
        ApiServiceFactory.getUserService().emailRegister(email, password, passwordConfirm, code).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data != null) {
                    DataPreference.saveUserInfo(data);
                    DataPreference.saveToken(data.getToken());
                    ServiceSetting.setToken(data.getToken());
                    userInfo.setValue(data);
                }
            }

            @Override
            public void onFailMessage(String message, int code) {
                Logger.e("login error is " + message);
                alertMessage.setValue(message);
            }
        });
    }
    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Refreshes the profile without touching the token, since no token is read or saved here.
        ApiServiceFactory.getUserService().getUserInfo().enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data != null) {
                    // Here userInfo is published before the profile is saved to DataPreference,
                    // the reverse of the login order.
                    userInfo.setValue(data);
                    DataPreference.saveUserInfo(data);
                }
            }

            @Override
            public void onFailMessage(String message, int code) {
                // A failure is only logged, with no alert, so a failed refresh leaves userInfo and
                // the stored profile as they were.
                Logger.e(" get user info error is " + message);
            }
        });
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Both callbacks clear the stored user, the ServiceSetting token and userInfo, so the
        // local session ends even when the server call fails.
        ApiServiceFactory.getUserService().logout().enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object data) {
                DataPreference.clearUserInfo();
                ServiceSetting.setToken(null);
                userInfo.setValue(null);
            }

            @Override
            public void onFailMessage(String message, int code) {
                DataPreference.clearUserInfo();
                ServiceSetting.setToken(null);
                userInfo.setValue(null);
                Logger.e("logout error is " + message);
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String newTel, String code) {
        // Input is checked before any request is built; an empty phone or code raises an alert and
        // sends nothing.
        if (StringUtil.isEmpty(newTel)) {
            alertMessage.setValue("请输入手机号");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            alertMessage.setValue("请输入短信验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tel", newTel);
        map.put("code", code);
        // Binding adds a numeric type field to the request, while rebindPhone sends only tel and
        // code.
        map.put("type", 4);
        ApiServiceFactory.getUserService().bindPhone(map).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                // A null body after a reported success is shown as an alert, and nothing stored is
                // changed.
                if (data == null) {
                    alertMessage.setValue("绑定后用户信息为空");
                    return;
                }
                // The profile is always saved, but the token is replaced only when the response
                // carries a non-empty one. An empty token therefore leaves the current session
                // token in place.
                DataPreference.saveUserInfo(data);
                if (!StringUtil.isEmpty(data.getToken())) {
                    DataPreference.saveToken(data.getToken());
                    DataPreference.saveUserInfo(data);
                    ServiceSetting.setToken(data.getToken());
                }
                // postValue is used here, so the update reaches observers on the main thread after
                // this callback returns.
                userInfo.postValue(data);
            }

            @Override
            public void onFailMessage(String message, int code) {
                alertMessage.setValue("绑定失败，" + message);
            }
        });
    }

    /**
     * 更换绑定手机号
     */
    public void rebindPhone(String tel, String code) {
        if (StringUtil.isEmpty(tel)) {
            alertMessage.setValue("请输入手机号");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            alertMessage.setValue("请输入短信验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("code", code);
        // Mirrors bindPhone's success handling: save the profile, replace the token only if a
        // non-empty one came back, then post userInfo.
        ApiServiceFactory.getUserService().rebindPhone(map).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data == null) {
                    alertMessage.setValue("绑定后用户信息为空");
                    return;
                }
                DataPreference.saveUserInfo(data);
                if (!StringUtil.isEmpty(data.getToken())) {
                    DataPreference.saveUserInfo(data);
                    DataPreference.saveToken(data.getToken());
                    ServiceSetting.setToken(data.getToken());
                }
                userInfo.postValue(data);
            }

            @Override
            public void onFailMessage(String message, int code1) {
                alertMessage.setValue("绑定失败，" + message);
            }
        });
    }


    /**
     * 更新用户昵称
     */
    public void modifyNickName(String name) {
        if (StringUtil.isEmpty(name)) {
            alertMessage.setValue("请输入昵称");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", name);
        // Only the keys placed in the map are sent, so each modify method changes one profile
        // field per request.
        ApiServiceFactory.getUserService().updateUserInfo(map).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data == null) {
                    alertMessage.setValue("修改后用户信息为空");
                    return;
                }
                // Unlike the binding methods, profile edits update DataPreference but do not
                // publish to userInfo. Observers of userInfo are not notified, and the only signal
                // is the alert text.
                DataPreference.saveUserInfo(data);
                if (!StringUtil.isEmpty(data.getToken())) {
                    DataPreference.saveToken(data.getToken());
                    ServiceSetting.setToken(data.getToken());
                }
                alertMessage.setValue("修改用户信息成功");
            }

            @Override
            public void onFailMessage(String message, int code1) {
                alertMessage.setValue("修改用户信息失败，" + message);
            }
        });
    }

    /**
     * 更新个性化推送
     */
    public void modifyRecommend(int isRecommend) {
        // No validation is done here; the int value is sent exactly as passed.
        Map<String, Object> map = new HashMap<>();
        map.put("is_person_recommend", isRecommend);
        ApiServiceFactory.getUserService().updateUserInfo(map).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data == null) {
                    alertMessage.setValue("修改个性化推送成功");
                    return;
                }
                // The returned profile and any non-empty token are stored the same way as in the
                // other profile edits.
                DataPreference.saveUserInfo(data);
                if (!StringUtil.isEmpty(data.getToken())) {
                    DataPreference.saveToken(data.getToken());
                    ServiceSetting.setToken(data.getToken());
                }
                alertMessage.setValue("修改个性化推送成功");
            }

            @Override
            public void onFailMessage(String message, int code1) {
                alertMessage.setValue("修改个性化推送失败，" + message);
            }
        });
    }

    /**
     * 更新性别
     */
    public void modifyGender(String gender) {
        // The gender string is sent unchanged under the key sex.
        if (StringUtil.isEmpty(gender)) {
            alertMessage.setValue("请选择性别");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sex", gender);
        ApiServiceFactory.getUserService().updateUserInfo(map).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data == null) {
                    alertMessage.setValue("修改后用户信息为空");
                    return;
                }
                DataPreference.saveUserInfo(data);
                if (!StringUtil.isEmpty(data.getToken())) {
                    DataPreference.saveToken(data.getToken());
                    ServiceSetting.setToken(data.getToken());
                }
                alertMessage.setValue("修改用户信息成功");
            }

            @Override
            public void onFailMessage(String message, int code1) {
                alertMessage.setValue("修改用户信息失败，" + message);
            }
        });
    }

    /**
     * 更新生日
     */
    public void modifyBirthday(String birthday) {
        // Only emptiness is checked; the birthday string's format is not checked before sending.
        if (StringUtil.isEmpty(birthday)) {
            alertMessage.setValue("请选择生日");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("birthday", birthday);
        ApiServiceFactory.getUserService().updateUserInfo(map).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data == null) {
                    alertMessage.setValue("修改后用户信息为空");
                    return;
                }
                DataPreference.saveUserInfo(data);
                if (!StringUtil.isEmpty(data.getToken())) {
                    DataPreference.saveToken(data.getToken());
                    ServiceSetting.setToken(data.getToken());
                }
                alertMessage.setValue("修改用户信息成功");
            }

            @Override
            public void onFailMessage(String message, int code1) {
                alertMessage.setValue("修改用户信息失败，" + message);
            }
        });
    }


    /**
     * 更新地址
     */
    public void modifyAddress(String address) {
        // Only emptiness is checked before the address is sent.
        if (StringUtil.isEmpty(address)) {
            alertMessage.setValue("请输入地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        ApiServiceFactory.getUserService().updateUserInfo(map).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                if (data == null) {
                    alertMessage.setValue("修改后用户信息为空");
                    return;
                }
                DataPreference.saveUserInfo(data);
                if (!StringUtil.isEmpty(data.getToken())) {
                    DataPreference.saveToken(data.getToken());
                    ServiceSetting.setToken(data.getToken());
                }
                alertMessage.setValue("修改用户信息成功");
            }

            @Override
            public void onFailMessage(String message, int code1) {
                alertMessage.setValue("修改用户信息失败，" + message);
            }
        });
    }

    /**
     * 上传头像，成功后更新用户信息
     */
    public void uploadAvatar(String avatar) {
        // The instance is created with the application context from BaseApplication, not with any
        // screen's context.
        ossService = OSSService.getInstance(BaseApplication.getContext());
        // The remote object path is built from the local file's name, so two files with the same
        // name produce the same path.
        String filePath = UrlUtils.getAvatarPath(FileUtil.getFileName(avatar));
        // The listener is set before asyncPutImage starts the upload, so the completion callbacks
        // for this upload reach this listener.
        ossService.setOnUploadListener(new OSSService.OnUploadListener() {
            @Override
            public void onSuccess(String local_path, String upload_path) {
                UserModel userModel = DataPreference.readUserInfo();
                HashMap<String, Object> map = new HashMap<>();
                if (upload_path != null) {
                    // The server receives the stored OSS domain and the upload path joined by
                    // plain string concatenation. A separator must therefore already be at the end
                    // of the domain or at the start of the path. The cached avatar is instead
                    // built with UrlUtils.getFullUrl.
                    String fileUrl = DataPreference.readOSSDomain() + upload_path;
                    userModel.setAvatar(UrlUtils.getFullUrl(upload_path));
                    // The cached profile gets the new avatar before modifyAvatar's request has
                    // completed.
                    DataPreference.saveUserInfo(userModel);
                    map.put("avatar", fileUrl);
                    modifyAvatar(map);
                } else {
                    alertMessage.setValue("上传后的头像地址为空");
                }
            }

            @Override
            public void onFailure(String message) {
                alertMessage.setValue("上传失败，" + message);
            }

            // Progress events are received and ignored; the UI gets no progress updates from here.
            @Override
            public void onProgress(String local_path, String upload_path, long currentSize, long totalSize) {
            }
        });
        // Starts the upload and returns at once; the result arrives only through the listener set
        // above.
        ossService.asyncPutImage(filePath, avatar);
    }

    /**
     * Sends a prepared field map to the profile update endpoint. On success it only shows the
     * alert, and it neither stores the returned profile nor publishes userInfo.
     */
    public void modifyAvatar(Map<String, Object> map) {
        ApiServiceFactory.getUserService().updateUserInfo(map).enqueue(new HttpCallback<UserModel>(false) {
            @Override
            public void onSuccess(UserModel data) {
                alertMessage.setValue("修改用户信息成功");
            }

            @Override
            public void onFailMessage(String message, int code) {
                alertMessage.setValue("修改用户信息失败，" + message);
            }
        });
    }


}
