/*
 * Reuses KsxdAdapter unchanged for order-history rows, so the layout, bindings and click kinds are
 * the same.
 */
package com.lorroria.adapter.ksxd;

import android.content.Context;

import com.lorroria.bean.goods.GoodsBean;

import java.util.List;

/**
 * 订货历史的商品行，与快速下单的行相同
 */
public class CgqdAdapter extends KsxdAdapter {

    public CgqdAdapter(Context context, List<GoodsBean> list) {
        super(context, list);
    }
}
