/*
 * Reads the app's own package name and version name, and checks whether another package is
 * installed, through the PackageManager.
 */
package com.dorrara.kbbaselib.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息工具
 */
public class PackageUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // PackageInfo.versionName can be null, so it is turned into "", the same as the
            // not-found case.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean checkAppIsExist(Context context, String packageName) {
        try {
            // The returned PackageInfo is ignored. Only whether the lookup throws
            // NameNotFoundException decides the result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
