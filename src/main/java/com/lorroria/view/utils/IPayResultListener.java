/*
 * Callback that carries a payment's success flag and a message to show.
 */
package com.lorroria.view.utils;

public interface IPayResultListener {
    void result(boolean success, String msg);
}
