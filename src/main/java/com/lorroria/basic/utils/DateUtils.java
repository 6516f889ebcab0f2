/*
 * Parses date strings by trying a fixed list of strict patterns in order, and turns a parsed date
 * into a whole-day difference from today's local midnight.
 */
package com.lorroria.basic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    /**
     * Longer patterns come first because SimpleDateFormat.parse stops once the pattern is matched
     * and ignores the rest of the text; with "yyyy-MM-dd" tried first, a full timestamp would lose
     * its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * 解析 "yyyy-MM-dd[ HH:mm[:ss]]" 或以 / 分隔的日期，无法解析时返回 null
     */
    public static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                format.setLenient(false);
                return format.parse(date.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * 今天到指定日期（如效期）的天数，已过期为负；无法解析时返回 Integer.MAX_VALUE
     */
    public static int dateDiff(String date) {
        Date end = parse(date);
        if (end == null) {
            return Integer.MAX_VALUE;
        }
        // Formatting now as "yyyy-MM-dd" and parsing it back gives today's local midnight, so the
        // time of day does not shift the count.
        Date today = parse(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        // Divides by milliseconds per day and floors the result: an end 1.5 days after today's
        // midnight gives 1, and one 0.5 days before gives -1.
        return (int) Math.floor((end.getTime() - today.getTime()) / 86400000.0);
    }
}
