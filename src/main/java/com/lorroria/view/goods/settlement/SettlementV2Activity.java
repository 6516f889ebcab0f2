/*
 * Runs the checkout screen: it reads the goods payload, payable amount and entid from the
 * launching Intent, lists the goods and payment options, offers delivery and invoice pickers,
 * coupons and red packets, and submits the order. Every change of coupon, red packet or payment
 * method goes through initAmount, which sends the current selection to SettlementPresenter. The
 * calculation callback then rewrites the amount labels and, on its first run with coupons loaded,
 * picks the coupon giving the lowest payable amount. The SettlementView callbacks fill the shared
 * list fields and labels. After a save it opens PayActivity or SaveOrderSateActivity, chosen by
 * the selected payment name, and finishes.
 */
package com.lorroria.view.goods.settlement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.adapter.KyYHQAdapter;
import com.lorroria.adapter.OrderGoodsAdapter;
import com.lorroria.adapter.OrderPayAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.basic.view.dialog.GetRecyclerviewListener;
import com.lorroria.basic.view.dialog.ShowMessageDialog;
import com.lorroria.basic.view.dialog.ShowRecycleViewDialog;
import com.lorroria.bean.Coupon;
import com.lorroria.bean.MeAddressEntity;
import com.lorroria.bean.SettlementBean;
import com.lorroria.bean.WdhbEntity;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.helper.SettlementHelper;
import com.lorroria.internet.iview.SettlementView;
import com.lorroria.internet.presenter.SettlementPresenter;
import com.lorroria.view.goods.PayActivity;
import com.lorroria.view.goods.SaveOrderSateActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.TextViewUtils;
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;
import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;
import zzsk.com.basic_module.view.scroll_picker.PickerScrollView;

/**
 * 结算
 */
