/*
 * Keeps the state of a two-tap date range selection and reports each result through
 * onRangeSelected. The first tap reports a single-day range and remembers that day; the second
 * reports the ordered span and clears it, so a third tap starts over. The default onRangeSelected
 * stores the range that getStart and getEnd return.
 */
package com.dorrara.fusionviewservice.widget.calendar;

/**
 * 日期范围选择：依次点选两天，第一天为起点，第二天为终点（先后不限），第三次点选重新开始。
 * 每次点选后回调 onRangeSelected，start 为起始日 0 点，end 为结束日最后一毫秒。
 */
public abstract class CalendarSelectListener {

    /**
     * One day in milliseconds; local days of other lengths, such as on daylight-saving changes,
     * are not taken into account.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * -1 means no first day is pending; any day value of zero or more is stored as a real
     * selection.
     */
    private long firstDay = -1;
    private long start;
    private long end;

    /**
     * @param day 所点日期当天 0 点的毫秒数
     */
    public void onDaySelected(long day) {
        if (firstDay < 0) {
            firstDay = day;
            // First tap on day D reports D up to D + DAY - 1, the last millisecond of that day.
            onRangeSelected(day, day + DAY - 1);
        } else {
            // The order is normalized: picking day 5 and then day 2 reports day 2 at 0:00 up to
            // the end of day 5.
            onRangeSelected(Math.min(firstDay, day), Math.max(firstDay, day) + DAY - 1);
            firstDay = -1;
        }
    }

    public void reset() {
        firstDay = -1;
        start = 0;
        end = 0;
    }

    /**
     * Subclasses that override this must call super, or getStart and getEnd keep their old values.
     */
    protected void onRangeSelected(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
