/*
 * Data-binding adapter that shows a timestamp as relative Chinese text, measured against the
 * current clock.
 */
package com.dorrara.kbviewlib.binding;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * TextView 的数据绑定适配器
 */
public class TextViewBindingAdapter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 把时间戳显示为“刚刚 / N分钟前 / N小时前 / N天前”，7 天及以上或未来时间显示为 yyyy-MM-dd。
     * 小于 10^11 的值按秒处理，否则按毫秒处理。
     */
    @BindingAdapter("friendlyFormat")
    public static void friendlyFormat(TextView textView, long time) {
        // For example, 1700000000 is taken as seconds and becomes 1700000000000 ms, while a value
        // already in milliseconds passes through unchanged.
        long millis = time < 100000000000L ? time * 1000 : time;
        long diff = System.currentTimeMillis() - millis;
        String text;
        if (diff < 0 || diff >= 7 * DAY) {
            text = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
        } else if (diff < MINUTE) {
            text = "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates, so a diff of 119 s shows 1分钟前 and 23 h 59 min shows
            // 23小时前.
            text = diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            text = diff / HOUR + "小时前";
        } else {
            text = diff / DAY + "天前";
        }
        textView.setText(text);
    }
}
