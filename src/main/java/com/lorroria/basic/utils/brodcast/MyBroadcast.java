/*
 * Sends a text message as a local, in-process broadcast under ACTION, with the text in the MSG
 * extra. The current activity from AppManager is the context; when there is none, the message is
 * dropped.
 */
package com.lorroria.basic.utils.brodcast;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 应用内广播：发送一条文字消息（如更新窗口的"关闭"/"显示"）
 */
public class MyBroadcast {
    public static final String ACTION = "com.lorroria.basic.MY_BROADCAST";
    public static final String MSG = "msg";

    public static void sendMsg(String msg) {
        if (AppManager.activity == null) {
            return;
        }
        LocalBroadcastManager.getInstance(AppManager.activity).sendBroadcast(new Intent(ACTION).putExtra(MSG, msg));
    }
}
