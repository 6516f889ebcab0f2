/*
 * Shows a paged, filterable goods search screen. The search text, in-stock flag, sort key and
 * category are kept in fields and sent to SearchGoodsPresenter on each refresh or load-more.
 * Results come back through getSearch, which fills the list behind perfectAdapter. Load state
 * arrives through start/stop and failures through error. Each row can open an add-to-cart popup, a
 * promotion list, a product detail screen or a price-high choice dialog. That choice is sent
 * through PersonPresenter and its reply comes back as a toast in setJgQhData.
 */
package com.lorroria.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.utils.DateUtils;
import com.lorroria.basic.view.Loading;
import com.lorroria.basic.view.dialog.ClassBean;
import com.lorroria.basic.view.dialog.ShowDialog;
import com.lorroria.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lorroria.basic.view.popuwindow.ShowDatasPopuWindow;
import com.lorroria.bean.GoodsCxEntity;
import com.lorroria.bean.goods.GoodsBean;
import com.lorroria.helper.SettlementHelper;
import com.lorroria.internet.iview.PersonView;
import com.lorroria.internet.iview.SearchView;
import com.lorroria.internet.presenter.PersonPresenter;
import com.lorroria.internet.presenter.SearchGoodsPresenter;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.LogInActivity;
import com.lorroria.view.utils.GetTime;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import zzsk.com.basic_module.view.ShSwitchView;

