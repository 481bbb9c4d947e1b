/*
 * Fallback screen for open-type navigation, launched with an open type and value and, optionally,
 * extra parameters. It tints the action bar with the primary color. When the base class starts the
 * main screen, it also opens MainActivity after the base handling.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusionviewservice.activity.FusionOpenTypeActivity;
import com.dorrara.fusionviewservice.model.OtherParamModel;

/**
 * @Description: 目标类型界面为空的跳转界面
 */

public class OpenTypeActivity extends FusionOpenTypeActivity {

    /**
     * openType is an int extra and openValue a string extra; both overloads use the same keys, so
     * readers need not care which one was used.
     */
    public static Intent newIntent(Context context, int openType,String openValue) {
        Intent intent = new Intent(context, OpenTypeActivity.class);
        intent.putExtra("openType",openType);
        intent.putExtra("openValue",openValue);
        return intent;
    }

    public static Intent newIntent(Context context, int openType, String openValue, OtherParamModel otherParams) {
        Intent intent = new Intent(context, OpenTypeActivity.class);
        intent.putExtra("openType",openType);
        intent.putExtra("openValue",openValue);
        // OtherParamModel must be Parcelable or Serializable for this putExtra overload to
        // compile.
        intent.putExtra("otherParams",otherParams);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initCustomActionBar() {
        super.initCustomActionBar();
        actionBar.setBackgroundDrawable(getDrawable(R.color.colorPrimary));
    }

    @Override
    public void startMainActivity() {
        super.startMainActivity();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


}
