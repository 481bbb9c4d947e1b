/*
 * Creates open type pages and starts the activity that hosts them, preferring classes the app
 * defines under its own package. getOpenTypeFragment resolves the code through OpenType, loads the
 * app fragment class or the fusion fallback by name, instantiates it reflectively and stores its
 * arguments in a Bundle. The startOpenActivity overloads build an Intent for the app's
 * OpenTypeActivity or FusionOpenTypeActivity from the application context.
 */
package com.dorrara.fusionviewservice.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrara.fusionviewservice.activity.FusionOpenTypeActivity;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.kbbaselib.lifecircle.BaseApplication;

/**
 * description：按打开类型创建页面、打开承载页面
 * <p>
 * 程序自己的子类（"<应用包名>.fragment.*"、"<应用包名>.activity.OpenTypeActivity"）按类名反射加载，
 * 没有时使用 fusionviewservice 里的基类。
 */
public class OpenTypeTool {

    /**
     * Package prefix for the fallback fragment classes; the trailing dot lets simple names be
     * appended directly.
     */
    private static final String FUSION_FRAGMENT_PACKAGE = "com.dorrara.fusionviewservice.fragment.";

    /**
     * 打开类型对应的 fragment；参数放在 FusionBaseFragment 读取的 "openType"、"openValue"、"otherParams" 中。
     */
    public static Fragment getOpenTypeFragment(int openType, String openValue, OtherParamModel otherParams) {
        // The Bundle later stores the resolved code, not the raw one, so an unknown 99 with an
        // http value arrives as 9.
        OpenType type = OpenType.valueOf(openType, openValue);
        Class<?> clazz = loadClass(appPackage() + ".fragment." + type.getAppFragment());
        if (clazz == null) {
            clazz = loadClass(FUSION_FRAGMENT_PACKAGE + type.getFusionFragment());
        }
        if (clazz == null) {
            // Reached only when neither the app class nor the fusion class can be loaded.
            throw new IllegalStateException("no fragment for open type " + openType);
        }
        Fragment fragment;
        try {
            // The fragment class needs an accessible no-argument constructor; any reflective
            // failure is rethrown as IllegalStateException.
            fragment = (Fragment) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Bundle args = new Bundle();
        args.putInt("openType", type.getType());
        args.putString("openValue", openValue);
        // otherParams is stored even when it is null.
        args.putParcelable("otherParams", otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    public static void startOpenActivity(int openType, String openValue) {
        startOpenActivity(openType, openValue, null);
    }

    /**
     * 在程序的 OpenTypeActivity 中打开；extras 与 FusionOpenTypeActivity.newIntent 相同。
     */
    public static void startOpenActivity(int openType, String openValue, OtherParamModel otherParams) {
        Context context = BaseApplication.getContext();
        // The app's own OpenTypeActivity is used when the class exists; otherwise the fusion
        // activity opens.
        Class<?> clazz = loadClass(appPackage() + ".activity.OpenTypeActivity");
        Intent intent = new Intent(context, clazz != null ? clazz : FusionOpenTypeActivity.class);
        // Unlike the fragment path, the raw code is passed here unresolved; the receiving activity
        // handles unknown codes.
        intent.putExtra("openType", openType);
        intent.putExtra("openValue", openValue);
        if (otherParams != null) {
            intent.putExtra("otherParams", otherParams);
        }
        // NEW_TASK is required because the application context, not an activity, starts the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWebActivity(String url) {
        startOpenActivity(OpenType.WEB.getType(), url);
    }

    /**
     * 推送的 push_type / push_type_var 与打开类型 / 打开值相同。
     */
    public static void startOpenPushActivity(int pushType, String pushTypeVar) {
        // Push codes share the open type numbering, so they are passed through unchanged.
        startOpenActivity(pushType, pushTypeVar);
    }

    private static String appPackage() {
        return BaseApplication.getContext().getPackageName();
    }

    /**
     * A missing class yields null instead of an exception; Class.forName also initializes a class
     * it finds.
     */
    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
