/*
 * Hands a URL to whatever app handles ACTION_VIEW, normally a browser.
 */
package com.dorrara.fusionviewservice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DownloadUtils {

    /**
     * 交给系统浏览器下载
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context has no task to start into, so NEW_TASK is added; an Activity
        // context starts the browser in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
