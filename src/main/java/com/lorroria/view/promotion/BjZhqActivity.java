/*
 * Shows a paged, pull-to-refresh list of goods loaded by BjZhqPresenter with a fixed "2" argument
 * and 20 rows per page. onCreate builds the row adapter over mList, connects refresh and load-more
 * to getPostData, and makes the first request. The presenter is given this activity as its
 * DiscountView, so start, stop, getData and error are its callbacks. getData parses rows into
 * GoodsBean, then either replaces or appends them depending on isRefresh, and uses the new list
 * size to decide whether another page exists. A logged-in user gets a purchase popup and a detail
 * screen from each row; a logged-out user sees a login card instead.
 */
package com.lorroria.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lorroria.bean.goods.GoodsBean;
import com.lorroria.internet.iview.DiscountView;
import com.lorroria.internet.presenter.BjZhqPresenter;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.LogInActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class BjZhqActivity extends BaseActivity implements DiscountView {
    @BindView(R.id.rv_moreproduct)
    RecyclerView rvMoreproduct;
    @BindView(R.id.msv_moregoods)
    MultiStateView msvMoreGoods;
    @BindView(R.id.srl_goods)
    SmartRefreshLayout srlGoods;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Created on the first purchase tap and reused for every row after that, so each tap replaces
     * its dismiss listener.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    /**
     * Shared by the adapter and getData; it holds only GoodsBean items, which setData casts back.
     */
    private ArrayList mList = new ArrayList<>();
    private PerfectAdapter moreAdapter;
    /**
     * The next page to request. It starts at 1, getData advances it only after a full page
     * arrives, and pull-to-refresh resets it to 1.
     */
    private int mPageIndex = 1;      //页码数
    private int mPageSize = 20;     //每页数量
    private BjZhqPresenter bjPresenter;
    /**
     * Tells getData and error whether the response belongs to a refresh (replace the list,
     * finishRefresh) or a load-more (append, finishLoadMore). It starts true, so the first request
     * from onCreate replaces the list.
     */
    private boolean isRefresh = true; //是否是下拉刷新

    private void getPostData() {
        bjPresenter.getData("2", mPageIndex, mPageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_explosivepro);
        ButterKnife.bind(this);
        setToolBar("保健专区");
        llSearch.setVisibility(View.GONE);
        bjPresenter = new BjZhqPresenter(this);
        // setData runs on every bind, so listeners are rebuilt and visibility is set again each
        // time instead of carried over from a recycled view.
        moreAdapter = new PerfectAdapter(activity, R.layout.item_goods, mList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                GoodsBean bean = (GoodsBean) o;
                ImageView itemImage = viewholder.getView(R.id.itemImage);
                GlideUtils.setImage(bean.getsImage(), itemImage, false);
                TextView tvState = viewholder.getView(R.id.tv_cx_state);
                TextView tvDescribe = viewholder.getView(R.id.tv_cx_mx);
                // A sold-out item only gets a toast. Otherwise the shared popup opens at the
                // bottom of R.id.linear, is filled with this row's bean, and the window is dimmed.
                viewholder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sold out as the badge shows it: a stock of 0 or less, "0.00" too.
                        if (Float.parseFloat(bean.getStock()) <= 0) {
                            ShowUtils.showToast("此商品已售罄");
                            return;
                        }
                        if (bottomPopuWindowUtils == null) {
                            bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                        }
                        // On true the popup closes; on false it is shown again at the same bottom
                        // position.
                        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                            @Override
                            public void dismissState(boolean isDismiss) {
                                if (isDismiss) {
                                    bottomPopuWindowUtils.dismiss();
                                } else {
                                    bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }
                        });
                        bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        bottomPopuWindowUtils.setDate(bean);
                        MWindowManager.init(activity).lightoff();
                    }
                });
                viewholder.setText(R.id.teGoodsName, bean.getGoodsName());
                viewholder.setText(R.id.tv_gs, bean.getPlace());
                // The leading "\n" starts the spec text, and the inventory text below, on a new
                // line inside its TextView.
                viewholder.setText(R.id.tv_gg, "\n规格　" + bean.getSpace());
                viewholder.setVisible(R.id.tv_xq,false);
                viewholder.setText(R.id.tv_kc, "\n库存　" + bean.getInventory());
                // Uses the same float test as the tap handler: "-1" parses to -1.0, so the tv_sq
                // badge shows; "3" hides it.
                float stock = Float.parseFloat(bean.getStock());
                viewholder.setVisible(R.id.tv_sq, stock <= 0);
                // The price was already passed through DecimalUtil.quLing in getData; here only
                // the SymbolHelp.rmb prefix is added.
                viewholder.setText(R.id.tePrice, "" + SymbolHelp.rmb + bean.getPrice());
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", bean.getArticleId()));
                    }
                });
                CardView cvLogin = viewholder.getView(R.id.cvLogin);
                LinearLayout llBuy = viewholder.getView(R.id.llBuy);
                // Login state is read again on each bind, so a row's buy and login areas change
                // only when it is rebound. iv_xg shows only when Limit equals "Y".
                if (SharedPreferencesUtils.init().isLogin()) {
                    viewholder.setVisible(R.id.iv_xg, bean.getLimit().equals("Y"));
                    cvLogin.setVisibility(View.GONE);
                    llBuy.setVisibility(View.VISIBLE);
                } else {
                    cvLogin.setVisibility(View.VISIBLE);
                    cvLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, LogInActivity.class));
                        }
                    });
                    llBuy.setVisibility(View.GONE);
                }
                // tv_cx_state is always hidden in this list, and the description goes to tv_cx_mx.
                tvState.setVisibility(View.GONE);
                tvDescribe.setText(bean.getDescribe());
            }
        };
        rvMoreproduct.setLayoutManager(new LinearLayoutManager(this));
        rvMoreproduct.setAdapter(moreAdapter);
        rvMoreproduct.setHasFixedSize(true);
        // With nested scrolling off, the RecyclerView does not send nested-scroll events to its
        // parents.
        rvMoreproduct.setNestedScrollingEnabled(false);
        srlGoods.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps mPageIndex as it is, because getData already advanced it after the last
                // full page.
                isRefresh = false;
                getPostData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Restarts from page 1; getData then clears mList because isRefresh is true.
                mPageIndex = 1;
                getPostData();
            }
        });
        // The first load; isRefresh is still true here, so it acts like a refresh.
        getPostData();
    }

    @Override
    public void start() {
        // The loading dialog shows only when no pull-refresh or load-more gesture is in progress,
        // because those already show their own indicator.
        if (srlGoods.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        if (isRefresh) {
            mList.clear();
        }
        // Only the first element of "list" is read, and any missing required key below throws
        // JSONException out of this method.
        JSONArray jsonArray = object.getJSONArray("list").getJSONObject(0).getJSONArray("GoodsInfo");
        for (int i = 0; i < jsonArray.length(); i++) {
            GoodsBean bean = new GoodsBean();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            bean.setGoodsName(jsonObject.getString("Sub_Title").trim());
            bean.setArticleId(jsonObject.getString("Article_Id"));
            bean.setPlace(jsonObject.getString("Drug_Factory"));
            bean.setSpace(jsonObject.getString("Drug_Spec"));
            bean.setApproval(jsonObject.getString("ApprovalNumber"));
            bean.setsImage(jsonObject.getString("ImgUrl"));
            bean.setMediumPack(jsonObject.getString("Min_Package"));
            bean.setShowZbz(jsonObject.getString("Zbz"));
            bean.setPack(jsonObject.getString("Big_Package"));
            bean.setXiaoQi(jsonObject.getString("OldValdate"));
            //默认显示库存
            bean.setStock(jsonObject.getString("Stock_Quantity"));
            bean.setPrice(DecimalUtil.quLing(jsonObject.getString("Price")));
            bean.setFabh(jsonObject.getString("Fabh"));
            //描述
            bean.setDescribe(jsonObject.getString("Describe"));
            // Unlike the other fields, Limit uses optString, so a missing key does not throw.
            bean.setLimit(jsonObject.optString("Limit"));
            // When the response has no Inventory key, the stock string is used instead.
            bean.setInventory(jsonObject.has("Inventory") ? jsonObject.getString(
                    "Inventory") : bean.getStock());
            mList.add(bean);
        }
        // Compares the whole list size with pages times page size. Page 1 with 20 rows gives 20 ==
        // 1*20, so mPageIndex becomes 2. Page 2 with 15 rows gives 35 != 40, so no-more-data is
        // set. The test depends on refresh clearing mList.
        if (mList.size() == mPageIndex * mPageSize) {
            srlGoods.setNoMoreData(false);
            mPageIndex++;
        } else {
            srlGoods.setNoMoreData(true);
        }
        // An empty result shows the empty state and skips notifying the adapter.
        if (mList.size() > 0) {
            msvMoreGoods.showContent();
            moreAdapter.notifyDataSetChanged();
        } else {
            msvMoreGoods.showEmpaty(R.drawable.ic_no_value_2, "暂时没有保健商品");
        }
        // Ends whichever gesture started this request, as chosen by isRefresh.
        if (isRefresh) {
            srlGoods.finishRefresh();
        } else {
            srlGoods.finishLoadMore();
        }
    }

    @Override
    public void error(String msg) {
        // Any failure replaces the list area with an error state showing msg, even when only a
        // load-more failed.
        msvMoreGoods.showEmpaty(R.mipmap.error, msg);
        if (isRefresh) {
            srlGoods.finishRefresh(false);
        } else {
            srlGoods.finishLoadMore(false);
        }
    }

    @OnClick(R.id.iv_car)
    public void onViewClicked() {
        // The cart button opens HomeActivity from AppManager.activity with extra "mine" = "3",
        // then closes this screen.
        Intent intent = new Intent(AppManager.activity, HomeActivity.class);
        intent.putExtra("mine", "3");
        startActivity(intent);
        finish();
    }
}
