/*
 * Email registration screen. Sending a code starts a 60-second countdown on the send button
 * through FusionLoginActivity.startCountDown. The register button passes the email, both password
 * fields and the code to UserViewModel.emailRegister. A delivered user is returned under
 * LOGIN_USER_DATA with RESULT_OK, which FusionEmailLoginActivity forwards. The timer is kept in a
 * field so onDestroy can cancel it.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.UserViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionEmailRegisterBinding;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.ToastUtil;

/**
 * 邮箱注册页面：先发邮箱验证码，再用两次密码和验证码注册。注册成功即登录，
 * 返回 RESULT_OK，用户放在 "login_user_data" 下。
 */
public class FusionEmailRegisterActivity extends BaseActivity {

    public ActivityFusionEmailRegisterBinding mBind;
    public UserViewModel userViewModel;
    /**
     * Holds the latest countdown only; it stays null until a code has been sent.
     */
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
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_email_register);
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("邮箱注册");
        }
        // The email text is read on each click. While the countdown runs the button is disabled,
        // so the view model is not called again.
        mBind.tvSendCode.setOnClickListener(v -> userViewModel.sendEmailCode(mBind.etEmail.getText().toString()));
        // Both password fields are passed unchanged; this class does not compare them.
        mBind.btnRegister.setOnClickListener(v -> userViewModel.emailRegister(mBind.etEmail.getText().toString(),
                mBind.etPassword.getText().toString(), mBind.etPasswordOk.getText().toString(),
                mBind.etCode.getText().toString()));
    }

    public void initViewModel() {
        userViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(UserViewModel.class);
        userViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(FusionEmailRegisterActivity.this, s);
            }
        });
        userViewModel.sendEmail.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean sent) {
                // Only true starts the timer; false changes nothing on screen.
                if (sent) {
                    ToastUtil.showToast(FusionEmailRegisterActivity.this, "验证码已发送");
                    countDownTimer = FusionLoginActivity.startCountDown(mBind.tvSendCode);
                }
            }
        });
        userViewModel.userInfo.observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                if (userModel == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(FusionLoginActivity.LOGIN_USER_DATA, userModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to the button after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
