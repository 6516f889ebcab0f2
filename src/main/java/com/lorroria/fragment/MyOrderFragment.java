/*
 * Builds the order screen's tabs from server data. initView creates MyOrderStatePresenter and
 * requests the order statuses. getData turns each entry of the returned "list" array into a tab
 * title and a MyOrderBean, then builds a MyPagerAdapter and attaches the sliding tabs to the
 * pager. error shows the message as a toast, and start and stop do nothing.
 */
package com.lorroria.fragment;

import android.support.design.widget.AppBarLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorroria.R;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.bean.mine.MyOrderBean;
import com.lorroria.internet.iview.MyOrderStateView;
import com.lorroria.internet.presenter.MyOrderStatePresenter;
import com.lorroria.view.mine.my_order.MyPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.APSTSViewPager;

public class MyOrderFragment extends BaseFragment implements MyOrderStateView {

    @BindView(R.id.abl_toll)
    AppBarLayout ablTtoll;
    @BindView(R.id.tv_title1)
    TextView tvTitle;
    @BindView(R.id.tl_order)
    SlidingTabLayout mineOrderTabs;
    @BindView(R.id.vp_mine_order)
    APSTSViewPager vpMineOrder;

    private String[] mTitles;
    /**
     * Holds one MyOrderBean (status, name) per tab, in the same order as mTitles, and both go to
     * the pager adapter together.
     */
    private ArrayList mTitleList = new ArrayList();
    private MyOrderStatePresenter presenter;

    public static MyOrderFragment instance() {
        return new MyOrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_v2;
    }

    @Override
    public void stop() { }

    @Override
    public void start() { }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        ArrayList list = new ArrayList();
        // Clearing before the loop makes a repeated response replace the tabs instead of adding to
        // them. The title list is a new local on each call.
        mTitleList.clear();
        JSONArray jsonArray = object.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each entry needs the string keys "Name" and "Status". If either is missing,
            // getString throws JSONException and the pager is left untouched.
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            list.add(jsonObject.getString("Name").trim());
            mTitleList.add(new MyOrderBean(jsonObject.getString("Status").trim(), jsonObject.getString("Name").trim()));
        }

        mTitles = (String[]) list.toArray(new String[0]);
        // Setting the limit to the tab count keeps every page alive. For example, with 5 statuses
        // a limit of 5 keeps all pages from any position, so switching tabs never recreates a
        // page.
        vpMineOrder.setOffscreenPageLimit(mTitles.length);
        vpMineOrder.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mTitles, mTitleList));

        // The tabs are attached only after the adapter is set, so they read the page count from
        // the finished pager.
        mineOrderTabs.setViewPager(vpMineOrder, mTitles);
        vpMineOrder.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter = null;
    }

    @Override
    protected void initView() {
        super.initView();
        //设置状态栏距离顶部
        ablTtoll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarNoWhite(getActivity());
        tvTitle.setText("订单");

        // The presenter check makes the status request happen once per view: onDestroyView drops the
        // presenter, so a view created again gets its pager and tabs.
        if (presenter == null) {
            presenter = new MyOrderStatePresenter(this);
            presenter.getOrderState();
        }
    }
}
