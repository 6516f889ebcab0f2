package com.lorroria.basic;

/**
 * 列表点击回调：type 为点击的种类，position 为列表位置
 */
public interface AdapterClickListener {
    void click(int type, int position);
}
