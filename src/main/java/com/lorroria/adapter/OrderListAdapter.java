/*
 * Fills one order per row with its number, payment state, order time and amount paid. Each of four
 * action buttons, and the row itself, sends a fixed action code with the row position through one
 * private helper to the listener.
 */
package com.lorroria.adapter;

import android.content.Context;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.goods.MallBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 订单列表的一行。回调 click(action, position)：0 查看物流，1 再次购买，2 订单详情（整行），3 退货，5 确认收货
 */
public class OrderListAdapter extends PerfectAdapter<MallBean> {
    /**
     * Paired by index with ACTIONS: the view at index i reports ACTIONS[i], so tv_order_return at
     * index 2 reports 3. Both arrays must keep the same length, because the loop runs over
     * ACTIONS.length.
     */
    private static final int[] ACTION_VIEWS = {R.id.tv_order_wl, R.id.tv_order_again, R.id.tv_order_return, R.id.tv_order_receive};
    private static final int[] ACTIONS = {0, 1, 3, 5};
    private AdapterClickListener listener;

    public OrderListAdapter(Context context, List<MallBean> list) {
        super(context, R.layout.item_order_list, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final PerfectViewholder holder, MallBean bean) {
        holder.setText(R.id.tv_order_no, "订单编号：" + bean.getDingdanbh());
        holder.setText(R.id.tv_order_state, bean.getFukuanName());
        holder.setText(R.id.tv_order_time, "下单时间：" + bean.getAdd_time());
        holder.setText(R.id.tv_order_amount, "实付金额：" + SymbolHelp.rmb + bean.getDingdanjine());
        for (int i = 0; i < ACTIONS.length; i++) {
            // Copied into a final local so that each anonymous listener keeps its own code instead
            // of sharing the loop variable.
            final int action = ACTIONS[i];
            holder.getView(ACTION_VIEWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(action, holder.getAdapterPosition());
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an action button is taken by that button, so it does not also report
                // the row's 2.
                click(2, holder.getAdapterPosition());
            }
        });
    }

    private void click(int action, int position) {
        if (listener != null) {
            listener.click(action, position);
        }
    }
}
