/*
 * Handles a tapped system push notification: it reads the push type and its value from the
 * notification extras, hands them to OpenTypeTool to open the target screen, and closes itself.
 */
package com.dorrara.fusion.yzh.activity;

import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.dorrara.fusion.yzh.R;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.StringUtil;

import java.util.Map;

/**
 * @Description: 系统推送消息透传
 */
public class PushOpenActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_open);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        String pushType = extraMap.get("push_type");
        String pushTypeVar = extraMap.get("push_type_var");
        // A missing or empty push_type leaves the type at 0; otherwise the string is parsed by
        // StringUtil.stringToInt.
        int iPushType = 0;
        if (!StringUtil.isEmpty(pushType)) {
            iPushType = StringUtil.stringToInt(pushType);
        }
        OpenTypeTool.startOpenPushActivity(iPushType,pushTypeVar);

        finish();
    }

}
