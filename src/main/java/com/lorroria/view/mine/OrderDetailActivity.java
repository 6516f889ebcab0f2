/*
 * Shows one order's details: initList fills header texts and flags from the MallBean passed in the
 * intent, then the details presenter is queried with the order number and entid. Its getData
 * callback fills the goods list and the express list, then re-runs initList so the postage and
 * refund text appear. When the order status is "1", a pay bar shows a countdown: TimerUtils,
 * started with this activity as listener, drives onResultTime, and TimePresenter's server time
 * resets mSecond from the creation time. Payment and review screens are started for result;
 * returning from payment closes this screen.
 */
package com.lorroria.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.adapter.OrderDetailsGoodsAdapter;
import com.lorroria.adapter.OrderKdAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.bean.mine.KdEntity;
import com.lorroria.bean.mine.OrderTrackBean;
import com.lorroria.helper.FunctionHelper;
import com.lorroria.internet.iview.GetTimeView;
import com.lorroria.internet.iview.OrderDetailsView;
import com.lorroria.internet.presenter.OrderDetailsPresenter;
import com.lorroria.internet.presenter.TimePresenter;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.lorroria.view.goods.PayActivity;
import com.lorroria.view.goods.ReleaseEvaluateActivity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.XiaoXiActivity;
import com.lorroria.view.utils.OnTimeResultListener;
import com.lorroria.view.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class OrderDetailActivity extends BaseActivity implements AdapterClickListener, GetTimeView,OrderDetailsView, OnTimeResultListener {

    @BindView(R.id.orderdetail_ddbh)
    TextView orderdetailDdbh;
    @BindView(R.id.order_detail_img)
    ImageView orderDetailImg;
    @BindView(R.id.orderdetail_spqd)
    TextView orderdetailSpqd;
    @BindView(R.id.rv_orderdetail_spqd)
    RecyclerView rvOrderdetailSpqd;
    @BindView(R.id.orderdetail_xdsj)
    TextView orderdetailXdsj;
    @BindView(R.id.orderdetail_spzj)
    TextView orderdetailSpzj;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.orderdetail_yfkje)
    TextView orderdetailYfkje;
    @BindView(R.id.orderdetail_zffs)
    TextView orderdetailZffs;
    @BindView(R.id.orderdetail_fkzt)
    TextView orderdetailFkzt;
    @BindView(R.id.rv_kd)
    RecyclerView rvKd;
    private OrderDetailsGoodsAdapter mAdapter;
    private OrderKdAdapter mKdAdapter;
    /**
     * Raw list of OrderTrackBean rows, cast at each use; mAdapter shares this instance, so
     * appending then notifying refreshes the list.
     */
    private List mList = new ArrayList<>();
    private List<KdEntity> mKdList = new ArrayList<>();
    /**
     * Expand state of the goods list; performAnim2 receives the value from before the toggle.
     */
    private boolean isShow = false;
    private OrderDetailsPresenter mPresenter;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private TimerUtils tUtils;
    /**
     * 1800 seconds, i.e. a 30-minute payment window; mSecond starts full and counts down.
     */
    private int mMaxSecond = 1800; // 总时间
    private int mSecond = mMaxSecond;
    private String mDjbh = "";
    private String mEntid = "";
    /**
     * Replaced by the parsed order amount in initList; if parsing fails, this value is kept and
     * passed on to the pay screen.
     */
    private float mAmount = 10000000000f;
    private String mPayId ="";
    /**
     * Combined with server time in resultSystemTime to recompute the seconds left.
     */
    private String mCreateTime; // 下单时间，用于计算系统时间
    private boolean isShowTime = false;
    private TimePresenter presenter;
    private final int REQUEST_CODE_PAY = 18;
    private final int REQUEST_CODE_PL = 19;
    /**
     * -1 means no review screen was started, which guards the row update in onActivityResult.
     */
    private int mReleasePosition = -1; // 评论位置
    private boolean isShowPl = false;
    /**
     * Both stay 0 until getData parses them, so the first initList shows the free-postage text and
     * no refund line.
     */
    private double mPostage = 0;
    private double mRefundFee = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setToolBar("订单详情");
        // Must run before getData is called and before isShowTime and isShowPl are read below,
        // because it fills mDjbh, mEntid and both flags.
        initList();
        mPresenter = new OrderDetailsPresenter(this);
        mPresenter.getData(mDjbh,mEntid);

        // 初始化倒计时相关用具
        if (isShowTime) {
            llPay.setVisibility(View.VISIBLE);
            // tUtils and presenter are created only for countdown orders, which is why onResume
            // and onDestroy check them for null.
            tUtils = new TimerUtils();
            tUtils.startTiming(this);
            presenter = new TimePresenter(this);
        }

        mAdapter = new OrderDetailsGoodsAdapter(this, mList);
        mAdapter.setClickListener(this);
        // Passes the adapter a flag that is true only when the status equals "7".
        mAdapter.setShowPl(isShowPl);
        rvOrderdetailSpqd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvOrderdetailSpqd.setAdapter(mAdapter);
        rvOrderdetailSpqd.setHasFixedSize(true);
        // The list lays out its full height inside its scrolling parent instead of scrolling by
        // itself.
        rvOrderdetailSpqd.setNestedScrollingEnabled(false);

        mKdAdapter = new OrderKdAdapter(this, mKdList);
        mKdAdapter.setClickListener(this);
        rvKd.setLayoutManager(new LinearLayoutManager(this));
        rvKd.setAdapter(mKdAdapter);
        rvKd.setNestedScrollingEnabled(false);
    }

    private void initList() {
        // Requires the serializable "mallBean" extra; without it the next line fails on a null
        // bean.
        MallBean mallBean = (MallBean) getIntent().getSerializableExtra("mallBean");
        isShowPl = mallBean.getFukuanstatus().equals("7");
        isShowTime = mallBean.getFukuanstatus().equals("1");
        mDjbh = mallBean.getDingdanbh();
        mEntid = mallBean.getEntid();
        mPayId = mallBean.getPaymentId();
        mCreateTime = mallBean.getAdd_time();
        try {
            // On an unparsable amount, a toast is shown and mAmount keeps its earlier value.
            mAmount = Float.parseFloat(mallBean.getDingdanjine());
        } catch (NumberFormatException e) {
            ShowUtils.showToast("订单总金额出现异常");
        }

        orderdetailDdbh.setText("单据编号：" + mDjbh);
        orderdetailXdsj.setText("下单时间：" + mCreateTime);
        orderdetailFkzt.setText("付款状态：" + mallBean.getFukuanName());
        orderdetailZffs.setText("支付方式：" + mallBean.getZffs());

        // Example: price "99" with mPostage 0 gives "订单金额：99（包邮）"; with postage 8.0 and refund 5.0
        // it gives "订单金额：99，邮费：8.0", a blank line, then "退款金额：5.0".
        StringBuilder builder = new StringBuilder();
        builder.append("订单金额：" + mallBean.getPrice());
        if (mPostage == 0) builder.append("（包邮）");
        else {
            builder.append("，邮费：");
            builder.append(mPostage);
        }
        if (mRefundFee != 0) builder.append("\n\n退款金额：" + mRefundFee);
        orderdetailSpzj.setText(builder);

        tvDiscount.setText("优惠：" + mallBean.getDiscount());
        orderdetailYfkje.setText("应付金额：" + mAmount);
    }

    /**
     * 关闭Timer等，订单超时装态
     */
    private void overTime(){
        // Stopping the timer ends the onResultTime ticks; the pay button is disabled so no payment
        // starts after the window closes.
        tUtils.TimerDestory();
        tvPay.setEnabled(false);
        tvPay.setText("支付关闭");
        tvCountTime.setText("支付状态：支付超时，订单已取消");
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
    public void error(String msg) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs the countdown with server time each time the screen comes back, so time spent
        // away from it is counted.
        if (isShowTime && presenter != null) presenter.systemTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the pay screen closes this one, whatever the result code. A return from
        // the review screen marks the row stored by click case 1 as evaluated only when result
        // data came back.
        if (requestCode == REQUEST_CODE_PAY) finish();
        else if (requestCode == REQUEST_CODE_PL && mReleasePosition != -1) {
            ((OrderTrackBean) mList.get(mReleasePosition)).setEvalute(data != null); // 刷新当前点击项发
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.order_detail_img, R.id.orderdetail_spqd, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail_img:
            case R.id.orderdetail_spqd:
                // The first tap makes the list visible, because it may start out gone, before the
                // expand or collapse animation runs.
                if (rvOrderdetailSpqd.getVisibility() == View.GONE) rvOrderdetailSpqd.setVisibility(View.VISIBLE);
                AnimUtils.setImageView(orderDetailImg).performAnim2(rvOrderdetailSpqd, isShow);
                isShow = !isShow;
                break;
            case R.id.tv_pay: {
                // 倒计时未结束时才可支付
                if (mSecond > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("djbh", mDjbh);
                    bundle.putString("state", "支付成功！");
                    bundle.putString("cjcs", "");
                    bundle.putFloat("amount", mAmount);
                    // Hands the pay screen one second less than remains here; for example, 600
                    // becomes 599.
                    bundle.putInt("second", mSecond - 1);
                    bundle.putString("entid", mEntid);
                    bundle.putString("payid", mPayId);
                    startActivityForResult(new Intent(this, PayActivity.class).putExtras(bundle), REQUEST_CODE_PAY);
                }
                break;
            }
        }
    }

    @Override
    public void click(int classify, int position) {
        // position is a goods row for 0 and 1, and an express row for 2
        OrderTrackBean bean = classify == 2 ? null : (OrderTrackBean) mList.get(position);
        // Case 0 opens the goods page, case 1 opens the review screen for that row, and case 2
        // copies a tracking number.
        switch (classify) {
            case 0: {
                Intent intent = new Intent(AppManager.activity, GoodsDetailActivity.class);
                intent.putExtra("articleid", bean.getGoodid());
                startActivity(intent);
                break;
            }
            case 1:
                // Remembered so that onActivityResult knows which row to update when the review
                // screen returns.
                mReleasePosition = position;
                startActivityForResult(new Intent(AppManager.activity, ReleaseEvaluateActivity.class)
                        .putExtra("articleid", bean.getGoodid())
                        .putExtra("spname", bean.getShname())
                        .putExtra("imageurl", bean.getShimg())
                        .putExtra("orderNo", mDjbh)
                        .putExtra("id", bean.getId()), REQUEST_CODE_PL);
                break;
            case 2: // 复制快递单号
                // For case 2, position indexes mKdList, not mList.
                FunctionHelper.copy(mKdList.get(position).getDh());
                ShowUtils.showToast("快递单号已复制");
                break;
        }
    }

    @Override
    public void getData(JSONObject response) throws JSONException {
        // Only the first entry of "list" is used; an empty array or a missing key makes
        // getJSONArray or getJSONObject throw JSONException.
        JSONArray jsonArray = response.getJSONArray("list");
        JSONObject object = jsonArray.getJSONObject(0);
        mPostage = object.optDouble("Postage", 0);
        mRefundFee = object.optDouble("RefundFee", 0);
        jsonArray = object.getJSONArray("orderDt");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            OrderTrackBean bean = new OrderTrackBean();
            // The getString fields must be present or parsing throws; Valdate and ReturnNum use
            // opt methods and fall back to empty or 0.
            bean.setId(jsonObject.getString("Id"));
            bean.setShimg(jsonObject.getString("ImgUrl"));
            bean.setShname(jsonObject.getString("Goods_Title"));
            bean.setShgg(jsonObject.getString("Drug_Spec"));
            bean.setShnum(jsonObject.getString("Quantity"));
            bean.setShprice(jsonObject.getString("Real_Price"));
            bean.setGoodid(jsonObject.getString("Article_Id"));
            // "Y" in any letter case marks the row as already reviewed.
            bean.setEvalute(jsonObject.getString("IsCriticism").equalsIgnoreCase("Y")); // 是否评论
            bean.setAmount(jsonObject.getString("TaxAmount")); // 购买金额
            bean.setYouxiaoqi(jsonObject.optString("Valdate"));
            bean.setReturnNum(jsonObject.optInt("ReturnNum")); // 已退货数量
            mList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
        // Re-runs initList so the header picks up the postage and refund parsed above; it also
        // re-reads the intent extras.
        initList();

        mKdList.clear();
        // Logistics is optional; when it is missing, optJSONArray returns null and the express
        // list stays empty after the clear.
        jsonArray = response.getJSONArray("list").getJSONObject(0).optJSONArray("Logistics");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mKdList.add(new KdEntity(jsonObject.optString("ExpressName"),
                        jsonObject.optString("ExpressNum")));
            }
        }
        mKdAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResultTime() {
        // Each tick removes one second and shows the formatted remainder. For example, at mSecond
        // 1 the display updates to 0, and the next tick calls overTime.
        if (mSecond > 0) {
            mSecond--;
            tvCountTime.setText("支付状态　" + tUtils.getCountDown(mSecond));
        } else {
            overTime();
        }
    }

    @Override
    public void resultSystemTime(JSONObject response) throws JSONException {
        String second = response.getJSONObject("Result").getString("system_time");
        // Remaining time is 1800 minus what getCountDown returns for the creation and server
        // times; a result of 600 leaves 1200, and a result of 1800 or more closes the order.
        mSecond = mMaxSecond - tUtils.getCountDown(mCreateTime, second);
        if (mSecond <= 0) overTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only for countdown orders, so it is stopped only when it was created.
        if (tUtils != null) tUtils.TimerDestory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_gooddetail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, messages and favourites each choose a target class for ToActivity. The member item
        // clears HomeActivity, reopens it with "mine" set to "4", and finishes this screen.
        // Unknown items are consumed without navigating.
        Class c = null;
        switch (item.getItemId()) {
            case R.id.action_shouye:
                c = HomeActivity.class;
                break;
            case R.id.action_xiaoxi:
                c = XiaoXiActivity.class;
                break;
            case R.id.action_shoucang:
                c = MyCollectionActivity.class;
                break;
            case R.id.action_huiyuan:
                ActivityManager.finishActivity(HomeActivity.class);
                startActivity(new Intent(this, HomeActivity.class).putExtra("mine", "4"));
                finish();
                return true;
            default:
                return true;
        }
        ToActivity(c);
        return true;
    }

}