//查询商品
public class InquireGoodsActivity extends BaseActivity implements PersonView, SearchView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rvToll)
    RecyclerView rvToll;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.tvYH)
    TextView tvYH;
    @BindView(R.id.switch_view)
    ShSwitchView switchView;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llView)
    LinearLayout llView;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    /**
     * Set true by start() and false by stop(), so sort-cell taps are ignored while a request is
     * running.
     */
    private boolean isLoad = false;
    /**
     * Tells getSearch and error whether the reply belongs to a refresh, which replaces the list,
     * or to a load-more, which appends to it.
     */
    private boolean isRefresh = true;
    /**
     * Flipped by setUpDown after every sort tap, so the next tap on the same cell picks the other
     * key of that cell's GoodsBean.
     */
    private boolean isDX = false;//false默认正序true逆序
    /**
     * Holds the three sort cells shown by pxAdapter; positions 0 to 2 are the values setEnable
     * looks up.
     */
    private ArrayList tollList = new ArrayList<>();
    /**
     * The sort cell now highlighted; setEnable greys it out before highlighting the newly tapped
     * one.
     */
    private TextView lastText;
    private PerfectAdapter perfectAdapter, pxAdapter;
    private SearchGoodsPresenter presenter;//查询参数
    private PersonPresenter mCgpresenter;//参数
    private int pageSize = 20;
    /**
     * One-based page to request next: onRefresh resets it to 1 and each successful getSearch
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * "Y" asks for in-stock goods only and an empty string asks for all goods, as set by the
     * switch listener.
     */
    private String mIsKC = "";
    private String mSearchVar = "";
    /**
     * Sort key sent with each search, taken from the tapped sort cell's GoodsBean.
     */
    private String mTags = "";
    private String mCategoryId = "";
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    /**
     * Rows bound by perfectAdapter; cleared only by a refresh reply, so load-more pages accumulate
     * here.
     */
    private ArrayList rvList = new ArrayList<>();
    /**
     * Overwritten with the name chosen in the price-high dialog before it is sent.
     */
    private String mJaGao = "高0.1-0.5元";

    /**
     * Each entry pairs a label with two sort keys; the promotion cell has the same key twice, so
     * repeat taps on it send the same key.
     */
    private void initTollRv() {
        tollList.add(new GoodsBean("价格", "price_u", "price_d"));
        tollList.add(new GoodsBean("厂家", "cjpx", "cjpx"));
        tollList.add(new GoodsBean("促销", "cxbs", "cxbs"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquire_goods);
        ButterKnife.bind(this);
        AppManager.setBarWhite(this);
        // Top padding of the status-bar height keeps the search bar below the status bar.
        llSearch.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
        presenter = new SearchGoodsPresenter(this);
        mCgpresenter = new PersonPresenter(this);
        switchView.setOn(true);//默认选中
        tvYH.setText("显示有货");
        mIsKC = "Y";//默认显示有货
        // Both extras are optional; without them the search starts with empty text and no
        // category.
        if (getIntent().hasExtra("spvar")) {
            mSearchVar = getIntent().getStringExtra("spvar");
        }
        if (getIntent().hasExtra("categoryid")) {
            mCategoryId = getIntent().getStringExtra("categoryid");
        }
        initTollRv();
        // Shows the back-to-top button only when the list can still scroll up, that is, when the
        // first row is not at the top.
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(-1)) {
                    ivTop.setVisibility(View.INVISIBLE);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });

        // Changing the stock filter restarts paging from page 1 through autoRefresh, which goes
        // through onRefresh.
        switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                if (on) {
                    tvYH.setText("显示有货");
                    mIsKC = "Y";
                } else {
                    tvYH.setText("显示全部");
                    mIsKC = "";
                }
                refreshLayout.autoRefresh();
            }
        });
        // onLoadMore keeps pageIndex as is, so it asks for the page after the last one loaded;
        // onRefresh resets to page 1 and getSearch clears the list for it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.search(mSearchVar, mIsKC, mTags, mCategoryId, pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.search(mSearchVar, mIsKC, mTags, mCategoryId, pageIndex, pageSize);
            }
        });
        pxAdapter = new PerfectAdapter(activity, R.layout.item_goods_px, tollList) {
            @Override
            public void setData(PerfectViewholder holder, Object t) {
                GoodsBean bean = (GoodsBean) t;
                TextView tvSelect = holder.getView(R.id.teSelect);
                tvSelect.setText(bean.getFxzd());
                // Binding the third cell (promotion) selects it, and setEnable then calls
                // autoRefresh; this is what starts the first search when the screen opens. It
                // happens on each bind of that position.
                if (holder.getPosition() == 2) {//默认按促销排序
                    setEnable(tvSelect, 2);
                }
                // The bound position is read at tap time and passed to setEnable, which uses it to
                // look up the sort keys in tollList.
                tvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isLoad)
                            setEnable(tvSelect, holder.getPosition());
                    }
                });
            }
        };
        // Three columns give one row for the three sort cells.
        rvToll.setLayoutManager(new GridLayoutManager(context, 3));
        rvToll.setAdapter(pxAdapter);

        // Rows are reused, so every view whose look depends on the goods is set in both branches
        // below, to stop state from a previous item staying on screen.
        perfectAdapter = new PerfectAdapter(activity, R.layout.item_goods, rvList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object t) {
                GoodsBean bean = (GoodsBean) t;
                ImageView ivItem = viewholder.getView(R.id.itemImage);
                TextView tvState = viewholder.getView(R.id.tv_cx_state);
                TextView tvMx = viewholder.getView(R.id.tv_cx_mx);
                GlideUtils.setImage(bean.getsImage(), ivItem, false);
                viewholder.getView(R.id.llBuy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopuWindow(bean);
                    }
                });
                viewholder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopuWindow(bean);
                    }
                });
                //加高全部显示
                viewholder.getView(R.id.itemimageJiaGao).setVisibility(View.VISIBLE);
                viewholder.getView(R.id.itemimageJiaGao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJiaGaoPopuWindow(v, bean);
                    }
                });
                TextView tvGoodsName = viewholder.getView(R.id.teGoodsName);
                TextView tvGs = viewholder.getView(R.id.tv_gs);
                TextView tvGg = viewholder.getView(R.id.tv_gg);
                TextView tvXq = viewholder.getView(R.id.tv_xq);
                TextView tvKc = viewholder.getView(R.id.tv_kc);
                RelativeLayout rlCx = viewholder.getView(R.id.rl_cx);
                TextView tv_oldprice = viewholder.getView(R.id.tv_oldprice);
                TextView tvGoodsTs = viewholder.getView(R.id.teGoodsTs);
                //近效期商品
                if (DateUtils.dateDiff(bean.getXiaoQi()) < 180) {
                    tvGoodsName.setTextColor(Color.RED);
                } else {
                    tvGoodsName.setTextColor(Color.BLACK);
                }
                //特殊标记
                if (bean.getRed().equalsIgnoreCase("y")) {
                    tvGoodsName.setTextColor(Color.RED);
                    tvGs.setTextColor(Color.RED);
                    tvGg.setTextColor(Color.RED);
                    tvXq.setTextColor(Color.RED);
                    tvKc.setTextColor(Color.RED);
                } else {
                    tvGoodsName.setTextColor(DateUtils.dateDiff(bean.getXiaoQi()) < 180 ? Color.RED : Color.BLACK);
                    tvGs.setTextColor(Color.BLACK);
                    tvGg.setTextColor(Color.BLACK);
                    tvXq.setTextColor(Color.BLACK);
                    tvKc.setTextColor(Color.BLACK);
                }
                tvGoodsName.setText(bean.getGoodsName());
                tvGs.setText(bean.getPlace());
                tvGg.setText("\n规格　" + bean.getSpace());
                String xiaoQi = bean.getXiaoQi();
                tvXq.setText("\n效期　" + xiaoQi);
                // A second near-expiry check on the expiry line uses GetTime and is skipped for an
                // empty date. The black set above resets recycled rows.
                if (!xiaoQi.isEmpty() && GetTime.stringDaysBetween(GetTime.getTime(), xiaoQi, "天") < 180) {
                    tvXq.setTextColor(getResources().getColor(R.color.red));
                }
                tvKc.setText("\n库存　" + bean.getInventory());
                // Stock must be numeric text; zero or less shows the sold-out badge, the same test
                // showPopuWindow uses to refuse adding to cart.
                float stock = Float.parseFloat(bean.getStock());
                viewholder.setVisible(R.id.tv_sq, stock <= 0);
                viewholder.setText(R.id.tePrice, SymbolHelp.rmb + bean.getPrice());
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class)
                                .putExtra("articleid", bean.getArticleId()));
                    }
                });
                CardView cvLogin = viewholder.getView(R.id.cvLogin);
                LinearLayout llBuy = viewholder.getView(R.id.llBuy);
                // The login state is read on every bind, which is why onResume rebinds all rows
                // after the login screen returns. Limit must equal "Y" exactly to show the limit
                // badge.
                if (SharedPreferencesUtils.init().isLogin()) {
                    viewholder.setVisible(R.id.iv_xg, bean.getLimit().equals("Y"));
                    cvLogin.setVisibility(View.GONE);
                    rlCx.setVisibility(View.VISIBLE);
                    llBuy.setVisibility(View.VISIBLE);
                } else {
                    cvLogin.setVisibility(View.VISIBLE);
                    rlCx.setVisibility(View.GONE);
                    cvLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, LogInActivity.class));
                        }
                    });
                    llBuy.setVisibility(View.GONE);
                }
                //上次购买标记
                if (bean.isHistory()) {
                    viewholder.getView(R.id.iv_goods_lastbuy).setVisibility(View.VISIBLE);
                } else {
                    viewholder.getView(R.id.iv_goods_lastbuy).setVisibility(View.GONE);
                }

                // This runs after the login block so its visibility choice for rlCx has the last
                // word. A plain or empty promotion type hides the promotion area; any other type
                // shows its first entry's remark, which exists because getSearch always puts
                // exactly one entry in the list.
                String cxType = bean.getCxType();
                if (cxType.isEmpty() || cxType.equals("普通")) {
                    tvState.setVisibility(View.GONE);
                    tv_oldprice.setVisibility(View.GONE);
                    rlCx.setVisibility(View.GONE);
                } else {
                    tvState.setText(cxType);
                    tvMx.setText(((GoodsCxEntity) bean.getCxList().get(0)).getCxremark());
                    tvState.setVisibility(View.VISIBLE);
                    rlCx.setVisibility(SharedPreferencesUtils.init().isLogin() ? View.VISIBLE : View.GONE);
                }
                rlCx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCxWindow(bean.getCxList());
                    }
                });
            }
        };
        recycleview.setLayoutManager(new FastScrollManger(activity, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(perfectAdapter);
        recycleview.setNestedScrollingEnabled(false);//禁止滑动,当scrollview一起滑动的
        // Returning false lets the keyboard's default handling continue after the search starts.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Rebinds the visible rows so login-dependent parts, such as the buy button or the login card,
     * match the current state after returning to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        perfectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getData(JSONObject jsonObject) {
    }

    @Override
    public void getPreselection(JSONObject jsonObject) {
    }

    private ShowDatasPopuWindow mDataPopuwindows;

    /**
     * 促销方式窗口
     */
    private void showCxWindow(ArrayList tags) {
        // The window is built once and reused on later taps, each with the tapped goods' list.
        if (mDataPopuwindows == null) {
            mDataPopuwindows = new ShowDatasPopuWindow(activity);
            mDataPopuwindows.showAtLocation((View) activity.findViewById(R.id.linear),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            mDataPopuwindows.setData(tags);
        } else {
            mDataPopuwindows.showAtLocation((View) activity.findViewById(R.id.linear),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            mDataPopuwindows.setData(tags);
        }
        // Dims the screen behind the popup.
        MWindowManager.init(activity).lightoff();
    }

    /**
     * 价高选择弹窗
     */
    private void showJiaGaoPopuWindow(View v, GoodsBean bean) {
        // Options come from SettlementHelper. The picked item's name is sent with the goods' entid
        // and articleId, and the server's message comes back through setJgQhData as a toast.
        List<ClassBean> classList = new ArrayList<>();
        classList.addAll(new SettlementHelper().getJgDatas1());
        new ShowDialog.Builder(AppManager.activity)
                .setTitle("价高选择")
                .setItems(classList, (dialog, which) -> {
                    mJaGao = classList.get(which).getName();
                    mCgpresenter.setJgQhData(bean.getEntid(), bean.getArticleId(), "价高", mJaGao);
                    dialog.dismiss();
                }).create().show();
    }

    @Override
    public void getJgQhData(JSONObject jsonObject) {

    }

    @Override
    public void getSearch(JSONObject jsonObject) throws JSONException {
        // The refresh reply empties the list before adding rows, so page 1 replaces old results.
        if (isRefresh) {
            rvList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Expects the goods under list[0].GoodsInfo. getString throws JSONException on a missing
        // key, while optString fields (EntId, EntName, Limit) fall back to an empty string, as
        // Describe does.
        JSONArray dataArray = jsonObject.getJSONArray("list").getJSONObject(0).getJSONArray("GoodsInfo");
        for (int i = 0; i < dataArray.length(); i++) {
            GoodsBean bean = new GoodsBean();
            JSONObject object = dataArray.getJSONObject(i);
            bean.setGoodsName(object.getString("Sub_Title").trim());
            bean.setArticleId(object.getString("Article_Id"));
            bean.setPlace(object.getString("Drug_Factory"));
            bean.setSpace(object.getString("Drug_Spec"));
            bean.setApproval(object.getString("ApprovalNumber"));
            bean.setsImage(object.getString("ImgUrl"));
            bean.setMediumPack(object.getString("Min_Package"));
            bean.setShowZbz(object.getString("Zbz")); //小包装至转换
            bean.setPack(object.getString("Big_Package"));
            bean.setXiaoQi(object.getString("Valdate"));
            bean.setStock(object.getString("Stock_Quantity"));
            bean.setEntid(object.optString("EntId").trim());
            bean.setEntname(object.optString("EntName").trim());
            bean.setPrice(DecimalUtil.quLing(object.getString("Price")));//单位不带元
            bean.setCxType(object.getString("Cxbs"));
            bean.setFabh(object.getString("Fabh"));
            bean.setLimit(object.optString("Limit"));
            bean.setInventory(object.getString("Inventory"));
            // Each goods gets a one-entry promotion list from its Cxbs and Describe, which
            // showCxWindow displays and the row reads at index 0.
            ArrayList cxList = new ArrayList();
            cxList.add(new GoodsCxEntity(object.getString("Cxbs"), object.has("Describe") ? object.getString("Describe") : ""));
            bean.setCxList(cxList);
            rvList.add(bean);
        }
        // The list holds every page so far, so a short page ends paging. Example with pageSize 20:
        // page 1 brings 20 rows, 20 < 20 is false, more allowed; page 2 brings 15, 35 < 40, no
        // more data. The check runs before pageIndex++.
        if (rvList.size() < pageIndex * pageSize) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        if (rvList.size() == 0) {
            mulState.setEmpty(R.drawable.ic_no_value_2, "没有查询到商品");
        } else {
            mulState.showContent();
        }
        // Marks the refresh or load-more as succeeded.
        if (isRefresh)
            refreshLayout.finishRefresh(true);
        else
            refreshLayout.finishLoadMore(true);
        // Advanced only on success; after an error, pageIndex stays the same, so the next
        // load-more asks for the same page.
        pageIndex++;
        perfectAdapter.notifyDataSetChanged();
    }

    /**
     * 当前商品点击加入购物车事件
     */
    private void showPopuWindow(GoodsBean bean) {
        // A stock of zero or less, as the row's sold-out badge shows it, is sold out here.
        if (Float.parseFloat(bean.getStock()) <= 0) {
            ShowUtils.showToast("此商品已售罄");
            return;
        }
        // The popup is created once and reused. Its dismiss listener is set again on each call; a
        // false state shows it again at the bottom of the screen.
        if (bottomPopuWindowUtils == null) {
            bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
        }
        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
            @Override
            public void dismissState(boolean isDismiss) {
                if (isDismiss) {
                    bottomPopuWindowUtils.dismiss();
                } else {
                    bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Fills the popup with the tapped goods after it is shown.
        bottomPopuWindowUtils.setDate(bean);
        MWindowManager.init(activity).lightoff();
    }

    @Override
    public void setJgQhData(JSONObject jsonObject) throws JSONException {
        ShowUtils.showToast(jsonObject.getString("message"));
    }

    @Override
    public void error(String error) {
        // A failed refresh shows the error in the empty-state view. A failed load-more only shows
        // a toast and keeps the rows already loaded.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
            mulState.setEmpty(R.drawable.ic_no_value_2, error);
        } else {
            refreshLayout.finishLoadMore(false);
            ShowUtils.showToast(error);
        }
    }

    @Override
    public void start() {
        isLoad = true;
        // The loading dialog appears only while the refresh layout is idle, so a request started
        // by its own refresh or load-more indicator doesn't also show the dialog.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        isLoad = false;
        Loading.close();
    }

    /**
     * Takes the current text and restarts from page 1 through autoRefresh and onRefresh.
     */
    private void search() {
        mSearchVar = etSearch.getText().toString();
        refreshLayout.autoRefresh();
    }

    /**
     * @describe 价格 厂家 促销 排序
     */
    private void setEnable(TextView textView, int position) {
        // Removes the highlight and arrow from the cell selected before.
        if (lastText != null) {
            lastText.setTextColor(getResources().getColor(R.color.gray));
            lastText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Moving to another cell resets the direction. Example: first tap on price sends its first
        // key with a down arrow, a second tap sends its second key with an up arrow, and a third
        // tap sends the first key again.
        if (lastText != textView) isDX = false;
        mTags = isDX ? ((GoodsBean) tollList.get(position)).getDpx() : ((GoodsBean) tollList.get(position)).getZpx();
        setUpDown(textView);
        refreshLayout.autoRefresh();
    }

    /**
     * @describe 设置升降序
     */
    private void setUpDown(TextView textView) {
        Drawable drawable = null;
        // isDX is read before it is flipped: false shows a down arrow, true shows an up arrow. The
        // flip at the end sets the key for the next tap on this cell.
        if (isDX) {
            drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_up_green_500_24dp);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_arrow_drop_down_green_500_24dp);
        }
        textView.setTextColor(getResources().getColor(R.color.limegreen));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        lastText = textView;
        isDX = !isDX;
    }

    @OnClick({R.id.iv_top, R.id.tv_search, R.id.iv_back, R.id.iv_car, R.id.iv_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top:
                recycleview.smoothScrollToPosition(0);
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Opens HomeActivity with "mine" set to "3" and closes this screen.
            case R.id.iv_car:
                //购物车
                Intent intent = new Intent(AppManager.activity, HomeActivity.class);
                intent.putExtra("mine", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
        }
    }
}
