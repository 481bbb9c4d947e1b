/*
 * Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which is not on
 * Maven Central: only the members this project calls. No log leaves the device: each client keeps
 * the logs it accepts in memory and answers its callback for each one.
 */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One log: ordered key/value contents.
 */
public class Log {

    final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value == null ? "" : value);
    }
}
