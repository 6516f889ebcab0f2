/*
 * Runs a top-up screen: recharge fills the amount grid, type the payment methods and history the
 * recent top-ups. The recharge button sends the selected option and method to presenter.pay; pay
 * keeps the returned order number and starts the payment, and onResultPay reports a success to the
 * server with that number and reloads history. selectOption and selectPay are indexes into options
 * and payList, shared by the adapters, the click handlers and the button.
 */
package com.lorroria.view.mine.recharge;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorroria.R;
import com.lorroria.adapter.RechargePayAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.PayEntity;
import com.lorroria.internet.iview.RechargeView;
import com.lorroria.internet.presenter.RechargePresenter;
import com.lorroria.view.utils.PayUtils;
import com.weldatra.alilibrary.OnResultPaySateListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 余额充值：选充值档位和支付方式，经支付宝付款，把结果报给服务器；下方为充值记录
 */
public class RechargeActivity extends BaseActivity implements RechargeView, AdapterClickListener, OnResultPaySateListener {

    private RechargePresenter presenter;
    private PayUtils payUtils;
    /**
     * Each option stays the raw response object; Fee, Give, RuleId and ProductId are read from it
     * when drawn or paid.
     */
    private List<JSONObject> options = new ArrayList<>();
    private ArrayList<PayEntity> payList = new ArrayList<>();
    private List<JSONObject> history = new ArrayList<>();
    private PerfectAdapter<JSONObject> optionAdapter;
    private PerfectAdapter<JSONObject> historyAdapter;
    private RechargePayAdapter payAdapter;
    /**
     * Index of the chosen amount; the first option counts as chosen until another is tapped.
     */
    private int selectOption = 0;
    /**
     * Index of the chosen payment method; type uses it to mark the matching entry when the list
     * arrives.
     */
    private int selectPay = 0;
    /**
     * Written by pay and read by onResultPay, so it names the latest payment started.
     */
    private String orderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        setToolBar("充值");
        presenter = new RechargePresenter(this);
        payUtils = new PayUtils(this);
        payUtils.setOnChangeListener(this);
        optionAdapter = new PerfectAdapter<JSONObject>(activity, R.layout.item_screens_row, options) {
            @Override
            public void setData(final PerfectViewholder holder, JSONObject item) {
                holder.setText(R.id.tvName, SymbolHelp.rmb + item.optString("Fee"));
                holder.setText(R.id.tvInfo, "送" + SymbolHelp.rmb + item.optString("Give"));
                // The row at selectOption is shaded and every other row is white.
                holder.itemView.setBackgroundResource(holder.getAdapterPosition() == selectOption ? R.color.split_line : R.color.white);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than bind time, so the index
                        // stays right after rows move.
                        selectOption = holder.getAdapterPosition();
                        // The whole grid is redrawn so the old row loses its shade and the new one
                        // gains it.
                        optionAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        historyAdapter = new PerfectAdapter<JSONObject>(activity, R.layout.item_screens_row, history) {
            @Override
            public void setData(PerfectViewholder holder, JSONObject item) {
                holder.setText(R.id.tvName, "充值" + SymbolHelp.rmb + item.optString("Fee"));
                holder.setText(R.id.tvInfo, "赠送" + SymbolHelp.rmb + item.optString("Give"));
                holder.setText(R.id.tvSide, item.optString("AddTime"));
            }
        };
        payAdapter = new RechargePayAdapter(activity, payList);
        payAdapter.setClickListener(this);
        RecyclerView rvOption = findViewById(R.id.rvOption);
        rvOption.setLayoutManager(new GridLayoutManager(activity, 3));
        rvOption.setAdapter(optionAdapter);
        RecyclerView rvPay = findViewById(R.id.rvPay);
        rvPay.setLayoutManager(new LinearLayoutManager(activity));
        rvPay.setAdapter(payAdapter);
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(activity));
        rvHistory.setAdapter(historyAdapter);
        findViewById(R.id.tvRecharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no amounts or payment methods loaded, the tap does nothing.
                if (options.isEmpty() || payList.isEmpty()) {
                    return;
                }
                JSONObject option = options.get(selectOption);
                // optInt turns "100" into 100 and gives 0 when Fee is missing or not a number.
                presenter.pay(option.optInt("Fee"), option.optString("RuleId"), option.optString("ProductId"), payList.get(selectPay).getPayId());
            }
        });
        presenter.recharge();
        // Only the first page of 20 records is requested, here and after each successful payment.
        presenter.getHistory(1, 20);
    }

    @Override
    public void recharge(JSONObject object) throws JSONException {
        JSONArray list = object.getJSONArray("list");
        options.clear();
        for (int i = 0; i < list.length(); i++) {
            options.add(list.getJSONObject(i));
        }
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void type(JSONObject object) throws JSONException {
        JSONArray list = object.getJSONArray("list");
        payList.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            PayEntity payEntity = new PayEntity();
            // Marks follow selectPay, so a reloaded list keeps the current choice checked.
            payEntity.setCheck(i == selectPay);
            payEntity.setExplain("支付方式说明");
            payEntity.setPayId(item.getString("PayId"));
            payEntity.setPayName(item.getString("PayType"));
            payEntity.setPayImageUrl(item.getString("LogoUrl"));
            payList.add(payEntity);
        }
        payAdapter.notifyDataSetChanged();
    }

    @Override
    public void click(int viewType, int position) {
        // The old entry is unchecked before the new one is checked, so exactly one stays marked;
        // tapping the current one leaves it checked.
        payList.get(selectPay).setCheck(false);
        payList.get(position).setCheck(true);
        selectPay = position;
        payAdapter.notifyDataSetChanged();
    }

    @Override
    public void history(JSONObject object) throws JSONException {
        JSONArray list = object.getJSONArray("list");
        history.clear();
        for (int i = 0; i < list.length(); i++) {
            history.add(list.getJSONObject(i));
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * data 为已加签的支付宝订单信息，orderNo 为充值单号
     */
    @Override
    public void pay(JSONObject object) throws JSONException {
        orderNo = object.optString("orderNo");
        // getString throws if data is absent, so no payment starts without it.
        payUtils.aliPay(object.getString("data"));
    }

    @Override
    public void onResultPay(int type, boolean isSuccess, String msg) {
        ShowUtils.showToast(msg);
        if (isSuccess) {
            // Only a success reaches here; the body is a JSON string with the enterprise and user
            // ids from preferences, the stored order number and the fixed status 9000.
            presenter.payResult("{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId()
                    + "\",\"orderNo\":\"" + orderNo + "\",\"resultStatus\":\"9000\"}");
            // History is reloaded so the new top-up appears in the list.
            presenter.getHistory(1, 20);
        }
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
