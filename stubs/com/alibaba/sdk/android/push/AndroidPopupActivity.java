/*
 * Stand-in for the Aliyun push SDK's auxiliary-popup activity (com.alibaba.sdk.android.push),
 * which is not on Maven Central: only the members this project calls. The activity opened from a
 * vendor-channel notification reads the notice from its intent: String extras "title" and
 * "summary", and every other String extra as an entry of the extras map.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    public static final String KEY_TITLE = "title";
    public static final String KEY_SUMMARY = "summary";

    /**
     * Delivers the notice of the starting intent once onCreate has finished.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Map<String, String> map = new HashMap<>();
        String title = null;
        String summary = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (KEY_TITLE.equals(key)) {
                    title = (String) value;
                } else if (KEY_SUMMARY.equals(key)) {
                    summary = (String) value;
                } else {
                    map.put(key, (String) value);
                }
            }
        }
        onSysNoticeOpened(title, summary, map);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
