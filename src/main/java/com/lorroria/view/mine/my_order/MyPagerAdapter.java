/*
 * Supplies one order-list fragment per status; titles and list run in parallel, titles giving the
 * page count and labels and list giving each page's status.
 */
package com.lorroria.view.mine.my_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorroria.bean.mine.MyOrderBean;
import com.lorroria.fragment.OrderFragment;

import java.util.ArrayList;

/**
 * 我的订单：每个订单状态一页 OrderFragment，参数 status 为该状态，list 为全部状态
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private ArrayList<MyOrderBean> list;

    public MyPagerAdapter(FragmentManager fm, String[] titles, ArrayList<MyOrderBean> list) {
        super(fm);
        this.titles = titles;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the
        // position, and the arguments are how the new page learns its status.
        Bundle bundle = new Bundle();
        bundle.putString("status", list.get(position).getStatus());
        // Every page receives the whole status list, so its elements must be Serializable.
        bundle.putSerializable("list", list);
        OrderFragment fragment = OrderFragment.instance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // list needs at least this many entries, or getItem fails at the last positions.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
