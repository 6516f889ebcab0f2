/*
 * Confirms a points exchange from the points cart. onCreate shows the goods text and total from
 * the extras and requests the address list. getAddress fills the receiver fields and the address
 * field, and an empty address blocks the submit button. Submitting sends the extras, the shown
 * contact and phone, the trimmed remark and the address through JFSettlementPresenter. saveResult
 * then moves on to the orders list.
 */
package com.lorroria.view.integraimall;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.JFSettlementView;
import com.lorroria.internet.presenter.JFSettlementPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 积分结算：extras "goodsid"、"num"（逗号分隔）、"total"（积分）和 "goods"（清单文字）来自积分购物车；
 * 收货人用默认地址，兑换成功后进积分订单
 */
public class IntegMallSettlementActivity extends BaseActivity implements JFSettlementView {

    private JFSettlementPresenter presenter;
    private TextView tvContact;
    private TextView tvPhone;
    private TextView tvAddress;
    /**
     * Stays empty until a default address is found.
     */
    private String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integ_mall_settlement);
        setToolBar("积分兑换");
        tvContact = findViewById(R.id.tvContact);
        tvPhone = findViewById(R.id.tvPhone);
        tvAddress = findViewById(R.id.tvAddress);
        ((TextView) findViewById(R.id.tvGoods)).setText(getIntent().getStringExtra("goods"));
        ((TextView) findViewById(R.id.tvTotal)).setText("合计：" + getIntent().getIntExtra("total", 0) + "积分");
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks submitting until getAddress has found a default, including while the
                // address request is still running.
                if (address.isEmpty()) {
                    ShowUtils.showToast("请先设置默认收货地址");
                    return;
                }
                // total falls back to 0 when the extra is missing, the same default the displayed
                // total uses.
                presenter.save(getIntent().getStringExtra("goodsid"), getIntent().getStringExtra("num"), getIntent().getIntExtra("total", 0),
                        tvContact.getText().toString(), tvPhone.getText().toString(),
                        ((EditText) findViewById(R.id.etRemark)).getText().toString().trim(), address);
            }
        });
        // Created after the click listener is set; the listener reads it only when clicked.
        presenter = new JFSettlementPresenter(this);
        presenter.getAddress();
    }

    /**
     * 用 IsDefault 为 "1" 的地址，有多条时取最后一条
     */
    @Override
    public void getAddress(JSONObject object) throws JSONException {
        JSONArray list = object.getJSONArray("list");
        // Each default entry overwrites the fields, so the last one wins. If there is none,
        // contact and phone keep their layout text and the address shows empty.
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if ("1".equals(item.getString("IsDefault"))) {
                tvContact.setText(item.getString("Accept_Name"));
                tvPhone.setText(item.getString("Telphone"));
                // Joined as Prefecture, City, Province and UserAddress, in that order, with single
                // spaces.
                address = item.getString("Prefecture") + " " + item.getString("City") + " " + item.getString("Province") + " " + item.getString("UserAddress");
            }
        }
        tvAddress.setText(address);
    }

    @Override
    public void saveResult(JSONObject object) {
        ShowUtils.showToast(object.optString("message", "兑换成功"));
        // Finishing after opening the orders list removes the settlement page from the back stack.
        ToActivity(IntegMallOrderActivity.class);
        finish();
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
