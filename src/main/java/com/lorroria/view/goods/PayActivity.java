/*
 * Runs the payment step of an order: it shows the amount and a countdown, lists the payment
 * methods returned by the presenter, and starts the chosen payment. The presenter calls back into
 * style, wxPay, aliPay or otherPay with server JSON, and PayUtils then launches the payment and
 * reports through onResultPay. A WeChat order number stored by wxPay makes onResume ask the server
 * for its state. Success from aliPayState, or from wxPayState with code 2, opens
 * SaveOrderSateActivity and closes this screen. TimerUtils calls onResultTime on each tick until
 * the time runs out.
 */
package com.lorroria.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldatra.alilibrary.OnResultPaySateListener;
import com.lorroria.R;
import com.lorroria.adapter.RechargePayAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.PayEntity;
import com.lorroria.internet.iview.PayView;
import com.lorroria.internet.presenter.PayPresenter;
import com.lorroria.view.utils.OnTimeResultListener;
import com.lorroria.view.utils.PayUtils;
import com.lorroria.view.utils.TimerUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class PayActivity extends BaseActivity implements OnResultPaySateListener, AdapterClickListener, PayView, OnTimeResultListener {


    private PayPresenter presenter;
    /**
     * Id and name of the currently selected method; both stay empty until style loads a list, and
     * onViewClicked matches on the name.
     */
    private String mSlectPay = "";
    private String mSlectPayName = "";
    /**
     * Remaining countdown, 30*60 = 1800 unless the intent's 'second' extra replaces it;
     * onResultTime lowers it by one per tick.
     */
    private int mSecond = 30 * 60;
    private TimerUtils tUtils;
    private PayUtils payUtils;
    private RechargePayAdapter mPayAdapter;
    private ArrayList mPayList = new ArrayList();
    private String mDjbh;
    /**
     * Set by wxPay and never reset here, so once a WeChat order exists every onResume polls its
     * state.
     */
    private String mWxOrderNo = "";
    private float mAmount;
    private String mCjcs;
    private String mState;
    /**
     * Index of the checked row; it starts at 0 because style checks the first entry.
     */
    private int mLastPosition = 0;
    private String mEntid = "";
    private String mPayId = "";
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        setToolBar("选择支付方式");
        presenter = new PayPresenter(this);
        payUtils = new PayUtils(this);
        payUtils.setOnChangeListener(this);
        tUtils = new TimerUtils();
        tUtils.startTiming(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDjbh = bundle.getString("djbh");
            mState = bundle.getString("state");
            mAmount = bundle.getFloat("amount");
            mCjcs = bundle.getString("cjcs");
            mEntid = bundle.getString("entid");
            mPayId = bundle.getString("payid");
            // Without a 'second' extra the 1800 default stays.
            if (bundle.containsKey("second")) {
                mSecond = bundle.getInt("second");
            }
        }
        tvAmount.setText(String.valueOf(mAmount));
        tvTime.setText("支付剩余时间　" + tUtils.getCountDown(mSecond));
        mPayAdapter = new RechargePayAdapter(this, mPayList);
        mPayAdapter.setClickListener(this);
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        rvPay.setAdapter(mPayAdapter);
        // Asks for the payment methods; the list stays empty, and pay does nothing, until style is
        // called back.
        presenter.style(mEntid, mPayId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tUtils.TimerDestory();
    }

    @Override
    public void aliPay(JSONObject object) throws JSONException {
        payUtils.aliPay(object.getString("data"));
    }

    @Override
    public void aliPayState(JSONObject object) {
        Bundle bundle = new Bundle();
        bundle.putString("djbh", mDjbh);
        bundle.putString("state", "支付成功！");
        bundle.putString("cjcs", mCjcs);
        bundle.putFloat("amount", mAmount);
        startActivity(new Intent(this, SaveOrderSateActivity.class).putExtras(bundle));
        finish();
    }

    @Override
    public void click(int viewType, int position) {
        // Tapping the already-checked row changes nothing but still refreshes it. For a move from
        // row 0 to row 2, row 0 is unchecked, row 2 is checked, both rows are redrawn and
        // mLastPosition becomes 2.
        if (mLastPosition != position) {
            ((PayEntity) mPayList.get(mLastPosition)).setCheck(false);
            ((PayEntity) mPayList.get(position)).setCheck(true);
            mSlectPay = ((PayEntity) mPayList.get(position)).getPayId();
            mSlectPayName = ((PayEntity) mPayList.get(position)).getPayName();
        }
        mPayAdapter.notifyItemChanged(mLastPosition);
        mPayAdapter.notifyItemChanged(position);
        mLastPosition = position;
    }

    @Override
    public void error(String message) {
        ShowUtils.showToast(message);
    }


    @Override
    public void onResultPay(int payState, boolean state, String msg) {
        if (state) {
            // 微信支付宝通知服务器
            presenter.update((payState == 0 ? "支付宝支付" : "微信支付"), mAmount, mDjbh, "", "");
            // A failed payment only shows msg and leaves the result code unset.
            setResult(0x11);
        } else {
            ShowUtils.showToast(msg);
        }
    }

    @Override
    public void onResultTime() {
        // With 1800 left, ticks one to 1800 count down to 0, and the next tick shows the timeout
        // message and closes the page.
        if (mSecond > 0) {
            mSecond--;
            tvTime.setText("支付剩余时间　" + tUtils.getCountDown(mSecond));
        } else {
            ShowUtils.showToast("支付超时！订单已取消，请前往【我的>我的订单】中查看");
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the return from the launched payment, so the server
        // is asked for the WeChat state each time.
        if (mWxOrderNo != null && !mWxOrderNo.isEmpty()) {
            presenter.getWxPayState(mWxOrderNo, mSlectPay);
        }
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // The name must match one of three fixed labels exactly; any other name, or an
                // empty one before the list loads, sends nothing.
                if (mSlectPayName.equals("微信")) {
                    presenter.wxPay(mEntid, mDjbh, mSlectPay);
                }
                if (mSlectPayName.equals("支付宝")) {
                    presenter.aliPay(mEntid, mDjbh, mSlectPay);
                }
                if (mSlectPayName.equals("银联支付")) {
                    presenter.otherPay(mEntid, mDjbh, mSlectPay);
                }
                break;
        }
    }

    @Override
    public void otherPay(JSONObject object) {
        // The trimmed redirectParam is opened in WebActivity, started from AppManager.activity
        // rather than this activity.
        String url = object.optString("redirectParam").trim();
        Intent intent = new Intent(AppManager.activity, WebActivity.class);
        intent.putExtra("imgname", "网银支付");
        intent.putExtra("weburl", url);
        startActivity(intent);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void style(JSONObject object) throws JSONException {
        JSONArray list = object.optJSONArray("list");
        // A reply without 'list' returns early and leaves the selection empty.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            PayEntity payEntity = new PayEntity();
            payEntity.setCheck(i == 0);
            payEntity.setExplain("支付方式说明");
            // getString throws if any of the three keys is missing, which stops the loop with the
            // earlier entries already added.
            payEntity.setPayId(o.getString("PayId"));
            payEntity.setPayName(o.getString("PayType"));
            payEntity.setPayImageUrl(o.getString("LogoUrl"));
            mPayList.add(payEntity);
        }
        // The first entry becomes the selection, matching its check flag and mLastPosition = 0.
        if (mPayList.size() > 0) {
            mSlectPay = ((PayEntity) mPayList.get(0)).getPayId();
            mSlectPayName = ((PayEntity) mPayList.get(0)).getPayName();
        }
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void wxPay(JSONObject object) throws JSONException {
        try {
            // The order number is stored before launching, so it stays set even when the launch
            // fails below.
            mWxOrderNo = object.getString("orderNo");
            payUtils.wxPay(object);
        } catch (XmlPullParserException e) {
            ShowUtils.showToast("支付失败");
        } catch (IOException e) {
            ShowUtils.showToast("支付失败");
        }
    }

    @Override
    public void wxPayState(JSONObject object) throws JSONException {
        // Code 0 is ignored, 1 shows the server message and 2 counts as paid; other codes do
        // nothing.
        switch (object.getInt("code")) {
            case 0:
                break;
            case 1:
                ShowUtils.showToast(object.getString("message"));
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("djbh", mDjbh);
                bundle.putString("state", "支付成功！");
                bundle.putString("cjcs", mCjcs);
                bundle.putFloat("amount", mAmount);
                startActivity(new Intent(this, SaveOrderSateActivity.class).putExtras(bundle));
                finish();
                break;
        }
    }
}
