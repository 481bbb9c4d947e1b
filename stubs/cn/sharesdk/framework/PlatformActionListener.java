/*
 * Stand-in for MobTech ShareSDK / MobSDK, which is not on Maven Central: only the members this
 * project calls. There is no platform SDK here: sharing hands the content to the platform's app
 * through an ACTION_SEND intent, and authorisation succeeds only for an account already held in
 * the platform's PlatformDb. Every result goes to the caller's PlatformActionListener.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    /**
     * Never called by this stub.
     */
    void onCancel(Platform platform, int action);
}
