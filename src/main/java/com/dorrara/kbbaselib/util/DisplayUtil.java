/*
 * Converts between dp and pixels with the system Resources display metrics rather than any
 * Context's.
 */
package com.dorrara.kbbaselib.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸换算（使用系统显示参数）
 */
public class DisplayUtil {

    public static int dpToPx(float dp) {
        // With density 2.75, 10 dp gives 27.5, which rounds to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidthDp() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }
}
