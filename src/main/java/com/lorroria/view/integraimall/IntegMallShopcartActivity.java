/*
 * Hosts MallShopcartFragment as the whole screen in the window's content view, with no layout of
 * its own.
 */
package com.lorroria.view.integraimall;

import android.os.Bundle;

import com.lorroria.basic.base.BaseActivity;
import com.lorroria.fragment.MallShopcartFragment;

/**
 * 积分购物车页：只承载 MallShopcartFragment，返回键在 fragment 里
 */
public class IntegMallShopcartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MallShopcartFragment()).commit();
        }
    }
}
