/*
 * Nickname-edit screen built on FusionModifyInfoActivity; it supplies that class's key, title,
 * hint and empty-value message.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 修改昵称：当前昵称与新昵称都放在 "nick_name" 下。
 */
public class FusionModifyNicknameActivity extends FusionModifyInfoActivity {

    public static final String NICK_NAME = "nick_name";

    public FusionModifyNicknameActivity() {
        super(NICK_NAME, "修改昵称", "请输入昵称", "昵称不能为空");
    }

    /**
     * Puts the current nickname under NICK_NAME, the key the base class reads to prefill the field
     * and writes back on save.
     */
    public static Intent newIntent(Context context, String nickname) {
        Intent intent = new Intent(context, FusionModifyNicknameActivity.class);
        intent.putExtra(NICK_NAME, nickname);
        return intent;
    }
}
