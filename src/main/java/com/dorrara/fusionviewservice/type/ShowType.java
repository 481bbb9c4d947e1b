/*
 * Maps the numeric show_style of a news list item to an enum, treating unknown values as STANDARD.
 */
package com.dorrara.fusionviewservice.type;

/**
 * description：新闻列表项的展示样式（show_style）
 */
public enum ShowType {
    STANDARD(1),
    STANDARD_RIGHT(2),
    THREE_IMAGES(3),
    BIG_IMAGE(4),
    VIDEO(5);

    private final int value;

    ShowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 未知样式按标准样式显示。
     */
    public static ShowType valueOf(int value) {
        // Linear scan; any value outside 1 to 5, including 0 and negative values, falls through to
        // STANDARD.
        for (ShowType showType : values()) {
            if (showType.value == value) {
                return showType;
            }
        }
        return STANDARD;
    }
}
