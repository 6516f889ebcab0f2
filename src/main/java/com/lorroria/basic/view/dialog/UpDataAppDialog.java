/*
 * Update dialog whose button is a ButtonProgressBar handed to the yes listener, so the caller can
 * drive its text and enabled state through setCurrentText and setBtnEnabled. While the dialog is
 * started, it listens on MyBroadcast.ACTION: the receiver is registered in onStart and removed in
 * onStop, which pair with show and dismiss.
 */
package com.lorroria.basic.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.utils.brodcast.MyBroadcast;

import zzsk.com.basic_module.view.ButtonProgressBar;

/**
 * 版本更新对话框：更新说明与带进度的更新按钮；强制更新时不能关闭。
 * 收到 MyBroadcast 的"关闭"时暂时隐藏，"显示"时重新显示。
 */
public class UpDataAppDialog extends Dialog {
    private TextView tvMessage, tvClose;
    private ButtonProgressBar btnBar;
    private onYesOnclickListener yesOnclickListener;
    /**
     * Uses hide rather than dismiss for "关闭": hide does not stop the dialog, so the receiver stays
     * registered, and a later "显示" makes the same window visible again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra(MyBroadcast.MSG);
            if ("关闭".equals(msg)) {
                hide();
            } else if ("显示".equals(msg)) {
                show();
            }
        }
    };

    public UpDataAppDialog(Activity activity) {
        super(activity, R.style.CommonDialog);
        setContentView(R.layout.dialog_update_app);
        tvMessage = findViewById(R.id.tv_update_message);
        tvClose = findViewById(R.id.tv_update_close);
        btnBar = findViewById(R.id.btn_update);
        btnBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(btnBar);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing stops the dialog, which removes the receiver in onStop, so later
                // broadcasts no longer bring it back.
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter(MyBroadcast.ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    public UpDataAppDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * String.valueOf accepts any value, such as a progress number, and turns null into "null".
     */
    public void setCurrentText(Object text) {
        btnBar.setCurrentText(String.valueOf(text));
    }

    public void setBtnEnabled(boolean enabled) {
        btnBar.setEnabled(enabled);
    }

    /**
     * @param isNoClose true 为强制更新，不显示关闭且不能取消
     */
    public void isNoClose(boolean isNoClose) {
        tvClose.setVisibility(isNoClose ? View.GONE : View.VISIBLE);
        // A dialog that is not cancelable ignores the back key and touches outside, so the update
        // cannot be skipped.
        setCancelable(!isNoClose);
    }

    public void showWindow() {
        show();
    }

    public interface onYesOnclickListener {
        void onYesClick(ButtonProgressBar buttonProgressBar);
    }
}
