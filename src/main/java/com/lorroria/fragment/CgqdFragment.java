/*
 * Shows a searchable, paged list of goods for quick ordering, loaded through QuickOrderPresenter
 * and drawn by CgqdAdapter over one shared list. Typing in the search box, pull-to-refresh and
 * load-more all call getCgqdData with the shared pageIndex, pageSize and mSearchVar. The isRefresh
 * flag then tells the getData or error callback whether to replace or append and which refresh
 * animation to finish. Tapping an item either opens a bottom popup whose confirm goes to addCar,
 * or opens GoodsDetailActivity. initView must run before the other callbacks, since it creates the
 * presenter and adapter.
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
import com.lorroria.adapter.ksxd.CgqdAdapter;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 快速订货
 */

public class CgqdFragment extends BaseFragment implements AdapterClickListener, OnSureClickListener, QuickOrderView {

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

    private CgqdAdapter mAdapter;
    /**
     * Raw list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced; entries are GoodsBean and are cast back on each
     * access.
     */
    private List list = new ArrayList();
    /**
     * Created lazily on the first popup and reused for later taps.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    private QuickOrderPresenter presenter;
    /**
     * Current search text; it starts empty, so the first load requests the unfiltered list.
     */
    private String mSearchVar="";
    private int pageSize = 20;
    /**
     * Next page to request, starting at 1; getData increments it after each page, and the refresh
     * paths reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * True when the pending request should replace the list, false when it appends; getData and
     * error both read it.
     */
    private boolean isRefresh = true;

