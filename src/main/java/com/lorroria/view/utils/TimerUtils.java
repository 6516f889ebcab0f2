/*
 * A main-thread ticker that calls a listener once per second until stopped, plus helpers that
 * compute and format countdown seconds.
 */
package com.lorroria.view.utils;

import android.os.Handler;
import android.os.Looper;

import com.lorroria.basic.utils.DateUtils;

import java.util.Date;

/**
 * 每秒回调一次的计时器，以及倒计时的换算
 */
public class TimerUtils {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void startTiming(final OnTimeResultListener listener) {
        // Cancels any earlier tick first, so one instance never runs two tickers at once.
        TimerDestory();
        tick = new Runnable() {
            @Override
            public void run() {
                listener.onResultTime();
                // Reposts itself, so ticks continue every second; the first one comes one second
                // after the start.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(tick, 1000);
    }

    public void TimerDestory() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }

    /**
     * 秒数换成"mm分ss秒"，超过一小时时为"HH时mm分ss秒"
     */
    public String getCountDown(int second) {
        // Example: 3725 gives 3725 % 3600 / 60 = 2 minutes and 5 seconds, and the hour prefix then
        // makes "01时02分05秒".
        String text = String.format("%02d分%02d秒", second % 3600 / 60, second % 60);
        return second >= 3600 ? String.format("%02d时", second / 3600) + text : text;
    }

    /**
     * start 到 end 相隔的秒数，无法解析时为 0
     */
    public int getCountDown(String start, String end) {
        Date d1 = DateUtils.parse(start);
        Date d2 = DateUtils.parse(end);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return (int) ((d2.getTime() - d1.getTime()) / 1000);
    }
}
