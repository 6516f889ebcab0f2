/*
 * Shows the user's shopping cart as groups keyed by EntId, each holding its own item list, drawn
 * as an outer RecyclerView with one inner RecyclerView per group. The fragment implements
 * ShoppingCarView, so every ShoppingCarPresenter request returns through one of its callbacks
 * (getCarData, calculation, updateCar, delCar, checkCar, saveCar, clearCar, error), and start/stop
 * toggle presenter.isLoading around requests. Check state lives both on the MallBean models and in
 * checkMap, keyed by article id and EntId, so a reload can restore it. Any change to selection
 * reprices the affected groups through caculatePrice. Settling a group runs setSettlement, then
 * checkCar, then saveCar, which opens SettlementV2Activity with the shared amount and id fields.
 */
package com.lorroria.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.basic.utils.DateUtils;
import com.lorroria.bean.TranType;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.helper.ShoppingCarHelper;
import com.lorroria.internet.iview.ShoppingCarView;
import com.lorroria.internet.presenter.ShoppingCarPresenter;
import com.lorroria.receiver.MsgEvent;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.lorroria.view.goods.settlement.SettlementV2Activity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.LogInActivity;
import com.lorroria.view.main.SearchGoodsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.InputBuyNumDialog;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * Presenter results arrive through the ShoppingCarView methods, and the View.OnClickListener
 * method is the one ButterKnife binds to the header views.
 */
public class ShopcartFragment extends BaseFragment implements ShoppingCarView, View.OnClickListener {

