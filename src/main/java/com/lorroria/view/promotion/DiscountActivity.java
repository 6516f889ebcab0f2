/*
 * Shows timed flash-sale sessions in a CustomDiscountView. onCreate and every pull-to-refresh send
 * DiscountPresenter the same fixed request: "DQG", false, page 1, size 20. getData rebuilds list
 * as one CustomBean per session, with that session's goods as nested CustomBeans, and passes it to
 * the view. onResume forwards to the view's refreshTime and onDestroy to its removeHandlerAndRun.
 */
package com.lorroria.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.custom.CustomDiscountView;
import com.lorroria.bean.CustomBean;
import com.lorroria.internet.iview.DiscountView;
import com.lorroria.internet.presenter.DiscountPresenter;
import com.lorroria.view.main.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.view.MultiStateView;

public class DiscountActivity extends BaseActivity implements DiscountView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.mulState)
    MultiStateView multiStateView;

    @BindView(R.id.cvDiscount)
    CustomDiscountView cvDiscount;

    private DiscountPresenter presenter;

    /**
     * Holds session CustomBeans and is cleared on each response.
     */
    private List list;
    /**
     * Stays true only until the first session is ever parsed. The first response marks its session
     * 0 selected; later responses mark no session, because the flag is never set back.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        setToolBar("限时秒杀");
        presenter = new DiscountPresenter(this);
        list = new ArrayList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getData("DQG", false, 1, 20);
            }
        });
        refresh();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void getData(JSONObject data) throws JSONException {
        list.clear();
        JSONArray jsonArray = data.getJSONArray("list");
        // One response-level "date" value is stored on every session through setTime.
        String date = data.getString("date");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            CustomBean bean = new CustomBean();
            if(isFirst){
                bean.setSelect(true);
                isFirst = false;
            }
            bean.setTitle(object.getString("Title"));
            bean.setStartTime(object.getString("StartDate"));
            bean.setEndTime(object.getString("EndDat"));
            bean.setTime(date);
            bean.setState(object.getString("Start"));
            List goodsList = new ArrayList();
            JSONArray goodsArray = object.getJSONArray("list");
            for (int k = 0; k < goodsArray.length(); k++) {
                JSONObject goodsObject = goodsArray.getJSONObject(k);
                CustomBean customBean = new CustomBean();
                // Builds the display name as trimmed title, then spec in parentheses, then
                // factory; "A", "10mg", "F" becomes "A(10mg)F".
                customBean.setName(goodsObject.getString("Sub_Title").trim() + "("
                        + goodsObject.getString("Drug_Spec") + ")"
                        + goodsObject.getString("Drug_Factory"));
                customBean.setPrice(goodsObject.getString("CPrice"));
                customBean.setYprice(goodsObject.getString("Price"));
                customBean.setImage_url(goodsObject.getString("Img_Url"));
                customBean.setId(goodsObject.getString("Article_Id"));
                // Amount is read twice, as an int for the maximum and as a string for the stock;
                // getInt throws JSONException if the value can't be read as an int.
                customBean.setMaxNum(goodsObject.getInt("Amount"));
                customBean.setNowNum(goodsObject.getInt("YAmount"));
                customBean.setStock(goodsObject.getString("Amount"));
                customBean.setXg(goodsObject.getString("KhAmount"));
                goodsList.add(customBean);
            }
            bean.setList(goodsList);
            list.add(bean);
        }

        // Exceptions from updating the views are printed and swallowed so finishRefresh below
        // still runs. JSON errors from the parsing above are not caught here.
        try {
            if (list.size() > 0) {
                cvDiscount.setData(list);
                multiStateView.setViewState(0);
            } else {
                multiStateView.setImageAndButton(R.drawable.noorder_cg, "没有秒杀商品");
                multiStateView.setNoButtonViewState(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshLayout.finishRefresh();
    }

    @Override
    public void error(String msg) {
        // Only the refresh is ended; the list and state view keep their earlier content.
        refreshLayout.finishRefresh(false);
    }

    @OnClick(R.id.iv_car)
    public void onViewClicked(View view) {
        // Switches on the clicked view's id; only iv_car is bound to this method.
        switch (view.getId()) {
            case R.id.iv_car:
                Intent intent = new Intent(AppManager.activity, HomeActivity.class);
                intent.putExtra("mine", "3");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Sends the same request as the pull-to-refresh listener, but without the refresh header.
     */
    public void refresh(){
        presenter.getData("DQG", false, 1, 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes teardown on to the discount view's handler after the activity's own onDestroy.
        cvDiscount.removeHandlerAndRun();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cvDiscount.refreshTime();
    }
}
