/*
 * Shows a paged list of goods for one category. The category title and a numeric flag both come
 * from the launching intent. onCreate binds the views, builds an adapter over the shared mList,
 * wires pull-to-refresh, load-more and the search box, then calls getPostData. getPostData sends
 * the request to PromotionPresenter when the flag is 1 and to DrugstorePresenter when it is 2.
 * Responses arrive through the callbacks getData and getDruData, and failures arrive through
 * error. Before each request the caller sets isRefresh and mPageIndex, and these decide whether
 * the response replaces or appends rows and which finish call closes the refresh layout.
 */
package com.lorroria.view.explosiveproducts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.lorroria.helper.PromotionHelper;
import com.lorroria.internet.iview.DiscountView;
import com.lorroria.internet.iview.DrugView;
import com.lorroria.internet.presenter.DrugstorePresenter;
import com.lorroria.internet.presenter.PromotionPresenter;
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

public class MoreExplosiveproActivity extends BaseActivity implements DiscountView, DrugView {

    @BindView(R.id.rv_moreproduct)
    RecyclerView rvMoreproduct;
    @BindView(R.id.msv_moregoods)
    MultiStateView msvMoreGoods;
    @BindView(R.id.srl_goods)
    SmartRefreshLayout srlGoods;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private String mTitle = "";
    /**
     * Chooses the presenter in getPostData. A value other than 1 or 2, including the default 0
     * when the intent has no flag, sends no request at all.
     */
    private int mFlag = 0;
    private PromotionPresenter proPresenter;
    private PerfectAdapter moreAdapter;
    private DrugstorePresenter druPresenter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList mList = new ArrayList();
    /**
     * One-based page number. It is reset to 1 on refresh or search and advanced by onLoadMore.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * True when the pending response should replace the list, and false when it should be appended
     * as a further page.
     */
    private boolean isRefresh = true;
    /**
     * Sent as the last argument to both presenters. It stays empty until the user types in the
     * search box.
     */
    private String mSearchVar = "";

    /**
     * Reads the current title, page, page size and search text, so callers must update isRefresh
     * and mPageIndex before calling it.
     */
    private void getPostData() {
        switch (mFlag) {
            case 1:
                // The title 热销品种 is sent unchanged as the keyword. Any other title is sent as the
                // value PromotionHelper.char3Letter returns for it.
                String zm = PromotionHelper.char3Letter(mTitle);
                String keyword = mTitle.equals("热销品种") ? mTitle : zm;
                proPresenter.getData("", keyword, mPageIndex, mPageSize, mSearchVar);
                break;
            case 2: //医疗器械为药店专区
                // Both 医疗器械 and 器械专区 map to 药店专区, and 热销品种 maps to 诊所专区. Any other title is passed
                // through unchanged.
                String title = "";
                if (mTitle.equals("医疗器械") || mTitle.equals("器械专区")) {
                    title = "药店专区";
                } else if (mTitle.equals("热销品种")) {
                    title = "诊所专区";
                } else {
                    title = mTitle;
                }
                druPresenter.getData(title, mPageIndex, mPageSize, mSearchVar);
                break;
        }
    }

