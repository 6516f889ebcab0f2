/*
 * Fills each goods row of an order with its image, name, spec with expiry, unit price times
 * quantity, and subtotal, plus an optional review button. Taps on the row and on the button go
 * through one private helper to the listener: the button reports kind 1 and the row reports kind
 * 0.
 */
package com.lorroria.adapter;

import android.content.Context;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.mine.OrderTrackBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 订单详情的商品行：整行回调 click(0, position) 打开商品，“评价”回调 click(1, position)；
 * 评价按钮只在 setShowPl(true) 时显示，已评价的不能再点
 */
public class OrderDetailsGoodsAdapter extends PerfectAdapter<OrderTrackBean> {
    private AdapterClickListener listener;
    /**
     * Read only in setData, so a change affects rows bound afterwards, and the list must be
     * refreshed for rows already on screen. The default, false, hides the button on every row.
     */
    private boolean showPl;

    public OrderDetailsGoodsAdapter(Context context, List<OrderTrackBean> list) {
        super(context, R.layout.item_order_details_goods, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public void setShowPl(boolean showPl) {
        this.showPl = showPl;
    }

    @Override
    public void setData(final PerfectViewholder holder, OrderTrackBean bean) {
        GlideUtils.setImage(bean.getShimg(), holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_goods_name, bean.getShname());
        holder.setText(R.id.tv_goods_gg, "规格：" + bean.getShgg() + "　有效期：" + bean.getYouxiaoqi());
        holder.setText(R.id.tv_goods_price, SymbolHelp.rmb + bean.getShprice() + "　x" + bean.getShnum());
        // The returned-count suffix is added only when getReturnNum is above zero. A value of 2
        // gives 小计, the amount and 已退货：2, while 0 adds nothing.
        holder.setText(R.id.tv_goods_amount, "小计：" + SymbolHelp.rmb + bean.getAmount()
                + (bean.getReturnNum() > 0 ? "　已退货：" + bean.getReturnNum() : ""));
        View pl = holder.getView(R.id.tv_goods_pl);
        pl.setVisibility(showPl ? View.VISIBLE : View.GONE);
        // A reviewed row keeps its button visible but disabled, so the listener below does not
        // fire for it, and the label switches to 已评价.
        pl.setEnabled(!bean.isEvalute());
        holder.setText(R.id.tv_goods_pl, bean.isEvalute() ? "已评价" : "评价");
        pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(1, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(0, holder.getAdapterPosition());
            }
        });
    }

    private void click(int classify, int position) {
        if (listener != null) {
            listener.click(classify, position);
        }
    }
}
