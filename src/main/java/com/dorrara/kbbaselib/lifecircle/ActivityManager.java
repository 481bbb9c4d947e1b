/*
 * Static list of live activities in creation order, filled and emptied by the lifecycle callbacks
 * registered in BaseApplication.
 */
package com.dorrara.kbbaselib.lifecircle;

import android.app.Activity;

import java.util.LinkedList;

/**
 * 记录当前存活的 Activity，最早创建的在前。由 BaseApplication 的生命周期回调维护。
 */
public class ActivityManager {

    /**
     * Shared static state, with entries added when an activity is created and removed when it is
     * destroyed.
     */
    private static final LinkedList<Activity> activityList = new LinkedList<>();

    /**
     * Returns the live list itself, so callers see later changes and can modify it directly.
     */
    public static LinkedList<Activity> getActivityList() {
        return activityList;
    }

    static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }
}
