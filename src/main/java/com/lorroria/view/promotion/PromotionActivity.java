/*
 * Loads all promotion groups into a CustomSalesView and lets the user open a group's full goods
 * list. onCreate wires the refresh listener to PromotionPresenter and calls autoRefresh, which
 * runs the first request. The presenter answers through getData or error, and each of these ends
 * the refresh. mList is shared: getData refills it, and the load-more callback reads it by index.
 */
package com.lorroria.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.custom.CustomSalesView;
import com.lorroria.bean.CustomBean;
import com.lorroria.helper.PromotionHelper;
import com.lorroria.internet.iview.DiscountView;
import com.lorroria.internet.presenter.PromotionPresenter;
import com.lorroria.view.explosiveproducts.MoreExplosiveproActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import zzsk.com.basic_module.interfaces.OnClickLoadMoreListener;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Activity area: every promotion group with its goods; "more" opens the group's full list.
 */
public class PromotionActivity extends BaseActivity implements DiscountView {

    private SmartRefreshLayout refreshLayout;
    private CustomSalesView cvSale;
    private PromotionPresenter presenter;
    private ArrayList mList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drugstore);
        setToolBar("活动专区");
        refreshLayout = findViewById(R.id.refreshLayout);
        cvSale = findViewById(R.id.cvSale);
        presenter = new PromotionPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Requests page 1 with page size 20 on every pull or automatic refresh.
                presenter.getData("", "", 1, 20, "");
            }
        });
        cvSale.setOnClickLoadMore(new OnClickLoadMoreListener() {
            @Override
            public void result(int index) {
                // The index reported by cvSale is used directly on mList, so its entries must be
                // CustomBean as built by PromotionHelper.
                startActivity(new Intent(activity, MoreExplosiveproActivity.class)
                        .putExtra("title", ((CustomBean) mList.get(index)).getTitle())
                        .putExtra("flag", 1));
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Clearing first makes each refresh replace the groups instead of appending to them. A
        // missing "list" array throws JSONException to the caller.
        mList.clear();
        mList.addAll(PromotionHelper.getPromotionData(object.getJSONArray("list")));
        cvSale.seData(mList);
        refreshLayout.finishRefresh();
    }

    @Override
    public void error(String msg) {
        // false reports the refresh as failed; the groups already shown stay in place.
        refreshLayout.finishRefresh(false);
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cvSale.setRemoveHandlerAndThread();
    }
}
