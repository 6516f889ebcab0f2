/*
 * Extends the fragment.v3 home page without overriding any method, so all of its behaviour is
 * inherited. The only additions are package-private, non-final view fields that other code in this
 * package can assign.
 */
package com.lorroria.fragment.v2;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zzsk.banner.Banner;

import zzsk.com.basic_module.view.ScrollRecyclerView;
import zzsk.com.basic_module.view.viewpager.MoreItemViewPager;
import zzsk.com.basic_module.view.viewpager.UIndicator;

/**
 * Older home page, kept for its checked-in binding: it is the home page in use. The page's own
 * view fields are package-private in fragment.v3, so the fields the binding sets are declared here.
 */
public class HomeFragment extends com.lorroria.fragment.v3.HomeFragment {

    /**
     * No field here is read or written inside this class, so each one stays null until it is
     * assigned. They are new fields of this subclass, separate from any superclass field with the
     * same name.
     */
    Banner banner;
    RecyclerView rvMoudle;
    RecyclerView rvMzJx;
    ScrollRecyclerView rvCJTJ;
    SmartRefreshLayout refreshLayout;
    LinearLayout llMzjx;
    LinearLayout llDjrx;
    MoreItemViewPager mipDjrx;
    UIndicator uiDjrx;
    LinearLayout homeCjtj;
    MoreItemViewPager mipJybj;
    UIndicator uiJybj;
    LinearLayout llJYBJ;
    MoreItemViewPager mipJtcb;
    UIndicator uiJtcb;
    LinearLayout llJtcb;
    ImageView ivPptj;
    LinearLayout llHomeCptj;
    RecyclerView rvHomeCptj;
    LinearLayout llForyou;
    MoreItemViewPager mipWntj;
    UIndicator uiWntj;
    TextView tvMzjx;
    TextView tvDjrx;
    TextView tvCptj;
    TextView tvWntj;
    TextView tvJybj;
    TextView tvJtcb;
    LinearLayout llHomeToll;
    TextView tvMzjxRemark;
    TextView tvDjrxRemark;
    TextView tvCptjRemark;
    TextView tvWntjRemark;
    TextView tvJybjRemark;
    TextView tvJtcbRemark;
    CardView cvLogin;
    ImageView ivUser;
    ImageView ivZhq1;
    ImageView ivZhq2;
    ImageView ivZhq3;
    ImageView ivZhq4;
    LinearLayout llZhqtj;
}
