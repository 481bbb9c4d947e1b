/*
 * Login screen that adds third-party sign-in through a ThirdPartyViewModel on top of the shared
 * login activity. initViewModel creates the view model and observes its message streams and its
 * user result. The Wechat, QQ and Weibo click handlers pass the provider name to authorize. A user
 * arriving on userInfo is reported to the stats hooks, returned to the caller and the screen
 * closes. initView also hides the Weibo button and the email login link.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusion.yzh.factory.SMViewModelFactory;
import com.dorrara.fusion.yzh.viewmodel.ThirdPartyViewModel;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusionviewservice.activity.FusionLoginActivity;
import com.dorrara.kbbaselib.util.ToastUtil;

/**
 * @Description: 登录页面
 */

public class LoginActivity extends FusionLoginActivity {

    /**
     * Created in initViewModel; the click handlers below dereference it, so they rely on
     * initViewModel having run before any tap.
     */
    ThirdPartyViewModel thirdPartyViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        mBind.ivLogo.setImageResource(R.drawable.icon_login_logo);
        // Both views are set to GONE, so the Weibo button and the email login link cannot be
        // tapped on this screen.
        mBind.ibWeibo.setVisibility(View.GONE);
        mBind.tvEmailLogin.setVisibility(View.GONE);

    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        thirdPartyViewModel = new ViewModelProvider(this, new SMViewModelFactory()).get(ThirdPartyViewModel.class);
        thirdPartyViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(LoginActivity.this, s);
            }
        });
        thirdPartyViewModel.userInfo.observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel loginUser) {
                // On a successful third-party login the user goes to both stats hooks, then back
                // to the launching activity as the login_user_data extra with RESULT_OK, and the
                // screen finishes.
                onLoginStats(loginUser);

                onAccountStats(loginUser);
                Intent intent = new Intent();
                intent.putExtra("login_user_data", loginUser);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Each provider has its own message stream; like alertMessage, every one of them is shown
        // as a long toast.
        thirdPartyViewModel.qqMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(LoginActivity.this, s);
            }
        });

        thirdPartyViewModel.wechatMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(LoginActivity.this, s);
            }
        });

        thirdPartyViewModel.weiboMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(LoginActivity.this, s);
            }
        });
    }

    @Override
    public void startEmailLoginActivity() {
        Intent intent = new Intent(this, EmailLoginActivity.class);
        startActivityForResult(intent, EMAIL_LOGIN_RESULT);
    }

    @Override
    public void onWechatClicked() {
        super.onWechatClicked();
        thirdPartyViewModel.authorize(Wechat.NAME);
    }

    @Override
    public void onQQClicked() {
        super.onQQClicked();
        thirdPartyViewModel.authorize(QQ.NAME);
    }

    @Override
    public void onWeiboClicked() {
        super.onWeiboClicked();
        thirdPartyViewModel.authorize(SinaWeibo.NAME);
    }

}
