/*
 * Shows a searchable list of goods, each of which can open a bottom popup or a detail screen. On
 * its first call, initData creates the presenter, adapter and refresh listener, then requests data
 * with an empty query. Typing in the search box and pulling to refresh both request again with the
 * current text. Results arrive through the view callbacks: getData rebuilds the list the adapter
 * was given, then updates the state view and ends the refresh, while error marks the refresh as
 * failed.
 */
package com.lorroria.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.adapter.ksxd.KsxdAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lorroria.basic.view.popuwindow.OnSureClickListener;
import com.lorroria.bean.goods.GoodsBean;
import com.lorroria.internet.iview.QuickOrderView;
import com.lorroria.internet.presenter.QuickOrderPresenter;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class KsxdFragment extends BaseFragment implements AdapterClickListener, OnSureClickListener, QuickOrderView {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.msv_data)
    MultiStateView msvData;
    @BindView(R.id.srl_data)
    SmartRefreshLayout srlData;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Raw list of GoodsBean items, passed to the adapter when it is created. getData clears and
     * refills this same object rather than assigning a new list.
     */
    private List list = new ArrayList<>();
    private QuickOrderPresenter presenter;
    private KsxdAdapter mAdapter;
    private BottomPopuWindowUtils bottomPopuWindowUtils;

    /**
     * Current search text, reused by pull-to-refresh so that refreshing keeps the active filter.
     */
    private String mSearchVar = "";

    private void initEdit() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sends a new request with the full current text, with no delay
                // between keystrokes. This includes clearing the box via the close icon.
                mSearchVar = s.toString();
                presenter.getKsxdData(mSearchVar);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Guarded so that a focus change arriving after unbind has nulled llSearch does
                // not throw.
                if (llSearch != null) {
                    llSearch.setBackgroundResource(hasFocus ? R.drawable.dra_input_ksxd_select : R.drawable.dra_input_ksxd_unselect);
                }
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Setting empty text triggers the watcher, which stores "" and reloads the unfiltered
        // list.
        etSearch.setText("");
    }

    public static KsxdFragment instance() {
        return new KsxdFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initData() {
        // If initData runs again, the null check skips setup. The watcher and adapter are
        // therefore not added a second time, and only the first run issues the initial request.
        if (presenter == null) {
            presenter = new QuickOrderPresenter(this);

            srlData.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    presenter.getKsxdData(mSearchVar);
                }
            });
            // No load-more is offered. The call is repeated at the end so that later runs, which
            // skip setup, also apply it.
            srlData.setNoMoreData(true);

            mAdapter = new KsxdAdapter(getContext(), list);
            mAdapter.setClickListener(this);

            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rvData.setAdapter(mAdapter);
            rvData.setNestedScrollingEnabled(true);

            initEdit();

            presenter.getKsxdData("");
        }
        srlData.setNoMoreData(true);
    }

    @Override
    public void addCar(String articleid) {
        presenter.addCar(articleid);
    }

    @Override
    public void addCar(JSONObject response) throws JSONException {
        ShowUtils.showToast(response.getString("message"));
    }

    @Override
    public void addCarError(String error) {
        ShowUtils.showToast(error);
    }

    /**
     * Both branches index list directly, so position must be within the current list.
     */
    @Override
    public void click(int type, int position) {
        // type 0: add to cart, type 1: open goods detail
        if (type == 0) {
            // Stock is compared as text, so only the exact string "0" blocks the popup.
            if (((GoodsBean) list.get(position)).getStock().equals("0")) {
                ShowUtils.showToast("此商品已售罄");
                return;
            }
            if (bottomPopuWindowUtils == null) {
                bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                bottomPopuWindowUtils.setOnSureClickListener(this);
            }
            // The dismiss listener is replaced on every click. Depending on isDismiss, it either
            // closes the popup or shows it again at the bottom of the refresh layout.
            bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                @Override
                public void dismissState(boolean isDismiss) {
                    if (isDismiss) {
                        bottomPopuWindowUtils.dismiss();
                    } else {
                        bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.srl_data), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });
            bottomPopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.srl_data), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The item data is set after the popup is shown, and then MWindowManager's lightoff is
            // applied to the activity.
            bottomPopuWindowUtils.setDate((GoodsBean) list.get(position));
            MWindowManager.init(activity).lightoff();
        } else if (type == 1) {
            startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", ((GoodsBean) list.get(position)).getArticleId()));
        }
    }

    @Override
    public void error(String message) {
        srlData.finishRefresh(false);
        msvData.showError(message);
    }

    /**
     * Rebuilds list from the response. Only the GoodsInfo array of the first element of lists is
     * read; for example, two entries holding 3 and 5 goods yield 3 items.
     */
    @Override
    public void getData(JSONObject response) throws JSONException {
        list.clear();
        JSONArray lists = response.optJSONArray("lists");
        if (lists.length() > 0) {
            JSONArray goodsInfo = lists.optJSONObject(0).optJSONArray("GoodsInfo");
            for (int i = 0; i < goodsInfo.length(); i++) {
                GoodsBean bean = new GoodsBean();
                JSONObject object = goodsInfo.getJSONObject(i);
                // Keys read with getString are required: a missing one throws JSONException with
                // list only partly refilled. The has checks and optString calls cover the optional
                // keys.
                bean.setGoodsName(object.getString("Sub_Title").trim());
                bean.setArticleId(object.getString("Article_Id"));
                bean.setPlace(object.getString("Drug_Factory"));
                bean.setSpace(object.getString("Drug_Spec"));
                bean.setApproval(object.getString("ApprovalNumber"));
                bean.setsImage(object.has("ImgUrl") ? object.getString("ImgUrl") : "");
                bean.setMediumPack(object.getString("Min_Package"));
                bean.setShowZbz(object.getString("Zbz"));
                bean.setDbz(object.optString("Big_Package"));
                bean.setPack(object.has("Big_Package") ? object.getString("Big_Package") : "");
                bean.setXiaoQi(object.getString("Valdate"));
                bean.setStock(object.getString("Stock_Quantity"));
                bean.setPrice(object.getString("Price"));
                // Inventory falls back to the stock value when absent. For example, Stock_Quantity
                // "12" with no Inventory key gives an inventory of "12".
                bean.setInventory(object.has("Inventory") ? object.getString("Inventory") : bean.getStock());
                bean.setLimit(object.optString("Limit"));
                bean.setCxType("");
                bean.setControl("Y");
                if (object.has("khkxkccx"))
                    bean.setKxNum(object.getInt("khkxkccx"));
                list.add(bean);
            }
        }
        // State 0 is used when at least one item was parsed. An empty result sets the no-value
        // image and message and uses state 2 without a button.
        if (list.size() > 0) {
            msvData.setViewState(0);
        } else {
            msvData.setImageAndButton(R.drawable.ic_novalue, "没有历史信息");
            msvData.setNoButtonViewState(2);
        }
        // The adapter is notified only after the list is fully rebuilt, and then the refresh is
        // ended as successful.
        mAdapter.notifyDataSetChanged();
        srlData.finishRefresh();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
