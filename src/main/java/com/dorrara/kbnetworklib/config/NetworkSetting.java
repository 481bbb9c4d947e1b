/*
 * Holds the unique id and the device id in process-wide static fields with no synchronisation.
 * Both start as null, and the setters store values unchanged.
 */
package com.dorrara.kbnetworklib.config;

/**
 * 设备标识，随每个请求作为请求头发送（为空时不发送）。
 */
public class NetworkSetting {

    private static String uniqueId;
    private static String deviceId;

    public static String getUniqueId() {
        return uniqueId;
    }

    public static void setUniqueId(String uniqueId) {
        NetworkSetting.uniqueId = uniqueId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        NetworkSetting.deviceId = deviceId;
    }
}