    /**
     * Passed when starting LogInActivity. onActivityResult never compares request codes, so any
     * RESULT_OK result switches the host pager to its first page.
     */
    private static final int LOGIN_REQUEST_CEODE = 16;
    /**
     * Request code for SettlementV2Activity, started from saveCar.
     */
    public static final int SAVE_RESULT_CEODE = 11;
    /**
     * Request code for GoodsDetailActivity, started from an item's detail area.
     */
    public static final int BUY_RESULT_CEODE = 12;
    @BindView(R.id.ll_toll)
    LinearLayout llTtoll;
    @BindView(R.id.rv_shopCart)
    RecyclerView rvShopCart;
    @BindView(R.id.tvHJ)
    TextView tvAmount;
    @BindView(R.id.tv_other_amount)
    TextView tvOAmount;
    @BindView(R.id.msvCar)
    MultiStateView msvCar;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.cBoxShopSelct)
    CheckBox cBoxShopSelct;
    @BindView(R.id.shopcart_search)
    ImageView shopcartSearch;
    @BindView(R.id.rl_js)
    RelativeLayout rlJs;
    @BindView(R.id.tv_recommend_tj)
    TextView tvRecommendTj;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Outer adapter over mGList, created once in initView. Inner item adapters are built anew on
     * each group bind.
     */
    private PerfectAdapter shopcartAdapter;
    /**
     * Raw map from article id or EntId to a Boolean check flag. Because it outlives
     * mGList.clear(), getCarData and ShoppingCarHelper can read the previous selection back when
     * the cart is rebuilt.
     */
    private HashMap checkMap = new HashMap<>();
    /**
     * The same list instance is handed to the outer adapter, so it is cleared and refilled in
     * place rather than replaced; each element is a group MallBean whose getListShop holds item
     * MallBeans.
     */
    private List mGList = new ArrayList<MallBean>();
    /**
     * Written by getGoodsList and setSettlement: true when the list just scanned had at least one
     * checked item.
     */
    private boolean isCheck = false;
    /**
     * These four amounts are copied from a group when its settle button is tapped and are only
     * read by saveCar, so later repricing of any group does not change what is sent to settlement.
     */
    private String mRealAmount = "0";
    private String mDiscountAmount = "0";
    private String mAmount = "0";
    private String mPostage = "0";
    private ShoppingCarPresenter presenter;
    /**
     * True from the start of a load until getCarData or error clears it; while it is true,
     * getShopcarData only ends the refresh animation and returns.
     */
    public boolean isLoadData = false;
    private SharedPreferencesUtils preferencesUtils;
    /**
     * Index of the tapped item inside its group's list, set by the delete, minus and plus handlers
     * and read when the delete dialog is confirmed.
     */
    private int mAttatchPosition = 0;
    /**
     * Quantity last sent by the minus or plus handler.
     */
    private float mNumChange = 0;
    /**
     * Shared between pricing and settlement. getGoodsList overwrites it for each group it prices,
     * so setSettlement keeps the settled group's ids in mSettleGoodsList for checkCar and saveCar.
     */
    private String mGoodsList = "";
    private String mSettleGoodsList = "";
    /**
     * On the first non-empty load every group is checked through checkAll; later loads keep
     * whatever checkMap restored.
     */
    private boolean mIsFirstLoad = true;
    /**
     * EntId of the group whose settle button was tapped; checkCar and saveCar send it on.
     */
    private String mEntid = "";
    /**
     * Created lazily and reused for every item; each open registers a result callback for the item
     * being edited.
     */
    private InputBuyNumDialog buyNumDialog;

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseFragment; the @BindView fields above refer to views in it.
        return R.layout.fragment_shopcart;
    }

    public static ShopcartFragment instance() {
        // Plain factory; the fragment takes no arguments.
        return new ShopcartFragment();
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the toolbar below the bar.
        llTtoll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarNoWhite(activity);
        // The presenter is created on each initView call, while the adapter below is built only
        // once.
        presenter = new ShoppingCarPresenter(this);
        if (shopcartAdapter == null) {
            shopcartAdapter = new PerfectAdapter(activity, R.layout.item_shopcarts, mGList) {
                @Override
                public void setData(final PerfectViewholder viewholder, Object o) {
                    // Each outer row binds one group; its totals come from the strings calculation
                    // writes on the group.
                    final MallBean group = (MallBean) o;
                    CheckBox cBoxShopSelct = viewholder.getView(R.id.cBoxShopSelct);
                    TextView tvLB = viewholder.getView(R.id.tv_leibie);
                    TextView tvAmount = viewholder.getView(R.id.tvHJ);
                    TextView tvOAmount = viewholder.getView(R.id.tv_other_amount);
                    TextView jiesuan = viewholder.getView(R.id.jiesuan);
                    tvLB.setText(group.getEntname());
                    String realamount = group.getRealAmount();
                    String amount = group.getAmount();
                    String postage = group.getPostage();
                    String discountamount = group.getDiscountamount();
                    StringBuilder sb = new StringBuilder();
                    // The builder already holds the total-price text before any parse, so a
                    // postage or discount that does not parse only drops the later parts of the
                    // line.
                    try {
                        sb.append("商品总价：").append(amount);
                        // Postage and discount parts appear only when their value parses above
                        // zero. A postage that fails to parse throws before the discount check, so
                        // the discount part is skipped too.
                        if (Float.parseFloat(postage) > 0) {
                            sb.append("，含邮费：").append(postage);
                        }
                        if (Float.parseFloat(discountamount) > 0) {
                            sb.append("，优惠：").append(discountamount);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    if (sb.toString().isEmpty()) {
                        tvOAmount.setVisibility(View.GONE);
                    } else {
                        tvOAmount.setVisibility(View.VISIBLE);
                        tvOAmount.setText(sb.toString());
                    }
                    tvAmount.setText(realamount);
                    // The exact string "0" is the value getCarData and caculatePrice give a group
                    // with nothing priced, so the summary line is hidden until a calculation reply
                    // arrives.
                    if (realamount.equals("0")) {
                        tvOAmount.setVisibility(View.GONE);
                    }

                    // The box mirrors the model; the click below negates the model flag rather
                    // than reading the box, and checkAll refreshes the adapter and reprices.
                    cBoxShopSelct.setChecked(group.isChecked());

                    cBoxShopSelct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkAll(group, !group.isChecked());
                        }
                    });

                    jiesuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // presenter.isLoading is true between start and stop, so a settle tap
                            // during any request, including a repricing, is refused.
                            if (presenter.isLoading) {
                                ShowUtils.showToast("正在为您计算优惠，请稍等一下下");
                                return;
                            }
                            // The group's current amounts are copied into the shared fields before
                            // setSettlement, because saveCar, which runs two requests later, reads
                            // these fields and not the group.
                            mEntid = group.getEntid();
                            mAmount = group.getAmount();
                            mDiscountAmount = group.getDiscountamount();
                            mPostage = group.getPostage();
                            mRealAmount = group.getRealAmount();
                            setSettlement(group);
                        }
                    });

                    RecyclerView rvShopCarts = viewholder.getView(R.id.rv_shopCarts);
                    // A fresh inner adapter over this group's own item list is built on every bind
                    // of the group row.
                    PerfectAdapter shopcartLAdapter = new PerfectAdapter(activity, R.layout.item_shopcart, group.getListShop()) {
                        @Override
                        public void setData(final PerfectViewholder itemHolder, Object o) {
                            final MallBean item = (MallBean) o;
                            final CheckBox itemcheckbox = itemHolder.getView(R.id.shopcart_checked);
                            ImageView itemDel = itemHolder.getView(R.id.shopcart_delete);
                            ImageView itemAdd = itemHolder.getView(R.id.shopcart_add);
                            ImageView itemMinus = itemHolder.getView(R.id.shopcart_divder);
                            final TextView itemNum = itemHolder.getView(R.id.shopcart_goodnum);
                            TextView itemCxbs = itemHolder.getView(R.id.tv_goods_cxbs);
                            TextView itemCxContent = itemHolder.getView(R.id.tv_goods_cx_content);
                            TextView tvGoodsName = itemHolder.getView(R.id.shopcart_goodname);
                            RelativeLayout itemDetail = itemHolder.getView(R.id.rl_details);
                            // The name turns red when DateUtils.dateDiff of the Youxiaoqi value is
                            // below 180.0, otherwise black.
                            double day = DateUtils.dateDiff(item.getYouxiaoqi());
                            tvGoodsName.setTextColor(day < 180.0 ? Color.RED : Color.BLACK);
                            GlideUtils.setImage(item.getImgname(),
                                    itemHolder.getView(R.id.shopcart_goodimg), true);
                            tvGoodsName.setText(item.getShmc());
                            itemHolder.setText(R.id.shopcart_goodcd, item.getSpcd());
                            itemHolder.setText(R.id.shopcart_gg, item.getShgg());
                            itemHolder.setText(R.id.shopcart_yxq, item.getYouxiaoqi());
                            itemHolder.setText(R.id.shopcart_price, "￥" + item.getPrice());
                            itemHolder.setText(R.id.shopcart_baozhuang, "(中包装：" + item.getShowZbz() + ")");
                            final String cxBs = item.getCxBs();
                            if (cxBs.isEmpty()) {
                                itemCxbs.setVisibility(View.GONE);
                            } else {
                                itemCxbs.setVisibility(View.VISIBLE);
                                itemCxbs.setText(cxBs);
                            }
                            // initKcState shows the stock warning for items whose Maxnum is not
                            // positive. It can change the box, but the setChecked at the later
                            // line applies the model's flag, so the model decides the final state.
                            initKcState(item, itemHolder, itemcheckbox);
                            // The promotion text appears only for the 满赠 and 买赠 markers, and then
                            // only when PromRule is not FC (compared ignoring case).
                            if (cxBs.equals("满赠") || cxBs.equals("买赠")) {
                                if (item.getPromRule().equalsIgnoreCase("FC")) {
                                    itemCxContent.setVisibility(View.GONE);
                                } else {
                                    itemCxContent.setVisibility(View.VISIBLE);
                                    itemCxContent.setText(item.getDecaribe());
                                }
                            } else {
                                itemCxContent.setVisibility(View.GONE);
                            }
                            itemDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Started for a result, but onActivityResult only looks at the
                                    // result code, not at BUY_RESULT_CEODE.
                                    startActivityForResult(new Intent(AppManager.activity,
                                            GoodsDetailActivity.class).putExtra("articleid",
                                            item.getArticleId()), BUY_RESULT_CEODE);
                                }
                            });

                            itemNum.setText(item.getShnum());
                            itemcheckbox.setChecked(item.isChecked());
                            itemcheckbox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // viewholder.getPosition() is the group's index in mGList;
                                    // clickCheck uses it to find sibling items and to reprice that
                                    // one group.
                                    clickCheck(itemcheckbox, item, viewholder.getPosition());
                                }
                            });
                            itemDel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The item index is stored in a field because the dialog's
                                    // confirm handler reads it later, together with the group
                                    // position passed here.
                                    mAttatchPosition = itemHolder.getPosition();
                                    setTiShiDialog(viewholder.getPosition());
                                }
                            });
                            itemMinus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Items marked 组合 or 赠品 keep a fixed quantity; the minus, plus
                                    // and number-entry handlers all return early for them.
                                    if (cxBs.equalsIgnoreCase("组合")) {
                                        return;
                                    } else if (cxBs.equalsIgnoreCase("赠品")) {
                                        return;
                                    }
                                    mAttatchPosition = itemHolder.getPosition();
                                    // Shnum and Minnum are parsed as floats, so non-numeric values
                                    // throw here.
                                    float num = Float.parseFloat(item.getShnum());
                                    float zbz = Float.parseFloat(item.getMinnum());
                                    String control = item.getControl();
                                    // The step is 1 when Minnum is 1 or Control is "Y", otherwise
                                    // Minnum. For example Shnum 10, Minnum 5, Control "N": num
                                    // becomes 5, which is not below 5, so 5 is sent.
                                    if (zbz == 1) {
                                        num-=1;
                                    } else {
                                        num -= (control.equals("Y") ? 1 : zbz);
                                    }
                                    // Going below the minimum asks to delete the item instead of
                                    // updating it. For example Shnum 5 with Minnum 5 gives 0,
                                    // which is below 5, so the delete dialog opens.
                                    if (num < (control.equals("Y") ? 1 : zbz)) {
                                        setTiShiDialog(viewholder.getPosition());
                                        return;
                                    }
                                    mNumChange = num;
                                    // On success updateCar reloads the whole cart, so the new
                                    // quantity shows only after the reload.
                                    presenter.update(item.getArticleId(), item.getFabh(), "APP", mNumChange);
                                }
                            });
                            itemAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (cxBs.equalsIgnoreCase("组合")) {
                                        return;
                                    } else if (cxBs.equalsIgnoreCase("赠品")) {
                                        return;
                                    }
                                    mAttatchPosition = itemHolder.getPosition();
                                    float num = Float.parseFloat(item.getShnum());
                                    float maxNum = Float.parseFloat(item.getMaxnum());
                                    float zbz = Float.parseFloat(item.getMinnum());
                                    float kxNum = item.getKxNum();
                                    String control = item.getControl();
                                    // Same step rule as the minus handler: 1 when Minnum is 1 or
                                    // Control is "Y", else Minnum.
                                    float step = (zbz == 1||control.equals("Y") ? 1 : zbz);
                                    num += step;
                                    // A KxNum of -1 skips this limit. For example Shnum 10, step 5
                                    // and KxNum 12 give 15, which is over 12, so only the toast
                                    // appears and no update is sent.
                                    if (kxNum != -1 && num > kxNum) {
                                        ShowUtils.showToast("修改失败，原因：超出可销数量");
                                        return;
                                    }
                                    // Past the Maxnum figure the step is taken back. For
                                    // example, 15 with Maxnum 12 and Minnum 5 is sent as 10.
                                    if (num > maxNum) {
                                        num -= step;
                                    }
                                    mNumChange = num;
                                    presenter.update(item.getArticleId(), item.getFabh(), "APP", mNumChange);
                                }
                            });
                            itemNum.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (cxBs.equalsIgnoreCase("组合")) {
                                        return;
                                    } else if (cxBs.equalsIgnoreCase("赠品")) {
                                        return;
                                    }
                                    if (buyNumDialog == null) {
                                        // Built once with mContext and kept in the field, so a
                                        // later item reuses the same dialog with new limits.
                                        buyNumDialog = InputBuyNumDialog.init(mContext);
                                    }
                                    // Minnum, Maxnum and the displayed quantity are parsed as ints
                                    // here, so a decimal value in any of them throws.
                                    buyNumDialog.setZbz(Integer.parseInt(item.getMinnum()));
                                    buyNumDialog.setMax(Integer.parseInt(item.getMaxnum()));
                                    buyNumDialog.showDialog(Integer.parseInt(itemNum.getText().toString()));
                                    buyNumDialog.addResultBuyNum(new InputBuyNumDialog.OnResultBuyNum() {
                                        @Override
                                        public void result(Object o) {
                                            int buyNum = (Integer) o;
                                            // The step is 1 when Control is "Y", otherwise Minnum;
                                            // unlike the plus and minus handlers, a Minnum of 1 is
                                            // already a step of 1.
                                            int step = item.getControl().equals("Y") ? 1 :
                                                    Integer.parseInt(item.getMinnum());
                                            int maxKxNum;
                                            // The upper bound is KxNum unless it is -1, in which
                                            // case Maxnum is used.
                                            if (item.getKxNum() != -1) {
                                                maxKxNum = item.getKxNum();
                                            } else {
                                                maxKxNum = Integer.parseInt(item.getMaxnum());
                                            }
                                            // A quantity that is not a multiple of the step is
                                            // rounded up to the next multiple. For example 7 with
                                            // step 5 leaves remainder 2 and becomes 10, with a
                                            // toast.
                                            int remainder = buyNum % step;
                                            if (remainder != 0) {
                                                buyNum = buyNum - remainder + step;
                                                ShowUtils.showToast("购买数量自动调整为：" + buyNum);
                                            }
                                            // Out-of-range values only reset the shown number and
                                            // are not sent. For example step 5, bound 12 and input
                                            // 13: it rounds to 15, which is over 12, so the text
                                            // shows 12 and no update is made.
                                            if (buyNum < step) {
                                                itemNum.setText(step + "");
                                                return;
                                            } else if (buyNum > maxKxNum) {
                                                itemNum.setText(maxKxNum + "");
                                                return;
                                            }
                                            // Sends the adjusted quantity; updateCar then reloads
                                            // the cart.
                                            presenter.update(item.getArticleId(), item.getFabh(), "APP", buyNum);
                                        }
                                    });
                                }
                            });
                        }
                    };

                    rvShopCarts.setLayoutManager(new LinearLayoutManager(ShopcartFragment.this.getActivity(),
                            LinearLayoutManager.VERTICAL, false));
                    rvShopCarts.setAdapter(shopcartLAdapter);
                    // The inner list does not scroll on its own; the outer layout scrolls the
                    // whole cart.
                    rvShopCarts.setHasFixedSize(true);
                    rvShopCarts.setNestedScrollingEnabled(false);
                }
            };
            rvShopCart.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false));
            rvShopCart.setAdapter(shopcartAdapter);
            rvShopCart.setHasFixedSize(true);
            rvShopCart.setNestedScrollingEnabled(false);
        }

        // Header select-all box; clicking it has already toggled it when isChecked() is read.
        cBoxShopSelct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every group follows this box.
                for (Object o : mGList) {
                    MallBean group = (MallBean) o;
                    checkAll(group, cBoxShopSelct.isChecked());
                }
            }
        });

        if (preferencesUtils == null) {
            // Created here or in setLogState, whichever runs first.
            preferencesUtils = SharedPreferencesUtils.init();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through getShopcarData, so it respects the isLoadData guard
                // and the login check.
                getShopcarData();
            }
        });
        // Either shows the login prompt or starts the first load.
        setLogState();
    }

    @Override
    @OnClick({ R.id.shopcart_search, R.id.tv_car_clear, R.id.jiesuan})
    public void onClick(View view) {
        // The shopcart_search, tv_car_clear and jiesuan views reach this method through @OnClick;
        // the header jiesuan case only shows the busy toast while a request runs and does nothing
        // else.
        switch (view.getId()) {
            case R.id.shopcart_search:
                startActivity(new Intent(activity, SearchGoodsActivity.class));
                break;
            case R.id.tv_car_clear:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("清空购物车");
                builder.setMessage("删除之后无法恢复，确认清空展示的购物车？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after confirmation; clearCar then empties the list locally.
                        presenter.clear();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            case R.id.jiesuan:
                if (presenter.isLoading) {
                    ShowUtils.showToast("正在为您计算优惠，请稍等一下下");
                    return;
                }
                break;
        }
    }

    private void getShopcarData() {
        // mulState.showContent() runs before the guards, so the login overlay is hidden whenever a
        // load is requested.
        mulState.showContent();
        if (isLoadData) {
            refreshLayout.finishRefresh();
            return;
        }
        isLoadData = true;
        if (!preferencesUtils.isLogin()) {
            // finishRefresh(false) ends the pull animation as failed when the user is not logged
            // in.
            refreshLayout.finishRefresh(false);
            return;
        }
        presenter.getData();
    }

    /**
     * Applies one check state to a group: items whose stock qualifies take the new state, checkMap
     * records the requested state for every item, and then every group is repriced.
     */
    private void checkAll(MallBean group, boolean checked) {
        int count = 0;
        for (Object o : group.getListShop()) {
            MallBean item = (MallBean) o;
            float maxNum = 0;
            try {
                maxNum = Float.parseFloat(item.getMaxnum());
            } catch (NumberFormatException e) {
                ShowUtils.showErrorLog(e);
            }
            // Only items whose Maxnum parses above zero change state; an unparsable Maxnum counts
            // as 0. The group flag changes when at least one item qualified, so a group with an
            // out-of-stock item still toggles.
            if (maxNum > 0) {
                item.setChecked(checked);
                count++;
            }
            // The map entry is written for every item, including ones whose model flag was left
            // unchanged because Maxnum was not positive.
            checkMap.put(item.getArticleId(), checked);
        }
        if (count > 0) {
            group.setChecked(checked);
            checkMap.put(group.getEntid(), checked);
        }
        if (shopcartAdapter != null) {
            shopcartAdapter.notifyDataSetChanged();
        }
        // -1 reprices every group, sending one calculation request per group that has checked
        // items.
        caculatePrice(-1);
    }

    /**
     * Handles one item's box: the box has already toggled when it is read, so its state is the new
     * choice. Check state then spreads to related items, the group is repriced, and every group's
     * flag is recomputed.
     */
    public void clickCheck(CheckBox checkBox, MallBean item, int position) {
        boolean checked = checkBox.isChecked();
        checkMap.put(item.getArticleId(), checked);
        // The test is true for any item with a non-empty CxBs. In that case every item in the same
        // group with the same non-empty Fabh takes the same state, so promotion sets are checked
        // together.
        if (item.getCxBs().equals("组合") || !item.getCxBs().isEmpty()) {
            for (Object o : ((MallBean) (mGList.get(position))).getListShop()) {
                MallBean groupItem = (MallBean) o;
                if (!groupItem.getFabh().isEmpty()) {
                    if (groupItem.getFabh().equals(item.getFabh())) {
                        groupItem.setChecked(checked);
                    }
                }
            }
            shopcartAdapter.notifyDataSetChanged();
        }
        if (checked) {
            float maxNum = 0;
            try {
                maxNum = Float.parseFloat(item.getMaxnum());
            } catch (NumberFormatException e) {
                ShowUtils.showErrorLog(e);
            }
            // An out-of-stock item cannot be checked. The box, the model and the saved state are
            // unchecked again, and the price stays as it was.
            if (!(maxNum > 0)) {
                ShowUtils.showToast(item.getShmc() + "库存不足");
                checkBox.setChecked(false);
                item.setChecked(false);
                checkMap.put(item.getArticleId(), false);
            } else {
                item.setChecked(checked);
                // Only the clicked item's group is repriced, using the group index from the bind.
                caculatePrice(position);
            }
        } else {
            item.setChecked(checked);
            caculatePrice(position);
        }

        // A group flag is true only when every one of its items is checked; a group with no items
        // counts as checked. Every group is recomputed, not only the clicked one.
        for (Object o : mGList) {
            MallBean group = (MallBean) o;
            boolean allChecked = true;
            for (Object object : group.getListShop()) {
                MallBean groupItem = (MallBean) object;
                if (!groupItem.isChecked()) {
                    allChecked = false;
                    break;
                }
            }
            group.setChecked(allChecked);
            checkMap.put(group.getEntid(), allChecked);
        }
    }

    /**
     * An unparsable Maxnum is logged and treated as 0, which shows the stock warning. When stock
     * is positive the label is hidden and the box is cleared, and the item bind then sets the box
     * from the model.
     */
    private void initKcState(MallBean item, PerfectViewholder viewholder, CheckBox checkBox) {
        TextView kcText = viewholder.getView(R.id.tv_goods_stoke);
        float maxNum = 0;
        try {
            maxNum = Float.parseFloat(item.getMaxnum());
        } catch (NumberFormatException e) {
            ShowUtils.showErrorLog(e);
        }
        if (maxNum <= 0) {
            kcText.setVisibility(View.VISIBLE);
            kcText.setText("库存不足！");
        } else {
            kcText.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
    }

    /**
     * Joins the Shopid of each checked item with commas and strips the trailing comma, writing the
     * shared mGoodsList and isCheck. For example checked ids 7 and 9 give "7,9". With nothing
     * checked, mGoodsList stays "" and isCheck false.
     */
    private void getGoodsList(List goodsList) {
        mGoodsList = "";
        isCheck = false;
        StringBuilder sb = new StringBuilder();
        for (Object o : goodsList) {
            MallBean item = (MallBean) o;

            if (item.isChecked()) {
                isCheck = true;
                sb.append(item.getShopid()).append(",");
            }
        }
        if (isCheck && sb.length() != 0) {
            mGoodsList = sb.substring(0, sb.toString().length() - 1);
        }
    }

    /**
     * Starts settlement for one group: the checked items' ids are sent to presenter.check,
     * checkCar then calls save, and saveCar opens the settlement screen.
     */
    private void setSettlement(MallBean group) {
        isCheck = false;
        for (int i = 0; i < group.getListShop().size(); i++) {
            MallBean item = (MallBean) group.getListShop().get(i);
            if (item.isChecked()) {
                isCheck = true;
            }
        }
        if (group != null) {
            getGoodsList(group.getListShop());
            if (!isCheck) {
                ShowUtils.showToast("未选择结算商品");
                return;
            }
            // The id list is copied because any later caculatePrice call overwrites mGoodsList
            // while the check and save requests are still pending.
            mSettleGoodsList = mGoodsList;
            presenter.check(mGoodsList, group.getEntid());
        }
    }

    @Override
    public void start() {
        // Called by the presenter when a request begins; the settle handlers read this flag until
        // stop clears it.
        presenter.isLoading = true;
        if (refreshLayout.getState() == RefreshState.None) {
        }
    }

    @Override
    public void stop() {
        // Called when a request ends, re-enabling settlement.
        presenter.isLoading = false;
    }

    /**
     * Clears isLoadData so the next reload can run. A message containing 无数据, or equal to E002, is
     * treated as an empty cart: the list is cleared, prices reset and the header box unchecked.
     * Any other message shows a retry button that triggers autoRefresh, and through it
     * getShopcarData.
     */
    @Override
    public void error(String str) {
        isLoadData = false;
        refreshLayout.finishRefresh();
        if (str.contains("无数据") || str.equals("E002")) {
            msvCar.setImageAndButton(R.drawable.ic_car_null, "购物车没有商品");
            msvCar.setNoButtonViewState(2);
            mulState.showContent();
            mGList.clear();
            caculatePrice(-1);
            cBoxShopSelct.setChecked(false);
        } else {
            msvCar.setImageAndButton(R.mipmap.error, "重试", str, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshLayout.autoRefresh();
                }
            });
            msvCar.setViewState(2);
        }
        // The cast expects the host to be HomeActivity; the empty string clears its cart badge.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            activity.setShopCarCount("");
        }
    }

    /**
     * Rebuilds every group from the "list" array in place. Each group starts with "0" amounts
     * until calculation replies, and its check flag and items are restored from checkMap.
     * cartlist.getJSONArray throws JSONException when GoodsInfo is missing.
     */
    @Override
    public void getCarData(JSONObject data) throws JSONException {
        isLoadData = false;
        mGList.clear();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject listJSONObject = list.optJSONObject(i);
            String entId = listJSONObject.optString("EntId").trim();
            String entName = listJSONObject.optString("EntName").trim();
            JSONObject cartlist = listJSONObject.optJSONObject("cartlist");
            JSONArray goodsInfo = cartlist.getJSONArray("GoodsInfo");
            MallBean mallBean = new MallBean();
            mallBean.setEntid(entId);
            mallBean.setEntname(entName);
            mallBean.setRealAmount("0");
            mallBean.setAmount("0");
            mallBean.setPostage("0");
            mallBean.setDiscountamount("0");
            // A missing map entry counts as unchecked.
            Boolean checked = (Boolean) checkMap.get(entId);
            mallBean.setChecked(checked != null && checked);
            List listShop = new ArrayList<MallBean>();
            listShop.addAll(ShoppingCarHelper.getCarData(goodsInfo, checkMap));
            mallBean.setListShop(listShop);
            mGList.add(mallBean);
        }
        refreshLayout.finishRefresh();
        if (mGList.size() == 0) {
            msvCar.setImageAndButton(R.drawable.ic_car_null, "购物车没有商品");
            msvCar.setNoButtonViewState(2);
            EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_CAR_NUM, ""));
            tvAmount.setText("0");
            tvOAmount.setVisibility(View.GONE);
        } else {
            mulState.showContent();
            msvCar.showContent();
            // The header box is set checked whenever the cart is not empty, whatever the groups'
            // own flags are.
            cBoxShopSelct.setChecked(true);
            for (Object o : mGList) {
                MallBean group = (MallBean) o;
                // On the first load each checkAll call reprices every group, and later loads call
                // caculatePrice(-1) once per group, so with several groups the same group is
                // priced more than once per load, plus once more after the loop.
                if (mIsFirstLoad) {
                    checkAll(group, true);
                } else {
                    caculatePrice(-1);
                }
            }
            mIsFirstLoad = false;
            // The badge count sent is the number of groups, not the number of items.
            EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_CAR_NUM, mGList.size() + ""));
        }
        caculatePrice(-1);
        if (shopcartAdapter != null) {
            shopcartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void calculation(JSONObject data) throws JSONException {
        // Only the first entry of "list" is read, and it updates the group whose EntId matches.
        // Replies are matched by EntId rather than by request order. RealAmount, DiscountAmount
        // and OrdersAmount are required (getString throws if absent), while Postage defaults to
        // "0".
        JSONArray list = data.getJSONArray("list");
        JSONObject object = list.getJSONObject(0);
        String entId = object.optString("EntId");
        String realAmount = object.getString("RealAmount");
        String discountAmount = object.getString("DiscountAmount");
        String amount;
        String postage;
        if (object.has("Postage")) {
            postage = object.getString("Postage");
        } else {
            postage = "0";
        }
        amount = object.getString("OrdersAmount");
        for (Object o : mGList) {
            MallBean group = (MallBean) o;
            if (group.getEntid().equals(entId)) {
                group.setRealAmount(realAmount);
                group.setDiscountamount(discountAmount);
                group.setPostage(postage);
                group.setAmount(amount);
            }
        }
        shopcartAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateCar(JSONObject data) {
        // Any successful quantity change reloads the whole cart from the server.
        ShowUtils.showToast("修改成功");
        getShopcarData();
    }

    @Override
    public void updateError(String message) {
        // A failed update only shows the message; the displayed quantity keeps its old value until
        // the next reload.
        ShowUtils.showToast(message);
    }

    @Override
    public void checkCar(JSONObject data) {
        // success false stops settlement and shows the server's message; nothing is saved.
        boolean success = data.optBoolean("success");
        String message = data.optString("message");
        if (success) {
            // Saves using mSettleGoodsList and mEntid as left by setSettlement and the group's
            // settle click, whatever was repriced in between.
            presenter.save(mSettleGoodsList, mEntid);
        } else {
            ShowUtils.showToast(message);
        }
    }

    @Override
    public void saveCar(JSONObject data) throws JSONException {
        // Builds the goods list for settlement from GoodsInfo in the first "list" entry. total
        // sums every Quantity, so quantities "2" and "3" give 5.0. A missing or non-numeric
        // Quantity throws.
        Bundle bundle = new Bundle();
        List listShop = new ArrayList<MallBean>();
        JSONArray info = data.getJSONArray("list").getJSONObject(0).optJSONArray("GoodsInfo");
        float total = 0;
        for (int i = 0; i < info.length(); i++) {
            JSONObject jsonObject = info.getJSONObject(i);
            MallBean mallBean = new MallBean();
            total += Float.parseFloat(jsonObject.getString("Quantity").trim());
            mallBean.setShopid(jsonObject.getString("Id").trim());
            mallBean.setArticleId(jsonObject.getString("Article_Id").trim());
            mallBean.setShmc(jsonObject.getString("Sub_Title").trim());
            mallBean.setSpcd(jsonObject.getString("Drug_Factory").trim());
            mallBean.setShgg(jsonObject.getString("Drug_Spec").trim());
            // GoodsType is mapped to the promotion label through TranType.getCxType, and every
            // other field is read with getString, so a missing key throws. Valdate is optional.
            mallBean.setCxBs(TranType.getCxType(jsonObject.getString("GoodsType")));
            mallBean.setShnum(jsonObject.getString("Quantity").trim());
            mallBean.setMinnum(jsonObject.getString("Min_Package").trim());
            mallBean.setShowZbz(jsonObject.getString("Zbz"));
            mallBean.setMaxnum(jsonObject.getString("Stock_Quantity").trim());
            mallBean.setImgname(jsonObject.getString("Img_Url").trim());
            mallBean.setPrice(jsonObject.getString("Price").trim());
            mallBean.setYouxiaoqi(jsonObject.optString("Valdate").trim());
            listShop.add(mallBean);
        }
        bundle.putSerializable("goods", (Serializable) listShop);
        bundle.putString("amount", mAmount);
        bundle.putString("discount", mDiscountAmount);
        bundle.putString("postage", mPostage);
        bundle.putString("realmount", mRealAmount);
        // The settled group's comma-joined id list is passed under "message", together with the
        // amounts copied at the settle tap.
        bundle.putString("message", mSettleGoodsList);
        bundle.putFloat("total", total);
        bundle.putString("entid", mEntid);
        startActivityForResult(new Intent(getActivity(), SettlementV2Activity.class).putExtras(bundle), SAVE_RESULT_CEODE);
        // Only the header box and isCheck are reset; item and group check states stay as they
        // were.
        isCheck = false;
        cBoxShopSelct.setChecked(false);
    }

    @Override
    public void delCar(JSONObject data) {
        // A deletion reloads the cart so the group and totals are rebuilt from the server.
        ShowUtils.showToast("删除成功");
        getShopcarData();
    }

    @Override
    public void clearCar(JSONObject data) {
        // Empties the list locally without a reload, shows the empty-cart state and clears the
        // badge.
        msvCar.setImageAndButton(R.drawable.ic_car_null, "购物车没有商品");
        msvCar.setNoButtonViewState(2);
        mGList.clear();
        shopcartAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_CAR_NUM, ""));
        ShowUtils.showToast("清除成功");
    }

    /**
     * With -1 every group is repriced, otherwise only the group at that index in mGList. A group
     * with no checked items is zeroed locally with no request; otherwise its ids go to
     * presenter.calculation, and the reply is applied in calculation.
     */
    private void caculatePrice(int position) {
        if (position == -1) {
            for (Object o : mGList) {
                MallBean group = (MallBean) o;
                getGoodsList(group.getListShop());
                if (!mGoodsList.isEmpty()) {
                    presenter.calculation(mGoodsList, group.getEntid());
                } else {
                    group.setRealAmount("0");
                    group.setDiscountamount("0");
                    group.setPostage("0");
                    group.setAmount("0");
                    shopcartAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Reads through mGoodsList, which getGoodsList has just rewritten for this group.
            MallBean mallBean = (MallBean) mGList.get(position);
            getGoodsList(mallBean.getListShop());
            if (!mGoodsList.isEmpty()) {
                presenter.calculation(mGoodsList, ((MallBean) mGList.get(position)).getEntid());
            } else {
                mallBean.setRealAmount("0");
                mallBean.setDiscountamount("0");
                mallBean.setPostage("0");
                mallBean.setAmount("0");
                shopcartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The confirm handler reads mAttatchPosition when it runs, not when the dialog opens, and
     * deletes by the item's Shopid; delCar then reloads.
     */
    private void setTiShiDialog(final int groupPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage("确定要删除该商品吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.delete(((MallBean) ((MallBean) mGList.get(groupPosition)).getListShop().
                        get(mAttatchPosition)).getShopid());
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible the login state is checked again, which reloads the
        // cart when the user is logged in.
        if (isVisibleToUser) {
            setLogState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls presenter.getData directly, bypassing the isLoadData guard and the login check in
        // getShopcarData.
        if (presenter != null) {
            presenter.getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending callbacks and messages on the handler, so none run after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void setLogState() {
        // setUserVisibleHint can run before the views are bound, so nothing is done until mulState
        // exists.
        if (mulState != null) {
            if (preferencesUtils == null) {
                preferencesUtils = SharedPreferencesUtils.init();
            }
            if (!preferencesUtils.isLogin()) {
                mulState.setImageAndButton(R.drawable.ic_nologin,
                        "登录", "登录后可查看购物车~", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(activity, LogInActivity.class), LOGIN_REQUEST_CEODE);
                            }
                        });
                mulState.setButtonViewState(2);
                // Not logged in: the login prompt is shown and the badge cleared; the login
                // screen's result comes back in onActivityResult.
                EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_CAR_NUM, ""));
            } else {
                getShopcarData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result, from login, settlement or goods detail alike, moves HomeActivity's
        // mVP pager to page 0.
        if (resultCode == Activity.RESULT_OK) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity != null) {
                activity.mVP.setCurrentItem(0);
            }
        }
    }

}
