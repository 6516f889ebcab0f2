/*
 * Base for the app's screens. It records the current activity in AppManager, registers with
 * EventBus for the screen's lifetime, sets up the toolbar with a back arrow and title, and offers
 * shortcuts to start a screen and close the loading dialog.
 */
package com.lorroria.basic.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.view.Loading;
import com.lorroria.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 所有界面的父类：标题栏、界面跳转、EventBus 消息、加载框
 */
public class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SharedPreferencesUtils.init() reads AppManager.activity, so it is set before any subclass code runs.
        AppManager.activity = this;
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // EventBus rejects a subscriber class with no @Subscribe method, so the empty onEvent
        // below lets every subclass register. The registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收 EventBus 消息，子类按 flag 处理
     */
    @Subscribe
    public void onEvent(MsgEvent msgEvent) {
    }

    /**
     * 设置标题栏：标题文字与返回键
     */
    public void setToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The toolbar's own title is cleared so the text shows only in tv_title1. Either view
            // may be missing from a layout, and is then skipped.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView tvTitle = findViewById(R.id.tv_title1);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Starts the screen with no extras or flags.
     */
    public void ToActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    public void dismissLoadingDialog() {
        Loading.close();
    }
}
