/*
 * Email login screen that swaps in the app's own logo and sends the register action to this app's
 * email register screen.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Intent;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusionviewservice.activity.FusionEmailLoginActivity;

/**
 * @Description: 邮箱登录页面
 */

public class EmailLoginActivity extends FusionEmailLoginActivity{


    @Override
    public void initView() {
        super.initView();
        mBind.ivLogo.setImageDrawable(getDrawable(R.drawable.icon_login_logo));
    }

    /**
     * Started for a result with the EMAIL_REGISTER_RESULT request code, so the reply comes back
     * through onActivityResult.
     */
    @Override
    public void startEmailRegisterActivity() {
        Intent intent = new Intent(this, EmailRegisterActivity.class);
        startActivityForResult(intent, EMAIL_REGISTER_RESULT);
    }
}
