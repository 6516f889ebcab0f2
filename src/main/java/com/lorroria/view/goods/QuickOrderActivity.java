/*
 * Hosts two fragment pages, KsxdFragment and CgqdFragment, in a pager with a tab strip. The
 * intent's title extra sets the toolbar text. When the title equals the second page's label, the
 * tabs are hidden and that page opens directly.
 */
package com.lorroria.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorroria.R;
import com.lorroria.adapter.TabPagerAdapter;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.bean.FragmentEntity;
import com.lorroria.fragment.CgqdFragment;
import com.lorroria.fragment.KsxdFragment;
import com.lorroria.view.main.HomeActivity;

import java.util.ArrayList;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.view.APSTSViewPager;

public class QuickOrderActivity extends BaseActivity {

    @BindView(R.id.tl_order)
    SlidingTabLayout tlOrder;
    @BindView(R.id.vp_order)
    APSTSViewPager vpOrder;
    private ArrayList fList = new ArrayList();
    private String title="快速下单";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order);
        ButterKnife.bind(this);
        // Without a title extra the toolbar uses the default, which is also the first tab's label.
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        setToolBar(title);
        fList.add(new FragmentEntity(KsxdFragment.instance(), "快速下单"));
        fList.add(new FragmentEntity(CgqdFragment.instance(), "订货历史"));
        // A limit of 2 keeps both pages loaded while switching.
        vpOrder.setOffscreenPageLimit(2);
        vpOrder.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fList));
        // In this mode the tab strip is never linked to the pager, and page 1 is shown.
        if(title.equals("订货历史")){
            tlOrder.setVisibility(View.GONE);
            vpOrder.setCurrentItem(1);
        }else {
            tlOrder.setViewPager(vpOrder);
            vpOrder.setCurrentItem(0);
        }
    }


    @OnClick(R.id.imageView)
    public void onViewClicked() {
        Intent intent = new Intent(AppManager.activity, HomeActivity.class);
        // HomeActivity receives 'mine' as the string "3", and this screen finishes so it is not
        // left underneath.
        intent.putExtra("mine", "3");
        startActivity(intent);
        finish();
    }
}
