/*
 * Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which is not on
 * Maven Central: only the members this project calls. No log leaves the device: each client keeps
 * the logs it accepts in memory and answers its callback for each one.
 */
package com.aliyun.sls.android.producer;

/**
 * Result of a log delivery; resultCode is a LogProducerResult ordinal.
 */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
