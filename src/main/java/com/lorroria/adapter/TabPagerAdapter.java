/*
 * Serves one fragment page per list entry and takes both the fragment and its tab title from the
 * same entry, so page i always matches tab i.
 */
package com.lorroria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorroria.bean.FragmentEntity;

import java.util.ArrayList;

/**
 * 快速下单页的分页：每个 FragmentEntity 一页，标题作为标签文字
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so getCount sees later changes to the caller's list.
     */
    private ArrayList<FragmentEntity> list;

    public TabPagerAdapter(FragmentManager fm, ArrayList<FragmentEntity> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTitle();
    }
}
