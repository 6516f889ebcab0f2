/*
 * Single-method callback that receives an int position when loading more is triggered.
 */
package zzsk.com.basic_module.interfaces;

/**
 * 加载更多回调，参数为位置
 */
public interface OnClickLoadMoreListener {
    void result(int position);
}
