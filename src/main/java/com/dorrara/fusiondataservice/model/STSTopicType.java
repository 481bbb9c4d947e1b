/*
 * Log topics, each paired with a lowercase topic string.
 */
package com.dorrara.fusiondataservice.model;

/**
 * 统计日志的主题。
 */
public enum STSTopicType {
    NEWS("news"),
    COLUMN("column"),
    SHARE("share");

    private final String name;

    STSTopicType(String name) {
        this.name = name;
    }

    /**
     * Returns that string, e.g. news, where Enum.name() would give NEWS.
     */
    public String getName() {
        return name;
    }
}
