/*
 * Application base class that publishes itself as a static context and keeps ActivityManager's
 * list in step with activity creation and destruction. MobSDK is initialized only when setUpSDK is
 * called, not in onCreate.
 */
package com.dorrara.kbbaselib.lifecircle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mob.MobSDK;

/**
 * 应用基类：保存全局实例，记录 Activity 栈，隐私授权后初始化第三方 SDK。
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; getContext returns null before that.
     */
    private static BaseApplication instance;

    public static BaseApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in this app's onCreate, so static helpers that call
        // getContext can run from this point on.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added at creation and removed at destruction, so the list holds only activities
                // that have not been destroyed.
                ActivityManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.removeActivity(activity);
            }
        });
    }

    /**
     * 用户同意隐私政策后调用：初始化 MobSDK（友盟由启动页的 submitPrivacyGrantResult 初始化）。
     */
    public void setUpSDK() {
        // MobSDK is initialized here rather than in onCreate, so it only starts once this method
        // is called.
        MobSDK.init(this);
    }
}
