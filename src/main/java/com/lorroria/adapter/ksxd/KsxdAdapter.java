/*
 * Fills a quick-order row with the image, name, maker, spec, stock and price. Taps go to the
 * listener as 0 for the add-to-cart button and 1 for the rest of the row. CgqdAdapter inherits all
 * of this.
 */
package com.lorroria.adapter.ksxd;

import android.content.Context;
import android.view.View;

import com.lorroria.R;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.bean.goods.GoodsBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 快速下单的商品行：点“加入购物车”回调 click(0, position)，点整行回调 click(1, position)
 */
public class KsxdAdapter extends PerfectAdapter<GoodsBean> {
    private AdapterClickListener listener;

    public KsxdAdapter(Context context, List<GoodsBean> list) {
        super(context, R.layout.item_ksxd, list);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(final PerfectViewholder holder, GoodsBean bean) {
        GlideUtils.setImage(bean.getsImage(), holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_goods_name, bean.getGoodsName());
        holder.setText(R.id.tv_goods_cj, bean.getPlace());
        holder.setText(R.id.tv_goods_gg, "规格：" + bean.getSpace());
        holder.setText(R.id.tv_goods_stock, "库存：" + bean.getInventory());
        holder.setText(R.id.tv_goods_price, SymbolHelp.rmb + bean.getPrice());
        holder.getView(R.id.tv_goods_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button takes its own tap, so it reports only 0 and not the row's 1 as well.
                click(0, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(1, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Both taps pass through here, so the null check is in one place; taps are dropped until
     * setClickListener is called.
     */
    private void click(int type, int position) {
        if (listener != null) {
            listener.click(type, position);
        }
    }
}
