/*
 * Formats today's date in the device's default time zone as yyyy-MM-dd.
 */
package zzsk.com.basic_module.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 当天日期，格式 yyyy-MM-dd
     */
    public static String getStringDateShort() {
        // A new SimpleDateFormat each call avoids sharing that non-thread-safe formatter.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
