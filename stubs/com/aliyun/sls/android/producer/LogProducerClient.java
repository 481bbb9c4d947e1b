/*
 * Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which is not on
 * Maven Central: only the members this project calls. No log leaves the device: each client keeps
 * the logs it accepts in memory and answers its callback for each one.
 */
package com.aliyun.sls.android.producer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Accepts logs for one config. Each accepted log is kept in memory (up to the config's buffer
 * limit in bytes) and the callback is answered with LOG_PRODUCER_OK; a log past the limit is
 * dropped and answered with LOG_PRODUCER_DROP_ERROR.
 */
public class LogProducerClient {

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final List<Log> logs = new ArrayList<>();
    private long bufferedBytes;
    private long requestCount;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config must not be null");
        }
        this.config = config;
        this.callback = callback;
    }

    public synchronized LogProducerResult addLog(Log log) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        int bytes = 0;
        for (Map.Entry<String, String> entry : log.content.entrySet()) {
            bytes += entry.getKey().getBytes(StandardCharsets.UTF_8).length
                    + entry.getValue().getBytes(StandardCharsets.UTF_8).length;
        }
        LogProducerResult result;
        if (bufferedBytes + bytes > config.maxBufferLimit) {
            result = LogProducerResult.LOG_PRODUCER_DROP_ERROR;
        } else {
            logs.add(log);
            bufferedBytes += bytes;
            result = LogProducerResult.LOG_PRODUCER_OK;
        }
        if (callback != null) {
            // compressedBytes equals the raw byte count here, as this stub compresses nothing.
            callback.onCall(result.ordinal(), config.project + "-" + (++requestCount),
                    result == LogProducerResult.LOG_PRODUCER_OK ? "" : "buffer limit reached", bytes, bytes);
        }
        return result;
    }
}
