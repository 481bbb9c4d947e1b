/*
 * Stand-in for MobTech ShareSDK / MobSDK, which is not on Maven Central: only the members this
 * project calls. There is no platform SDK here: sharing hands the content to the platform's app
 * through an ACTION_SEND intent, and authorisation succeeds only for an account already held in
 * the platform's PlatformDb. Every result goes to the caller's PlatformActionListener.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Records whether the user accepted the privacy policy; platform actions fail until then.
     */
    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
