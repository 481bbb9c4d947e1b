/*
 * Email registration screen that changes nothing in the shared registration activity; initView
 * only calls the superclass.
 */
package com.dorrara.fusion.yzh.activity;

import com.dorrara.fusionviewservice.activity.FusionEmailRegisterActivity;

/**
 * @Description: 邮箱注册页面
 */

public class EmailRegisterActivity extends FusionEmailRegisterActivity {

    @Override
    public void initView() {
        super.initView();
    }
}
