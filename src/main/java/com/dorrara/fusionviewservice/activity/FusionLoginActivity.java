/*
 * SMS login screen and the start of the login chain. On start it fetches an image captcha. Sending
 * an SMS needs the phone number, the captcha text and the id of the last captcha, and every send
 * result fetches a new captcha. A delivered user triggers two analytics calls and is returned with
 * RESULT_OK under LOGIN_USER_DATA. Email login runs as a child activity whose success result is
 * forwarded. decodeCaptcha and startCountDown are static so the other login screens can reuse
 * them.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorrara.fusiondataservice.model.ImageCaptchaModel;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.UserViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionLoginBinding;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码登录页面。登录成功返回 RESULT_OK，用户放在 "login_user_data" 下。
 * 第三方登录按钮只调用 onWechatClicked / onQQClicked / onWeiboClicked，由子类实现授权。
 */
public class FusionLoginActivity extends BaseActivity {

    /**
     * Extra key that every login and register screen here uses for the returned user.
     */
    public static final String LOGIN_USER_DATA = "login_user_data";
    /**
     * Request code for the email login screen, checked in onActivityResult.
     */
    public static final int EMAIL_LOGIN_RESULT = 60;

    public ActivityFusionLoginBinding mBind;
    public UserViewModel userViewModel;
    /**
     * Latest captcha from the view model. It is null until the first one arrives, and until then
     * an empty captchaId is sent.
     */
    public ImageCaptchaModel imageCaptchaModel;
    public CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initViewModel();
    }

    @Override
    public void initView() {
        super.initView();
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_login);
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("登录");
        }
        mBind.ivCaptcha.setOnClickListener(v -> userViewModel.getImageCaptcha());
        mBind.tvSendCode.setOnClickListener(v -> userViewModel.getSMSCode(mBind.etPhone.getText().toString(), "2",
                mBind.etCaptcha.getText().toString(), imageCaptchaModel == null ? "" : imageCaptchaModel.getCaptchaId()));
        mBind.btnLogin.setOnClickListener(v -> userViewModel.loginWithCode(mBind.etPhone.getText().toString(),
                mBind.etCode.getText().toString()));
        mBind.tvEmailLogin.setOnClickListener(v -> startEmailLoginActivity());
        mBind.ibWechat.setOnClickListener(v -> onWechatClicked());
        mBind.ibQq.setOnClickListener(v -> onQQClicked());
        mBind.ibWeibo.setOnClickListener(v -> onWeiboClicked());
    }

    public void initViewModel() {
        userViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(UserViewModel.class);
        userViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(FusionLoginActivity.this, s);
            }
        });
        userViewModel.imageCaptcha.observe(this, new Observer<ImageCaptchaModel>() {
            @Override
            public void onChanged(ImageCaptchaModel model) {
                // Stored so the next SMS request sends this captcha's id.
                imageCaptchaModel = model;
                mBind.ivCaptcha.setImageBitmap(decodeCaptcha(model.getImage()));
            }
        });
        // 图形验证码只能用一次，每次发送后（成功或失败）换一张
        userViewModel.sendSMSSuccess.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                ToastUtil.showToast(FusionLoginActivity.this, "验证码已发送");
                userViewModel.getImageCaptcha();
                // The new timer replaces any earlier reference in countDownTimer, the one that
                // onDestroy cancels.
                countDownTimer = startCountDown(mBind.tvSendCode);
            }
        });
        userViewModel.sendSMSFail.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                userViewModel.getImageCaptcha();
            }
        });
        userViewModel.userInfo.observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                if (userModel == null) {
                    return;
                }
                // Analytics calls run before finishing, both using the user's uid.
                onLoginStats(userModel);
                onAccountStats(userModel);
                Intent intent = new Intent();
                intent.putExtra(LOGIN_USER_DATA, userModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The first captcha is requested after the observers are registered, so its result has a
        // receiver.
        userViewModel.getImageCaptcha();
    }

    public void startEmailLoginActivity() {
        startActivityForResult(new Intent(this, FusionEmailLoginActivity.class), EMAIL_LOGIN_RESULT);
    }

    public void onWechatClicked() {

    }

    public void onQQClicked() {

    }

    public void onWeiboClicked() {

    }

    /**
     * Sends a "user_login" event whose only attribute is the uid.
     */
    public void onLoginStats(UserModel userModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userModel.getUid());
        MobclickAgent.onEventObject(this, "user_login", map);
    }

    public void onAccountStats(UserModel userModel) {
        // Signs the uid, converted to a string, in as the analytics profile account.
        MobclickAgent.onProfileSignIn(String.valueOf(userModel.getUid()));
    }

    /**
     * 邮箱登录成功后，把它的结果原样返回给打开登录页的页面。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EMAIL_LOGIN_RESULT && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so it does not update views of a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 图形验证码是 Base64 图片数据，可带 "data:image/...;base64," 前缀。
     */
    public static Bitmap decodeCaptcha(String image) {
        // A null image gives a null bitmap, which clears the captcha view.
        if (image == null) {
            return null;
        }
        // indexOf returns -1 when there is no comma, so substring(0) keeps the whole string. With
        // a "data:...;base64," prefix, only the part after the first comma is decoded.
        // decodeByteArray returns null if the bytes are not an image.
        byte[] bytes = Base64.decode(image.substring(image.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 60 秒内不能重发验证码，按钮上显示剩余秒数。
     */
    public static CountDownTimer startCountDown(TextView tvSendCode) {
        // Disabled at once so the button cannot start a second request during the countdown.
        tvSendCode.setEnabled(false);
        // 60000 ms in total, with one tick every 1000 ms.
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms left shows as "59s".
                tvSendCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When time is up, the button is re-enabled and its label restored.
                tvSendCode.setEnabled(true);
                tvSendCode.setText("获取验证码");
            }
        }.start();
    }
}