    private  void  initEdit(){
        //输入框变化监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke restarts at page 1 in replace mode, so results for the new text
                // never mix with pages from the old text.
                pageIndex = 1;
                isRefresh = true;
                mSearchVar = charSequence.toString();
                // A request goes out on every text change, including the empty text set by the
                // close icon, which reloads the unfiltered list.
                presenter.getCgqdData(pageIndex, pageSize,  mSearchVar);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //焦点监听
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // llSearch can be null after the views are unbound, so the highlight is skipped
                // then.
                if(llSearch!=null){
                    llSearch.setBackgroundResource(hasFocus?R.drawable.dra_input_ksxd_select:R.drawable.dra_input_ksxd_unselect);
                }

            }
        });
    }

    public static CgqdFragment instance(){
        return new CgqdFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }



    @Override
    protected void initView() {
        // Setup runs only once per fragment instance, so the listeners, the adapter and the first
        // request are not duplicated by later initView calls.
        if(presenter==null){
            presenter = new QuickOrderPresenter(this);
            srlData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // Load-more reuses pageIndex as already advanced by getData, so it fetches the
                    // next page and appends it.
                    isRefresh = false;
                    presenter.getCgqdData(pageIndex, pageSize,  mSearchVar);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    isRefresh = true;
                    pageIndex = 1;
                    presenter.getCgqdData(pageIndex, pageSize,  mSearchVar);
                }
            });
            // Load-more stays off until the first getData works out whether more pages exist.
            srlData.setNoMoreData(true);
            mAdapter = new CgqdAdapter(getContext(), list);
            mAdapter.setClickListener(this);
            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rvData.setAdapter(mAdapter);
            rvData.setNestedScrollingEnabled(true);
            initEdit();
            // Initial load: page 1, empty search, replace mode.
            presenter.getCgqdData(pageIndex, pageSize, mSearchVar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showPop(int position){
        // Stock is compared as a string, so only the exact text "0" blocks the popup with a
        // sold-out toast.
        if (((GoodsBean) list.get(position)).getStock().equals("0")) {
            ShowUtils.showToast("此商品已售罄");
            return;
        }
        if (bottomPopuWindowUtils == null) {
            bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
            bottomPopuWindowUtils.setOnSureClickListener(this);
        }
        //弹窗显示状态监听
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
        // The tapped item's data is set after showing, binding it to the reused popup.
        bottomPopuWindowUtils.setDate((GoodsBean) list.get(position));
        // Dims the window behind the popup.
        MWindowManager.init(activity).lightoff();
    }

    @Override
    public void click(int type, int position) {
        // Type 0 is the order path; type 1 opens the detail screen with the goods' article id as
        // "articleid"; any other type is ignored.
        if (type == 0) {
            showPop(position);
        }  else if (type==1){
            startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", ((GoodsBean)list.get(position)).getArticleId()));
        }
    }

    @Override
    public void addCar(String goodsId) {
        presenter.addCar(goodsId);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void addCar(JSONObject object) throws JSONException {
        // Puts the fragment back in replace mode, so the next list response clears the list before
        // adding.
        isRefresh = true;
        // A response without "message" throws JSONException to the caller.
        ShowUtils.showToast(object.getString("message"));
    }

    @Override
    public void addCarError(String message) {
        ShowUtils.showToast(message);
    }


    @Override
    public void error(String message) {
        // Ends whichever animation the failed request started, marking it unsuccessful, then shows
        // the error state with the message.
        if (isRefresh) {
            srlData.finishRefresh(false);
        } else {
            srlData.finishLoadMore(false);
        }
        msvData.showError(message);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // In replace mode, earlier pages are dropped before the new page is added.
        if (isRefresh) {
            list.clear();
        }
        JSONArray lists = object.getJSONArray("lists");
        // Only the first entry of "lists" is read; an empty "lists" array makes getJSONObject
        // throw JSONException out of this method.
        JSONObject firstEntry = lists.getJSONObject(0);
        JSONArray goodsInfo = firstEntry.getJSONArray("GoodsInfo");
        for (int i = 0; i < goodsInfo.length(); i++) {
            GoodsBean goodsBean = new GoodsBean();
            JSONObject goods = goodsInfo.getJSONObject(i);
            goodsBean.setGoodsName(goods.getString("Sub_Title").trim());
            goodsBean.setArticleId(goods.getString("Article_Id"));
            goodsBean.setPlace(goods.getString("Drug_Factory"));
            goodsBean.setSpace(goods.getString("Drug_Spec"));
            goodsBean.setApproval(goods.getString("ApprovalNumber"));
            goodsBean.setMediumPack(goods.getString("Min_Package"));
            goodsBean.setShowZbz(goods.getString("Zbz"));
            // Dbz uses optString, and Pack falls back to an empty string when Big_Package is
            // missing; the getString fields above throw if absent.
            goodsBean.setDbz(goods.optString("Big_Package"));
            goodsBean.setPack(goods.has("Big_Package") ? goods.getString("Big_Package") : "");
            goodsBean.setXiaoQi(goods.getString("Valdate"));
            goodsBean.setStock(goods.getString("Stock_Quantity"));
            goodsBean.setPrice(goods.getString("Price"));
            // Without an Inventory field, the stock quantity is used as the inventory.
            goodsBean.setInventory(goods.has("Inventory") ? goods.getString("Inventory") : goodsBean.getStock());
            goodsBean.setLimit(goods.optString("Limit"));
            // CxType and Control get fixed values, not server data.
            goodsBean.setCxType("");
            goodsBean.setControl("Y");
            // KxNum is set only when the key exists, otherwise the bean keeps its default.
            if(goods.has("khkxkccx")){
                goodsBean.setKxNum(goods.getInt("khkxkccx"));
            }
            list.add(goodsBean);
        }
        // Example: with pageSize 20 and pageIndex 1, 15 goods give 20 > 15, so there is no more
        // data. With 20 goods, 20 > 20 is false and load-more stays on. A second page of 15 then
        // gives 40 > 35, which stops it.
        if(pageIndex*pageSize>list.size()){
            srlData.setNoMoreData(true);
        }else{
            srlData.setNoMoreData(false);
        }
        // Advanced after the check, so the next load-more asks for the following page.
        pageIndex++;
        // An empty list shows the no-value image and message instead of rows.
        if(list.size()>0){
            msvData.setViewState(0);
        }else{
            msvData.setImageAndButton(R.drawable.ic_novalue, "没有历史信息");
            msvData.setNoButtonViewState(2);
        }
        //刷新数据
        mAdapter.notifyDataSetChanged();
        // Finishes the animation that matches the request type.
        if (isRefresh) {
            srlData.finishRefresh();
        } else {
            srlData.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        //清空输入框
        etSearch.setText("");
    }
}
