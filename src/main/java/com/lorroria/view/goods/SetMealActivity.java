/*
 * Shows a pull-to-refresh list of set-meal bundles, each row holding its own nested list of goods.
 * onCreate builds the outer adapter: setData fills in each bundle's prices, a quantity stepper and
 * an add-to-cart button, or a login button, depending on isLogin. It then gives each row a fresh
 * inner adapter for that bundle's goods. Refreshing calls presenter.getData, and the presenter
 * answers through the MealView callbacks start, stop, getData, error, add and add_error. onResume
 * rereads the login flag and redraws every row, so coming back from the login screen switches rows
 * between priced mode and login mode.
 */
package com.lorroria.view.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.MealGoods;
import com.lorroria.bean.SetMealBean;
import com.lorroria.helper.PromotionHelper;
import com.lorroria.internet.iview.MealView;
import com.lorroria.internet.presenter.MealPresenter;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.LogInActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.NumberAddSubView;

public class SetMealActivity extends BaseActivity implements MealView {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private MealPresenter presenter;
    /**
     * Backing list shared with mSetMealAdapter. getData clears and refills this same list, so the
     * adapter keeps its reference.
     */
    private ArrayList mSetMealList;
    private PerfectAdapter mSetMealAdapter;
    private int UP_MSG = 18;
    private PerfectAdapter mmGoodsAdapter;//处理商品的请求适配器
    /**
     * mLimit, mAddNum, mAddPosition and mGList are written by the add-to-cart click from the
     * bundle that was tapped, just before the limit check.
     */
    private float mLimit;
    private float mAddNum;
    private int mAddPosition = 0;
    private ArrayList mGList;
    /**
     * Refreshed in every onResume. Each row bind branches on it, so it must be current before rows
     * are redrawn.
     */
    private boolean isLogin = false;
    @BindView(R.id.msv_set_meal)
    MultiStateView msvSetMeal;
    @BindView(R.id.srl_set_meal)
    SmartRefreshLayout srlSetMeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_meal);
        ButterKnife.bind(this);
        setToolBar("套餐组合");
        presenter = new MealPresenter(this);

        mSetMealList = new ArrayList();
        mSetMealAdapter = new PerfectAdapter(SetMealActivity.this, R.layout.item_setmeal, mSetMealList) {
            @Override
            public void setData(PerfectViewholder holder, Object mData) {
                SetMealBean bean = (SetMealBean) mData;
                RecyclerView mrvGoods = holder.getView(R.id.recycleview);
                NumberAddSubView numberAddSubView = holder.getView(R.id.nasv_sm);
                TextView btn_sm_addcar = holder.getView(R.id.btn_sm_addcar);
                // Assigned in exactly one of the two branches below and attached to the button
                // afterwards, so a recycled row never keeps the other mode's listener.
                View.OnClickListener onClickListener = null;
                if (isLogin) {
                    //显示套餐价和原价
                    holder.setText(R.id.tv_sm_tcamount, Html.fromHtml("<html>搭配价　<font color = '#ff0000'>" + bean.getTcAmountS() + "</font></html>"));
                    holder.setText(R.id.tv_sm_amount, "原价　" + bean.getyAmountS());
                    holder.setText(R.id.tv_sm_tcnum, "剩余数量　" + bean.getSy_num());
                    ((TextView) holder.getView(R.id.tv_sm_amount)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //显示加减器
                    numberAddSubView.setMaxValue(bean.getSy_num());
                    numberAddSubView.setVisibility(View.VISIBLE);
                    // Keeps the bean's quantity and totals in step with the stepper. For example,
                    // a tcAmount of 12.5 and a value of 3 give a combo total of 37.5 before
                    // multiplyWithScale's scaling. Both price labels are then redrawn from the new
                    // totals.
                    numberAddSubView.setCallback(new IChangeCoutCallback() {
                        @Override
                        public void change(int value) {
                            // The quantity is stored on the bean because the add-to-cart click
                            // reads it back through getNum.
                            bean.setNum(value);
                            double tcAmountS = DecimalUtil.multiplyWithScale(bean.getTcAmount(), value);
                            double yAmountS = DecimalUtil.multiplyWithScale(bean.getyAmount(), value);
                            bean.setyAmountS(yAmountS);
                            bean.setTcAmountS(tcAmountS);
                            holder.setText(R.id.tv_sm_tcamount, Html.fromHtml("<html>搭配价　<font color = '#ff0000'>" + DecimalUtil.divide(tcAmountS, 1) + "</font></html>"));
                            holder.setText(R.id.tv_sm_amount, "原价　" + DecimalUtil.divide(yAmountS, 1));
                        }
                    });
                    // Starts at 1 when any stock remains, otherwise 0. For example, sy_num 0 shows
                    // 0.
                    numberAddSubView.setCountValue((bean.getSy_num() >= 1) ? 1 : 0);
                    btn_sm_addcar.setText("加入购物车");
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Compares the chosen quantity with the remaining stock. With sy_num 5
                            // and num 6, a toast is shown and no request is sent.
                            mLimit = bean.getSy_num();
                            mAddNum = bean.getNum();
                            mGList = bean.getgList();
                            mAddPosition = 0;
                            if (mAddNum > mLimit) {
                                ShowUtils.showToast("超出最大限购数量(最大限额：（" + mLimit + "%)");
                                return;
                            }
                            // Sends the bundle's group code and quantity. The reply comes back
                            // through add or add_error.
                            presenter.add(bean.getGroup_code(), mAddNum);
                        }
                    };
                } else {
                    //隐藏加减器
                    numberAddSubView.setVisibility(View.GONE);
                    // When logged out, the stepper is hidden and the button opens the login
                    // screen. onResume redraws the rows after returning.
                    btn_sm_addcar.setText("　登录　");
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //去登录
                            startActivity(new Intent(SetMealActivity.this, LogInActivity.class));
                        }
                    };
                }
                btn_sm_addcar.setOnClickListener(onClickListener);
                // A new inner adapter is built on every bind over this bundle's goods list. The
                // field ends up holding the adapter of the most recently bound row.
                mmGoodsAdapter = new PerfectAdapter(SetMealActivity.this, R.layout.item_tcgoods, bean.getgList()) {
                    @Override
                    public void setData(PerfectViewholder holder, Object mData) {
                        final MealGoods goods = (MealGoods) mData;
                        GlideUtils.setImage(goods.getImg_url(), holder.getView(R.id.imageGoods));
                        holder.setText(R.id.tvGoodsName, goods.getGoods_name());
                        // Two lines: the goods' spec, then its factories_choosing value.
                        String space = "<html>" + goods.getSpace() + "<br/>" + goods.getFactories_choosing() + "</html>";
                        //显示套餐价和原价
                        String price = "";
                        // Logged-in users see the combo price and the original price per unit.
                        // Otherwise only a login-to-see prompt is shown, with no figures.
                        if (isLogin) {
                            price = "<html><font color='#ff0000'>套餐价　" + DecimalUtil.divide(goods.getTc_price(), 1) + "/" + goods.getUnit() + "</font><br/>原价　" + DecimalUtil.divide(goods.getPrice(), 1) + "/" + goods.getUnit() + "</html>";
                        } else {
                            price = "<font color='#ff0000'>价格登陆可见</font>";
                        }
                        holder.setText(R.id.tvGoodsValue, Html.fromHtml(space));
                        holder.setText(R.id.tvGoodsPrice, Html.fromHtml(price));
                        holder.setText(R.id.tvGoodsNum, "×" + goods.getNum());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the goods detail screen with goods_code in the "articleid"
                                // extra, the same extra WebActivity uses for goods links.
                                startActivity(new Intent(SetMealActivity.this, GoodsDetailActivity.class).putExtra("articleid", goods.getGoods_code()));
                            }
                        });
                    }
                };
                mrvGoods.setLayoutManager(new LinearLayoutManager(SetMealActivity.this));
                // Rows are recycled, so the divider is added only the first time an inner
                // RecyclerView is bound. Without the check, every rebind would stack another
                // divider.
                if (mrvGoods.getItemDecorationCount() == 0) mrvGoods.addItemDecoration(new DividerItemDecoration(SetMealActivity.this, DividerItemDecoration.VERTICAL));
                mrvGoods.setAdapter(mmGoodsAdapter);
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(SetMealActivity.this));
        recycleview.addItemDecoration(new DividerItemDecoration(SetMealActivity.this, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(mSetMealAdapter);

        // Every pull reloads with the fixed argument "GZH". autoRefresh below starts the first
        // load without any user gesture.
        srlSetMeal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getData("GZH");
            }
        });
        srlSetMeal.autoRefresh();
    }

    @Override
    public void start() {
        // Presenter hook that shows the global loading overlay while a request runs. stop closes
        // it.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void add(JSONObject object) throws JSONException {
        // Shows the server's "message" field. JSONObject.getString throws JSONException if that
        // field is absent.
        ShowUtils.showToast(object.getString("message"));
    }

    @Override
    public void add_error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void error(String error) {
        // On a failed load, the error text and image go into the multi-state view, and
        // finishRefresh(false) ends the spinner as unsuccessful.
        msvSetMeal.setImageAndButton(R.drawable.ic_novalue, error);
        msvSetMeal.setViewState(2);
        srlSetMeal.finishRefresh(false);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Clearing first makes each refresh replace the list rather than append to it.
        // getJSONArray throws JSONException if "list" is missing.
        mSetMealList.clear();
        mSetMealList.addAll(PromotionHelper.getMealData(object.getJSONArray("list")));
        if (mSetMealList.size() > 0) {
            msvSetMeal.setViewState(0);
            mSetMealAdapter.notifyDataSetChanged();
        } else {
            // An empty "list" shows the no-bundles message in the multi-state view instead of
            // rows.
            msvSetMeal.setImageAndButton(R.drawable.ic_novalue, "没有套餐活动可以参与");
            msvSetMeal.setViewState(2);
        }
        // The refresh spinner is ended in both the empty and the non-empty case.
        srlSetMeal.finishRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SharedPreferencesUtils.init().isLogin();
        if (mSetMealAdapter != null) {
            // Redraws all rows so their prices and buttons follow the login state just read.
            mSetMealAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_car)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_car:
                // Opens HomeActivity from AppManager.activity with the extra "mine" set to "3",
                // then closes this screen.
                Intent intent = new Intent(AppManager.activity, HomeActivity.class);
                intent.putExtra("mine", "3");
                startActivity(intent);
                finish();
                break;
        }
    }
}
