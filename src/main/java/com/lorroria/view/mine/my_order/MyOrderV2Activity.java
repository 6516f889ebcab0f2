/*
 * Builds order-status tabs from one server list: getData turns each entry into a tab title and a
 * status bean, hands both to a pager with one page per status, and links the tab strip to that
 * pager. Nothing is shown until the status request returns, and start and stop cover the wait with
 * the Loading indicator.
 */
package com.lorroria.view.mine.my_order;

import android.os.Bundle;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.mine.MyOrderBean;
import com.lorroria.internet.iview.MyOrderStateView;
import com.lorroria.internet.presenter.MyOrderStatePresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.APSTSViewPager;

/**
 * My orders, opened from the Mine page: one tab and one order list per status, as on the order
 * tab of the home screen.
 */
public class MyOrderV2Activity extends BaseActivity implements MyOrderStateView {

    private SlidingTabLayout mineOrderTabs;
    private APSTSViewPager vpMineOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_v2);
        setToolBar("我的订单");
        mineOrderTabs = findViewById(R.id.tl_order);
        vpMineOrder = findViewById(R.id.vp_mine_order);
        // The presenter isn't kept; its answer arrives through getData.
        new MyOrderStatePresenter(this).getOrderState();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        ArrayList titles = new ArrayList();
        ArrayList beans = new ArrayList();
        JSONArray jsonArray = object.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            // Titles and beans are appended in the same order, so tab i matches bean i; both
            // values are trimmed of surrounding spaces.
            titles.add(item.getString("Name").trim());
            beans.add(new MyOrderBean(item.getString("Status").trim(), item.getString("Name").trim()));
        }
        String[] mTitles = (String[]) titles.toArray(new String[0]);
        // Keeping every page alive means switching tabs doesn't rebuild an order list.
        vpMineOrder.setOffscreenPageLimit(mTitles.length);
        // The adapter is set before the tab strip is linked, since the strip builds its tabs from
        // the pager.
        vpMineOrder.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, beans));
        mineOrderTabs.setViewPager(vpMineOrder, mTitles);
        // The screen always opens on the first status.
        vpMineOrder.setCurrentItem(0);
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
