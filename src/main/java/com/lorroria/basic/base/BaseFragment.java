/*
 * Gives every fragment one lifecycle: the subclass supplies only a layout id and optional init
 * hooks. Registration on the default EventBus spans onCreate to onDestroy, and the ButterKnife
 * binding spans onCreateView to onDestroyView. EventBus refuses to register a class with no
 * @Subscribe method, so the empty onEvent here lets subclasses that handle no events still
 * register.
 */
package com.lorroria.basic.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorroria.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的父类：加载布局、绑定控件，视图建好后依次调用 initView、initViews、initData
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Taken from getActivity() in onAttach; ToActivity uses it as the launch context.
     */
    protected Activity activity;
    protected Context context;
    /**
     * Holds the same attached context as the context field; both are set together in onAttach.
     */
    protected Context mContext;
    /**
     * Root of the inflated layout; it is null again after onDestroyView, so findView works only
     * while the view exists.
     */
    protected View fragmentview;
    protected boolean isLazyload = false;
    protected Handler handler = new Handler();
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentview = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, fragmentview);
        return fragmentview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife-bound fields before the root view reference is dropped, so they
        // no longer point into the destroyed view.
        unbinder.unbind();
        fragmentview = null;
    }

    @Override
    public void onDestroy() {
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
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) fragmentview.findViewById(id);
    }

    /**
     * Starts the activity class from the activity captured at attach time, with no extras.
     */
    public void ToActivity(Class cls) {
        startActivity(new Intent(activity, cls));
    }
}
