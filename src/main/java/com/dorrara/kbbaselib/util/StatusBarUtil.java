/*
 * Adjusts an Activity window's status bar. Every public method first calls prepare, which clears
 * the translucent-status flag and enables drawing of system bar backgrounds so that
 * setStatusBarColor takes effect. The method then sets a color and, where needed, ORs system UI
 * flags onto the decor view.
 */
package com.dorrara.kbbaselib.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 内容延伸到状态栏下；hideStatusBarBackground 为 true 时状态栏全透明，否则半透明黑色
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = prepare(activity);
        // 0x33000000 is ARGB black with alpha 0x33, about 20% opacity.
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
        View decorView = window.getDecorView();
        // The new flags are ORed into the current ones, so flags set earlier stay.
        // LAYOUT_FULLSCREEN lets content lay out beneath the status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        prepare(activity).setStatusBarColor(color);
    }

    /**
     * 设置状态栏颜色并使用深色图标
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        Window window = prepare(activity);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static Window prepare(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }
}