    /**
     * Every text change, including the one caused by the clear button, restarts at page 1 as a
     * refresh and sends a request at once.
     */
    private void initEdit() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchVar = s.toString();
                isRefresh = true;
                mPageIndex = 1;
                getPostData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The bound view is null-checked here because focus events can arrive after the
                // bindings have been cleared.
                if (llSearch != null) {
                    llSearch.setBackgroundResource(hasFocus ? R.drawable.dra_input_ksxd_select : R.drawable.dra_input_ksxd_unselect);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text triggers onTextChanged, which reloads page 1 with no search
                // filter.
                etSearch.setText("");
            }
        });
    }

    @Override
    public void error(String msg) {
        // A failed load-more keeps the rows shown and asks for the same page again next time.
        if (isRefresh) {
            // On a refresh failure the rows are replaced by the error image and message, and
            // finishRefresh(false) marks the refresh as failed.
            msvMoreGoods.showEmpaty(R.mipmap.error, msg);
            srlGoods.finishRefresh(false);
        } else {
            mPageIndex -= 1;
            ShowUtils.showToast(msg);
            srlGoods.finishLoadMore(false);
        }
    }

    /**
     * Reads the first object of the "list" array and turns each entry of its PromList into a
     * GoodsBean. A missing "list" or "PromList" throws JSONException to the caller. Missing
     * per-item fields become empty strings through optString.
     */
    @Override
    public void getData(JSONObject js) throws JSONException {
        if (isRefresh) {
            mList.clear();
        }
        JSONObject jsonObject = js.getJSONArray("list").getJSONObject(0);
        JSONArray jsonArray = jsonObject.getJSONArray("PromList");
        for (int i = 0; i < jsonArray.length(); i++) {
            GoodsBean bean = new GoodsBean();
            JSONObject jsobject = jsonArray.getJSONObject(i);
            bean.setGoodsName(jsobject.optString("Sub_Title").trim());
            bean.setArticleId(jsobject.optString("Article_Id"));
            bean.setPlace(jsobject.optString("Drug_Factory"));
            bean.setSpace(jsobject.optString("Drug_Spec"));
            bean.setApproval("");
            bean.setsImage(jsobject.optString("Img_Url"));
            bean.setMediumPack(jsobject.optString("Min_Package"));
            bean.setShowZbz(jsobject.optString("Zbz"));
            bean.setPack(jsobject.optString("Big_Package"));
            bean.setXiaoQi("");
            bean.setStock(jsobject.optString("Stock_Quantity"));
            bean.setPrice(DecimalUtil.quLing(jsobject.optString("Price")));
            bean.setFabh(jsobject.optString("Fabh"));
            bean.setDescribe(jsobject.optString("Describe")); //推荐描述
            bean.setLimit(jsobject.optString("Limit")); //是否限购
            // When Inventory is absent, the displayed inventory falls back to Stock_Quantity.
            bean.setInventory(jsobject.has("Inventory") ? jsobject.optString("Inventory") : bean.getStock());
            mList.add(bean);
        }
        // a full page means more data may follow; the page index is advanced by onLoadMore
        if (mList.size() == mPageIndex * mPageSize) {
            srlGoods.setNoMoreData(false);
        } else {
            srlGoods.setNoMoreData(true);
        }

        // An empty result shows the no-data image with the title in the message instead of the
        // list.
        if (mList.size() > 0) {
            msvMoreGoods.showContent();
            moreAdapter.notifyDataSetChanged();
        } else {
            msvMoreGoods.showEmpaty(R.drawable.ic_no_value_2, "没有" + mTitle + "数据");
        }

        // The finish call has to match the gesture that started the request, so the refresh
        // layout's indicator stops.
        if (isRefresh) {
            srlGoods.finishRefresh();
        } else {
            srlGoods.finishLoadMore();
        }
    }

    /**
     * Parses the same list/PromList shape as getData. It also fills the approval number, Valdate,
     * Cxbs and Article fields, and it prefers the ImgUrl key over Img_Url. Unlike getData, it does
     * not change the no-more-data state. It sets the states through MultiStateView's numeric state
     * calls.
     */
    @Override
    public void getDruData(JSONObject js) throws JSONException {
        if (isRefresh) {
            mList.clear();
        }
        JSONObject jsonObject = js.getJSONArray("list").getJSONObject(0);
        JSONArray jsonArray = jsonObject.getJSONArray("PromList");
        for (int i = 0; i < jsonArray.length(); i++) {
            GoodsBean bean = new GoodsBean();
            JSONObject jsobject = jsonArray.getJSONObject(i);
            bean.setGoodsName(jsobject.optString("Sub_Title").trim());
            bean.setArticleId(jsobject.optString("Article_Id"));
            bean.setPlace(jsobject.optString("Drug_Factory"));
            bean.setSpace(jsobject.optString("Drug_Spec"));
            bean.setApproval(jsobject.optString("ApprovalNumber"));
            bean.setsImage(jsobject.optString(jsobject.has("ImgUrl") ? "ImgUrl" : "Img_Url"));
            bean.setMediumPack(jsobject.optString("Min_Package"));
            bean.setShowZbz(jsobject.optString("Zbz"));
            bean.setPack(jsobject.optString("Big_Package"));
            bean.setXiaoQi(jsobject.optString("Valdate"));
            bean.setStock(jsobject.optString("Stock_Quantity"));
            bean.setPrice(DecimalUtil.quLing(jsobject.optString("Price")));
            bean.setCxType(jsobject.optString("Cxbs"));
            bean.setFabh(jsobject.optString("Fabh"));
            bean.setLimit(jsobject.optString("Limit")); //是否限购
            bean.setInventory(jsobject.has("Inventory") ? jsobject.optString("Inventory") : bean.getStock());
            mList.add(bean);
        }
        if (mList.size() > 0) {
            msvMoreGoods.setViewState(0);
            moreAdapter.notifyDataSetChanged();
        } else {
            msvMoreGoods.setImageAndButton(R.drawable.novalue, "没有" + mTitle + "数据");
            msvMoreGoods.setNoButtonViewState(2);
        }

        if (isRefresh) {
            srlGoods.finishRefresh();
        } else {
            srlGoods.finishLoadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below reads them, and both presenters must exist
        // before initEdit and getPostData can issue requests.
        setContentView(R.layout.activity_more_explosivepro);
        ButterKnife.bind(this);
        // The launching intent must carry a "title" extra, because the equals call below
        // dereferences it.
        mTitle = getIntent().getStringExtra("title");
        mFlag = getIntent().getIntExtra("flag", 0);
        // Only the 热销品种 list keeps the search bar visible.
        if (!mTitle.equals("热销品种")) {
            llSearch.setVisibility(View.GONE);
        }
        setToolBar(mTitle);
        proPresenter = new PromotionPresenter(MoreExplosiveproActivity.this);
        druPresenter = new DrugstorePresenter(MoreExplosiveproActivity.this);

        // Binds one GoodsBean per row and sets up the click actions for the add button, the row
        // itself and the login card.
        moreAdapter = new PerfectAdapter(activity, R.layout.item_goods, mList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                final GoodsBean bean = (GoodsBean) o;
                ImageView imageview = holder.getView(R.id.itemImage);
                GlideUtils.setImage(bean.getsImage(), imageview, false);
                TextView tvCxState = holder.getView(R.id.tv_cx_state);
                TextView tv_cx_mx = holder.getView(R.id.tv_cx_mx);
                holder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stock must parse as a number. For example, "0" shows the sold-out
                        // toast and "12" opens the purchase popup.
                        if (Float.parseFloat(bean.getStock()) <= 0) {
                            ShowUtils.showToast("此商品已售罄");
                        } else {
                            // One popup is created lazily and reused for every row, and setDate
                            // hands it the tapped bean each time. A false dismiss state re-shows
                            // it at the bottom of the view with id linear. Opening it also dims
                            // the window through MWindowManager.
                            if (bottomPopuWindowUtils == null)
                                bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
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
                    }
                });
                holder.setText(R.id.teGoodsName, bean.getGoodsName());
                holder.setText(R.id.tv_gs, bean.getPlace());
                holder.setText(R.id.tv_gg, "\n规格　" + bean.getSpace());
                holder.setVisible(R.id.tv_xq, false);
                holder.setText(R.id.tv_kc, "\n库存　" + bean.getInventory());
                // The sold-out marker tv_sq is shown when the stock is zero or negative.
                float stock = Float.parseFloat(bean.getStock());
                holder.setVisible(R.id.tv_sq, stock <= 0);
                holder.setText(R.id.tePrice, SymbolHelp.rmb + bean.getPrice());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", bean.getArticleId()));
                    }
                });

                CardView cvLogin = holder.getView(R.id.cvLogin);
                LinearLayout llBuy = holder.getView(R.id.llBuy);
                // The login state is checked each time a row is bound. Logged-in users see the buy
                // controls, plus the iv_xg marker when Limit equals "Y". Other users see a card
                // that opens LogInActivity.
                if (SharedPreferencesUtils.init().isLogin()) {
                    holder.setVisible(R.id.iv_xg, bean.getLimit().equals("Y"));
                    cvLogin.setVisibility(View.GONE);
                    llBuy.setVisibility(View.VISIBLE);
                } else {
                    cvLogin.setVisibility(View.VISIBLE);
                    cvLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, LogInActivity.class));
                        }
                    });
                    llBuy.setVisibility(View.GONE);
                }

                // The promotion state label is always hidden, and tv_cx_mx shows the bean's
                // description.
                tvCxState.setVisibility(View.GONE);
                tv_cx_mx.setText(bean.getDescribe());
            }
        };

        rvMoreproduct.setLayoutManager(new LinearLayoutManager(MoreExplosiveproActivity.this));
        rvMoreproduct.setAdapter(moreAdapter);
        rvMoreproduct.setHasFixedSize(true);
        rvMoreproduct.setNestedScrollingEnabled(false);

        srlGoods.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                mPageIndex += 1;
                getPostData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets to page 1, and its response clears the list before adding rows.
                isRefresh = true;
                mPageIndex = 1;
                getPostData();
            }
        });

        initEdit();
        getPostData();
    }

    @OnClick(R.id.iv_car)
    public void onViewClicked() {
        Intent intent = new Intent(AppManager.activity, HomeActivity.class);
        intent.putExtra("mine", "3");
        startActivity(intent);
        finish();
    }

    @Override
    public void start() {
        if (srlGoods.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    /**
     * Created on the first tap of an add button in the adapter and reused afterwards.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;
}
