package com.dorrara.fusion.yzh.activity;

import com.dorrara.fusionviewservice.activity.FusionBindPhoneActivity;

/**
 * @Description: 绑定手机号页面
 */

public class BindPhoneActivity extends FusionBindPhoneActivity {
}
