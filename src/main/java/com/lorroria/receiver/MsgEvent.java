/*
 * Carries a numeric flag and a text message together as one event; the push receiver posts it on
 * the default EventBus with FLAG_BANNER.
 */
package com.lorroria.receiver;

public class MsgEvent {

    public static final int FLAG_BANNER = 0;
    public static final int FLAG_PASSWORD = 1;
    public static final int FLAG_LOGIN = 2;
    public static final int FLAG_INSTALL_CLOSE = 3;
    public static final int FLAG_INSTALL_SUCESS = 4;
    public static final int FLAG_CAR_NUM = 6;
    public static final int FLAG_WXLOGIN = 7;
    public int flag;
    public String msg;

    public MsgEvent(int flag, String str) {
        this.flag = flag;
        this.msg = str;
    }
}
