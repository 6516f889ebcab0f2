/*
 * Callback through which ShowRecycleViewDialog hands its RecyclerView to the caller.
 */
package com.lorroria.basic.view.dialog;

import android.support.v7.widget.RecyclerView;

/**
 * 交出对话框里的列表，由调用方设置适配器
 */
public interface GetRecyclerviewListener {
    void result(RecyclerView recyclerview);
}
