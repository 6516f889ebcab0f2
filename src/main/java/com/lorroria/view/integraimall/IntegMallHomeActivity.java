/*
 * Shows the points mall in one of two modes. Without a "flootType" extra it is a home page of
 * floors; with it, it is a paged list of one floor's goods. onCreate builds one adapter over
 * JSONObject rows, sets the refresh and load-more handlers and starts the first refresh.
 * JFHomePresenter replies into getData, which fills the shared list and advances pageIndex. Floor
 * rows and goods rows share one layout and are told apart by a "Goods" key. A floor's "more"
 * button reopens this activity for that floor, and a goods row's button adds one unit to the
 * points cart.
 */
package com.lorroria.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.JFhomeView;
import com.lorroria.internet.presenter.JFHomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 积分商城首页：各楼层的标题和前几件商品，“更多”以 extra "flootType"、"title" 打开本页，分页列出该楼层的全部商品。
 * 点商品进详情，“兑换”加入积分购物车，右上角进积分购物车。
 */
public class IntegMallHomeActivity extends BaseActivity implements JFhomeView {

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    /**
     * Mixed rows. On the home page each floor object is followed by its goods; on a floor page it
     * holds just goods.
     */
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private JFHomePresenter presenter;
    /**
     * Null means home-page mode, and every branch below that differs between the modes tests this
     * field.
     */
    private String floorType;
    /**
     * Next page to request. Refresh resets it to 1 and each response increments it.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        floorType = getIntent().getStringExtra("flootType");
        // The title comes from the caller's "title" extra only in floor mode.
        setToolBar(floorType == null ? "积分商城" : getIntent().getStringExtra("title"));
        TextView tvTlRight = findViewById(R.id.tvTlRight);
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("购物车");
        tvTlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivity(IntegMallShopcartActivity.class);
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        presenter = new JFHomePresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                final JSONObject item = (JSONObject) object;
                // Floor objects carry a nested Goods array and goods objects do not, in either
                // mode, so this flag picks how the row is drawn.
                final boolean isFloor = item.has("Goods");
                // Image visibility and the click listeners are set for both row kinds because the
                // holder may be reused from a row of the other kind.
                holder.setVisible(R.id.ivImage, !isFloor);
                holder.setVisible(R.id.tvAction, true);
                if (isFloor) {
                    holder.setText(R.id.tvName, item.optString("Name"));
                    holder.setText(R.id.tvInfo, "");
                    holder.setText(R.id.tvSide, "");
                    holder.setText(R.id.tvAction, "更多");
                } else {
                    GlideUtils.setImage(item.optString("ImgUrl"), holder.<ImageView>getView(R.id.ivImage));
                    holder.setText(R.id.tvName, item.optString("GoodsName"));
                    holder.setText(R.id.tvInfo, "库存：" + item.optString("Stock"));
                    holder.setText(R.id.tvSide, item.optString("Integral") + "积分");
                    holder.setText(R.id.tvAction, "兑换");
                }
                holder.getView(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFloor) {
                            startActivity(new Intent(activity, IntegMallHomeActivity.class)
                                    .putExtra("flootType", item.optString("flootType"))
                                    .putExtra("title", item.optString("Name")));
                        } else {
                            // The exchange button always adds quantity 1; another quantity has to
                            // be chosen on the detail page.
                            presenter.add(item.optString("GoodsId"), 1);
                        }
                    }
                });
                // Setting null for floors stops a recycled holder from keeping a goods row's
                // detail click.
                holder.itemView.setOnClickListener(isFloor ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, IntegMallGoodsDetailsActivity.class).putExtra("goodsId", item.optString("GoodsId")));
                    }
                });
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Home mode has no paging, so load-more is closed at once without a request.
                if (floorType == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                presenter.getMore(floorType, pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                // Load-more is disabled on the home page and re-enabled for a floor page before
                // its first page loads.
                refreshlayout.setNoMoreData(floorType == null);
                if (floorType == null) {
                    // Home mode sends an empty string and 4; a floor page asks for 20 per page.
                    presenter.getData("", 4);
                } else {
                    presenter.getMore(floorType, pageIndex, 20);
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * 首页时 list 为楼层，每层带 Goods；楼层页时 list 为该层这一页的商品
     */
    @Override
    public void getData(JSONObject object) throws JSONException {
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            list.clear();
        }
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            list.add(item);
            // In home mode each floor is added followed by its goods. For example, two floors
            // holding 3 and 4 goods give 9 rows.
            if (floorType == null) {
                JSONArray goods = item.getJSONArray("Goods");
                for (int j = 0; j < goods.length(); j++) {
                    list.add(goods.getJSONObject(j));
                }
            }
        }
        if (floorType != null) {
            // A page shorter than 20 marks the end. A first page of 20 keeps load-more on and
            // moves pageIndex to 2; a second page of 7 turns it off.
            refreshLayout.setNoMoreData(array.length() < 20);
        }
        // This also advances in home mode, where refresh resets it and load-more sends no request.
        pageIndex++;
        adapter.notifyDataSetChanged();
        // The empty state appears only when the whole list is empty, so an empty appended page
        // leaves earlier rows showing.
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "暂无可兑换的商品");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void add(JSONObject object) {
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
        // The blocking loader appears only while the refresh layout is idle, as for an exchange
        // request, so a pull refresh or load-more does not get a second indicator.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        // Every request ends here, so both the refresh and the load-more animations are closed
        // whatever the request was.
        Loading.close();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
