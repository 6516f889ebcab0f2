/*
 * Callback for when a timed countdown reaches its end.
 */
package com.lorroria.view.utils;

public interface OnTimeResultListener {
    /**
     * 计时结束
     */
    void onResultTime();
}
