/*
 * Launch screen that shows its own bottom image, opens MainActivity once and then finishes. It
 * also forwards the user's privacy policy decision to MobSDK and DataPreference.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusionviewservice.activity.FusionStartActivity;
import com.mob.MobSDK;

/**
 * 程序入口
 */
public class StartActivity extends FusionStartActivity {

    /*主页面是否已打开，避免重复打开主页面*/
    public boolean isStartingMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        mBind.ivBottom.setImageResource(R.drawable.image_start_bottom);
    }

    @Override
    public void goMainView() {
        super.goMainView();
        // Only the first call starts MainActivity; later calls return here, though
        // super.goMainView() still runs on every call.
        if (isStartingMain) {
            return;
        }
        isStartingMain = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void submitPrivacyGrantResult(boolean granted) {
        super.submitPrivacyGrantResult(granted);
        // The grant result goes to MobSDK and is also saved locally, after the base handling.
        MobSDK.submitPolicyGrantResult(granted);
        DataPreference.saveAgreeUserPolicy(granted);
        Log.e("User", "User Policy grant result is " + granted);
    }


}
