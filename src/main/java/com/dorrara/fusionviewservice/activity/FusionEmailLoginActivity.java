/*
 * Email-and-password login screen, opened by FusionLoginActivity with request code 60. Login
 * clicks go to UserViewModel.emailLogin. When userInfo delivers a user, the activity returns it
 * with RESULT_OK under LOGIN_USER_DATA and finishes. The register link opens
 * FusionEmailRegisterActivity, and a successful registration is passed straight up, so both paths
 * end the same way for the caller.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.UserViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionEmailLoginBinding;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.ToastUtil;

/**
 * 邮箱登录页面。登录（或在注册页注册）成功返回 RESULT_OK，用户放在 "login_user_data" 下。
 */
public class FusionEmailLoginActivity extends BaseActivity {

    /**
     * Request code used both to start the register screen and to recognise its result.
     */
    public static final int EMAIL_REGISTER_RESULT = 61;

    public ActivityFusionEmailLoginBinding mBind;
    public UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initViewModel();
    }

    @Override
    public void initView() {
        super.initView();
        // The binding is created inside initView here, so initView must run before anything reads
        // mBind.
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_email_login);
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("邮箱登录");
        }
        // Field text is read at click time and sent as is; any error messages come back through
        // alertMessage.
        mBind.btnLogin.setOnClickListener(v -> userViewModel.emailLogin(mBind.etEmail.getText().toString(),
                mBind.etPassword.getText().toString()));
        mBind.tvRegister.setOnClickListener(v -> startEmailRegisterActivity());
    }

    public void initViewModel() {
        userViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(UserViewModel.class);
        userViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(FusionEmailLoginActivity.this, s);
            }
        });
        userViewModel.userInfo.observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                // Null values are ignored, so only a real user closes the page.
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

    public void startEmailRegisterActivity() {
        startActivityForResult(new Intent(this, FusionEmailRegisterActivity.class), EMAIL_REGISTER_RESULT);
    }

    /**
     * 注册成功即已登录，把注册页的结果原样返回。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled register result, or one without data, keeps this page open so the user can
        // still log in.
        if (requestCode == EMAIL_REGISTER_RESULT && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
