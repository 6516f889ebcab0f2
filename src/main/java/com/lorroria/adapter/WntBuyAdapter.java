/*
 * Fills a purchase-request row with the goods, date, maker, spec with quantity and price, contact
 * and note. The adapter has no click handling.
 */
package com.lorroria.adapter;

import android.content.Context;

import com.lorroria.R;
import com.lorroria.bean.main.MineBean;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 我的求购的一条记录
 */
public class WntBuyAdapter extends PerfectAdapter<MineBean> {

    public WntBuyAdapter(Context context, ArrayList<MineBean> list) {
        super(context, R.layout.item_wnt_buy, list);
    }

    @Override
    public void setData(PerfectViewholder holder, MineBean bean) {
        holder.setText(R.id.tv_buy_goods, bean.getBuyGoods());
        holder.setText(R.id.tv_buy_date, bean.getRecordDate());
        holder.setText(R.id.tv_buy_factory, "生产厂家：" + bean.getProductName());
        // The fields are joined with full-width spaces into one line. A null value appears as the
        // text null, as Java string concatenation does.
        holder.setText(R.id.tv_buy_spec, "规格：" + bean.getBuySpec() + "　数量：" + bean.getBuyNumber() + "　价格：" + bean.getBuyPrice());
        holder.setText(R.id.tv_buy_contact, "联系人：" + bean.getBuyName() + "　" + bean.getBuyTel());
        holder.setText(R.id.tv_buy_message, "备注：" + bean.getMessage());
    }
}
