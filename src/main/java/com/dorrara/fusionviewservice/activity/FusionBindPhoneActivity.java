/*
 * Binds a phone number, or with "isRebind" replaces the bound one, using an SMS code guarded by an
 * image captcha. onCreate reads the flag before initView because the title depends on it.
 * initViewModel registers the observers and then loads the first captcha. Every send attempt,
 * successful or not, fetches a fresh captcha, and a success also starts the resend countdown on
 * the send button. The bind button calls rebindPhone or bindPhone depending on the flag. The first
 * non-null userInfo is returned as the result and the page closes. onDestroy stops any running
 * countdown.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorrara.fusiondataservice.model.ImageCaptchaModel;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.UserViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionBindPhoneBinding;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.ToastUtil;

/**
 * 绑定（"isRebind" 为 true 时更换绑定）手机号。成功后（UserViewModel 已保存用户）返回 RESULT_OK，
 * 用户放在 "bind_mobile" 下。
 */
public class FusionBindPhoneActivity extends BaseActivity {

    public static final String IS_REBIND = "isRebind";
    public static final String BIND_MOBILE = "bind_mobile";

    public ActivityFusionBindPhoneBinding mBind;
    public UserViewModel userViewModel;
    public ImageCaptchaModel imageCaptchaModel;
    public CountDownTimer countDownTimer;
    public boolean isRebind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which picks the toolbar title from it.
        isRebind = getIntent().getBooleanExtra(IS_REBIND, false);
        initView();
        initViewModel();
    }

    @Override
    public void initView() {
        super.initView();
        // mBind exists only after this line, so every listener and toolbar call that uses it must
        // follow.
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_bind_phone);
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(isRebind ? "更换绑定手机号" : "绑定手机号");
        }
        mBind.ivCaptcha.setOnClickListener(v -> userViewModel.getImageCaptcha());
        // Before the first captcha arrives imageCaptchaModel is null and an empty captcha id is
        // sent; "4" is passed through as given.
        mBind.tvSendCode.setOnClickListener(v -> userViewModel.getSMSCode(mBind.etPhone.getText().toString(), "4",
                mBind.etCaptcha.getText().toString(), imageCaptchaModel == null ? "" : imageCaptchaModel.getCaptchaId()));
        mBind.btnBind.setOnClickListener(v -> {
            // Both branches send the same phone and code; only the ViewModel call differs.
            if (isRebind) {
                userViewModel.rebindPhone(mBind.etPhone.getText().toString(), mBind.etCode.getText().toString());
            } else {
                userViewModel.bindPhone(mBind.etPhone.getText().toString(), mBind.etCode.getText().toString());
            }
        });
    }

    public void initViewModel() {
        userViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(UserViewModel.class);
        userViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(FusionBindPhoneActivity.this, s);
            }
        });
        userViewModel.imageCaptcha.observe(this, new Observer<ImageCaptchaModel>() {
            @Override
            public void onChanged(ImageCaptchaModel model) {
                // Kept so that the next send request includes this captcha's id.
                imageCaptchaModel = model;
                mBind.ivCaptcha.setImageBitmap(FusionLoginActivity.decodeCaptcha(model.getImage()));
            }
        });
        userViewModel.sendSMSSuccess.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                ToastUtil.showToast(FusionBindPhoneActivity.this, "验证码已发送");
                // A new captcha is fetched after each send, and the failure observer does the
                // same, so the next attempt never reuses a captcha id.
                userViewModel.getImageCaptcha();
                // The timer is kept only so onDestroy can cancel it.
                countDownTimer = FusionLoginActivity.startCountDown(mBind.tvSendCode);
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
                // A null user is ignored, so the page closes only when a user has actually been
                // saved.
                if (userModel == null) {
                    return;
                }
                Intent intent = new Intent();
                // The UserModel travels as an extra under BIND_MOBILE, which the caller reads
                // along with RESULT_OK.
                intent.putExtra(BIND_MOBILE, userModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Called after the observers are registered, so the first captcha is shown and its id is
        // stored.
        userViewModel.getImageCaptcha();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever sent; cancelling stops ticks from updating a
        // destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
