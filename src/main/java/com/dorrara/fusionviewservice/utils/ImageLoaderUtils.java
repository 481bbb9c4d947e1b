/*
 * Wraps the picture library's check that a context can still take an image load request.
 */
package com.dorrara.fusionviewservice.utils;

import android.content.Context;

import com.luck.picture.lib.utils.ActivityCompatHelper;

public class ImageLoaderUtils {

    /**
     * 所在的 Activity 已销毁时不能再发起 Glide 请求
     */
    public static boolean assertValidRequest(Context context) {
        return ActivityCompatHelper.assertValidRequest(context);
    }
}
