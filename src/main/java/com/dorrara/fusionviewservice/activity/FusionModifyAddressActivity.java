/*
 * Address-edit screen built on FusionModifyInfoActivity; it supplies that class's key, title, hint
 * and empty-value message.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 修改地址：当前地址与新地址都放在 "area" 下。
 */
public class FusionModifyAddressActivity extends FusionModifyInfoActivity {

    public static final String AREA = "area";

    public FusionModifyAddressActivity() {
        super(AREA, "修改地址", "请输入地址", "地址不能为空");
    }

    /**
     * Puts the current address under AREA, the same key the base class reads to prefill the field
     * and writes back on save.
     */
    public static Intent newIntent(Context context, String area) {
        Intent intent = new Intent(context, FusionModifyAddressActivity.class);
        intent.putExtra(AREA, area);
        return intent;
    }
}
