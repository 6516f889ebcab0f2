/*
 * Flash-sale view. setData takes the session list, picks the last session flagged as selected,
 * anchors a clock to the server time carried by the first entry, and rebuilds the tabs and goods.
 * A self-reposting Runnable then redraws the countdown every second until removeHandlerAndRun is
 * called. Tapping a tab changes selected and redraws the tabs, goods and timer at once.
 */
package com.lorroria.basic.view.custom;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.utils.DateUtils;
import com.lorroria.bean.CustomBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 限时秒杀：场次标签、所选场次的倒计时（以服务器时间为准）和商品列表
 */
public class CustomDiscountView extends LinearLayout {
    private LinearLayout llTabs, llGoods;
    private TextView tvTime;
    private List sessions = new ArrayList();
    private int selected = 0;
    private long serverTime;//收到数据时的服务器时间
    private long baseElapsed;//收到数据时的开机时长
    private Handler handler = new Handler();
    /**
     * Reposts itself every second; refreshTime removes any pending run first, so only one chain of
     * runs exists.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    public CustomDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_custom_discount, this);
        llTabs = findViewById(R.id.ll_discount_tabs);
        tvTime = findViewById(R.id.tv_discount_time);
        llGoods = findViewById(R.id.ll_discount_goods);
    }

    public void setData(List list) {
        sessions = list;
        selected = 0;
        // When several sessions are flagged, the last one wins; when none is, the first session is
        // selected.
        for (int i = 0; i < list.size(); i++) {
            if (((CustomBean) list.get(i)).isSelect()) {
                selected = i;
            }
        }
        // The server time comes from the first session's getTime; if it cannot be parsed, the
        // device clock is used instead.
        Date date = DateUtils.parse(((CustomBean) list.get(0)).getTime());
        serverTime = date == null ? System.currentTimeMillis() : date.getTime();
        // elapsedRealtime is not affected by changes to the device clock, so the countdown follows
        // only real elapsed time.
        baseElapsed = SystemClock.elapsedRealtime();
        showSession();
        refreshTime();
    }

    public void refreshTime() {
        removeHandlerAndRun();
        // showTime indexes sessions, so the timer starts only when there is at least one session.
        if (!sessions.isEmpty()) {
            handler.post(timeRun);
        }
    }

    /**
     * The callbacks keep running every second until this is called, even when the view is no
     * longer shown.
     */
    public void removeHandlerAndRun() {
        handler.removeCallbacks(timeRun);
    }

    private void showSession() {
        llTabs.removeAllViews();
        for (int i = 0; i < sessions.size(); i++) {
            final int index = i;
            CustomBean session = (CustomBean) sessions.get(i);
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_discount_tab, llTabs, false);
            tab.setText(session.getTitle() + "\n" + session.getState());
            // The selected tab has a red background and white text; the others are white with
            // black text.
            tab.setBackgroundResource(i == selected ? R.color.hongse : R.color.white);
            tab.setTextColor(getResources().getColor(i == selected ? R.color.white : R.color.heise));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = index;
                    showSession();
                    showTime();
                }
            });
            llTabs.addView(tab);
        }
        llGoods.removeAllViews();
        // Only the goods of the selected session are shown, each with its sale price, original
        // price and sold count against the limit.
        for (Object item : ((CustomBean) sessions.get(selected)).getList()) {
            CustomBean goods = (CustomBean) item;
            View view = CustomPromotionView.goodsView(llGoods, goods,
                    SymbolHelp.rmb + goods.getPrice() + "  原价" + SymbolHelp.rmb + goods.getYprice());
            ((TextView) view.findViewById(R.id.tv_custom_info)).setText("已抢 " + goods.getNowNum() + "/" + goods.getMaxNum());
            llGoods.addView(view);
        }
    }

    /**
     * 开始前显示"距离开始"，进行中显示"距离结束"，之后显示"已结束"
     */
    private void showTime() {
        CustomBean session = (CustomBean) sessions.get(selected);
        // Server time at receipt plus the time elapsed since then: 90 000 ms after receipt, now is
        // serverTime + 90 000.
        long now = serverTime + SystemClock.elapsedRealtime() - baseElapsed;
        Date start = DateUtils.parse(session.getStartTime());
        Date end = DateUtils.parse(session.getEndTime());
        // An unparseable start skips to the end check; if both are unparseable, the session shows
        // as ended.
        if (start != null && now < start.getTime()) {
            tvTime.setText("距离开始 " + format(start.getTime() - now));
        } else if (end != null && now < end.getTime()) {
            tvTime.setText("距离结束 " + format(end.getTime() - now));
        } else {
            tvTime.setText("已结束");
        }
    }

    /**
     * Hours do not wrap at 24: 90 061 000 ms is 90 061 s, shown as "25:01:01".
     */
    private static String format(long millis) {
        long second = millis / 1000;
        return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
