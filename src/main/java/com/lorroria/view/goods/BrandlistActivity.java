/*
 * Shows a paged, pull-to-refresh list of goods for the bill number passed in the starting intent.
 * The goods are fetched through a presenter that calls back into getData, error, start and stop.
 * The refresh and load-more listeners set isRefresh and mPageIndex before each request, and the
 * callbacks read them to decide whether to clear rvList and which loading animation to finish.
 * Each row is bound from a GoodsBean and opens the detail screen when tapped. When stock is above
 * zero, a row's add button opens a bottom popup shared by all rows.
 */
package com.lorroria.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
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
import com.lorroria.internet.presenter.BrandPresenter;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.LogInActivity;
import com.lorroria.view.promotion.ShoppeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.manager.FastScrollManger;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class BrandlistActivity extends BaseActivity implements DiscountView {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.flotBtn)
    FloatingActionButton flotBtn;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PerfectAdapter perfectAdapter;
    /**
     * Holds the GoodsBean rows of every loaded page in order; it is the list handed to the
     * adapter, and getData clears it only on a refresh.
     */
    private ArrayList rvList = new ArrayList();
    /**
     * Next page to request, starting at 1; getData advances it only after a full page arrives, and
     * onRefresh resets it.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Set by the refresh or load-more listener before each request and read by the callbacks; it
     * starts true so the first load from onCreate is handled as a refresh.
     */
    private boolean isRefresh = true;

    private BrandPresenter presenter;
    /**
     * Read from the starting intent's "billno" extra and sent with every page request.
     */
    private String billno;

    /**
     * Ends whichever animation the failed request started, passing false to mark it as failed.
     */
    @Override
    public void error(String str) {
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
         // The error view replaces the list only when a refresh fails; a failed load-more keeps
         // the pages already loaded.
         if (isRefresh) mulState.showEmpaty(R.mipmap.error,str);
    }

    @Override
    public void getData(JSONObject json) throws JSONException {
        if (isRefresh) {
            rvList.clear();
        }
        // The goods sit in the "GoodsList" array of the first element of "list"; when "list" is
        // empty, the loop below runs over that empty array and adds nothing.
        JSONArray jsonArray = json.getJSONArray("list");
        if (jsonArray.length() > 0) {
            JSONObject data = jsonArray.getJSONObject(0);
            jsonArray = data.getJSONArray("GoodsList");
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            GoodsBean bean = new GoodsBean();
            JSONObject item = jsonArray.getJSONObject(i);
            bean.setGoodsName(item.getString("Sub_Title").trim());
            bean.setArticleId(item.getString("Article_Id"));
            bean.setPlace(item.getString("Drug_Factory"));
            bean.setSpace(item.getString("Drug_Spec"));
            bean.setApproval(item.getString("ApprovalNumber"));
            bean.setsImage(item.getString("ImgUrl"));
            bean.setMediumPack(item.getString("Min_Package"));
            bean.setShowZbz(item.getString("Zbz"));
            bean.setPack(item.getString("Big_Package"));
            bean.setXiaoQi(item.getString("Valdate"));
            bean.setStock(item.getString("Stock_Quantity"));
            bean.setPrice(DecimalUtil.quLing(item.getString("Price")));
            bean.setCxType(item.getString("Cxbs"));
            bean.setFabh(item.getString("Fabh"));
            // Limit uses optString, so a missing key does not throw as the getString calls above
            // would; Inventory falls back to the stock value when the key is absent.
            bean.setLimit(item.optString("Limit"));
            bean.setInventory(item.has("Inventory") ? item.getString("Inventory") : bean.getStock());
            rvList.add(bean);
        }
        if (rvList.size() > 0) {
            mulState.showContent();
            // Only a completely filled page can be followed by another one
            if (rvList.size() == mPageIndex * mPageSize) {
                refreshLayout.setNoMoreData(false);
                mPageIndex++;
            } else {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // Reached only when no rows exist in total, so after a load-more this also needs the
            // earlier list to be empty.
            mulState.showEmpaty(R.drawable.ic_novalue,"没有查询到商品信息");
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        // The adapter is redrawn once, after all rows are added and the animation is finished.
        perfectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        ButterKnife.bind(this);
        billno = getIntent().getStringExtra("billno");
        presenter = new BrandPresenter(this);
        setToolBar("品牌商品");

        // Hides the scroll-to-top button while the list cannot scroll further up, that is, while
        // its top is showing.
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(-1)) {
                    flotBtn.setVisibility(View.GONE);
                } else {
                    flotBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        perfectAdapter = new PerfectAdapter(activity, R.layout.item_goods, rvList) {

            @Override
            public void setData(PerfectViewholder perfectViewholder, Object o) {
                // Rows are stored untyped in rvList, so each is cast back to GoodsBean here.
                GoodsBean goodsBean = (GoodsBean) o;
                ImageView imageView = perfectViewholder.getView(R.id.itemImage);

                GlideUtils.setImage(goodsBean.getsImage(), imageView, false);
                TextView cx_state_view = perfectViewholder.getView(R.id.tv_cx_state);
                perfectViewholder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        // Stock is parsed as a float; a value of zero or less blocks the popup and
                        // shows a sold-out toast.
                        if (Float.parseFloat(goodsBean.getStock()) <= 0) {
                            ShowUtils.showToast("此商品已售罄");
                            return;
                        }
                        // One popup is created lazily and shared by all rows; each click replaces
                        // its dismiss listener and its goods data.
                        if (bottomPopuWindowUtils == null) {
                            bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                        }

                        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                            @Override
                            public void dismissState(boolean dismiss) {
                                // A value of true closes the popup, while false shows it again at
                                // the bottom of the R.id.linear view.
                                if (dismiss) {
                                    bottomPopuWindowUtils.dismiss();
                                } else {
                                    bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }
                        });
                        bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        bottomPopuWindowUtils.setDate(goodsBean);
                        // After the popup is shown, MWindowManager.lightoff is applied to this
                        // activity.
                        MWindowManager.init(activity).lightoff();
                    }
                });
                perfectViewholder.setText(R.id.teGoodsName, goodsBean.getGoodsName());
                perfectViewholder.setText(R.id.tv_gs, goodsBean.getPlace());
                perfectViewholder.setText(R.id.tv_gg, "\n" + "规格　" + goodsBean.getSpace());
                perfectViewholder.setText(R.id.tv_xq,"\n" +  "效期　" + goodsBean.getXiaoQi());
                perfectViewholder.setText(R.id.tv_kc,"\n" +  "库存　" + goodsBean.getInventory());
                float stock = Float.parseFloat(goodsBean.getStock());
                // The tv_sq marker uses the same stock test as the add button.
                perfectViewholder.setVisible(R.id.tv_sq, stock <= 0);
                perfectViewholder.setText(R.id.tePrice, SymbolHelp.rmb + goodsBean.getPrice());


                perfectViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class)
                                .putExtra("articleid", goodsBean.getArticleId())
                        );
                    }
                });
                CardView cvLogin = perfectViewholder.getView(R.id.cvLogin);
                LinearLayout llBuy = perfectViewholder.getView(R.id.llBuy);
                // The login flag is read on every bind. Logged-in users see the buy area, plus the
                // limit icon when Limit equals "Y". Everyone else sees a login card that opens
                // LogInActivity.
                if (SharedPreferencesUtils.init().isLogin()) {
                    perfectViewholder.setVisible(R.id.iv_xg, goodsBean.getLimit().equals("Y"));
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

                String cxType = goodsBean.getCxType();
                // The promotion label stays hidden for an empty Cxbs value or for "普通" or "无"; any
                // other value is shown as the label text.
                if (cxType.isEmpty() || cxType.equals("普通") || cxType.equals("无")) {
                    cx_state_view.setVisibility(View.GONE);
                } else {
                    cx_state_view.setVisibility(View.VISIBLE);
                    cx_state_view.setText(goodsBean.getCxType());
                }
            }

        };

        recycleview.setLayoutManager(new FastScrollManger(activity, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(perfectAdapter);
        recycleview.setNestedScrollingEnabled(false);

        // Both handlers set isRefresh first so the callbacks know which kind of request returned;
        // onLoadMore reuses mPageIndex as getData left it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getData("DT", billno, mPageIndex, mPageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                mPageIndex = 1;
                presenter.getData("DT", billno, mPageIndex, mPageSize);
            }
        });

        // The first load runs with isRefresh still true and mPageIndex at 1.
        presenter.getData("DT", billno, mPageIndex, mPageSize);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds every row so the login-dependent parts re-read the login flag on return, for
        // example from LogInActivity.
        perfectAdapter.notifyDataSetChanged();
    }

    private BottomPopuWindowUtils bottomPopuWindowUtils;

    @OnClick({R.id.flotBtn, R.id.iv_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flotBtn:

                recycleview.smoothScrollToPosition(0);
                break;
            // Opens HomeActivity with the extra "mine" set to "3", asks ActivityManager to finish
            // ShoppeActivity, and then finishes this activity.
            case R.id.iv_car:
                Intent intent = new Intent(AppManager.activity, HomeActivity.class);
                intent.putExtra("mine", "3");
                startActivity(intent);
                ActivityManager.finishActivity(ShoppeActivity.class);
                finish();

                break;
        }
    }

    @Override
    public void start() {
        // The blocking loading dialog appears only when the refresh layout is idle, so
        // pull-to-refresh and load-more show just their own animation.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        // Closes the dialog whether or not start showed it.
        Loading.close();
    }
}
