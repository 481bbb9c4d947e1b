/*
 * Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which is not on
 * Maven Central: only the members this project calls. No log leaves the device: each client keeps
 * the logs it accepts in memory and answers its callback for each one.
 */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where logs go (endpoint, project, logstore, credentials), their topic and tags, and the
 * buffering settings.
 */
public class LogProducerConfig {

    final String endpoint;
    final String project;
    final String logstore;
    final String accessKeyId;
    final String accessKeySecret;
    final String securityToken;
    final Map<String, String> tags = new LinkedHashMap<>();
    String topic = "";
    /**
     * Only project and maxBufferLimit are read in this stub; the packet, send-thread and
     * persistence settings are stored and otherwise ignored, unlike the SLS producer.
     */
    int packetLogBytes;
    int packetLogCount;
    int packetTimeout;
    int maxBufferLimit = 64 * 1024 * 1024;
    int sendThreadCount;
    int persistent;
    String persistentFilePath;
    int persistentForceFlush;
    int persistentMaxFileCount;
    int persistentMaxFileSize;
    int persistentMaxLogCount;

    /**
     * @throws LogProducerException when endpoint, project or logstore is empty
     */
    public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId,
                             String accessKeySecret, String securityToken) throws LogProducerException {
        if (isEmpty(endpoint) || isEmpty(project) || isEmpty(logstore)) {
            throw new LogProducerException("endpoint, project and logstore must not be empty");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void setPacketLogBytes(int num) {
        packetLogBytes = num;
    }

    public void setPacketLogCount(int num) {
        packetLogCount = num;
    }

    public void setPacketTimeout(int num) {
        packetTimeout = num;
    }

    public void setMaxBufferLimit(int num) {
        maxBufferLimit = num;
    }

    public void setSendThreadCount(int num) {
        sendThreadCount = num;
    }

    public void setPersistent(int num) {
        persistent = num;
    }

    public void setPersistentFilePath(String path) {
        persistentFilePath = path;
    }

    public void setPersistentForceFlush(int num) {
        persistentForceFlush = num;
    }

    public void setPersistentMaxFileCount(int num) {
        persistentMaxFileCount = num;
    }

    public void setPersistentMaxFileSize(int num) {
        persistentMaxFileSize = num;
    }

    public void setPersistentMaxLogCount(int num) {
        persistentMaxLogCount = num;
    }
}
