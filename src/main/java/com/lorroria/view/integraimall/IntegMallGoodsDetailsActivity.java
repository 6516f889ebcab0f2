/*
 * Shows one points-mall item and lets the user add a chosen quantity to the points cart. onCreate
 * wires the quantity stepper and the two buttons, then asks JFGoodsDetailsPresenter for the item.
 * The presenter answers through getData, add or addError, and wraps each request in start and
 * stop. The quantity lives in num: the stepper writes it and the add button reads it.
 */
package com.lorroria.view.integraimall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.JFGoodsDetailsView;
import com.lorroria.internet.presenter.JFGoodsDetailsPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.NumberAddSubView;

/**
 * 积分商品详情（extra "goodsId"）：选数量加入积分购物车，或去积分购物车
 */
public class IntegMallGoodsDetailsActivity extends BaseActivity implements JFGoodsDetailsView, View.OnClickListener {

    private JFGoodsDetailsPresenter presenter;
    private String goodsId;
    /**
     * Quantity to add. It starts at 1 and every stepper change overwrites it.
     */
    private int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integ_mall_goods_details);
        setToolBar("商品详情");
        goodsId = getIntent().getStringExtra("goodsId");
        NumberAddSubView nasNum = findViewById(R.id.nasNum);
        nasNum.setCallback(new IChangeCoutCallback() {
            @Override
            public void change(int count) {
                num = count;
            }
        });
        findViewById(R.id.tvCar).setOnClickListener(this);
        findViewById(R.id.tvAdd).setOnClickListener(this);
        presenter = new JFGoodsDetailsPresenter(this);
        presenter.getData(goodsId);
    }

    /**
     * Only tvCar and tvAdd get this listener, so any click that is not tvAdd comes from the cart
     * button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvAdd) {
            presenter.add(goodsId, num);
        } else {
            ToActivity(IntegMallShopcartActivity.class);
        }
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // GoodsName is read with getString, so a missing name throws JSONException, while the
        // other fields fall back to empty text. The stepper's maximum is set from Stock only after
        // the data arrives, and optInt gives 0 when Stock is absent or not numeric.
        JSONObject data = object.getJSONObject("data");
        GlideUtils.setImage(data.optString("ImgUrl"), findViewById(R.id.ivGoods));
        ((TextView) findViewById(R.id.tvName)).setText(data.getString("GoodsName"));
        ((TextView) findViewById(R.id.tvIntegral)).setText(data.optString("Integral") + "积分");
        ((TextView) findViewById(R.id.tvStock)).setText("库存：" + data.optString("Stock"));
        ((TextView) findViewById(R.id.tvDescribe)).setText(data.optString("Describe"));
        ((NumberAddSubView) findViewById(R.id.nasNum)).setMaxValue(data.optInt("Stock"));
    }

    @Override
    public void add(JSONObject object) {
        // Shows the server's message when there is one, otherwise a fixed confirmation.
        ShowUtils.showToast(object.optString("message", "已加入积分购物车"));
    }

    @Override
    public void addError(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
