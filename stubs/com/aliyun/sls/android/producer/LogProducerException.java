/*
 * Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which is not on
 * Maven Central: only the members this project calls. No log leaves the device: each client keeps
 * the logs it accepts in memory and answers its callback for each one.
 */
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {

    public LogProducerException(String message) {
        super(message);
    }
}
