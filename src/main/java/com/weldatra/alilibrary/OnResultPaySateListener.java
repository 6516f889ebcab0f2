/*
 * Receives a payment outcome: a type code, a success flag and a message.
 */
package com.weldatra.alilibrary;

/**
 * 支付结果回调
 */
public interface OnResultPaySateListener {
    void onResultPay(int type, boolean isSuccess, String msg);
}
