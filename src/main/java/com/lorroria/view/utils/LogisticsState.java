/*
 * Maps a numeric shipment state code to its Chinese status label for display.
 */
package com.lorroria.view.utils;

public class LogisticsState {
    public static String returnState(int state) {
        // Codes outside 0 to 7 match no case and come back as this empty string, so an unknown
        // state raises no error.
        String stateStr = "";
        switch (state) {
            case 0:
                stateStr = "运输中";
                break;
            case 1:
                stateStr = "已揽收";
                break;
            case 2:
                stateStr = "处理疑难";
                break;
            case 3:
                stateStr = "已签收";
                break;
            case 4:
                stateStr = "已退签";
                break;
            case 5:
                stateStr = "正在派件";
                break;
            case 6:
                stateStr = "已退回";
                break;
            case 7:
                stateStr = "已转投";
                break;

        }
        return stateStr;

    }
}
