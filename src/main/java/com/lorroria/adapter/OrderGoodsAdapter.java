/*
 * Shows the checkout goods with image, name, spec with origin, price and quantity. The row count
 * comes from size rather than from the list, so the page can collapse or expand the list without
 * changing its data.
 */
package com.lorroria.adapter;

import android.content.Context;

import com.lorroria.R;
import com.lorroria.bean.goods.MallBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 结算页的商品清单，只显示前 size 行（折叠时为 1）
 */
public class OrderGoodsAdapter extends PerfectAdapter<MallBean> {
    /**
     * Starts at 0, so no row appears until setSize is called; the adapter must be refreshed after
     * each change.
     */
    private int size;

    public OrderGoodsAdapter(Context context, List<MallBean> list) {
        super(context, R.layout.item_order_goods, list);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public void setData(PerfectViewholder holder, MallBean bean) {
        GlideUtils.setImage(bean.getImgname(), holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_goods_name, bean.getShmc());
        holder.setText(R.id.tv_goods_gg, bean.getShgg() + "　" + bean.getSpcd());
        holder.setText(R.id.tv_goods_price, SymbolHelp.rmb + bean.getPrice());
        holder.setText(R.id.tv_goods_num, "x" + bean.getShnum());
    }
}
