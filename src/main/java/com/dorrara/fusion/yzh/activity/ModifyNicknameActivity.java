/*
 * Nickname editing screen; callers build its launch intent through newIntent.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Context;
import android.content.Intent;

import com.dorrara.fusionviewservice.activity.FusionModifyNicknameActivity;

/**
 * @Description: 修改昵称界面
 */
public class ModifyNicknameActivity extends FusionModifyNicknameActivity {

    /**
     * The key is nick_name with an underscore, and the receiving side has to read that exact key.
     */
    public static Intent newIntent(Context context, String nickname) {
        Intent intent = new Intent(context, ModifyNicknameActivity.class);
        intent.putExtra("nick_name", nickname);
        return intent;
    }

}
