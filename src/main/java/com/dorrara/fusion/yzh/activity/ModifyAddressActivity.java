/*
 * Address editing screen; callers build its launch intent through newIntent.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Context;
import android.content.Intent;

import com.dorrara.fusionviewservice.activity.FusionModifyAddressActivity;

/**
 * @Description: 修改地址界面
 */
public class ModifyAddressActivity extends FusionModifyAddressActivity {

    /**
     * Passes the current area string under the key area; a null area is stored as a null extra.
     */
    public static Intent newIntent(Context context, String area) {
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra("area", area);
        return intent;
    }

}
