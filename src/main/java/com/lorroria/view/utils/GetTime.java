/*
 * Date helpers: today's date as yyyy-MM-dd text, and the whole days between two dates parsed by
 * DateUtils.
 */
package com.lorroria.view.utils;

import com.lorroria.basic.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前日期与两个日期之间的间隔
 */
public class GetTime {

    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * start 到 end 相隔的天数（unit 为"天"）；无法解析时返回 Integer.MAX_VALUE
     */
    public static int stringDaysBetween(String start, String end, String unit) {
        Date d1 = DateUtils.parse(start);
        Date d2 = DateUtils.parse(end);
        if (d1 == null || d2 == null) {
            return Integer.MAX_VALUE;
        }
        // Integer division truncates: a 36-hour gap gives 1, and an end before the start gives a
        // negative count.
        return (int) ((d2.getTime() - d1.getTime()) / 86400000L);
    }
}
