/*
 * Stand-in for MobTech ShareSDK / MobSDK, which is not on Maven Central: only the members this
 * project calls. There is no platform SDK here: sharing hands the content to the platform's app
 * through an ACTION_SEND intent, and authorisation succeeds only for an account already held in
 * the platform's PlatformDb. Every result goes to the caller's PlatformActionListener.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * The account a platform holds: token, user id, nickname, icon and other values by key.
 */
public class PlatformDb {

    /**
     * Held in memory only here; ShareSDK's PlatformDb keeps the account across restarts.
     */
    private final HashMap<String, Object> data = new HashMap<>();

    public void put(String key, String value) {
        data.put(key, value);
    }

    public String get(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    public String getToken() {
        return get("token");
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public boolean isValid() {
        String token = getToken();
        return token != null && !token.isEmpty();
    }

    public void removeAccount() {
        data.clear();
    }

    HashMap<String, Object> toMap() {
        return new HashMap<>(data);
    }
}
