/*
 * Shows the outcome of a saved order from the launching intent's extras. It offers two exits, to
 * the order list or to the home screen, and each one finishes this page. The coupon extra is read
 * as a serializable list of MallBean and printed one coupon per line.
 */
package com.lorroria.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.mine.my_order.MyOrderV2Activity;

import java.util.List;

import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * Result page after an order is saved or paid: state, order number, amount and the coupons the
 * order brought (extras djbh, state, amount, msg, yhj).
 */
public class SaveOrderSateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_order_sate);
        setToolBar("订单状态");
        // All values come from the extras bundle; a missing amount prints as 0.0 because getFloat
        // defaults to zero.
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.tvOrderState)).setText(bundle.getString("state"));
        ((TextView) findViewById(R.id.tvOrderNo)).setText("订单编号：" + bundle.getString("djbh"));
        ((TextView) findViewById(R.id.tvOrderAmount)).setText("订单金额：" + SymbolHelp.rmb + bundle.getFloat("amount"));
        // The optional message is rendered as HTML, so it may carry markup; without the key, the
        // view keeps its layout text.
        if (bundle.containsKey("msg")) {
            ((TextView) findViewById(R.id.tvOrderMsg)).setText(Html.fromHtml(bundle.getString("msg")));
        }
        List coupons = (List) bundle.getSerializable("yhj");
        StringBuilder text = new StringBuilder();
        // The null check sits in the loop condition, so a missing coupon extra gives empty text.
        // Each line reads as name（count）至end date, and the final trim drops the last newline.
        for (int i = 0; coupons != null && i < coupons.size(); i++) {
            MallBean bean = (MallBean) coupons.get(i);
            text.append(bean.getCouponname()).append("（").append(bean.getMeetcount()).append("）至")
                    .append(bean.getEndTime()).append("\n");
        }
        ((TextView) findViewById(R.id.tvCoupons)).setText(text.toString().trim());
        findViewById(R.id.btnOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this page, so Back does not return to the result.
                startActivity(new Intent(activity, MyOrderV2Activity.class));
                finish();
            }
        });
        findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
            }
        });
    }
}
