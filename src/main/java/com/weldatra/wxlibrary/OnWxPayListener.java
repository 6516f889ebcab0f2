package com.weldatra.wxlibrary;

/**
 * 微信支付监听（PayUtils 只保存它，不回调任何方法）
 */
public interface OnWxPayListener {
}