public class SettlementV2Activity extends BaseActivity implements AdapterClickListener, SettlementView, CommonPopWindow.ViewClickListener {
    @BindView(R.id.ll_dkxd)
    LinearLayout llDkxd;
    @BindView(R.id.tv_hz)
    TextView tvHz;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.rvPays)
    RecyclerView rvPays;
    @BindView(R.id.tv_khname)
    TextView tvKhname;
    @BindView(R.id.tv_khaddress)
    TextView tvKhaddress;
    @BindView(R.id.tv_dkxd_name)
    TextView tvDkxdName;
    @BindView(R.id.tv_dkxd_phone)
    TextView tvDkxdPhone;
    @BindView(R.id.tv_dkxd_address)
    TextView tvDkxdAddress;
    @BindView(R.id.teAllprice)
    TextView teAllprice;
    @BindView(R.id.tv_amount_list)
    TextView tvAmountList;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.ivGoodZS)
    ImageView ivGoodZS;
    @BindView(R.id.tv_psfs)
    TextView tvPsfs;
    @BindView(R.id.tv_fplx)
    TextView tvFplx;
    @BindView(R.id.tv_hb)
    TextView tvHb;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.srl_settlement)
    SmartRefreshLayout srlSettlement;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell an
     * address result apart from a red-packet result.
     */
    private final int REQUEST_CODE_ADDRESS = 24;
    private final int REQUEST_CODE_HB = 25;
    /**
     * Screen height in pixels; the delivery and invoice pop-ups take 30% of it, e.g. 1920 px gives
     * Math.round(576.0) = 576 px.
     */
    private int screenHeigh = 0;
    private SettlementPresenter presenter;
    private String mGoodsList;              //提交商品的内容
    private SettlementHelper mHelper = new SettlementHelper();   //数据帮助类
    /**
     * Raw list filled from the Intent's "goods" extra in onCreate; the adapter shows either its
     * first item or all of them.
     */
    private List mGList = new ArrayList();                        //商品列表的数值集合
    private OrderGoodsAdapter mGAdapter;                       //商品的适配器
    /**
     * Holds SettlementBean items rebuilt by getPayState; at most one has isPaySelect set, the one
     * at mPayPosition.
     */
    private List mPList = new ArrayList();                        //支付列表的数据集合
    private OrderPayAdapter mPayAdapter;                          //支付状态的适配器
    private List mFpList = new ArrayList();                       //发票类型的数据集合
    private List mPsList = new ArrayList();                       //配送类型的数据集合
    /**
     * Coupon objects from getCoupon; for type 9 the discount field holds the server Discount times
     * ten.
     */
    private List mKyList = new ArrayList();                       //优惠券列表
    /**
     * Empty means no coupon is applied; it is sent as-is to calculation and save.
     */
    private String mCoupomId = "";                                  //优惠券的Id
    private String mHbId = "";                                  //红包的Id
    /**
     * Index into mPList of the chosen payment; it survives a reload of the payment list, so
     * getPayState re-marks the same index.
     */
    private int mPayPosition = 0;                               //选择支付的方式
    private String mPsName = "";                                    //配送方式的名称
    private String mFpName = "";                                    //发票类型的名称
    private String oldtotalAmount = "0";                        //原价总数
    private String totalAmount;                                 //实付金额总数
    private String discountAmount = "0";                        //优惠金额
    private String mHbDiscount = "0";                           //红包优惠金额
    private int mPostage = 0;                                   //配送运费
    private String mAddress = "";                                   //用户的地址
    private String mTellPhone = "";                                 //电话号码
    private String mName = "";                                      //客户的名称
    private String mEntid = "";
    private ShowRecycleViewDialog yhqDialog;
    private boolean isExistHb = false;                          //记录是否有红包
    private KyYHQAdapter kyAdapter;
    /**
     * True until calculation has auto-picked a coupon once, so later recalculations do not
     * overwrite a coupon the user chose.
     */
    private boolean isSelectYhq = true;

    /**
     * 获取数据库订单的支付Id
     */
    private String getPayId() {
        for (Object payment : mPList) {
            if (((SettlementBean) payment).isPaySelect()) {
                return ((SettlementBean) payment).getId().trim();
            }
        }

        return "";
    }

    /**
     * 获取支付名称
     */
    private String getPayName() {
        for (Object payment : mPList) {
            if (((SettlementBean) payment).isPaySelect()) {
                return ((SettlementBean) payment).getPayName().trim();
            }
        }

        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_v2);
        ButterKnife.bind(this);
        setToolBar("结算");

        // Stored once here because the pop-up builders in onViewClicked size themselves from it.
        this.screenHeigh = getResources().getDisplayMetrics().heightPixels;  //获得屏幕的高度

        presenter = new SettlementPresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mGoodsList = bundle.getString("message");
            totalAmount = bundle.getString("realmount");
            mEntid = bundle.getString("entid");  //主体的id
            // The delegated-order block starts hidden whenever extras are present.
            llDkxd.setVisibility(View.GONE);    //默认隐藏

            String msg = bundle.getString("msg");   //显示预下单的提示信息
            if (null != msg && !msg.isEmpty()) {
                ShowUtils.showToast(msg);          //获取下单的提示信息
            }
        }

        // The helper lists are copied in before get(0) below, so each must hold at least one entry
        // or get(0) throws.
        mFpList.addAll(mHelper.getFpDatas());    //发票的数据集合
        mPsList.addAll(mHelper.getPsDatas());    //配送方式的数据集合
        tvPsfs.setText(((GetConfigReq.DatasBean) mPsList.get(0)).getCategoryName());   //默认配送方式
        tvFplx.setText(((GetConfigReq.DatasBean) mFpList.get(0)).getCategoryName());   //默认发票类型

        //初始化商品的适配器
        mGList = (List) bundle.getSerializable("goods");
        mGAdapter = new OrderGoodsAdapter(this, mGList);
        // Size 1 shows only the first goods row (collapsed); an empty list shows none.
        mGAdapter.setSize(mGList.size() > 0 ? 1 : 0);   //默认关闭
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvGoods.setAdapter(mGAdapter);
        rvGoods.setNestedScrollingEnabled(false);

        //初始化支付方式
        mPayAdapter = new OrderPayAdapter(this, mPList);
        mPayAdapter.setClickListener(this);
        rvPays.setLayoutManager(new LinearLayoutManager(this));
        rvPays.setAdapter(mPayAdapter);
        rvPays.setNestedScrollingEnabled(false);

        // Pull-to-refresh reloads only the coupons; getCoupon or errorCoupon stops the refresh
        // animation.
        srlSettlement.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.getCoupon(mGoodsList, mEntid);   //请求优惠券
            }
        });

        //请求优惠券
        presenter.getCoupon(mGoodsList, mEntid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including right after onActivityResult, so returning from another
        // screen recalculates even without a new selection.
        initAmount();              //计算金额
    }

    /**
     * 计算订单金额
     */
    private void initAmount() {
        // Before getPayState fills the list, no payment id is sent; afterwards the id at
        // mPayPosition is used, not a scan for the selected flag.
        String paymentId = mPList.size() == 0 ? "" : ((SettlementBean) mPList.get(mPayPosition)).getId();
        presenter.calculation(mGoodsList, mCoupomId, mHbId, paymentId, mEntid);   //请求计算金额
    }

    @Override
    public void getCredit(JSONObject jsonObject) {
    }

    @Override
    public void errorCredit(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void calculation(JSONObject jsonObject) throws JSONException {
        // Only the first element of "list" is read; getJSONArray and getString throw JSONException
        // if a key is missing, except Postage, which defaults to 0.
        JSONObject totals = jsonObject.getJSONArray("list").getJSONObject(0);
        totalAmount = totals.getString("RealAmount");   //实付总金额
        discountAmount = totals.getString("DiscountAmount");     //优惠金额
        oldtotalAmount = totals.getString("OrdersAmount");     //原价金额
        // Postage is read as an int, so the shipping text shows whole units only.
        mPostage = totals.has("Postage") ? totals.getInt("Postage") : 0;       //配送运费
        mHbDiscount = totals.getString("BonusAmount");

        teAllprice.setText(TextViewUtils.changLastsize(SymbolHelp.rmb + totalAmount));  //实付金额
        // Builds one HTML string so the order total and the discount lines can show in different
        // colours in the single tvHz view.
        StringBuilder amountHtml = new StringBuilder();
        amountHtml.append("订单金额：" + TextViewUtils.changLastsize(SymbolHelp.rmb + oldtotalAmount));
        if (mPostage == 0)
            amountHtml.append("（包邮）");
        else
            amountHtml.append("，邮费：" + mPostage);
        // A discount of "0" or "0.00" skips the line; a non-numeric value makes parseFloat throw
        // NumberFormatException.
        if (Float.parseFloat(discountAmount) != 0)
            amountHtml.append("<br/><font color= -65536>优惠金额：" + TextViewUtils.changLastsize(SymbolHelp.rmb + discountAmount));
        // The red-packet line and label appear only once a red packet has been picked in
        // onActivityResult.
        if (!mHbId.isEmpty()) {
            tvHb.setText("红包-" + mHbDiscount);
            amountHtml.append("<br/><font color= -65536>红包金额：" + TextViewUtils.changLastsize(SymbolHelp.rmb + mHbDiscount));
        }

        // The closing font tag is appended once here to close the last font tag opened by the
        // discount or red-packet line.
        tvHz.setText(Html.fromHtml(amountHtml.toString() + "</font>"));   //只要在一个TextView中显示2种颜色的字体即可

        // Auto-selection needs coupons from getCoupon, so a calculation that returns before the
        // coupons arrive leaves this for a later run.
        if (isSelectYhq && mKyList.size() > 0) {
            float minValue = 0;
            Coupon coupon = null;
            for (Object object : mKyList) {
                int type = ((Coupon) object).getTypes();
                float value = 0;
                float discount = Float.parseFloat(((Coupon) object).getDiscount());
                // Example: with a payable 100 and a type-9 coupon whose stored discount is 8.0,
                // value is 100 × 0.8 = 80; for another type with discount 20, value is 100 − 20 =
                // 80.
                if (type == 9) {//计算折扣
                    value = Float.parseFloat(totalAmount) * (discount / 10);
                } else {
                    value = Float.parseFloat(totalAmount) - discount;
                }

                // While no coupon id is set, the first coupon seeds minValue; afterwards only a
                // strictly smaller payable amount replaces it, so on a tie the earlier coupon
                // stays.
                if (mCoupomId.isEmpty() || minValue > value) {//取实付金额最小的优惠券
                    coupon = (Coupon) object;
                    minValue = value;
                    mCoupomId = coupon.getCode();
                }
            }

            if (null != coupon) {
                mCoupomId = coupon.getCode();
                tvYhq.setText(coupon.getCouponname());
                // Cleared before initAmount so the calculation callback it triggers does not
                // repeat the auto-pick and loop.
                isSelectYhq = false;
                initAmount();
            }
        }
    }

    @Override
    public void getCoupon(JSONObject jsonObject) throws JSONException {
        // Ends a pull-to-refresh in progress; the list is cleared first so a reload does not
        // duplicate coupons.
        srlSettlement.finishRefresh();
        mKyList.clear();
        JSONArray jsonArray = jsonObject.getJSONArray("List");  //优惠券的对象
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            String deduction = obj.getString("Deduction");
            int types = obj.getInt("Types");
            if (types == 9) {//打折
                // Example: a Discount of 0.85 becomes "8.5", which calculation later divides by
                // ten to get the 0.85 multiplier.
                deduction = ((float) (obj.optDouble("Discount") * 10)) + "";
            }

            mKyList.add(new Coupon(obj.getString("UserCouponId"), deduction, obj.getString("TypeName"),
                    obj.getString("CouponName"), obj.getInt("Types")));  //优惠券的集合
        }

        // The label only tells the user coupons exist; a coupon is applied through the auto-pick
        // in calculation or a tap in the coupon dialog.
        if (mKyList.size() > 0) {
            tvYhq.setTextColor(Color.RED);
            tvYhq.setText("有优惠券可以使用！");
        } else {
            tvYhq.setTextColor(Color.GRAY);
            tvYhq.setText("暂无可用优惠券");
        }

    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
        srlSettlement.finishRefresh(false);
    }

    @Override
    public void errorAddress(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void errorCoupon(String msg) {
        srlSettlement.finishRefresh(false);
        tvYhq.setTextColor(Color.GRAY);
        tvYhq.setText("优惠券查询错误，请尝试刷新！");
    }

    @Override
    public void getPayState(JSONObject jsonObject) throws JSONException {
        // Rebuilds the payment list from scratch and marks the entry at the previous mPayPosition
        // as selected.
        JSONArray jsonArray = jsonObject.getJSONArray("list");  //支付的方式
        mPList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            SettlementBean bean = new SettlementBean();
            bean.setPayName(obj.getString("PayType"));
            bean.setId(obj.getString("PayId"));
            bean.setRemark("");
            if (i == mPayPosition) {
                bean.setPaySelect(true);
            } else {
                bean.setPaySelect(false);
            }
            mPList.add(bean);
        }
        mPayAdapter.notifyDataSetChanged();
        // Recalculates with the payment id now available, then asks for red packets using the
        // totalAmount held at this moment.
        initAmount();
        //查询红包
        presenter.getHb(mEntid, 1, 1, totalAmount);
    }

    @Override
    public void errorPay(String msg) {
        ShowUtils.showToast(msg);
    }


    @Override
    public void getHb(JSONObject jsonObject) throws JSONException {
        // The flag gates the red-packet row in onViewClicked; with an empty "list" the row does
        // nothing when tapped.
        isExistHb = jsonObject.getJSONArray("list").length() > 0;
        if (isExistHb) {
            tvHb.setTextColor(Color.RED);
            tvHb.setText("有红包可以使用！");
        } else {
            tvHb.setTextColor(Color.GRAY);
            tvHb.setText("暂无可用红包");
        }
    }

    @Override
    public void errorHb(String msg) {
        ShowUtils.showToast(msg);
    }


    @Override
    public void getAddress(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            // Only entries with IsDefault "1" are shown; with several, the last one wins, and with
            // none the previous name, phone and address stay.
            if (obj.getString("IsDefault").trim().equals("1")) {
                mName = obj.getString("Accept_Name");
                this.mAddress = obj.getString("Prefecture") + "\u2000" + obj.getString("City") + "\u2000" +
                        obj.getString("Province") + "\u2000" + obj.getString("UserAddress");
                mTellPhone = obj.getString("Telphone");

                //收货地址，姓名为空时显示为未命名
                tvKhname.setText((mName.isEmpty() ? "未命名" : mName) + "　" + mTellPhone);
                tvKhaddress.setText(mAddress);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or extras are ignored; resultCode is not checked, so any result
        // carrying extras is applied.
        if (null == data)
            return;

        Bundle bundle = data.getExtras();
        if (null == bundle)
            return;

        // The address result replaces the same fields getAddress fills, using the same join order
        // and separator.
        if (requestCode == REQUEST_CODE_ADDRESS) {
            MeAddressEntity entity = (MeAddressEntity) bundle.getSerializable("data");
            if (null != entity) {
                mName = entity.getName();
                this.mAddress = entity.getPrefecture() + "\u2000" + entity.getCity() + "\u2000" +
                        entity.getProvince() + "\u2000" + entity.getUserAddress();
                mTellPhone = entity.getTelphone();
                //收货地址
                tvKhname.setText((mName.isEmpty() ? "未命名" : mName) + "　" + mTellPhone);
                tvKhaddress.setText(mAddress);
            }

        } else if (requestCode == REQUEST_CODE_HB) {
            WdhbEntity entity = (WdhbEntity) bundle.getSerializable("hb");
            if (null != entity) {
                // Storing the red packet id and recalculating makes calculation show the
                // red-packet amount in tvHb and tvHz.
                mHbId = entity.getId();
                initAmount();
            }
        }

    }

    @OnClick({R.id.ll_fplx, R.id.teAddcar, R.id.ll_psfs, R.id.ivGoodZS, R.id.ll_yhq, R.id.ll_dkxd, R.id.ll_hb, R.id.rl_address})
    public void onViewClicked(View view) {
        // Delivery passes flag 1 and invoice passes flag + 1 = 2; getChildView branches on these
        // same values.
        int flag = 1;
        Intent intent;
        switch (view.getId()) {
            case R.id.ivGoodZS:        //商品的综合
                if (null == mGList || mGList.size() <= 0) {   //无数据，不设置状态
                    return;
                }

                // A list with one item shows the same row whether expanded or collapsed; only the
                // arrow animation changes.
                if (mGAdapter.getSize() != 1) {   //折叠
                    mGAdapter.setSize(1);
                    mGAdapter.notifyDataSetChanged();
                    AnimUtils.setImageView(ivGoodZS).setAnimation(180, 0);   //设置动画
                } else {                            //展开
                    mGAdapter.setSize(mGList.size());
                    mGAdapter.notifyDataSetChanged();
                    AnimUtils.setImageView(ivGoodZS).setAnimation(0, 180);   //设置动画
                }
                break;
            case R.id.rl_address:
            case R.id.ll_dkxd:  //代客下单
                intent = new Intent(this, AddressManagerActivity.class).putExtra("entid", mEntid);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.teAddcar:  //保存订单
                // The save sends the first selected payment id, the current address fields, the
                // remark text, coupon and red packet ids, and the goods payload received in
                // onCreate.
                presenter.save(mEntid, getPayId(), mName, mTellPhone, mAddress, etRemark.getText().toString(),
                        mCoupomId, "APP", mGoodsList, mHbId);
                break;
            case R.id.ll_fplx:  //发票类型
                CommonPopWindow.newBuilder()
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeigh * 0.3f))
                        .setViewOnClickListener(this)
                        .setFLAG(flag + 1)
                        .build(this)
                        .showAsBottom(view);
                break;
            case R.id.ll_psfs:    //配送方式
                CommonPopWindow.newBuilder().setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeigh * 0.3f))
                        .setViewOnClickListener(this)
                        .setFLAG(flag)
                        .build(this)
                        .showAsBottom(view);

                break;
            case R.id.ll_yhq:
                // With no coupons loaded the tap is ignored.
                if (mKyList.size() <= 0)
                    return;
                // When a red packet is applied, the user must confirm; confirming clears the red
                // packet id before the coupon dialog opens, and cancelling leaves both unchanged.
                if (!mHbId.isEmpty()) {
                    ShowMessageDialog.init(this)
                            .setTitle("提示")
                            .setSubTitle("选择优惠券之后，需要重新选择您要使用的红包，是否继续?")
                            .setBtnStr("继续选择优惠券")
                            .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    mHbId = "";
                                    tvHb.setText("请重新选择要使用的红包！");
                                    showYhq();
                                }
                            }).show();
                    break;
                }
                showYhq();
                break;
            case R.id.ll_hb:
                if (isExistHb) {
                    intent = new Intent(this, SelectHbActivity.class);
                    intent.putExtra("money", totalAmount);
                    intent.putExtra("entid", mEntid);
                    startActivityForResult(intent, REQUEST_CODE_HB);
                }
                break;
        }
    }

    private void showYhq() {
        // A new dialog is built on each tap, but the adapter is created once and reused, so it
        // keeps pointing at mKyList.
        yhqDialog = ShowRecycleViewDialog.init(this);
        yhqDialog.getRecyclerView(new GetRecyclerviewListener() {
                    @Override
                    public void result(RecyclerView recyclerview) {
                        if (null == kyAdapter) {
                            kyAdapter = new KyYHQAdapter(SettlementV2Activity.this, mKyList);
                            kyAdapter.setClickListener(SettlementV2Activity.this);
                        }
                        recyclerview.setLayoutManager(new LinearLayoutManager(SettlementV2Activity.this.activity));
                        recyclerview.setAdapter(kyAdapter);
                        recyclerview.setNestedScrollingEnabled(false);
                        recyclerview.setHasFixedSize(true);
                    }
                }).show();
    }

    /**
     * 列表的监听事件
     */
    @Override
    public void click(int flag, int position) {

        // Flag 10 comes from the payment adapter; other flags come from the coupon adapter set in
        // showYhq.
        if (flag == 10) {
            SettlementBean bean = (SettlementBean) mPList.get(position);
            ((SettlementBean) mPList.get(mPayPosition)).setPaySelect(false);
            mPayAdapter.notifyItemChanged(mPayPosition);
            bean.setPaySelect(true);
            mPayAdapter.notifyItemChanged(position);
            mPayPosition = position;
            initAmount();
        } else {
            // The coupon at position is read even for flag 1, so the position must be valid in
            // mKyList in both branches.
            Coupon kyhdc = (Coupon) mKyList.get(position);
            switch (flag) {
                case 1:                          //不使用优惠券
                    // Flag 1 removes the coupon; the label goes back to saying coupons are
                    // available.
                    mCoupomId = "";
                    tvYhq.setTextColor(Color.RED);
                    tvYhq.setText("有优惠券可以使用！");
                    break;
                default:
                    mCoupomId = kyhdc.getCode();
                    Log.e("TAG", "mCoupomId=" + mCoupomId);
                    tvYhq.setTextColor(Color.RED);
                    tvYhq.setText(kyhdc.getCouponname());
                    break;
            }

            // Recalculates with the new coupon id and closes the dialog that showYhq opened.
            initAmount();
            yhqDialog.dismiss();
        }

    }

    /**
     * 弹出框中的子控件
     *
     * @param flag        1——配送方式
     *                    2——发票类型
     */
    @Override
    public void getChildView(final PopupWindow popupWindow, View childView, int resLayoutId, int flag) {
        TextView imgClose = childView.findViewById(R.id.img_guanbi);
        PickerScrollView addressPsv = childView.findViewById(R.id.address);

        switch (flag) {
            case 1:
                // The picker opens at the option currently shown in tvPsfs; the scrolled choice is
                // held in mPsName and applied only when the close control is tapped.
                addressPsv.setDataAndSelect(mPsList, tvPsfs.getText().toString());
                addressPsv.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    public void onSelect(GetConfigReq.DatasBean pickers) {   //获取配送方式的值
                        mPsName = pickers.getCategoryName();
                    }
                });

                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // An empty name means nothing was scrolled yet, so the shown option stays.
                        // The last choice persists across later openings.
                        if (!mPsName.isEmpty())
                            tvPsfs.setText(mPsName);
                    }
                });
                break;
            case 2:
                // Same flow as the delivery case, but for the invoice list, mFpName and tvFplx.
                addressPsv.setDataAndSelect(mFpList, tvFplx.getText().toString());
                addressPsv.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    public void onSelect(GetConfigReq.DatasBean pickers) {   //获取发票类型的值
                        mFpName = pickers.getCategoryName();
                    }
                });

                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        if (!mFpName.isEmpty())
                            tvFplx.setText(mFpName);
                    }
                });
                break;
        }
    }

    @Override
    public void start() {
        // The loading overlay is skipped while pull-to-refresh is active, so only one progress
        // indicator shows.
        if (srlSettlement.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void saveResult(JSONObject json) throws JSONException {
        List<MallBean> listData = new ArrayList<>();
        // The optional "list" holds coupons granted by the order; their count and objects go to
        // the confirmation screen.
        if (json.has("list")) {
            JSONArray jsonArray1 = json.getJSONArray("list");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject obj = jsonArray1.getJSONObject(i);
                MallBean bean = new MallBean();
                bean.setId(obj.getString("UserCouponId"));
                bean.setStartTime(obj.getString("StartingTime"));
                bean.setEndTime(obj.getString("EndTime"));
                bean.setMeetcount(obj.getString("TypeName"));
                bean.setDiscount(obj.getString("Discount"));
                bean.setCouponname(obj.getString("CouponName"));
                listData.add(bean);  //优惠券的集合
            }
        }

        // The "message" field is passed on as djbh to whichever screen follows.
        String djbh = json.getString("message");
        Bundle bundle = new Bundle();

        // Only the selected payment name chooses the next screen; the online branch passes the
        // payment id for PayActivity to use.
        if (getPayName().equals("线上支付")) {
            bundle.putString("djbh", djbh);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            bundle.putString("entid", mEntid);
            bundle.putString("payid", getPayId());
            startActivity(new Intent(this, PayActivity.class).putExtras(bundle));
        } else {
            // HTML that shows the number of received coupons enlarged and coloured on the
            // confirmation screen.
            String msg = "收到<font color='#dc143c'><big><big><i>　" + listData.size() + "　</i></big></font>张优惠券</font>";
            bundle.putString("djbh", djbh);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            bundle.putString("msg", msg);
            bundle.putSerializable("yhj", (Serializable) listData);

            startActivity(new Intent(this, SaveOrderSateActivity.class).putExtras(bundle));
            // RESULT_OK is set only on the non-online branch; either way this screen finishes
            // after starting the next.
            setResult(RESULT_OK);
        }

        finish();
    }
}
